/*
 * Read-only data built from a JSON object. Each key is required, and a missing or mistyped one
 * throws JSONException.
 */
package com.zalmebex.btc.data;

import org.json.JSONException;
import org.json.JSONObject;

public class Device {

    public int id;
    public String identifier;
    public boolean notifiable;

    public Device(JSONObject jsonObject) throws JSONException {
        this.id = jsonObject.getInt("id");
        this.identifier = jsonObject.getString("identifier");
        this.notifiable = jsonObject.getBoolean("notifiable");
    }
}
