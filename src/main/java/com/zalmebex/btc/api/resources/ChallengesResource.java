/*
 * Reads the current challenge, pages through a challenge's team leaderboard and records distance
 * entries, all under the API path with the session header. Each success listener parses the reply
 * into a Challenge, a ChallengeDistance, or a team list paired with Pagination. Each failure
 * listener passes the ApiError on unchanged. The challengeId passed to the leaderboard and
 * distance calls is put straight into the URL path.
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
import com.zalmebex.btc.api.objects.GetTeamLeaderboardResponse;
import com.zalmebex.btc.data.ActivityType;
import com.zalmebex.btc.data.Challenge;
import com.zalmebex.btc.data.ChallengeDistance;
import com.zalmebex.btc.data.Pagination;
import com.zalmebex.btc.data.Team;
import com.zalmebex.btc.support.Codes;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;

import org.json.JSONObject;

public class ChallengesResource extends ApiResource
{

	/**
	 * Fetches /challenges/current with include=route, so the challenge arrives with its route
	 * embedded. The whole data object is then handed to Challenge.
	 */
	public static void getCurrentChallenge(Context context, final ApiResourceSuccessListener<Challenge> successListener,
		final ApiResourceFailureListener failureListener)
	{
		String url = Codes.getApiPath(context) + "/challenges/current";
	
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("include", "route");
	
		ApiTask.run(context, url, Request.Method.GET, getHeader(context), params, new ApiTaskListener()
		{
			@Override
			public void success(String response) throws Exception
			{
				JSONObject data = new JSONObject(response).getJSONObject("data");
				Challenge value = new Challenge(data);
	
				successListener.success(value);
			}
	
			@Override
			public void failure(ApiError error)
			{
				failureListener.failure(error);
			}
		});
	}

	/**
	 * Requests one page of the leaderboard, always sorted by ascending position, with each team's
	 * users and location included.
	 */
	public static void getTeamLeaderboard(Context context, int challengeId, int page, String filter,
		final ApiResourceSuccessListener<GetTeamLeaderboardResponse> successListener,
		final ApiResourceFailureListener failureListener)
	{
		String url = Codes.getApiPath(context) + "/challenges/" + challengeId + "/leaderboard";
	
		HashMap<String, String> params = new HashMap<String, String>();
		// The page number is sent as given; for example, page 2 is sent as "2".
		params.put("page", String.valueOf(page));
		params.put("sort", "position.asc");
		params.put("include", "users,location");
		// A null filter sends no segment, so the leaderboard is not narrowed. Any other value is
		// sent as the segment.
		if (filter != null)
			params.put("segment", filter);
	
		ApiTask.run(context, url, Request.Method.GET, getHeader(context), params, new ApiTaskListener()
		{
			@Override
			public void success(String response) throws Exception
			{
				JSONObject responseObject = new JSONObject(response);
	
				// Here data is an array of teams, and the pagination sits under meta.pagination.
				// If either is missing, getJSONArray or getJSONObject throws before the success
				// listener is called.
				ArrayList<Team> teams = Team.fromJsonArray(responseObject.getJSONArray("data"));
				Pagination pagination = new Pagination(responseObject.getJSONObject("meta").getJSONObject("pagination"));
	
				GetTeamLeaderboardResponse value = new GetTeamLeaderboardResponse(teams, pagination);
	
				successListener.success(value);
			}
	
			@Override
			public void failure(ApiError error)
			{
				failureListener.failure(error);
			}
		});
	}

	/**
	 * Posts one distance entry for a challenge. The type must not be null, because its id is read.
	 * altitude and time are optional and are sent only when they are non-null.
	 */
	public static void addChallengeDistance(Context context, int challengeId, String distance, String unit,
		ActivityType type, String source, Date date, Integer altitude, Integer time, final ApiResourceSuccessListener<ChallengeDistance> successListener,
		final ApiResourceFailureListener failureListener)
	{
		String url = Codes.getApiPath(context) + "/challenges/" + challengeId + "/distance";
	
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("distance", distance);
		params.put("unit", unit);
		// Sends the numeric id of the activity type rather than its name; for example, an id of 3
		// is sent as "3".
		params.put("type", String.valueOf(type.id));
		params.put("source", source);
		// A null date falls back to the current moment, so the entry is recorded for today.
		Date dateToSend = (date == null) ? new Date() : date;
		// The date is formatted in the device's default time zone, and Locale.UK keeps the digits
		// plain.
		params.put("date", new SimpleDateFormat("yyyy-MM-dd", Locale.UK).format(dateToSend));
		// A null altitude omits the key. An altitude of zero is still sent, as "0".
		if (altitude != null)
			params.put("altitude", String.valueOf(altitude));
		if (time != null)
			params.put("time", String.valueOf(time));
	
		ApiTask.run(context, url, Request.Method.POST, getHeader(context), params, new ApiTaskListener()
		{
			@Override
			public void success(String response) throws Exception
			{
				// The recorded entry comes back as the data object and is parsed into
				// ChallengeDistance.
				ChallengeDistance value = new ChallengeDistance(new JSONObject(response).getJSONObject("data"));
	
				successListener.success(value);
			}
	
			@Override
			public void failure(ApiError error)
			{
				failureListener.failure(error);
			}
		});
	}

}
