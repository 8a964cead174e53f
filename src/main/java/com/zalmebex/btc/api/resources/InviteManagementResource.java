/*
 * Lists, creates and cancels invites for a team against the context-dependent API path. Every URI
 * is built from team.id under /teams/{id}/invites, with invite.id appended for cancel, so a null
 * Team or Invite throws a NullPointerException before any request goes out. Each method sends
 * getHeader(context) headers through ApiTask.run and unwraps the response's "data" member: an
 * array of Invites for the list, one Invite for create and a plain string for cancel. Failures
 * pass to the failure listener unchanged.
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
import com.zalmebex.btc.data.Invite;
import com.zalmebex.btc.data.Team;
import com.zalmebex.btc.support.Codes;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * com.zalmebex.btc.api.resources.InviteManagementResource
 */
public class InviteManagementResource extends ApiResource {

    public static void getTeamInvites(final Context context,
                                Team team,
                                final ApiResourceSuccessListener<ArrayList<Invite>> successListener,
                                final ApiResourceFailureListener failureListener) {
        String uri = Codes.getApiPath(context) + "/teams/" + team.id + "/invites";

        // An empty map is passed, so the GET carries nothing beyond the path itself.
        HashMap<String, String> params = new HashMap<>();

        ApiTask.run(context, uri, Request.Method.GET, getHeader(context), params, new ApiTaskListener() {
            @Override
            public void success(String body) throws Exception {
                JSONObject json = new JSONObject(body);

                // If "data" is missing or not an array, getJSONArray throws and the success
                // listener is not called.
                successListener.success(Invite.fromJsonArray(json.getJSONArray("data")));
            }

            @Override
            public void failure(ApiError error) {
                failureListener.failure(error);
            }
        });
    }

    /**
     * Uses the same path as getTeamInvites but with a POST and a name and email body.
     * Despite the plural name, it returns a single Invite.
     */
    public static void createTeamInvites(final Context context,
                                Team team,
                                String name, String email,
                                final ApiResourceSuccessListener<Invite> successListener,
                                final ApiResourceFailureListener failureListener) {
        String uri = Codes.getApiPath(context) + "/teams/" + team.id + "/invites";

        Map<String, String> params = new HashMap<>();
        // Both keys are put unconditionally, so a null name or email still appears in the map
        // handed to ApiTask.run.
        params.put("name", name);
        params.put("email", email);

        ApiTask.run(context, uri, Request.Method.POST, getHeader(context), params, new ApiTaskListener() {
            @Override
            public void success(String body) throws Exception {
                JSONObject json = new JSONObject(body);

                successListener.success(new Invite(json.getJSONObject("data")));
            }

            @Override
            public void failure(ApiError error) {
                failureListener.failure(error);
            }
        });
    }

    public static void cancelTeamInvite(final Context context,
                                         Team team, Invite invite,
                                         final ApiResourceSuccessListener<String> successListener,
                                         final ApiResourceFailureListener failureListener) {
        // The invite is addressed by both ids: team.id 7 and invite.id 42 give
        // .../teams/7/invites/42 on the API path.
        String uri = Codes.getApiPath(context) + "/teams/" + team.id + "/invites/" + invite.id;

        HashMap<String, String> params = new HashMap<>();

        ApiTask.run(context, uri, Request.Method.DELETE, getHeader(context), params, new ApiTaskListener() {
            @Override
            public void success(String body) throws Exception {
                JSONObject json = new JSONObject(body);

                // The cancel result is the "data" member read as a string, not an Invite object,
                // so callers receive only that text.
                successListener.success(json.getString("data"));
            }

            @Override
            public void failure(ApiError error) {
                failureListener.failure(error);
            }
        });
    }
}
