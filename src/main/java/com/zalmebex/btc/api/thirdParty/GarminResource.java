/*
 * Performs the two signed requests of an OAuth 1.0 HMAC-SHA1 token flow. The first asks for a
 * temporary token, signing with the client secret alone; the second trades a token and verifier
 * for a user access token, signing with the client secret plus the supplied oAuthToken. Each
 * method builds the parameter string, the POST signature base string and the signing key, takes
 * the HMAC, puts it in an Authorization header and posts an empty body through ApiTask.run. Both
 * parse the form-encoded reply into a GarminTokenResponse, and an exception while building the
 * request is logged and reported as a generic FAILURE error.
 */
package com.zalmebex.btc.api.thirdParty;

import android.content.Context;
import android.util.Base64;

import com.android.volley.Request;
import com.zalmebex.btc.api.base.ApiError;
import com.zalmebex.btc.api.base.ApiErrorType;
import com.zalmebex.btc.api.base.ApiResource;
import com.zalmebex.btc.api.base.ApiResourceFailureListener;
import com.zalmebex.btc.api.base.ApiResourceSuccessListener;
import com.zalmebex.btc.api.base.ApiTask;
import com.zalmebex.btc.api.base.ApiTaskListener;
import com.zalmebex.btc.api.objects.GarminTokenResponse;
import com.zalmebex.btc.support.Codes;
import com.zalmebex.btc.support.Logger;

import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * 3rd Party API Calls required for Garmin.
 * https://connectapi.garmin.com/oauth-service/oauth
 * <p>
 */

public class GarminResource extends ApiResource {

    /**
     * Get a temporary token
     *
     * @param context
     * @param successListener returns garmin token response on success
     * @param failureListener returns ApiError object on failure
     */
    public static void postGetTemporaryTokenGarmin(final Context context,
                                                   final ApiResourceSuccessListener<GarminTokenResponse> successListener,
                                                   final ApiResourceFailureListener failureListener) {

        // The OAuth parameters in paramString are listed in alphabetical order, as OAuth 1.0
        // requires of the signature base string; a new parameter must keep that order, or the
        // server computes a different signature. The nonce is a whole number from 0 to 99,999,999
        // and the timestamp is in seconds, not milliseconds.
        try {

            //Generate a random number for "nonce"
            int nonce = (int) (Math.random() * 1e8);

            //Get the current timestamp
            long timeStamp = System.currentTimeMillis() / 1000;

            //Parameter String
            final String paramString = String.format(Locale.getDefault(), "oauth_consumer_key=%s&oauth_nonce=%s&oauth_signature_method=HMAC-SHA1&oauth_timestamp=%s&oauth_version=1.0", Codes.GARMIN_CLIENT_ID, nonce, timeStamp);


            //String to Sign
            final String signString = String.format(Locale.getDefault(), "POST&%s&%s", URLEncoder.encode(Codes.GARMIN_REQUEST_TOKEN_URL, "UTF-8"), URLEncoder.encode(paramString, "UTF-8"));

            //Signing key
            String signingKey = URLEncoder.encode(Codes.GARMIN_CLIENT_SECRET, "UTF-8") + "&";

            //Sign using HMAC-SHA1
            SecretKeySpec signingKeySpec = new SecretKeySpec(signingKey.getBytes("UTF-8"), "HmacSHA1");
            // The signing key is the encoded client secret followed by "&" with nothing after it,
            // since no token secret exists yet at this step.
            Mac oauth = Mac.getInstance("HmacSHA1");
            oauth.init(signingKeySpec);

            byte[] res = oauth.doFinal(signString.getBytes("UTF-8"));
            // Android's Base64.DEFAULT ends its output with a line break, which trim removes
            // before the signature is URL-encoded.
            String encoded = Base64.encodeToString(res, Base64.DEFAULT).trim();

            //Add to Signature
            final String signature = URLEncoder.encode(encoded, "UTF-8");
            // The header must carry the same consumer key, timestamp and nonce that went into the
            // signed string, or the signature will not verify.
            String authorisationHeader = String.format(Locale.getDefault(), "OAuth oauth_version=\"1.0\",oauth_consumer_key=\"%s\",oauth_timestamp=\"%s\",oauth_nonce=\"%s\",oauth_signature_method=\"HMAC-SHA1\",oauth_signature=\"%s\"", Codes.GARMIN_CLIENT_ID, timeStamp, nonce, signature);

            //Add to headers and do request

            Map<String, String> header = new HashMap<>();
            header.put("content-type", "application/x-www-form-urlencoded");
            header.put("Authorization", authorisationHeader);

            // The body map is empty because every OAuth parameter travels in the Authorization
            // header.
            ApiTask.run(context, Codes.GARMIN_REQUEST_TOKEN_URL, Request.Method.POST,
                    header, new HashMap(), new ApiTaskListener() {
                        @Override
                        public void success(String responseString) {

                            // split up the response and get the tokens
                            Map<String, String> responseData = new HashMap<>();
                            // The reply is form-encoded rather than JSON, so it is split on "&"
                            // into pairs and each pair on "=" into key and value; for example
                            // "oauth_token=a&oauth_token_secret=b" gives the map entries
                            // oauth_token to a and oauth_token_secret to b.
                            String[] dataArray = responseString.split("&");
                            for (String data : dataArray) {
                                String[] keyValueArray = data.split("=");
                                responseData.put(keyValueArray[0], keyValueArray[1]);
                            }

                            // run success
                            successListener.success(new GarminTokenResponse(responseData.get("oauth_token"), responseData.get("oauth_token_secret")));
                        }

                        @Override
                        public void failure(ApiError error) {
                            failureListener.failure(error);
                        }
                    });

        } catch (Exception e) {
            // Catches failures while building the request, such as encoding, algorithm or key
            // errors, and reports them through the same failure listener with the generic message,
            // so the caller handles one error path.
            Logger.error(e);
            failureListener.failure(new ApiError(ApiErrorType.FAILURE, null, ApiErrorType.FAILURE.getGenericMessage(context), null));
        }
    }

    /**
     * Get an access token for the user
     *
     * @param context
     * @param token
     * @param verifier
     * @param oAuthToken
     * @param successListener returns garmin token response on success
     * @param failureListener returns ApiError object on failure
     */
    public static void postGetUserAccessTokenGarmin(final Context context,
                                                    final String token,
                                                    final String verifier,
                                                    final String oAuthToken,
                                                    final ApiResourceSuccessListener<GarminTokenResponse> successListener,
                                                    final ApiResourceFailureListener failureListener) {

        // Unlike the temporary-token request, this parameter string also carries oauth_token and
        // oauth_verifier, still kept in alphabetical order.
        try {
            //Generate a random number for "nonce"
            int nonce = (int) (Math.random() * 1e8);

            //Get the current timestamp
            long timeStamp = System.currentTimeMillis() / 1000;

            //Parameter String
            final String paramString = String.format(Locale.getDefault(), "oauth_consumer_key=%s&oauth_nonce=%s&oauth_signature_method=HMAC-SHA1&oauth_timestamp=%s&oauth_token=%s&oauth_verifier=%s&oauth_version=1.0", Codes.GARMIN_CLIENT_ID, nonce, timeStamp,token, verifier);


            //String to Sign
            final String signString = String.format(Locale.getDefault(), "POST&%s&%s", URLEncoder.encode(Codes.GARMIN_ACCESS_TOKEN_URL, "UTF-8"), URLEncoder.encode(paramString, "UTF-8"));

            //Signing key
            String signingKey = URLEncoder.encode(Codes.GARMIN_CLIENT_SECRET, "UTF-8") + "&" + URLEncoder.encode(oAuthToken, "UTF-8");

            //Sign using HMAC-SHA1
            SecretKeySpec signingKeySpec = new SecretKeySpec(signingKey.getBytes("UTF-8"), "HmacSHA1");
            // The signing key joins the encoded client secret and the encoded oAuthToken with "&",
            // so oAuthToken must be the token secret that matches the token being exchanged.
            Mac oauth = Mac.getInstance("HmacSHA1");
            oauth.init(signingKeySpec);

            byte[] res = oauth.doFinal(signString.getBytes("UTF-8"));
            String encoded = Base64.encodeToString(res, Base64.DEFAULT).trim();

            //Add to Signature
            final String signature = URLEncoder.encode(encoded, "UTF-8");
            // The header repeats the verifier and token that were signed, along with the same
            // timestamp and nonce.
            String authorisationHeader = String.format(Locale.getDefault(), "OAuth oauth_verifier=\"%s\",oauth_version=\"1.0\",oauth_consumer_key=\"%s\",oauth_token=\"%s\",oauth_timestamp=\"%s\",oauth_nonce=\"%s\",oauth_signature_method=\"HMAC-SHA1\",oauth_signature=\"%s\"", verifier, Codes.GARMIN_CLIENT_ID, token, timeStamp, nonce, signature);

            //Add to headers and do request

            Map<String, String> header = new HashMap<>();
            header.put("content-type", "application/x-www-form-urlencoded");
            header.put("Authorization", authorisationHeader);

            ApiTask.run(context, Codes.GARMIN_ACCESS_TOKEN_URL, Request.Method.POST,
                    header, new HashMap(), new ApiTaskListener() {
                        @Override
                        public void success(String responseString) {

                            // split up the response and get the tokens
                            Map<String, String> responseData = new HashMap<>();
                            // The reply is parsed the same way as for the temporary token, and its
                            // oauth_token and oauth_token_secret become the access token pair.
                            String[] dataArray = responseString.split("&");
                            for (String data : dataArray) {
                                String[] keyValueArray = data.split("=");
                                responseData.put(keyValueArray[0], keyValueArray[1]);
                            }

                            // run success
                            successListener.success(new GarminTokenResponse(responseData.get("oauth_token"), responseData.get("oauth_token_secret")));
                        }

                        @Override
                        public void failure(ApiError error) {
                            failureListener.failure(error);
                        }
                    });

        } catch (Exception e) {
            // Request-building failures are logged and turned into a generic FAILURE error, as in
            // the temporary-token method.
            Logger.error(e);
            failureListener.failure(new ApiError(ApiErrorType.FAILURE, null, ApiErrorType.FAILURE.getGenericMessage(context), null));
        }
    }
}
