/*
 * Holds the version, forced flag and summary read from a JSON object. The constructor throws
 * JSONException if any of the three keys is missing.
 */
package com.zalmebex.btc.data;

import org.json.JSONException;
import org.json.JSONObject;

public class Version {
    public String version;
    public boolean forced;
    public String summary;

    public Version(JSONObject jsonObject) throws JSONException {
        version = jsonObject.getString("version");
        forced = jsonObject.getBoolean("forced");
        summary = jsonObject.getString("summary");
    }
}
