/*
 * Once the sign-in task succeeds, passes FirebaseAuth's f together with the referrer uid given at
 * construction to the activity's saveReferrer; the AuthResult itself is not read.
 */
package w1;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.auth.AuthResult;
import com.google.firebase.auth.FirebaseAuth;
import com.quanerel.DeepLinkActivity;

/**
 * Once the anonymous sign-in succeeds, saves who invited the new user.
 */
public final class AnonymousSignInListener implements OnSuccessListener<AuthResult> {
    public final DeepLinkActivity activity;
    public final String referrerUid;

    public AnonymousSignInListener(DeepLinkActivity activity, String referrerUid) {
        this.activity = activity;
        this.referrerUid = referrerUid;
    }

    @Override
    public void onSuccess(AuthResult result) {
        activity.saveReferrer(FirebaseAuth.getInstance().f, referrerUid);
    }
}
