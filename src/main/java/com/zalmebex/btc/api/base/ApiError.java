/*
 * Carries one API failure: its category, an optional HTTP status, a message for the user and an
 * optional intercom value. It is built either directly from those values or from the server's
 * error JSON object.
 */
package com.zalmebex.btc.api.base;

import org.json.JSONException;
import org.json.JSONObject;

public class ApiError
{
    public ApiErrorType errorType;
    public Integer httpCode;
    public String message;
    public String intercom;

    public ApiError(ApiErrorType errorType, Integer httpCode, String message, String intercom)
    {
        this.errorType = errorType;
        this.httpCode = httpCode;
        this.message = message;
        this.intercom = intercom;
    }

    /**
     * Both http_code and message must be present, or JSONException is thrown. intercom becomes
     * null when it is missing or JSON null.
     */
    public ApiError(ApiErrorType errorType, JSONObject json) throws JSONException
    {
        this.errorType = errorType;
        this.httpCode = json.getInt("http_code");
        this.message = json.getString("message");
        this.intercom = (!json.has("intercom") || json.isNull("intercom")) ? null : json.getString("intercom");
    }
}
