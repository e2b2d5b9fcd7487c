/*
 * Plain holder for a purchase-token reply: getters and setters over five private fields, with no
 * other logic.
 */
package com.model;

import androidx.annotation.Keep;

import json.JsonField;

@Keep
public class PurchaseTokenResponse {

    /**
     * Several key strings differ from the field names: "code" sits on status, "purchaseState" on
     * purchaseStatus and "updatedAt" on lastPurchased.
     */
    @JsonField("code")
    private int status;

    @JsonField("message")
    private String message;

    @JsonField("isPremium")
    private boolean isPremium;

    @JsonField("purchaseState")
    private String purchaseStatus;

    @JsonField("updatedAt")
    private String lastPurchased;

    public String getLastPurchased() {
        return lastPurchased;
    }

    public String getMessage() {
        return message;
    }

    public String getPurchaseStatus() {
        return purchaseStatus;
    }

    public int getStatus() {
        return status;
    }

    public boolean isPremium() {
        return isPremium;
    }

    public void setLastPurchased(String lastPurchased) {
        this.lastPurchased = lastPurchased;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setPremium(boolean premium) {
        isPremium = premium;
    }

    public void setPurchaseStatus(String purchaseStatus) {
        this.purchaseStatus = purchaseStatus;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
