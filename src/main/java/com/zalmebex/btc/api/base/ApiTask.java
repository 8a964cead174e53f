/*
 * Sends HTTP requests through the queue from VolleySingleton and reports each outcome to an
 * ApiTaskListener. One run overload sends form parameters, and the other packs file attachments
 * and text fields into a multipart body it builds itself. In both, the params map becomes the
 * request headers. Both map errors the same way, in order: authorization, no connection, 503, no
 * response body, then the server's JSON "error" object, with a generic failure for anything else.
 * An exception thrown by the listener's success handler is also reported as a failure, and neither
 * request is retried.
 */
package com.zalmebex.btc.api.base;

import android.content.Context;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NoConnectionError;
import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;
import com.zalmebex.btc.support.Logger;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class ApiTask
{
    /**
     * Delimiters for the multipart body: CRLF line ends and the "--" prefix on boundary lines.
     */
    private static final String lineEnd = "\r\n";
    private static final String twoHyphens = "--";

    /**
     * For GET and DELETE, getParams are appended to the URL as given, with no escaping and a
     * trailing '&', in the map's key order. {a=1, b=2} gives url?a=1&b=2&.
     */
    public static void run(Context context, String url, int method, Map<String, String> params, Map<String, String> getParams, ApiTaskListener listener)
    {
        if(method == Request.Method.GET || method == Request.Method.DELETE)
        {
            if(getParams != null)
            {
                StringBuilder stringBuff = new StringBuilder(url);
                stringBuff.append("?");

                for(String key : getParams.keySet())
                {
                    stringBuff.append(key);
                    stringBuff.append("=");
                    stringBuff.append(getParams.get(key));
                    stringBuff.append("&");
                }

                url = stringBuff.toString();
            }
        }

        StringRequest stringRequest = new StringRequest(method, url,
                response ->
                {
                    try
                    {
                        // Any exception thrown while the listener handles the response is logged
                        // and turned into a generic FAILURE.
                        listener.success(response);
                    }
                    catch(Exception ex)
                    {
                        Logger.error(ex);
                        logGenericFailure(context, listener, ApiErrorType.FAILURE);
                    }
                },
                error ->
                {
                    Logger.error(error);

                    // The checks run in order: Volley's authorization and connection error types
                    // come first, then the status code, then the body.
                    if(error instanceof AuthFailureError)
                    {
                        logGenericFailure(context, listener, ApiErrorType.AUTHORIZATION_FAILURE);
                    }
                    else if(error instanceof NoConnectionError)
                    {
                        logGenericFailure(context, listener, ApiErrorType.NO_CONNECTION);
                    }
                    else if(error.networkResponse != null && error.networkResponse.statusCode == 503)
                    {
                        logGenericFailure(context, listener, ApiErrorType.SERVICE_UNVAILABLE);
                    }
                    else if(error.networkResponse == null || error.networkResponse.data == null)
                    {
                        logGenericFailure(context, listener, ApiErrorType.FAILURE);
                    }
                    else
                    {
                        try
                        {
                            // The body is decoded with the platform default charset. Only a
                            // top-level "error" object becomes a server-supplied ApiError. If it
                            // lacks http_code or message, the JSONException is caught below and
                            // reported as a generic failure.
                            JSONObject json = new JSONObject(new String(error.networkResponse.data));
                            if(json.has("error"))
                                listener.failure(new ApiError(ApiErrorType.FAILURE, json.getJSONObject("error")));
                            else
                                logGenericFailure(context, listener, ApiErrorType.FAILURE);
                        }
                        catch (JSONException ex)
                        {
                            Logger.error(ex);
                            logGenericFailure(context, listener, ApiErrorType.FAILURE);
                        }
                    }
                })
        {
            @Override
            public Map<String, String> getHeaders()
            {
                // The params map is sent as the HTTP headers, not as body data.
                return params;
            }

            @Override
            protected Map<String, String> getParams()
            {
                // Volley sends these as a form-encoded body for methods that carry one.
                return getParams;
            }
        };

        // 10-second timeout with zero retries, so each call is sent at most once.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(10000, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        VolleySingleton.getInstance(context).addToRequestQueue(context, stringRequest);
    }

    /**
     * Builds a multipart body from attachments and getParams. Both maps must be non-null, because
     * their key sets are iterated. For GET and DELETE, getParams also go into the URL as well as
     * into the body.
     */
    public static void run(Context context, String url, int method, Map<String, String> params, Map<String, String> getParams, Map<String, byte[]> attachments, ApiTaskListener listener)
    {
        if(method == Request.Method.GET || method == Request.Method.DELETE)
        {
            if(getParams != null)
            {
                StringBuilder stringBuff = new StringBuilder(url);
                stringBuff.append("?");

                for(String key : getParams.keySet())
                {
                    stringBuff.append(key);
                    stringBuff.append("=");
                    stringBuff.append(getParams.get(key));
                    stringBuff.append("&");
                }

                url = stringBuff.toString();
            }
        }

        final String finalUrl = url;

        byte[] multipartBody;

        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        DataOutputStream dataOutputStream = new DataOutputStream(byteArrayOutputStream);

        // The boundary comes from the current time in milliseconds, and the same value is used in
        // every delimiter and in the content type.
        String boundary = "apiclient-" + System.currentTimeMillis();

        try
        {
            // Each attachment becomes a file part named by its key, always with the file name
            // "image.jpeg".
            for(String key : attachments.keySet())
                buildPart(dataOutputStream, attachments.get(key), key, "image.jpeg", boundary);

            for(String key : getParams.keySet())
                buildTextPart(dataOutputStream, key, getParams.get(key), boundary);

            // Closing delimiter: "--", the boundary, "--", then CRLF.
            dataOutputStream.writeBytes(twoHyphens + boundary + twoHyphens + lineEnd);
            multipartBody = byteArrayOutputStream.toByteArray();
        }
        catch (IOException e)
        {
            Logger.error(e);
            logGenericFailure(context, listener, ApiErrorType.FAILURE);
            return;
        }

        StringRequest stringRequest = new StringRequest(method, finalUrl,
                response ->
                {
                    try
                    {
                        listener.success(response);
                    }
                    catch(Exception ex)
                    {
                        Logger.error(ex);
                        logGenericFailure(context, listener, ApiErrorType.FAILURE);
                    }
                },
                error ->
                {
                    Logger.error(error);

                    if(error instanceof AuthFailureError)
                    {
                        logGenericFailure(context, listener, ApiErrorType.AUTHORIZATION_FAILURE);
                    }
                    else if(error instanceof NoConnectionError)
                    {
                        logGenericFailure(context, listener, ApiErrorType.NO_CONNECTION);
                    }
                    else if(error.networkResponse != null && error.networkResponse.statusCode == 503)
                    {
                        logGenericFailure(context, listener, ApiErrorType.SERVICE_UNVAILABLE);
                    }
                    else if(error.networkResponse == null || error.networkResponse.data == null)
                    {
                        logGenericFailure(context, listener, ApiErrorType.FAILURE);
                    }
                    else
                    {
                        try
                        {
                            JSONObject json = new JSONObject(new String(error.networkResponse.data));
                            if(json.has("error"))
                                listener.failure(new ApiError(ApiErrorType.FAILURE, json.getJSONObject("error")));
                            else
                                logGenericFailure(context, listener, ApiErrorType.FAILURE);
                        }
                        catch (JSONException ex)
                        {
                            Logger.error(ex);
                            logGenericFailure(context, listener, ApiErrorType.FAILURE);
                        }
                    }
                })
        {
            @Override
            public Map<String, String> getHeaders() { return params; }

            @Override
            public String getBodyContentType() { return "multipart/form-data; boundary=" + boundary; }

            @Override
            public byte[] getBody()
            {
                return multipartBody;
            }
        };

        // Uploads get a 20-second timeout, also with no retries.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(20000, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        VolleySingleton.getInstance(context).addToRequestQueue(context, stringRequest);
    }

    /**
     * Writes one file part: boundary line, disposition header, blank line, the bytes, then CRLF.
     * Data is copied in chunks of at most 1 MiB, so 2.5 MiB is written as 1 MiB, 1 MiB and 0.5
     * MiB. Empty data reads 0 bytes and writes no content.
     */
    private static void buildPart(DataOutputStream dataOutputStream, byte[] fileData, String parameter, String fileName, String boundary) throws IOException
    {
        dataOutputStream.writeBytes(twoHyphens + boundary + lineEnd);
        // writeBytes keeps only the low byte of each char, so field names here must be ASCII.
        dataOutputStream.writeBytes("Content-Disposition: form-data; name=\"" + parameter + "\"; filename=\"" + fileName + "\"" + lineEnd);
        dataOutputStream.writeBytes(lineEnd);

        ByteArrayInputStream fileInputStream = new ByteArrayInputStream(fileData);

        final int maxBufferSize = 1024 * 1024;

        int bytesAvailable = fileInputStream.available();
        int bufferSize = Math.min(bytesAvailable, maxBufferSize);

        byte[] buffer = new byte[bufferSize];
        int bytesRead = fileInputStream.read(buffer, 0, bufferSize);

        while (bytesRead > 0)
        {
            dataOutputStream.write(buffer, 0, bufferSize);
            bytesAvailable = fileInputStream.available();
            bufferSize = Math.min(bytesAvailable, maxBufferSize);
            bytesRead = fileInputStream.read(buffer, 0, bufferSize);
        }

        dataOutputStream.writeBytes(lineEnd);
    }

    /**
     * Text part: boundary line, name header, content type, blank line, then the value in UTF-8.
     */
    private static void buildTextPart(DataOutputStream dataOutputStream, String parameterName, String parameterValue, String boundary) throws IOException
    {
        dataOutputStream.writeBytes(twoHyphens + boundary + lineEnd);
        dataOutputStream.writeBytes("Content-Disposition: form-data; name=\"" + parameterName + "\"" + lineEnd);
        dataOutputStream.writeBytes("Content-Type: text/plain; charset=UTF-8" + lineEnd);
        dataOutputStream.writeBytes(lineEnd);
        // Only the value is encoded as UTF-8. The headers above go through writeBytes and must
        // stay ASCII.
        dataOutputStream.write((parameterValue + lineEnd).getBytes(StandardCharsets.UTF_8));
    }

    /**
     * Reports a failure with the localized generic message for the type, and with no HTTP code or
     * intercom value.
     */
    private static void logGenericFailure(Context context, ApiTaskListener listener, ApiErrorType errorType)
    {
        listener.failure(new ApiError(errorType, null, errorType.getGenericMessage(context), null));
    }
}
