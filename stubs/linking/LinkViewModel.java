// Stand-in for FirebaseUI's e-mail link view model (FirebaseUI Auth can't be resolved): its result.
package linking;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

public class LinkViewModel extends ViewModel {
    public final MutableLiveData<Object> result = new MutableLiveData<>();
}
