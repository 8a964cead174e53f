package com.zalmebex.btc.support;

import android.content.Context;

import com.zalmebex.btc.main.MainControlObject;

/**
 * Keys, conversion factors and API addresses. Nothing here names a fixed external host: the
 * central API root is the setting btc.apiRoot (the stub backend on this machine by default), and
 * the Fitbit and Garmin OAuth addresses are the backend's stand-in routes under that root.
 */
public class Codes {

    // Sent as the x-api-key and x-api-version headers on every API call.
    public static final String API_KEY = "local-dev-key";
    public static final String API_VERSION = "1";

    // steps = metres x CONVERSION_METRES_TO_STEPS, a stride of about 0.762 m.
    public static final double CONVERSION_METRES_TO_STEPS = 1.3123;
    public static final double CONVERSION_METRES_TO_MILES = 0.000621371;

    public static final String FITBIT_CLIENT_ID = "local-fitbit-client";
    public static final String FITBIT_CLIENT_SECRET = "local-fitbit-secret";
    // The redirect_uri must match the one sent again in the token exchange (SyncDevicesFragment).
    public static final String FITBIT_AUTH_URL = getNonDomainApiPath() + "/oauth/fitbit/authorize?response_type=code&client_id=" + FITBIT_CLIENT_ID + "&redirect_uri=btc://fitbit&scope=activity";
    public static final String FITBIT_TOKEN_URL = getNonDomainApiPath() + "/oauth/fitbit/token";

    public static final String GARMIN_CLIENT_ID = "local-garmin-key";
    public static final String GARMIN_CLIENT_SECRET = "local-garmin-secret";
    public static final String GARMIN_REQUEST_TOKEN_URL = getNonDomainApiPath() + "/oauth/garmin/request_token";
    public static final String GARMIN_ACCESS_TOKEN_URL = getNonDomainApiPath() + "/oauth/garmin/access_token";

    /**
     * The page where the user allows access for the temporary token. It calls back to the deep
     * link btc://garmin with oauth_token and oauth_verifier.
     */
    public static String GARMIN_AUTH_URL(String oauthToken) {
        return getNonDomainApiPath() + "/oauth/garmin/confirm?oauth_token=" + oauthToken + "&oauth_callback=btc://garmin";
    }

    /**
     * The central API root, used before any domain is known (/sites, /config, /versions). Read
     * from the setting on each call, with no trailing slash.
     */
    public static String getNonDomainApiPath() {
        return System.getProperty("btc.apiRoot", "http://localhost:8765");
    }

    /**
     * The API path of the domain saved by MainControlObject.saveDomain, with no trailing slash.
     */
    public static String getApiPath(Context context) {
        return MainControlObject.getDomain(context).domainsApi;
    }
}
