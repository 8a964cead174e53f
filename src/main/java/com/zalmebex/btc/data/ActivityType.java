/*
 * Describes an activity kind read from JSON, with its labels, its ordering values and the units it
 * may be recorded in. Instances are built from one server object or a whole array, and can be
 * passed between Android components as a Parcelable. The Parcel constructor and writeToParcel must
 * handle the same fields in the same order. allowsSteps and getHowManyText derive display choices
 * from the stored units and name.
 */
package com.zalmebex.btc.data;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

// ActivityType data object.

public class ActivityType implements Parcelable {

    public int id;
    public int order;
    public int visible;
    public String action;
    public String name;
    public String gerund;
    public String past;
    public String type;
    public String[] units;

    public ActivityType (JSONObject jsonObject) throws JSONException {
        this.id = jsonObject.getInt("id");
        this.order = jsonObject.getInt("order");
        this.visible = jsonObject.getInt("visible");
        this.action = jsonObject.getString("action");
        this.name = jsonObject.getString("name");
        this.gerund = jsonObject.getString("gerund");
        this.past = jsonObject.getString("past");
        this.type = jsonObject.getString("type");

        // Copies the units into a plain String array; an empty JSON array gives a zero-length
        // array, and allowsSteps then returns false.
        JSONArray allowedUnits = jsonObject.getJSONArray("units");
        this.units = new String[allowedUnits.length()];
        for (int i=0; i<allowedUnits.length(); i++) this.units[i] = allowedUnits.getString(i);
    }

    public static ArrayList<ActivityType> fromJsonArray(JSONArray jsonArray) throws JSONException {
        ArrayList<ActivityType> actTypes = new ArrayList<>();
        for (int i=0; i < jsonArray.length(); i++) {
            JSONObject actType = jsonArray.getJSONObject(i);
            actTypes.add(new ActivityType(actType));
        }
        return actTypes;
    }

    /**
     * Both the unit label and the activity name are lowercased with the default locale; e.g. a
     * display text of "Miles", name "Walk" and date string "Monday" give "How many miles did you
     * do on your walk on Monday?".
     */
    public String getHowManyText(Distance.Type distanceType, String dateAsString) {
        return "How many " + distanceType.getDisplayText().toLowerCase(Locale.getDefault()) + " did you do on your " + name.toLowerCase(Locale.getDefault()) + " on " + dateAsString + "?";
    }

    public boolean allowsSteps() {
        // Linear scan with exact, case-sensitive matching; returns true as soon as one unit equals
        // "footsteps".
        for (int i=0; i < units.length; i++) {
            if (units[i].equals("footsteps")) return true;
        }
        return false;
    }

    // PARCELABLE ---------------------------------------------------------------------------------

    public ActivityType (Parcel in) {
        // Fields are read in exactly the order writeToParcel writes them; changing one side
        // without the other shifts and corrupts every later field.
        id = in.readInt();
        order = in.readInt();
        visible = in.readInt();
        action = in.readString();
        name = in.readString();
        gerund = in.readString();
        past = in.readString();
        type = in.readString();
        units = in.createStringArray();
    }

    public static final Creator<ActivityType> CREATOR = new Creator<ActivityType>() {
        @Override
        public ActivityType createFromParcel(Parcel in) {
            return new ActivityType(in);
        }

        @Override
        public ActivityType[] newArray(int size) {
            return new ActivityType[size];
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
        dest.writeInt(visible);
        dest.writeString(action);
        dest.writeString(name);
        dest.writeString(gerund);
        dest.writeString(past);
        dest.writeString(type);
        dest.writeStringArray(units);
    }

}
