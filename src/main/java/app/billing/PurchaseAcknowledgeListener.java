/*
 * Receives the Play Billing result of acknowledging one purchase and records it as an analytics
 * event. The purchase given at construction supplies the token, order id and auto-renew flag. The
 * result code picks the event name, and the current activity's string form is added to each event.
 * Nothing here retries the acknowledgement or changes billing state; it only logs.
 */
package app.billing;

import android.util.Log;

import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingClient.BillingResponseCode;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;

import app.ads.AdManager;
import analytics.AnalyticsTracker;
import reporting.ErrorReporter;

import java.util.HashMap;

public class PurchaseAcknowledgeListener implements AcknowledgePurchaseResponseListener {

    public final Purchase purchase;

    public PurchaseAcknowledgeListener(BillingManager billingManager, Purchase purchase) {
        this.purchase = purchase;
    }

    @Override
    public void onAcknowledgePurchaseResponse(BillingResult result) {
        Log.d(
                "c",
                new StringBuilder()
                        .append("onAcknowledgePurchaseResponse, result")
                        .append(result.getDebugMessage())
                        .toString());
        // OK logs event_subs_acknowledge_purchase. ERROR and every other code log
        // event_subs_acknowledge_error, and only the other-code branch adds statusCode, so the two
        // error cases differ by whether that key is present.
        if (result.getResponseCode() == BillingResponseCode.OK) {
            try {
                HashMap<String, String> hashMap = new HashMap<>();
                hashMap.put("token", this.purchase.getPurchaseToken());
                hashMap.put("orderId", this.purchase.getOrderId());
                // Map values are strings, so the boolean is stored as the literal text "true" or
                // "false".
                hashMap.put("willAutoRenew", this.purchase.isAutoRenewing() ? "true" : "false");
                // If getCurrentActivity() returns null, toString() throws here, the catch below
                // reports it, and no event is logged for this acknowledgement.
                hashMap.put("currentActivity", AdManager.getCurrentActivity().toString());
                AnalyticsTracker.getInstance().logEvent("event_subs_acknowledge_purchase", hashMap);
            } catch (Exception exception) {
                ErrorReporter.getInstance().report(new StringBuilder()
                        .append("onAcknowledgePurchaseResponse->")
                        .append(exception.getMessage())
                        .toString());
            }
        } else if (result.getResponseCode() == BillingResponseCode.ERROR) {
            try {
                HashMap<String, String> hashMap = new HashMap<>();
                hashMap.put("token", this.purchase.getPurchaseToken());
                hashMap.put("orderId", this.purchase.getOrderId());
                hashMap.put("willAutoRenew", this.purchase.isAutoRenewing() ? "true" : "false");
                hashMap.put("currentActivity", AdManager.getCurrentActivity().toString());
                AnalyticsTracker.getInstance().logEvent("event_subs_acknowledge_error", hashMap);
            } catch (Exception exception) {
                ErrorReporter.getInstance().report(new StringBuilder()
                        .append("onAcknowledgePurchaseResponse->")
                        .append(exception.getMessage())
                        .toString());
            }
        } else {
            try {
                HashMap<String, String> hashMap = new HashMap<>();
                hashMap.put("token", this.purchase.getPurchaseToken());
                hashMap.put("orderId", this.purchase.getOrderId());
                hashMap.put("willAutoRenew", this.purchase.isAutoRenewing() ? "true" : "false");
                // The raw response code is stored as decimal text, so a code of 7 becomes "7".
                hashMap.put("statusCode", String.valueOf(result.getResponseCode()));
                hashMap.put("currentActivity", AdManager.getCurrentActivity().toString());
                AnalyticsTracker.getInstance().logEvent("event_subs_acknowledge_error", hashMap);
            } catch (Exception exception) {
                ErrorReporter.getInstance().report(new StringBuilder()
                        .append("onAcknowledgePurchaseResponse->")
                        .append(exception.getMessage())
                        .toString());
            }
        }
    }
}
