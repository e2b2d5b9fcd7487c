/*
 * Runs a token request on an AsyncTask worker thread and reports the outcome to an optional
 * listener on the main thread. doInBackground calls client.c with client.b and forceRefresh, and
 * converts any exception into an error TokenResult. onPostExecute then routes that result to the
 * listener according to whether it carries a token.
 */
package auth.token;

import app.util.UtilsKt;

import android.os.AsyncTask;

import com.zoho.accounts.clientframework.a_2;

public class TokenFetchTask extends AsyncTask<Void, Void, TokenResult> {

    public final TokenFetchListener callback;
    public final boolean forceRefresh;
    public final a_2 client;

    public TokenFetchTask(a_2 client, boolean forceRefresh, TokenFetchListener callback) {
        this.client = client;
        this.forceRefresh = forceRefresh;
        this.callback = callback;
    }

    @Override
    protected TokenResult doInBackground(Void... params) {

        try {
            return client.c(client.b, forceRefresh);
        } catch (Exception e) {
            e.printStackTrace();
            // findErrorCode derives the code from the exception message. This three-argument
            // TokenResult never keeps a token, so the result always reaches onTokenFetchFailed.
            return new TokenResult(null, 0, UtilsKt.findErrorCode(e.getMessage()));
        }
    }

    @Override
    protected void onPostExecute(TokenResult tokenResult) {
        super.onPostExecute(tokenResult);

        // Success is judged only by a non-null token, not by status. With a null callback, the
        // result is dropped either way.
        if(tokenResult.accessToken != null) {
            if(callback != null) {
                callback.onTokenFetchComplete(tokenResult);
            }
        } else {
            if(callback != null) {
                callback.onTokenFetchFailed(tokenResult.status);
            }
        }
    }


}
