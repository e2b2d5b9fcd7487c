/*
 * Retrofit callback that only logs: the message of a non-null response body, or the failure's
 * message. The manager passed to the constructor is not kept.
 */
package app.billing;

import android.util.Log;

import com.model.RetrofitGeneralResponse;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class GeneralResponseCallback implements Callback<RetrofitGeneralResponse> {
    private static final String TAG = "c";

    public GeneralResponseCallback(BillingManager manager) {
    }

    @Override
    public void onResponse(Call<RetrofitGeneralResponse> call, Response<RetrofitGeneralResponse> response) {
        if(response.body() != null){
            Log.d(TAG, "onResponse: " + response.body().getMessage());
        }
    }

    @Override
    public void onFailure(Call<RetrofitGeneralResponse> call, Throwable t) {
        Log.d(TAG, "onFailure: " + t.getMessage());
    }
}
