/*
 * Looks up sites by domain and loads the current site's settings, returning Domain objects in both
 * cases. findSites calls the context-free path from Codes.getNonDomainApiPath() with
 * getHeaderNoSession() headers and a "domain" parameter, and returns every match in the "data"
 * array. getSiteConfig reads /site under the context-dependent getApiPath(context) with
 * getHeader(context) headers and returns the single "data" object. Failures reach the failure
 * listener as the ApiError that ApiTask.run delivers.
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
import com.zalmebex.btc.data.Domain;
import com.zalmebex.btc.support.Codes;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class SitesResource extends ApiResource {
    public static void findSites(final Context context,
                                 String domain,
                                 final ApiResourceSuccessListener<ArrayList<Domain>> successListener,
                                 final ApiResourceFailureListener failureListener) {
        String uri = Codes.getNonDomainApiPath() + "/sites";

        Map<String, String> params = new HashMap<>();
        // The domain string is the only parameter; a null domain is still put into the map.
        params.put("domain", domain);

        ApiTask.run(context, uri, Request.Method.GET, getHeaderNoSession(), params,
                new ApiTaskListener() {
            @Override
            public void success(String body) throws Exception {
                JSONObject json = new JSONObject(body);

                // All matches come back as one array under "data"; a missing or non-array "data"
                // throws and no list is delivered.
                successListener.success(Domain.fromJsonArray(json.getJSONArray("data")));
            }

            @Override
            public void failure(ApiError error) {
                failureListener.failure(error);
            }
        });
    }

    public static void getSiteConfig(final Context context,
                                 final ApiResourceSuccessListener<Domain> successListener,
                                 final ApiResourceFailureListener failureListener) {
        String uri = Codes.getApiPath(context) + "/site";

        ApiTask.run(context, uri, Request.Method.GET, getHeader(context), new HashMap<String, String>(),
                new ApiTaskListener() {
                    @Override
                    public void success(String body) throws Exception {
                        JSONObject json = new JSONObject(body);

                        // Unlike findSites, the response holds one object, so a single Domain is
                        // built from "data".
                        successListener.success(new Domain(json.getJSONObject("data")));
                    }

                    @Override
                    public void failure(ApiError error) {
                        failureListener.failure(error);
                    }
                });
    }
}
