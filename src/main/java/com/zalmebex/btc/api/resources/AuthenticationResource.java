/*
 * Signs users in and out of sessions and handles account mail through the server's /auth and
 * /verify endpoints. login and register send the header without a session, because the key they
 * return is what later calls rely on. sessionCheck, sendResetEmail and resendVerifyEmail send the
 * session header from getHeader. login, register and sessionCheck send the same include value and
 * share identical success parsing: data.key becomes the key, and data.user.data becomes the User.
 * All three wrap the pair in an AuthenticationResponse. Failures are passed to the caller's
 * failure listener unchanged.
 */
package com.zalmebex.btc.api.resources;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import com.android.volley.Request;
import com.zalmebex.btc.R;
import com.zalmebex.btc.api.base.ApiError;
import com.zalmebex.btc.api.base.ApiResource;
import com.zalmebex.btc.api.base.ApiResourceFailureListener;
import com.zalmebex.btc.api.base.ApiResourceSuccessListener;
import com.zalmebex.btc.api.base.ApiTask;
import com.zalmebex.btc.api.base.ApiTaskListener;
import com.zalmebex.btc.api.objects.AuthenticationResponse;
import com.zalmebex.btc.data.User;
import com.zalmebex.btc.support.Codes;
import com.zalmebex.btc.support.Logger;

import java.util.HashMap;

import org.json.JSONObject;

public class AuthenticationResource extends ApiResource
{

	/**
	 * Posts the email and password and returns the session key and the user built from the reply.
	 */
	public static void login(final Context context, String email, String password,
		final ApiResourceSuccessListener<AuthenticationResponse> successListener, final ApiResourceFailureListener failureListener)
	{
		String url = Codes.getApiPath(context) + "/auth/login";
	
		HashMap<String, String> params = new HashMap<String, String>();
		// Asks the server to embed the user's team, with its members and location, in the same
		// reply. register and sessionCheck send the same value, so all three can share one parser.
		params.put("include", "user.team.users,user.team.location");
		params.put("email", email);
		params.put("password", password);
	
        // If the package lookup fails, the error is logged and the request still goes out, only
        // without app_version. Otherwise the version name is sent after an "Android " prefix.
        try
        {
            String versionName = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            params.put("app_version", "Android " + versionName);
        }
        catch (PackageManager.NameNotFoundException e)
        {
            Logger.error(e);
        }

        // Sent without the session header, since this call is what obtains the key.
        ApiTask.run(context, url, Request.Method.POST, getHeaderNoSession(), params, new ApiTaskListener()
		{
			@Override
			public void success(String response) throws Exception
			{
				JSONObject data = new JSONObject(response).getJSONObject("data");
				String key = data.getString("key");
				// The User is built from the data object nested inside user, not from user itself.
				// A reply missing either level throws before the success listener runs.
				User user = new User(data.getJSONObject("user").getJSONObject("data"));
	
				AuthenticationResponse value = new AuthenticationResponse(key, user);
	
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
	 * Creates an account and returns the new session key and user, in the same shape as login. The
	 * access code is sent as typed; the server checks it on sites whose registration needs one.
	 */
	public static void register(final Context context, final String email, final String password, String name, String accessCode,
		final ApiResourceSuccessListener<AuthenticationResponse> successListener,
		final ApiResourceFailureListener failureListener)
	{
		// Posts to /auth/register. The name and access code are sent in the body along with the
		// email and password.
		String url = Codes.getApiPath(context) + "/auth/register";
	
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("include", "user.team.users,user.team.location");
		params.put("email", email);
		params.put("password", password);
		params.put("name", name);
		params.put("access_code", accessCode);
        // The device is described as manufacturer and model joined by one space, with no
        // deduplication. DevicesResource.getDeviceName, by contrast, removes a repeated
        // manufacturer.
        params.put("user_agent", Build.MANUFACTURER + " " + Build.MODEL);
        // Sends the consent checkbox text itself, resolved from resources in the device's current
        // locale, not a true or false flag.
        params.put("privacy_policy_consent", context.getResources().getString(R.string.gdprConsentCheckbox));

        try
        {
            // Same version lookup as login: on failure it logs the error and leaves app_version
            // out.
            String versionName = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            params.put("app_version", "Android " + versionName);
        }
        catch (PackageManager.NameNotFoundException e)
        {
            Logger.error(e);
        }

        // Sent without the session header, for the same reason as login.
        ApiTask.run(context, url, Request.Method.POST, getHeaderNoSession(), params, new ApiTaskListener()
		{
			@Override
			public void success(String response) throws Exception
			{
				JSONObject data = new JSONObject(response).getJSONObject("data");
				String key = data.getString("key");
				User user = new User(data.getJSONObject("user").getJSONObject("data"));
	
				AuthenticationResponse value = new AuthenticationResponse(key, user);
	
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
	 * Re-checks the stored session and returns a key and user in the same shape as login.
	 */
	public static void sessionCheck(final Context context,
		final ApiResourceSuccessListener<AuthenticationResponse> successListener,
		final ApiResourceFailureListener failureListener)
	{
		String url = Codes.getApiPath(context) + "/auth/session";
	
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("include", "user.team.users,user.team.location");
	
		// This check is a POST carrying the session header and the include value, not a GET.
		ApiTask.run(context, url, Request.Method.POST, getHeader(context), params, new ApiTaskListener()
		{
			@Override
			public void success(String response) throws Exception
			{
				JSONObject data = new JSONObject(response).getJSONObject("data");
				String key = data.getString("key");
				User user = new User(data.getJSONObject("user").getJSONObject("data"));
	
				AuthenticationResponse value = new AuthenticationResponse(key, user);
	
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
	 * Asks the server to send a password reset mail to the given address. It returns the reply's
	 * data string.
	 */
	public static void sendResetEmail(Context context, String email,
		final ApiResourceSuccessListener<String> successListener,
        final ApiResourceFailureListener failureListener)
	{
		String url = Codes.getApiPath(context) + "/auth/reset";
	
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("email", email);
	
		// Sends the session header even though the email in the body names the account.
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
     * Posts an empty body to /verify/resend, so only the session header tells the server which
     * account's verification mail to resend. It returns the data string.
     */
    public static void resendVerifyEmail(final Context context, final ApiResourceSuccessListener<String> successListener,
        final ApiResourceFailureListener failureListener)
    {
        ApiTask.run(context, Codes.getApiPath(context) + "/verify/resend", Request.Method.POST, getHeader(context), new HashMap<String, String>(),
            new ApiTaskListener()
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
