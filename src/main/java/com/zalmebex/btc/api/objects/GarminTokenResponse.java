/*
 * Holds an OAuth token and its matching secret as two public strings set together.
 */
package com.zalmebex.btc.api.objects;

public class GarminTokenResponse
{

    public String oauthToken;
    public String oauthTokenSecret;


    public GarminTokenResponse(String oauthToken, String oauthTokenSecret)
    {
        this.oauthToken = oauthToken;
        this.oauthTokenSecret = oauthTokenSecret;
    }

}
