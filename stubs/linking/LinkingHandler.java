// Stand-in for FirebaseUI's account-linking handler (obfuscated): its result.
package linking;

import androidx.lifecycle.MutableLiveData;

import data.Resource;

public class LinkingHandler {
    public final MutableLiveData<Resource> resultLiveData = new MutableLiveData<>();
}
