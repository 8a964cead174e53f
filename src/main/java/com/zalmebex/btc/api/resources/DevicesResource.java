/*
 * Registers, updates and removes this device's record on the server under /devices, using the
 * session header. createDevice and updateDevice send the same fields: make android, a model name
 * from getDeviceName, the identifier, the notifiable flag and app_version. Both parse the reply's
 * data object into a Device. deleteDevice returns the data string instead. The numeric deviceId
 * given to update and delete is put straight into the URL path.
 */
package com.zalmebex.btc.api.resources;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import com.android.volley.Request;
import com.zalmebex.btc.api.base.ApiError;
import com.zalmebex.btc.api.base.ApiResource;
import com.zalmebex.btc.api.base.ApiResourceFailureListener;
import com.zalmebex.btc.api.base.ApiResourceSuccessListener;
import com.zalmebex.btc.api.base.ApiTask;
import com.zalmebex.btc.api.base.ApiTaskListener;
import com.zalmebex.btc.data.Device;
import com.zalmebex.btc.support.Codes;
import com.zalmebex.btc.support.Logger;

import java.util.HashMap;

import org.json.JSONObject;

public class DevicesResource extends ApiResource
{

	/**
	 * Posts a new device record and returns the Device the server built from it.
	 */
	public static void createDevice(Context context, String identifier, boolean notifiable,
		final ApiResourceSuccessListener<Device> successListener, final ApiResourceFailureListener failureListener)
	{
		String url = Codes.getApiPath(context) + "/devices";
	
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("make", "android");
        // The model comes from getDeviceName, which drops a manufacturer prefix repeated in the
        // model name.
        params.put("model", getDeviceName());
		params.put("identifier", identifier);
		// Creation sends the flag as "true" or "false". updateDevice sends "1" or "0" instead, so
		// the two encodings must be kept apart when either is changed.
		params.put("notifiable", notifiable ? "true" : "false");

        try
        {
            String versionName = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            // app_version is the bare version name here, without the "Android " prefix
            // AuthenticationResource adds. If the lookup fails, the error is logged and the key is
            // left out.
            params.put("app_version", versionName);
        }
        catch (PackageManager.NameNotFoundException e)
        {
            Logger.error(e);
        }

        ApiTask.run(context, url, Request.Method.POST, getHeader(context), params, new ApiTaskListener()
		{
			@Override
			public void success(String response) throws Exception
			{
				JSONObject data = new JSONObject(response).getJSONObject("data");
				Device value = new Device(data);
	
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
	 * Sends the same fields as createDevice to /devices/{deviceId} and returns the updated Device.
	 */
	public static void updateDevice(Context context, String identifier, boolean notifiable, int deviceId,
		final ApiResourceSuccessListener<Device> successListener, final ApiResourceFailureListener failureListener)
	{
		String url = Codes.getApiPath(context) + "/devices/" + deviceId;
	
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("make", "android");
        params.put("model", getDeviceName());
		params.put("identifier", identifier);
		// Sends "1" for notifiable and "0" otherwise.
		params.put("notifiable", notifiable ? "1" : "0");

        try
        {
            String versionName = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            params.put("app_version", versionName);
        }
        catch (PackageManager.NameNotFoundException e)
        {
            Logger.error(e);
        }

        // The update is a POST to the device's own path, not a PUT.
        ApiTask.run(context, url, Request.Method.POST, getHeader(context), params, new ApiTaskListener()
		{
			@Override
			public void success(String response) throws Exception
			{
				JSONObject data = new JSONObject(response).getJSONObject("data");
				Device value = new Device(data);
	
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
	 * Deletes /devices/{deviceId} with no parameters and returns the reply's data string.
	 */
	public static void deleteDevice(Context context, int deviceId, final ApiResourceSuccessListener<String> successListener,
		final ApiResourceFailureListener failureListener)
	{
		String url = Codes.getApiPath(context) + "/devices/" + deviceId;
	
		ApiTask.run(context, url, Request.Method.DELETE, getHeader(context), new HashMap<String, String>(), new ApiTaskListener()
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
     * Builds a readable name from the manufacturer and model strings. If the model already starts
     * with the manufacturer, the model is used alone so the name is not repeated. For example,
     * maker and "maker M1" give "Maker M1", while maker and "M1" give "Maker M1" too. The
     * startsWith check is case-sensitive, so "Maker" and "maker M1" give "Maker maker M1".
     */
    private static String getDeviceName()
    {
        String manufacturer = Build.MANUFACTURER;
        String model = Build.MODEL;
        if (model.startsWith(manufacturer))
        {
            return capitalize(model);
        }
        else
        {
            return capitalize(manufacturer) + " " + model;
        }
    }


    /**
     * Uppercases only the first character and leaves the rest unchanged. A null or empty string
     * gives "".
     */
    private static String capitalize(String str)
    {
        if (str == null || str.length() == 0)
        {
            return "";
        }
        char first = str.charAt(0);
        // A string that already starts with an uppercase letter is returned unchanged, without
        // building a new string.
        if (Character.isUpperCase(first))
            return str;
        else
            return Character.toUpperCase(first) + str.substring(1);
    }

}
