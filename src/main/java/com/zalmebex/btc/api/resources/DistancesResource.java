/*
 * Fetches the list of activity types from the server. getDistanceTypes sends a GET with no query
 * parameters and getHeader(context) headers to the context-dependent API path plus
 * /distances/types. It turns the response's "data" array into ActivityType objects for the success
 * listener, and forwards any ApiError to the failure listener unchanged.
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
import com.zalmebex.btc.data.ActivityType;
import com.zalmebex.btc.support.Codes;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONObject;

/**
 * com.zalmebex.btc.api.resources.DistancesResource
 */
public class DistancesResource extends ApiResource {
    public static void getDistanceTypes(final Context context,
                                        final ApiResourceSuccessListener<ArrayList<ActivityType>> successListener,
                                        final ApiResourceFailureListener failureListener) {
        String uri = Codes.getApiPath(context) + "/distances/types";

        HashMap<String, String> params = new HashMap<>();

        ApiTask.run(context, uri, Request.Method.GET, getHeader(context), params, new ApiTaskListener() {
            @Override
            public void success(String body) throws Exception {
                // The body is parsed as a JSON object; if it is not valid JSON, or "data" is
                // absent or not an array, org.json throws and successListener is never reached.
                JSONObject json = new JSONObject(body);

                successListener.success(ActivityType.fromJsonArray(json.getJSONArray("data")));
            }

            @Override
            public void failure(ApiError error) {
                failureListener.failure(error);
            }
        });
    }

}
