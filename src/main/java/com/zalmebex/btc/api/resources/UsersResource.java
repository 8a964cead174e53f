/*
 * Wraps each endpoint for the logged-in user under the API path from Codes in a static method that
 * builds a parameter map, sends it through ApiTask.run with a header from ApiResource, and in the
 * success callback parses the JSON reply into a model object for the caller's success listener.
 * Every failure callback hands the ApiError on unchanged to the failure listener. No state is
 * shared between calls, and results arrive only through the listeners, never as return values.
 * Most replies are unwrapped from a top-level "data" key, but the nesting below it differs per
 * endpoint, so each parser matches its own endpoint's shape.
 */
package com.zalmebex.btc.api.resources;

import android.content.Context;
import android.graphics.Bitmap;

import com.android.volley.Request;
import com.zalmebex.btc.R;
import com.zalmebex.btc.api.base.ApiError;
import com.zalmebex.btc.api.base.ApiResource;
import com.zalmebex.btc.api.base.ApiResourceFailureListener;
import com.zalmebex.btc.api.base.ApiResourceSuccessListener;
import com.zalmebex.btc.api.base.ApiTask;
import com.zalmebex.btc.api.base.ApiTaskListener;
import com.zalmebex.btc.api.objects.GetUserAchievementsResponse;
import com.zalmebex.btc.data.Achievement;
import com.zalmebex.btc.data.Attribute;
import com.zalmebex.btc.data.ChallengeActivity;
import com.zalmebex.btc.data.ChallengeDistance;
import com.zalmebex.btc.data.Invite;
import com.zalmebex.btc.data.Stats;
import com.zalmebex.btc.data.Team;
import com.zalmebex.btc.data.User;
import com.zalmebex.btc.data.UserDistance;
import com.zalmebex.btc.support.Codes;

import java.io.ByteArrayOutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * API Calls required for users.
 * /me
 * <p>
 */

public class UsersResource extends ApiResource {

    /**
     * Gets information about currently logged in user.
     *
     * @param context
     * @param successListener returns user object on success
     * @param failureListener failure errors listener
     */
    public static void getUser(final Context context, final ApiResourceSuccessListener<User> successListener, final ApiResourceFailureListener failureListener) {

        // The base path comes from Codes per context, so every method here resolves it at call
        // time rather than caching it.
        String url = Codes.getApiPath(context) + "/me";

        Map<String, String> data = new HashMap<>();
        // Asks the server to embed the user's team in the reply, so the User built from "data" can
        // carry team details without a second request.
        data.put("include", "team");

        // The request runs through ApiTask, and the caller learns the outcome only through one of
        // the two listener callbacks below.
        ApiTask.run(context, url, Request.Method.GET,
                getHeader(context), data, new ApiTaskListener() {
                    @Override
                    public void success(String responseString) throws Exception {
                        // The reply is parsed as a JSON object, and getJSONObject throws if "data"
                        // is absent or not an object; success is declared to throw, so such a
                        // parse failure leaves this callback rather than reaching the success
                        // listener.
                        JSONObject jsonObject = new JSONObject(responseString);
                        successListener.success(new User(jsonObject.getJSONObject("data")));
                    }

                    @Override
                    public void failure(ApiError error) {
                        failureListener.failure(error);
                    }
                });
    }

    /**
     * Update logged in user details.
     *
     * @param context
     * @param email
     * @param name
     * @param password
     * @param displayName
     * @param displayUnit
     * @param avatar
     * @param successListener returns updated user object on success
     * @param failureListener returns ApiError object on failure
     */
    public static void updateUser(final Context context,
                                  final String email,
                                  final String name,
                                  final String password,
                                  final String displayName,
                                  final String displayUnit,
                                  final Bitmap avatar,
                                  final ApiResourceSuccessListener<User> successListener,
                                  final ApiResourceFailureListener failureListener) {

        String url = Codes.getApiPath(context) + "/me";
        // Starts empty so that only the fields the caller passes as non-null are sent; a null
        // argument leaves that field out of the request instead of clearing it.
        Map<String, String> data = new HashMap<>();

        if (email != null) {
            data.put("email", email);
        }

        if (name != null) {
            data.put("name", name);
        }

        if (password != null) {
            data.put("password", password);
        }

        if (displayName != null) {
            data.put("display_name", displayName);
        }

        if (displayUnit != null) {
            // The bracketed key nests the unit inside a settings group in the form body rather
            // than sending it as a top-level field.
            data.put("settings[display_unit]", displayUnit);
        }

        // An avatar forces a multipart request, because image bytes cannot travel in the plain
        // string map; without an avatar the same fields go as an ordinary POST in the else branch.
        if (avatar != null) {

            Map<String, byte[]> imageData = new HashMap<>();

            ByteArrayOutputStream stream = new ByteArrayOutputStream();
            // Encodes the bitmap as JPEG at quality 100, the highest setting, writing into the
            // in-memory stream whose bytes are then taken as the upload.
            avatar.compress(Bitmap.CompressFormat.JPEG, 100, stream);
            byte[] byteArray = stream.toByteArray();

            // The image travels in its own byte map under the bracketed "avatar[file]" field,
            // beside the text fields in data.
            imageData.put("avatar[file]", byteArray);

            // Uses the multipart header instead of getHeader so the server reads the body as
            // multipart form data carrying both maps.
            ApiTask.run(context,
                    url,
                    Request.Method.POST,
                    getHeaderMultipart(context),
                    data,
                    imageData,
                    new ApiTaskListener() {
                        @Override
                        public void success(String responseString) throws Exception {

                            // get the user object from data key
                            JSONObject jsonObject = new JSONObject(responseString);
                            // Both branches parse the reply the same way, so the caller gets the
                            // updated User whether or not an avatar was sent.
                            User user = new User(jsonObject.getJSONObject("data"));

                            successListener.success(user);
                        }

                        @Override
                        public void failure(ApiError error) {
                            failureListener.failure(error);
                        }
                    });

        } else {

            // With no avatar the request carries only the text fields; if every argument was null
            // the map is empty and the POST sends no fields.
            ApiTask.run(context,
                    url,
                    Request.Method.POST,
                    getHeader(context),
                    data,
                    new ApiTaskListener() {
                        @Override
                        public void success(String responseString) throws Exception {

                            // get the user object from data key
                            JSONObject jsonObject = new JSONObject(responseString);
                            User user = new User(jsonObject.getJSONObject("data"));

                            successListener.success(user);
                        }

                        @Override
                        public void failure(ApiError error) {
                            failureListener.failure(error);
                        }
                    });
        }
    }

    /**
     * Delete logged in user.
     *
     * @param context
     * @param password
     * @param successListener returns confirmation on success
     * @param failureListener returns ApiError object on failure
     */
    public static void deleteUser(final Context context,
                                  final String password,
                                  final ApiResourceSuccessListener<String> successListener,
                                  final ApiResourceFailureListener failureListener) {

        String url = Codes.getApiPath(context) + "/me";
        Map<String, String> data = new HashMap<>();

        // A null password leaves the field out and the DELETE is still sent.
        if (password != null) {
            data.put("password", password);
        }

        ApiTask.run(context,
                url,
                Request.Method.DELETE,
                getHeader(context),
                data,
                new ApiTaskListener() {
                    @Override
                    public void success(String responseString) throws Exception {

                        // get the status from json
                        JSONObject jsonObject = new JSONObject(responseString);
                        // The reply's "data" is read as a plain string status, not an object, and
                        // that string is what the success listener receives.
                        String status = jsonObject.getString("data");

                        successListener.success(status);
                    }

                    @Override
                    public void failure(ApiError error) {
                        failureListener.failure(error);
                    }
                });
    }

    /**
     * Set user consent.
     *
     * @param context
     * @param successListener returns confirmation on success
     * @param failureListener returns ApiError object on failure
     */
    public static void updateUserConsent(final Context context,
                                         final ApiResourceSuccessListener<String> successListener,
                                         final ApiResourceFailureListener failureListener) {

        String url = Codes.getApiPath(context) + "/me/consent/privacy_policy";
        Map<String, String> data = new HashMap<>();

        // Consent is always sent as given, marked by the value "1"; this method has no way to
        // withdraw it.
        data.put("given", "1");
        // Sends the text of the consent checkbox from the app's string resources, so the server
        // records the same wording the user saw, in the current locale.
        data.put("text", context.getResources().getString(R.string.gdprConsentCheckbox));

        ApiTask.run(context,
                url,
                Request.Method.POST,
                getHeader(context),
                data,
                new ApiTaskListener() {
                    @Override
                    public void success(String responseString) throws Exception {

                        // get the status from json
                        JSONObject jsonObject = new JSONObject(responseString);
                        // As with deleteUser, "data" holds a status string rather than an object.
                        String status = jsonObject.getString("data");

                        successListener.success(status);
                    }

                    @Override
                    public void failure(ApiError error) {
                        failureListener.failure(error);
                    }
                });
    }

    /**
     * Fetches the user's attributes with a GET to the attributes path, sending no parameters, and
     * gives the success listener the list that Attribute.fromJsonArray builds from the "data"
     * array.
     */
    public static void getUserAttributes(final Context context,
                                         final ApiResourceSuccessListener<ArrayList<Attribute>> successListener,
                                         final ApiResourceFailureListener failureListener) {

        String url = Codes.getApiPath(context) + "/me/attributes";
        Map<String, String> data = new HashMap<>();

        ApiTask.run(context,
                url,
                Request.Method.GET,
                getHeader(context),
                data,
                new ApiTaskListener() {
                    @Override
                    public void success(String responseString) throws Exception {

                        // get attribute from json
                        JSONObject jsonObject = new JSONObject(responseString);
                        JSONArray jsonArray = jsonObject.getJSONArray("data");

                        successListener.success(Attribute.fromJsonArray(jsonArray));
                    }

                    @Override
                    public void failure(ApiError error) {
                        failureListener.failure(error);
                    }
                });
    }

    /**
     * Update logged in user selfreported answers.
     *
     * @param context
     * @param params
     * @param successListener
     * @param failureListener returns ApiError object on failure
     */
    public static void updateUserAttributes(final Context context,
                                            final Map<String, String> params,
                                            final ApiResourceSuccessListener<ArrayList<Attribute>> successListener,
                                            final ApiResourceFailureListener failureListener) {

        String url = Codes.getApiPath(context) + "/me/attributes";

        // The caller's params map goes out as the form body unchanged, so the caller decides which
        // attribute keys are sent; the reply is parsed like getUserAttributes.
        ApiTask.run(context,
                url,
                Request.Method.POST,
                getHeader(context),
                params,
                new ApiTaskListener() {
                    @Override
                    public void success(String responseString) throws Exception {

                        // get attribute from json
                        JSONObject jsonObject = new JSONObject(responseString);
                        JSONArray jsonArray = jsonObject.getJSONArray("data");

                        successListener.success(Attribute.fromJsonArray(jsonArray));
                    }

                    @Override
                    public void failure(ApiError error) {
                        failureListener.failure(error);
                    }
                });
    }

    /**
     * Get distances for user on a particular date.
     *
     * @param context
     * @param day
     * @param successListener
     * @param failureListener
     */
    public static void getUserDistancesRange(final Context context,
                                             final Date day,
                                             final ApiResourceSuccessListener<ArrayList<ChallengeDistance>> successListener,
                                             final ApiResourceFailureListener failureListener) {

        String url = Codes.getApiPath(context) + "/me/distances/day";

        // Pattern yyyy-MM-dd gives a four-digit year, then a two-digit month and day joined by
        // hyphens; the fixed locale keeps the digits Western, and SimpleDateFormat uses the
        // device's default time zone, so the chosen day is the local calendar day.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.UK);
        String dayDate = sdf.format(day);

        Map<String, String> data = new HashMap<>();
        data.put("date", dayDate);

        ApiTask.run(context,
                url,
                Request.Method.GET,
                getHeader(context),
                data,
                new ApiTaskListener() {
                    @Override
                    public void success(String responseString) throws Exception {

                        // The distances sit two levels deep, under data, then distances, then data
                        // again, unlike getUserDailyStats where the array sits directly under
                        // distances.
                        JSONObject jsonObject = new JSONObject(responseString);

                        JSONObject data = jsonObject.getJSONObject("data");
                        JSONObject distances = data.getJSONObject("distances");
                        JSONArray jsonArray = distances.getJSONArray("data");

                        successListener.success(ChallengeDistance.fromJsonArray(jsonArray));
                    }

                    @Override
                    public void failure(ApiError error) {
                        failureListener.failure(error);
                    }
                });
    }

    /**
     * Fetches the user's activities with a GET to the activities path, sending no parameters, and
     * gives the success listener the list that ChallengeActivity.fromJsonArray builds from the
     * top-level "data" array.
     */
    public static void getUserActivities(final Context context,
                                         final ApiResourceSuccessListener<ArrayList<ChallengeActivity>> successListener,
                                         final ApiResourceFailureListener failureListener) {

        String url = Codes.getApiPath(context) + "/me/activities";
        Map<String, String> data = new HashMap<>();

        ApiTask.run(context,
                url,
                Request.Method.GET,
                getHeader(context),
                data,
                new ApiTaskListener() {
                    @Override
                    public void success(String responseString) throws Exception {

                        // get info from json
                        JSONObject jsonObject = new JSONObject(responseString);
                        JSONArray jsonArray = jsonObject.getJSONArray("data");

                        successListener.success(ChallengeActivity.fromJsonArray(jsonArray));
                    }

                    @Override
                    public void failure(ApiError error) {
                        failureListener.failure(error);
                    }
                });
    }

    /**
     * Get achievements for user.
     *
     * @param context
     * @param successListener
     * @param failureListener
     */
    public static void getUserAchievements(final Context context,
                                           final ApiResourceSuccessListener<GetUserAchievementsResponse> successListener,
                                           final ApiResourceFailureListener failureListener) {

        String url = Codes.getApiPath(context) + "/me/achievements";

        Map<String, String> data = new HashMap<>();

        ApiTask.run(context,
                url,
                Request.Method.GET,
                getHeader(context),
                data,
                new ApiTaskListener() {
                    @Override
                    public void success(String responseString) throws Exception {

                        // get info from json
                        JSONObject jsonObject = new JSONObject(responseString);

                        ArrayList<Achievement> distance;
                        // get throws if "distance" is missing, so the key must be present, but its
                        // value may be something other than an object, such as JSON null, which is
                        // not a JSONObject and so falls through to an empty list.
                        Object oChallengeDistance = jsonObject.getJSONObject("data").get("distance");
                        // For example {"distance": {"data": [...]}} yields the parsed
                        // achievements, while {"distance": null} yields an empty list, so the
                        // response never holds a null list.
                        if (oChallengeDistance instanceof JSONObject) {
                            JSONObject oChallengeDistanceJSONData = (JSONObject) oChallengeDistance;
                            JSONArray jsonArrayChallengeDistance = oChallengeDistanceJSONData.getJSONArray("data");
                            distance = Achievement.fromJsonArray(jsonArrayChallengeDistance);
                        } else {
                            distance = new ArrayList<>();
                        }

                        ArrayList<Achievement> challenge;
                        // The same present-but-maybe-empty rule applies to "challenge".
                        Object oChallenge = jsonObject.getJSONObject("data").get("challenge");
                        if (oChallenge instanceof JSONObject) {
                            JSONObject oChallengeJSONData = (JSONObject) oChallenge;
                            JSONArray jsonArrayChallenge = oChallengeJSONData.getJSONArray("data");
                            challenge  = Achievement.fromJsonArray(jsonArrayChallenge);
                        } else {
                            challenge  = new ArrayList<>();
                        }


                        ArrayList<Achievement> lifetime;
                        // The same present-but-maybe-empty rule applies to "lifetime".
                        Object oChallengeLifetime = jsonObject.getJSONObject("data").get("lifetime");
                        if (oChallengeLifetime instanceof JSONObject) {
                            JSONObject oChallengeLifetimeJSONData = (JSONObject) oChallengeLifetime;
                            JSONArray jsonArrayChallengeLifetime = oChallengeLifetimeJSONData.getJSONArray("data");
                            lifetime  = Achievement.fromJsonArray(jsonArrayChallengeLifetime);
                        } else {
                            lifetime  = new ArrayList<>();
                        }

                        // The three lists are passed in the order distance, challenge, lifetime,
                        // which must match the parameter order of the GetUserAchievementsResponse
                        // constructor.
                        successListener.success(new GetUserAchievementsResponse(distance, challenge, lifetime));
                    }

                    @Override
                    public void failure(ApiError error) {
                        failureListener.failure(error);
                    }
                });
    }

    /**
     * Get daily stats for user.
     *
     * @param context
     * @param successListener
     * @param failureListener
     */
    public static void getUserDailyStats(final Context context,
                                           final ApiResourceSuccessListener<ArrayList<UserDistance>> successListener,
                                           final ApiResourceFailureListener failureListener) {

        String url = Codes.getApiPath(context) + "/me/stats/daily";

        Map<String, String> data = new HashMap<>();

        ApiTask.run(context,
                url,
                Request.Method.GET,
                getHeader(context),
                data,
                new ApiTaskListener() {
                    @Override
                    public void success(String responseString) throws Exception {

                        // get info from json
                        JSONObject jsonObject = new JSONObject(responseString);

                        JSONObject dataWrapper = jsonObject.getJSONObject("data");
                        // Here "distances" is itself the array, with no inner "data" wrapper.
                        JSONArray jsonArrayChallengeDistance = dataWrapper.getJSONArray("distances");
                        ArrayList<UserDistance> distance = UserDistance.fromJsonArray(jsonArrayChallengeDistance);

                        successListener.success(distance);
                    }

                    @Override
                    public void failure(ApiError error) {
                        failureListener.failure(error);
                    }
                });
    }

    /**
     * Get stats for logged in user in current Challenge.
     *
     * @param context
     * @param successListener returns stats object on success
     * @param failureListener failure errors listener
     */
    public static void getCurrentChallengeStats(final Context context, final ApiResourceSuccessListener<Stats> successListener, final ApiResourceFailureListener failureListener) {

        String url = Codes.getApiPath(context) + "/me/challenges/current";

        Map<String, String> data = new HashMap<>();

        ApiTask.run(context,
                url,
                Request.Method.GET,
                getHeader(context),
                data,
                new ApiTaskListener() {
                    @Override
                    public void success(String responseString) throws Exception {
                        JSONObject jsonObject = new JSONObject(responseString);
                        // The whole "data" object is handed to Stats, which does its own parsing
                        // of the current-challenge fields.
                        successListener.success(new Stats(jsonObject.getJSONObject("data")));
                    }

                    @Override
                    public void failure(ApiError error) {
                        failureListener.failure(error);
                    }
                });
    }

    /**
     * Get current user invites.
     *
     * @param context
     * @param successListener returns array of invites on success
     * @param failureListener returns ApiError object on failure
     */
    public static void myInvites(final Context context,
                                 final ApiResourceSuccessListener<ArrayList<Invite>> successListener,
                                 final ApiResourceFailureListener failureListener) {

        String url = Codes.getApiPath(context) + "/me/invites";

        Map<String, String> data = new HashMap<>();
        // Asks for the team and the sending user of each invite to be embedded, so
        // Invite.fromJsonArray can read them from the same reply.
        data.put("include", "team,from");

        ApiTask.run(context,
                url,
                Request.Method.GET,
                getHeader(context),
                data,
                new ApiTaskListener() {
                    @Override
                    public void success(String responseString) throws Exception {

                        // get invites
                        JSONObject jsonObject = new JSONObject(responseString);
                        JSONArray jsonArray = jsonObject.getJSONArray("data");
                        ArrayList<Invite> invites = Invite.fromJsonArray(jsonArray);

                        successListener.success(invites);
                    }

                    @Override
                    public void failure(ApiError error) {
                        failureListener.failure(error);
                    }
                });
    }

    /**
     * Accept a team invite.
     *
     * @param context
     * @param inviteId
     * @param successListener returns team object on success
     * @param failureListener returns ApiError object on failure
     */
    public static void acceptTeamInvite(final Context context,
                                        final String inviteId,
                                        final ApiResourceSuccessListener<Team> successListener,
                                        final ApiResourceFailureListener failureListener) {

        // The invite id is put straight into the path between "/me/invites/" and "/accept"; the
        // same pattern with "/ignore" is used by ignoreTeamInvite.
        String url = Codes.getApiPath(context) + "/me/invites/" + inviteId + "/accept";

        Map<String, String> data = new HashMap<>();

        // The POST has no body fields; the invite id in the path is the only input.
        ApiTask.run(context,
                url,
                Request.Method.POST,
                getHeader(context),
                data,
                new ApiTaskListener() {
                    @Override
                    public void success(String responseString) throws Exception {

                        // get team
                        JSONObject jsonObject = new JSONObject(responseString);
                        // Accepting returns the joined team as "data", which becomes a Team rather
                        // than a status string.
                        JSONObject data = jsonObject.getJSONObject("data");
                        Team team = new Team(data);

                        successListener.success(team);
                    }

                    @Override
                    public void failure(ApiError error) {
                        failureListener.failure(error);
                    }
                });
    }

    /**
     * Ignore a team invite.
     *
     * @param context
     * @param inviteId
     * @param successListener returns status on success
     * @param failureListener returns ApiError object on failure
     */
    public static void ignoreTeamInvite(final Context context,
                                        final String inviteId,
                                        final ApiResourceSuccessListener<String> successListener,
                                        final ApiResourceFailureListener failureListener) {

        String url = Codes.getApiPath(context) + "/me/invites/" + inviteId + "/ignore";

        Map<String, String> data = new HashMap<>();

        ApiTask.run(context,
                url,
                Request.Method.POST,
                getHeader(context),
                data,
                new ApiTaskListener() {
                    @Override
                    public void success(String responseString) throws Exception {

                        // get info from json
                        JSONObject jsonObject = new JSONObject(responseString);
                        // Ignoring returns only a status string under "data", unlike accepting,
                        // which returns a team.
                        String status = jsonObject.getString("data");

                        successListener.success(status);
                    }

                    @Override
                    public void failure(ApiError error) {
                        failureListener.failure(error);
                    }
                });
    }
}
