/*
 * Builds request header maps. Each one carries the API key, the API version and the device's
 * default time-zone ID. getHeader adds the session key stored in Preferences, and
 * getHeaderMultipart leaves out the form content type. Every call returns a new HashMap, so
 * callers can add entries without affecting other requests.
 */
package com.zalmebex.btc.api.base;

import android.content.Context;

import com.zalmebex.btc.support.Codes;
import com.zalmebex.btc.support.Preferences;

import java.util.HashMap;
import java.util.Map;
import java.util.TimeZone;

public abstract class ApiResource
{
    /**
     * Used for calls made before a session exists, so it sends no session header.
     */
    protected static Map<String, String> getHeaderNoSession()
    {
        Map<String, String> params = new HashMap<>();
        params.put("x-api-key", Codes.API_KEY);
        params.put("x-api-version", Codes.API_VERSION);
        params.put("x-api-timezone", TimeZone.getDefault().getID());
        params.put("content-type", "application/x-www-form-urlencoded");
        return params;
    }

    protected static Map<String, String> getHeader(Context context)
    {
        Map<String, String> params = new HashMap<>();
        params.put("x-api-key", Codes.API_KEY);
        params.put("x-api-version", Codes.API_VERSION);
        params.put("x-api-timezone", TimeZone.getDefault().getID());
        params.put("x-api-session", Preferences.getSessionKey(context));
        params.put("content-type", "application/x-www-form-urlencoded");
        return params;
    }

    /**
     * Content type is left out so that the request's own body type, which carries the multipart
     * boundary, is the one used.
     */
    protected static Map<String, String> getHeaderMultipart(Context context)
    {
        Map<String, String> params = new HashMap<>();
        params.put("x-api-key", Codes.API_KEY);
        params.put("x-api-version", Codes.API_VERSION);
        params.put("x-api-timezone", TimeZone.getDefault().getID());
        params.put("x-api-session", Preferences.getSessionKey(context));
        return params;
    }
}
