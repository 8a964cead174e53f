/*
 * Represents one configurable field definition from JSON: its key, display text, type, current
 * value and, when supplied, a map of option keys to labels. Lists are built with fromJsonArray and
 * can be sorted by order through compareTo. optionsValueToKey turns a label chosen from options
 * back into its key. As a Parcelable it writes a count followed by key/value pairs for each map,
 * and reading always rebuilds non-null maps.
 */
package com.zalmebex.btc.data;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Attribute implements Parcelable, Comparable<Attribute> {

    public int id;
    public int order; // Can be used for sorting
    public String key;
    public String title;
    public String description;
    public String type;
    public String value;
    public boolean required;
    public boolean editable;
    /**
     * Neither read from JSON nor written to the parcel, so it is false on every newly parsed or
     * unparcelled instance.
     */
    public boolean active = false;
    public HashMap<String, String> options;
    public HashMap<String, String> dependsOn;

    public Attribute (JSONObject jsonObject) throws JSONException {
        this.id = jsonObject.getInt("id");
        this.order = jsonObject.getInt("order");
        this.key = jsonObject.getString("key");
        this.title = jsonObject.getString("title");
        // description and value become null when the JSON holds null or omits the key; the other
        // string keys are required.
        this.description = jsonObject.isNull("description") ? null : jsonObject.getString("description");
        this.type = jsonObject.getString("type");
        this.value = jsonObject.isNull("value") ? null : jsonObject.getString("value");
        this.required = jsonObject.getBoolean("required");
        this.editable = jsonObject.getBoolean("editable");
        // options stays null when the key is null or missing; otherwise each entry is copied as a
        // string.
        if (!jsonObject.isNull("options")) {
            this.options = new HashMap<>();
            JSONObject options = jsonObject.getJSONObject("options");
            Iterator<String> optionsKeys = options.keys();
            while(optionsKeys.hasNext()) {
                String key = optionsKeys.next();
                String value = options.getString(key);
                this.options.put(key, value);
            }
        }
    }

    @Override
    public int compareTo(Attribute attribute) {
        // Sorts ascending by order; Integer.compareTo avoids the overflow a subtraction could hit
        // with large values of opposite sign.
        return Integer.valueOf(this.order).compareTo(attribute.order);
    }

    public static ArrayList<Attribute> fromJsonArray(JSONArray jsonArray) throws JSONException {
        ArrayList<Attribute> attributes = new ArrayList<>();
        for (int i=0; i<jsonArray.length(); i++) {
            JSONObject attribute = jsonArray.getJSONObject(i);
            attributes.add(new Attribute(attribute));
        }
        return attributes;
    }

    public String optionsValueToKey(String option) {
        // Builds an inverted label-to-key map on each call; if two keys share a label, whichever
        // the HashMap iterates last wins. E.g. options {"s":"Small"} maps "Small" to "s", and an
        // unknown label returns an empty string.
        HashMap<String, String> newHashMap = new HashMap<>();
        Set<String> keys = options.keySet();
        for (String key: keys) {
            newHashMap.put(options.get(key), key);
        }
        if (newHashMap.containsKey(option)) return newHashMap.get(option);
        return "";
    }

    // PARCELABLE ---------------------------------------------------------------------------------

    public Attribute(Parcel in) {
        this.id = in.readInt();
        this.order = in.readInt();
        this.key = in.readString();
        this.title = in.readString();
        this.description = in.readString();
        this.type = in.readString();
        this.value = in.readString();
        this.required = in.readInt() == 1;
        this.editable = in.readInt() == 1;
        // Always creates options, so an attribute that had null options comes back from a parcel
        // with an empty map.
        if (this.options == null) this.options = new HashMap<>();
        // Each count comes before its pairs, matching writeToParcel; a null map was written as
        // count 0.
        int optionCount = in.readInt();
        for (int i=0; i<optionCount; i++) {
            String key = in.readString();
            String value = in.readString();
            this.options.put(key, value);
        }
        this.dependsOn = new HashMap<>();
        int dependsOnCount = in.readInt();
        for (int i=0; i<dependsOnCount; i++) {
            String key = in.readString();
            String value = in.readString();
            this.dependsOn.put(key, value);
        }
    }

    public static final Creator<Attribute> CREATOR = new Creator<Attribute>() {
        @Override
        public Attribute createFromParcel(Parcel in) {
            return new Attribute(in);
        }

        @Override
        public Attribute[] newArray(int size) {
            return new Attribute[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeInt(order);
        dest.writeString(key);
        dest.writeString(title);
        dest.writeString(description);
        dest.writeString(type);
        dest.writeString(value);
        // Booleans travel as 1 or 0 and are restored by comparing with 1.
        dest.writeInt(required ? 1 : 0);
        dest.writeInt(editable ? 1 : 0);
        if (options != null) {
            dest.writeInt(options.size());
            for (Map.Entry<String, String> item : options.entrySet()) {
                dest.writeString(item.getKey());
                dest.writeString(item.getValue());
            }
        } else dest.writeInt(0);
        if (dependsOn != null) {
            dest.writeInt(dependsOn.size());
            for (Map.Entry<String, String> item : dependsOn.entrySet()) {
                dest.writeString(item.getKey());
                dest.writeString(item.getValue());
            }
        } else dest.writeInt(0);
    }

}
