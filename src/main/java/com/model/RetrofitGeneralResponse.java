/*
 * A response body with just its "message" field, which JsonField maps by name.
 */
package com.model;

import androidx.annotation.Keep;

import json.JsonField;

@Keep
public class RetrofitGeneralResponse {

    @JsonField("message")
    private String message;

    public String getMessage() {
        return message;
    }
}
