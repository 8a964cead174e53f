/*
 * Parses image data from server JSON, either one object or a whole array. A malformed element
 * makes fromJsonArray throw and return nothing.
 */
package com.zalmebex.btc.data;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Icon {

    public int id;
    public String image;
    public String retina;

    public Icon(JSONObject jsonObject) throws JSONException {
        this.id = jsonObject.getInt("id");
        this.image = jsonObject.getString("image");
        // The "retina" key is used when present, and "retina_image" otherwise. If neither exists,
        // getString throws.
        this.retina = jsonObject.getString(jsonObject.has("retina") ? "retina" : "retina_image");
    }

    public static ArrayList<Icon> fromJsonArray(JSONArray jsonArray) throws JSONException {
        ArrayList<Icon> icons = new ArrayList();
        for (int i = 0; i < jsonArray.length(); i++) {
            icons.add(new Icon(jsonArray.getJSONObject(i)));
        }
        return icons;
    }

}
