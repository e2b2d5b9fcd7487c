// Stand-in for FirebaseUI's Smart Lock view model (obfuscated): the response being saved and its result.
package smartlock;

import androidx.lifecycle.MutableLiveData;

import com.firebase.ui.auth.IdpResponse;

import data.Resource;

public class SmartLockViewModel {
    public IdpResponse response;
    public final MutableLiveData<Resource<IdpResponse>> resultLiveData = new MutableLiveData<>();
}
