/*
 * Reads app-wide settings and the newest Android release information from the server. Both methods
 * build a GET on Codes.getNonDomainApiPath(), which unlike getApiPath takes no Context, and send
 * an empty parameter map with getHeaderNoSession() headers. Each hands an object built from the
 * parsed "data" member to the success listener, while any ApiError passes straight to the failure
 * listener. Neither call reads state set by the other, so they can be made in any order.
 */
package com.zalmebex.btc.api.resources;

import android.content.Context;

import com.android.volley.Request;
import com.zalmebex.btc.api.base.ApiError;
import com.zalmebex.btc.api.base.ApiResource;
import com.zalmebex.btc.api.base.ApiResourceFailureListener;
import com.zalmebex.btc.api.base.ApiResourceSuccessListener;
import com.zalmebex.btc.api.base.ApiTask;
import com.zalmebex.btc.api.base.ApiTaskListener;
import com.zalmebex.btc.data.Config;
import com.zalmebex.btc.data.Version;
import com.zalmebex.btc.support.Codes;

import java.util.HashMap;

import org.json.JSONObject;

/**
 * com.zalmebex.btc.api.resources.GeneralResource
 */
public class GeneralResource extends ApiResource {
    public static void getConfig(final Context context,
                                 final ApiResourceSuccessListener<Config> successListener,
                                 final ApiResourceFailureListener failureListener) {
        String uri = Codes.getNonDomainApiPath() + "/config";

        HashMap<String, String> params = new HashMap<>();

        ApiTask.run(context, uri, Request.Method.GET, getHeaderNoSession(), params, new ApiTaskListener() {
            @Override
            public void success(String body) throws Exception {
                JSONObject json = new JSONObject(body);

                // The whole "data" object goes to the Config constructor, so a missing or
                // non-object "data" throws here and no Config is delivered.
                successListener.success(new Config(json.getJSONObject("data")));
            }

            @Override
            public void failure(ApiError error) {
                failureListener.failure(error);
            }
        });
    }

    public static void getLatestVersions(final Context context,
                                    final ApiResourceSuccessListener<Version> successListener,
                                    final ApiResourceFailureListener failureListener) {
        String uri = Codes.getNonDomainApiPath() + "/versions";

        HashMap<String, String> params = new HashMap<>();

        ApiTask.run(context, uri, Request.Method.GET, getHeaderNoSession(), params, new ApiTaskListener() {
            @Override
            public void success(String body) throws Exception {
                JSONObject json = new JSONObject(body);

                // Only the "android" member nested inside "data" is used:
                // {"data":{"android":{...}}} yields a Version built from that inner object, and
                // other members of "data" are ignored.
                successListener.success(new Version(json.getJSONObject("data").getJSONObject("android")));
            }

            @Override
            public void failure(ApiError error) {
                failureListener.failure(error);
            }
        });
    }
}
