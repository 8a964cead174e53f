/*
 * Holds the limits the app checks distances and speeds against. It can be built from a server JSON
 * object or read back from the single row of the "configs" table. DatabaseHelper creates that
 * table from getTableColumns and getTableTypes, inserts or updates from toContentValues, and
 * rebuilds objects with fromCursor. The field defaults apply only to an instance made with the
 * no-argument constructor and not then loaded.
 */
package com.zalmebex.btc.data;

import android.content.ContentValues;
import android.database.Cursor;

import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

public class Config extends DatabaseObject {

    /**
     * Row id. It is filled only by fromCursor and is left out of toContentValues, so SQLite
     * assigns it on insert and updates match rows by it.
     */
    public long _id;

    public double speedLimit = 10.0f;
    public double timeSinceBreakingSpeedLimit = 20.0f;
    public double distanceTravelledSinceBreakingSpeedLimit = 50.0f;
    public double maxSteps = 140000.0f;
    public double maxKilometres = 100.0f;
    public double maxMiles = 62.0f;

    public Config() {}

    /**
     * Each key is required: getDouble throws JSONException if one is missing or not numeric. The
     * JSON key "max_kilometers" maps to the field maxKilometres.
     */
    public Config(JSONObject jsonObject) throws JSONException {
        this.speedLimit = jsonObject.getDouble("speed_limit");
        this.timeSinceBreakingSpeedLimit = jsonObject.getDouble("time_since_breaking_speed_limit");
        this.distanceTravelledSinceBreakingSpeedLimit = jsonObject.getDouble("distance_travelled_since_breaking_speed_limit");
        this.maxSteps = jsonObject.getDouble("max_steps");
        this.maxKilometres = jsonObject.getDouble("max_kilometers");
        this.maxMiles = jsonObject.getDouble("max_miles");
    }

    @Override
    public long getId() {
        return _id;
    }

    @Override
    public String[] getTableColumns() {
        // The entries must stay in step with getTableTypes by position, and with the indexes used
        // in fromCursor.
        return new String[] {
                "_id",
                "speedLimit",
                "timeSinceBreakingSpeedLimit",
                "distanceTravelledSinceBreakingSpeedLimit",
                "maxSteps",
                "maxKilometres",
                "maxMiles",
        };
    }

    @Override
    public String[] getTableTypes() {
        return new String[]{
                "INTEGER PRIMARY KEY",
                "REAL",
                "REAL",
                "REAL",
                "REAL",
                "REAL",
                "REAL",
        };
    }

    /**
     * Concatenating a double keeps its decimal part. For example, MILES with maxMiles 62.0 gives
     * "62.0 miles", and FOOTSTEPS with 140000.0 gives "140000.0 steps".
     */
    public String getMaxDistanceText(Distance.Type type) {
        switch (type) {
            case MILES:
                return maxMiles + " " + type.getDisplayText().toLowerCase(Locale.getDefault());
            case KILOMETRES:
                return maxKilometres + " " + type.getDisplayText().toLowerCase(Locale.getDefault());
            case FOOTSTEPS:
                return maxSteps + " " + type.getDisplayText().toLowerCase(Locale.getDefault());
            default:
                return "";
        }
     }

    /**
     * The comparison is strict, so a distance equal to the limit is accepted. With maxKilometres
     * 100.0, the value 100.0 is valid and 100.1 is invalid.
     */
    public boolean distanceInvalid(double distance, Distance.Type type) {
        switch (type) {
            case MILES:
                return distance > maxMiles;
            case KILOMETRES:
                return distance > maxKilometres;
            case FOOTSTEPS:
                return distance > maxSteps;
            default:
                return true;
        }
    }

    @Override
    public void fromCursor(Cursor cursor) {
        // The indexes assume the column order from getTableColumns, which is what the helper's
        // "select *" returns for a table built by createTable.
        this._id = cursor.getLong(0);
        this.speedLimit = cursor.getDouble(1);
        this.timeSinceBreakingSpeedLimit = cursor.getDouble(2);
        this.distanceTravelledSinceBreakingSpeedLimit = cursor.getDouble(3);
        this.maxSteps = cursor.getDouble(4);
        this.maxKilometres = cursor.getDouble(5);
        this.maxMiles = cursor.getDouble(6);
    }

    @Override
    public ContentValues toContentValues() {
        // _id is not put here, so the same values can serve an insert, where SQLite assigns the
        // key, and an update, where the key goes in the where clause.
        ContentValues contentValues = new ContentValues();
        contentValues.put("speedLimit", this.speedLimit);
        contentValues.put("timeSinceBreakingSpeedLimit", this.timeSinceBreakingSpeedLimit);
        contentValues.put("distanceTravelledSinceBreakingSpeedLimit", this.distanceTravelledSinceBreakingSpeedLimit);
        contentValues.put("maxSteps", this.maxSteps);
        contentValues.put("maxKilometres", this.maxKilometres);
        contentValues.put("maxMiles", this.maxMiles);
        return contentValues;
    }

    @Override
    public String getTableName() {
        return "configs";
    }
}
