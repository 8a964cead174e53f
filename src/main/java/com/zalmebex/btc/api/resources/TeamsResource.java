/*
 * Wraps the team endpoints of the API, from search and favourites to membership, editing and
 * per-team statistics. Every method builds a URI on Codes.getApiPath(context) and sends
 * getHeader(context) headers with a parameter map through ApiTask.run. It then parses the response
 * body as JSON and passes an object built from its "data" member to the success listener, while
 * any ApiError goes unchanged to the failure listener. Methods that take a Team read team.id, and
 * getTeamActivities reads the static MainControlObject.userTeam, so those must be non-null before
 * the call. createTeam and updateTeam apply the same parameter rules.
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
import com.zalmebex.btc.api.objects.FindTeamsResponse;
import com.zalmebex.btc.data.ChallengeActivity;
import com.zalmebex.btc.data.Pagination;
import com.zalmebex.btc.data.Segment;
import com.zalmebex.btc.data.Team;
import com.zalmebex.btc.data.User;
import com.zalmebex.btc.data.UserDistance;
import com.zalmebex.btc.main.MainControlObject;
import com.zalmebex.btc.support.Codes;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * com.zalmebex.btc.api.resources.TeamsResource
 */
public class TeamsResource extends ApiResource {

    public static void getTeamSegments(final Context context,
                                 final ApiResourceSuccessListener<ArrayList<Segment>> successListener,
                                 final ApiResourceFailureListener failureListener) {
        String uri = Codes.getApiPath(context) + "/teams/segments";

        // Segments are not tied to one team, so the path has no team id and no parameters are
        // sent.
        ApiTask.run(context, uri, Request.Method.GET, getHeader(context), new HashMap<String, String>(),
                new ApiTaskListener() {
                    @Override
                    public void success(String body) throws Exception {
                        JSONObject json = new JSONObject(body);

                        // A missing "data" array throws JSONException out of success, so the
                        // success listener is skipped; the same holds for every parse step in this
                        // class.
                        successListener.success(Segment.fromJsonArray(json.getJSONArray("data")));
                    }

                    @Override
                    public void failure(ApiError error) {
                        failureListener.failure(error);
                    }
                });
    }

    /**
     * Searches teams one page per call and returns the teams together with the Pagination parsed
     * from the response meta, wrapped in one FindTeamsResponse.
     */
    public static void findTeams(final Context context,
                                 String query, int page,
                                 final ApiResourceSuccessListener<FindTeamsResponse> successListener,
                                 final ApiResourceFailureListener failureListener) {
        String uri = Codes.getApiPath(context) + "/teams";

        Map<String, String> params = new HashMap<>();
        params.put("q", query);
        // The page number is sent as text, so page 3 becomes "3".
        params.put("page", String.valueOf(page));
        // The sort and include values are fixed, so callers cannot change the ordering or the
        // related data requested.
        params.put("sort", "name.asc");
        params.put("include", "users,location");

        ApiTask.run(context, uri, Request.Method.GET, getHeader(context), params, new ApiTaskListener() {
            @Override
            public void success(String body) throws Exception {
                JSONObject json = new JSONObject(body);

                // The teams are parsed first, but both this step and the pagination step must
                // succeed before a response is built.
                ArrayList<Team> teams = Team.fromJsonArray(json.getJSONArray("data"));

                // Pagination is read from meta.pagination, a sibling of "data"; if either level is
                // missing, getJSONObject throws after the teams were parsed and nothing is
                // delivered.
                Pagination pagination = new Pagination(json.getJSONObject("meta").getJSONObject("pagination"));

                successListener.success(new FindTeamsResponse(teams, pagination));
            }

            @Override
            public void failure(ApiError error) {
                failureListener.failure(error);
            }
        });
    }

    /**
     * Creates a team with a POST. title is always put into the map, even when null.
     */
    public static void createTeam(final Context context,
                               String title, String location, String description,
                               String segment, boolean invite_only,
                               final ApiResourceSuccessListener<Team> successListener,
                               final ApiResourceFailureListener failureListener) {
        String uri = Codes.getApiPath(context) + "/teams";

        Map<String, String> params = new HashMap<>();

        params.put("title", title);
        // Optional fields are left out of the map entirely when null rather than put as null, so
        // the map holds only the optional fields the caller supplied.
        if (location != null) {
            params.put("location", location);
        }
        if (description != null) {
            params.put("description", description);
        }
        if (segment != null) {
            params.put("segment", segment);
        }
        // The boolean is encoded as "1" or "0" and is always put, so false is included explicitly.
        params.put("invite_only", invite_only?"1":"0");

        ApiTask.run(context, uri, Request.Method.POST, getHeader(context), params, new ApiTaskListener() {
            @Override
            public void success(String body) throws Exception {
                JSONObject json = new JSONObject(body);

                successListener.success(new Team(json.getJSONObject("data")));
            }

            @Override
            public void failure(ApiError error) {
                failureListener.failure(error);
            }
        });
    }

    public static void getFavouriteTeams(final Context context,
                                  final ApiResourceSuccessListener<ArrayList<Team>> successListener,
                                  final ApiResourceFailureListener failureListener) {
        String uri = Codes.getApiPath(context) + "/teams/favourites";

        Map<String, String> params = new HashMap<>();
        // Uses the same include value as findTeams but no paging or sort parameters, and the full
        // "data" array is returned as a plain list without Pagination.
        params.put("include", "users,location");

        ApiTask.run(context, uri, Request.Method.GET, getHeader(context), params, new ApiTaskListener() {
            @Override
            public void success(String body) throws Exception {
                JSONObject json = new JSONObject(body);

                successListener.success(Team.fromJsonArray(json.getJSONArray("data")));
            }

            @Override
            public void failure(ApiError error) {
                failureListener.failure(error);
            }
        });
    }

    /**
     * Takes the same fields and applies the same null rules as createTeam, but posts to
     * /teams/{team.id} instead of /teams; title is put even when null, so every update carries a
     * title key.
     */
    public static void updateTeam(final Context context,
                                  Team team,
                               String title, String location, String description,
                               String segment, boolean invite_only,
                               final ApiResourceSuccessListener<Team> successListener,
                               final ApiResourceFailureListener failureListener) {
        String uri = Codes.getApiPath(context) + "/teams/" + team.id;

        Map<String, String> params = new HashMap<>();

        params.put("title", title);
        if (location != null) {
            params.put("location", location);
        }
        if (description != null) {
            params.put("description", description);
        }
        if (segment != null) {
            params.put("segment", segment);
        }
        params.put("invite_only", invite_only?"1":"0");

        // Updates use POST on the team's own path, and the reply is parsed into a new Team; the
        // passed-in team object is not modified.
        ApiTask.run(context, uri, Request.Method.POST, getHeader(context), params, new ApiTaskListener() {
            @Override
            public void success(String body) throws Exception {
                JSONObject json = new JSONObject(body);

                successListener.success(new Team(json.getJSONObject("data")));
            }

            @Override
            public void failure(ApiError error) {
                failureListener.failure(error);
            }
        });
    }

    /**
     * No parameter describes the desired state, because the POST carries an empty map; the caller
     * learns the team's state after the call only from the Team parsed out of "data".
     */
    public static void toggleTeamFavourite(final Context context,
                                  Team team,
                                  final ApiResourceSuccessListener<Team> successListener,
                                  final ApiResourceFailureListener failureListener) {
        String uri = Codes.getApiPath(context) + "/teams/" + team.id + "/favourite";

        Map<String, String> params = new HashMap<>();

        ApiTask.run(context, uri, Request.Method.POST, getHeader(context), params, new ApiTaskListener() {
            @Override
            public void success(String body) throws Exception {
                JSONObject json = new JSONObject(body);

                successListener.success(new Team(json.getJSONObject("data")));
            }

            @Override
            public void failure(ApiError error) {
                failureListener.failure(error);
            }
        });
    }

    /**
     * Joining returns the updated Team from "data", while leaveATeam on the sibling /leave path
     * returns only a string.
     */
    public static void joinATeam(final Context context, Team team,
                                  final ApiResourceSuccessListener<Team> successListener,
                                  final ApiResourceFailureListener failureListener) {
        String uri = Codes.getApiPath(context) + "/teams/" + team.id + "/join";

        Map<String, String> params = new HashMap<>();

        ApiTask.run(context, uri, Request.Method.POST, getHeader(context), params, new ApiTaskListener() {
            @Override
            public void success(String body) throws Exception {
                JSONObject json = new JSONObject(body);

                successListener.success(new Team(json.getJSONObject("data")));
            }

            @Override
            public void failure(ApiError error) {
                failureListener.failure(error);
            }
        });
    }

    public static void leaveATeam(final Context context, Team team,
                                 final ApiResourceSuccessListener<String> successListener,
                                 final ApiResourceFailureListener failureListener) {
        String uri = Codes.getApiPath(context) + "/teams/" + team.id + "/leave";

        Map<String, String> params = new HashMap<>();

        ApiTask.run(context, uri, Request.Method.POST, getHeader(context), params, new ApiTaskListener() {
            @Override
            public void success(String body) throws Exception {
                JSONObject json = new JSONObject(body);

                // The caller gets the raw "data" string, and no Team is rebuilt after leaving.
                successListener.success(json.getString("data"));
            }

            @Override
            public void failure(ApiError error) {
                failureListener.failure(error);
            }
        });
    }


    public static void getTeamActivities(final Context context,
                                 final ApiResourceSuccessListener<ArrayList<ChallengeActivity>> successListener,
                                 final ApiResourceFailureListener failureListener) {
        // The team comes from the static MainControlObject.userTeam, not from a parameter, so it
        // must be set before this call; if it is null the URI cannot be built and a
        // NullPointerException is thrown before any request.
        String uri = Codes.getApiPath(context) + "/teams/" + MainControlObject.userTeam.id + "/activities";

        ApiTask.run(context, uri, Request.Method.GET, getHeader(context), new HashMap<String, String>(),
                new ApiTaskListener() {
                    @Override
                    public void success(String body) throws Exception {
                        JSONObject json = new JSONObject(body);

                        successListener.success(ChallengeActivity.fromJsonArray(json.getJSONArray("data")));
                    }

                    @Override
                    public void failure(ApiError error) {
                        failureListener.failure(error);
                    }
                });
    }

    public static void getTeamDailyStats(final Context context, String team_id,
                                        final ApiResourceSuccessListener<ArrayList<UserDistance>> successListener,
                                        final ApiResourceFailureListener failureListener) {
        // The team id is taken as a string and concatenated as given, so "12" gives
        // .../teams/12/stats/daily, while a null id becomes the text "null" in the path.
        String uri = Codes.getApiPath(context) + "/teams/" + team_id + "/stats/daily";

        ApiTask.run(context, uri, Request.Method.GET, getHeader(context), new HashMap<String, String>(),
                new ApiTaskListener() {
                    @Override
                    public void success(String body) throws Exception {
                        JSONObject json = new JSONObject(body);

                        // The distances list is nested one level down, in data.distances, and
                        // other members of "data" are not read.
                        successListener.success(UserDistance.fromJsonArray(json.getJSONObject("data")
                                .getJSONArray("distances")));
                    }

                    @Override
                    public void failure(ApiError error) {
                        failureListener.failure(error);
                    }
                });
    }

    public static void getTeamLeaderboard(final Context context, String team_id,
                                         final ApiResourceSuccessListener<ArrayList<User>> successListener,
                                         final ApiResourceFailureListener failureListener) {
        // Handles the id the same way as getTeamDailyStats, but the leaderboard is a flat "data"
        // array of User objects.
        String uri = Codes.getApiPath(context) + "/teams/" + team_id + "/leaderboard";

        ApiTask.run(context, uri, Request.Method.GET, getHeader(context), new HashMap<String, String>(),
                new ApiTaskListener() {
                    @Override
                    public void success(String body) throws Exception {
                        JSONObject json = new JSONObject(body);

                        successListener.success(User.fromJsonArray(json.getJSONArray("data")));
                    }

                    @Override
                    public void failure(ApiError error) {
                        failureListener.failure(error);
                    }
                });
    }
}
