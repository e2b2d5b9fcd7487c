/*
 * Launches whatever intent it is given, unchanged, and wraps the returned result code and intent
 * into LoginResult. The intent passed to parseResult can be null, so data may be null.
 */
package b3;

import android.content.Context;
import android.content.Intent;

import androidx.activity.result.contract.ActivityResultContract;

public final class LoginResultContract extends ActivityResultContract<Intent, LoginResultContract.LoginResult> {

    @Override
    public Intent createIntent(Context context, Intent input) {
        return input;
    }

    @Override
    public LoginResult parseResult(int resultCode, Intent intent) {
        return new LoginResult(resultCode, intent);
    }

    public static final class LoginResult {
        public final int resultCode;
        public final Intent data;

        public LoginResult(int resultCode, Intent data) {
            this.resultCode = resultCode;
            this.data = data;
        }
    }
}
