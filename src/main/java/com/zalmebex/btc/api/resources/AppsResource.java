/*
 * Links, lists and unlinks external fitness services for the signed-in user through the server's
 * /apps endpoints. Every method builds its URL from Codes.getApiPath plus a service path, sends
 * the session header from getHeader, and hands ApiTask a listener. That listener parses the reply
 * body and passes the result to the caller's success listener, or passes the ApiError to the
 * failure listener unchanged. getApps parses data.apps into an Apps object; every other method
 * returns the data field as a plain string.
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
import com.zalmebex.btc.data.Apps;
import com.zalmebex.btc.support.Codes;

import java.util.HashMap;

import org.json.JSONObject;

public class AppsResource extends ApiResource
{

	/**
	 * Sends a GET to /apps with no parameters and builds Apps from the apps object nested inside
	 * data.
	 */
	public static void getApps(final Context context, final ApiResourceSuccessListener<Apps> successListener,
		final ApiResourceFailureListener failureListener)
	{
		ApiTask.run(context, Codes.getApiPath(context) + "/apps", Request.Method.GET, getHeader(context),
			new HashMap<String, String>(), new ApiTaskListener()
			{
				@Override
				public void success(String response) throws Exception
				{
					// If the reply has no data object or no apps inside it, getJSONObject throws
					// JSONException, and the exception leaves success through its throws clause
					// before the success listener is called.
					Apps value = new Apps(new JSONObject(response).getJSONObject("data").getJSONObject("apps"));
	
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
	 * Links Fitbit by posting both tokens and the expiry. Note that the identifier argument is
	 * sent under the key access_token.
	 */
	public static void postFitbit(final Context context, String identifier, String refreshToken, int expiresIn,
		final ApiResourceSuccessListener<String> successListener, final ApiResourceFailureListener failureListener)
	{
		String url = Codes.getApiPath(context) + "/apps/fitbit";
	
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("access_token", identifier);
		params.put("refresh_token", refreshToken);
		// The expiry goes out as a decimal string; for example, an expiresIn of 28800 is sent as
		// "28800".
		params.put("expires_in", String.valueOf(expiresIn));
	
		ApiTask.run(context, url, Request.Method.POST, getHeader(context), params, new ApiTaskListener()
		{
			@Override
			public void success(String response) throws Exception
			{
				String value = new JSONObject(response).getString("data");
	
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
	 * Links Garmin Connect by posting the identifier as access_token and the secret as
	 * token_secret. The endpoint path is garmin-connect, and the delete method must use the same
	 * path.
	 */
	public static void postGarmin(final Context context, String identifier, String accessTokenSecret,
		final ApiResourceSuccessListener<String> successListener, final ApiResourceFailureListener failureListener)
	{
		String url = Codes.getApiPath(context) + "/apps/garmin-connect";
	
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("access_token", identifier);
		params.put("token_secret", accessTokenSecret);
	
		ApiTask.run(context, url, Request.Method.POST, getHeader(context), params, new ApiTaskListener()
		{
			@Override
			public void success(String response) throws Exception
			{
				String value = new JSONObject(response).getString("data");
	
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
	 * Links Google Fit. Unlike Fitbit and Garmin, the identifier here is optional.
	 */
	public static void postGoogleFit(final Context context, String identifier,
		final ApiResourceSuccessListener<String> successListener, final ApiResourceFailureListener failureListener)
	{
		String url = Codes.getApiPath(context) + "/apps/googlefit";
	
		HashMap<String, String> params = new HashMap<String, String>();
		// A null identifier leaves the key out entirely, so the POST is sent with an empty
		// parameter map instead of an identifier entry.
		if (identifier != null)
			params.put("identifier", identifier);
	
		ApiTask.run(context, url, Request.Method.POST, getHeader(context), params, new ApiTaskListener()
		{
			@Override
			public void success(String response) throws Exception
			{
				String value = new JSONObject(response).getString("data");
	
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
	 * Unlinks Fitbit with a DELETE on the same path postFitbit uses, sending no parameters; the
	 * reply's data string is returned.
	 */
	public static void deleteFitbit(final Context context, final ApiResourceSuccessListener<String> successListener,
		final ApiResourceFailureListener failureListener)
	{
		ApiTask.run(context, Codes.getApiPath(context) + "/apps/fitbit", Request.Method.DELETE, getHeader(context),
			new HashMap<String, String>(), new ApiTaskListener()
			{
				@Override
				public void success(String response) throws Exception
				{
					String value = new JSONObject(response).getString("data");
	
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
	 * Unlinks Garmin with a DELETE on /apps/garmin-connect, the path postGarmin posts to.
	 */
	public static void deleteGarmin(final Context context, final ApiResourceSuccessListener<String> successListener,
		final ApiResourceFailureListener failureListener)
	{
		ApiTask.run(context, Codes.getApiPath(context) + "/apps/garmin-connect", Request.Method.DELETE, getHeader(context),
			new HashMap<String, String>(), new ApiTaskListener()
			{
				@Override
				public void success(String response) throws Exception
				{
					String value = new JSONObject(response).getString("data");
	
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
	 * Unlinks Google Fit with a DELETE on /apps/googlefit and no parameters.
	 */
	public static void deleteGoogleFit(final Context context,
		final ApiResourceSuccessListener<String> successListener,
		final ApiResourceFailureListener failureListener)
	{
		ApiTask.run(context, Codes.getApiPath(context) + "/apps/googlefit", Request.Method.DELETE, getHeader(context),
			new HashMap<String, String>(), new ApiTaskListener()
			{
				@Override
				public void success(String response) throws Exception
				{
					String value = new JSONObject(response).getString("data");
	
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
	 * Unlinks HealthKit with a DELETE on /apps/apple-healthkit; this class has no matching post
	 * method for that service.
	 */
	public static void deleteHealthKit(final Context context, final ApiResourceSuccessListener<String> successListener,
		final ApiResourceFailureListener failureListener)
	{
		ApiTask.run(context, Codes.getApiPath(context) + "/apps/apple-healthkit", Request.Method.DELETE, getHeader(context),
			new HashMap<String, String>(), new ApiTaskListener()
			{
				@Override
				public void success(String response) throws Exception
				{
					String value = new JSONObject(response).getString("data");
	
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
