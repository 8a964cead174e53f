package com.zalmebex.btc.data;

import org.json.JSONException;
import org.json.JSONObject;

// A user's icon is made up from a combination of a colour and an icon image

public class Avatar {

    public Icon icon;
    public Colour colour;

    /**
     * Both the icon and the colour objects are required. If either is missing, JSONException is
     * thrown.
     */
    public Avatar (JSONObject avatar) throws JSONException {
        this.icon = new Icon(avatar.getJSONObject("icon"));
        this.colour = new Colour(avatar.getJSONObject("colour"));
    }

}
