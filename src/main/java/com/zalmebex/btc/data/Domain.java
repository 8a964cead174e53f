/*
 * Holds one domain's configuration: its identifiers, hosts, feature settings, logos and active
 * flag. It is built from server JSON, and fromJsonArray maps a whole array. Domain is one of
 * DatabaseHelper's singleton types, so the "domains" table keeps at most one row. That row is
 * written through toContentValues and read back by fromCursor. The access code is Base64-encoded
 * on the way into the database and decoded on the way out. The copy in memory is always plain
 * text.
 */
package com.zalmebex.btc.data;

import android.content.ContentValues;
import android.database.Cursor;
import android.util.Base64;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Domain extends DatabaseObject {

    /**
     * Database row id. It is never filled from JSON and is left out of toContentValues.
     */
    public long _id;

    /**
     * Identifier from the JSON "id" key. It is separate from the row id _id.
     */
    public String id;
    public String title;

    public String challengeDescription;

    public String intercomId;

    public String domainsApi;
    public String domainsPrimary;

    public String settingsRegistration;
    public String settingsAccessCode;
    public String settingsTeamInvites;
    public String settingsTeamJoining;
    public String settingsTeamCreating;
    public boolean settingsSteps;
    public boolean settingsTeams;
    public boolean settingsTeamSegments;
    /**
     * Set to -1 when the JSON value is null or missing, so the field is never left unset by the
     * JSON constructor.
     */
    public int settingsAnalyticsMobile;

    public String logoNormal;
    public String logoSmall;
    public String logoSquare;
    public String logoBorder;

    public boolean active;

    public Domain() {}

    public Domain(JSONObject jsonObject) throws JSONException {
        this.id = jsonObject.getString("id");
        this.title = jsonObject.getString("title");
        // isNull is also true for a missing key, so challengeDescription stays null in both cases.
        // Otherwise the "html" string is taken from the nested object.
        if (!jsonObject.isNull("challenge_description")) {
            this.challengeDescription = jsonObject.getJSONObject("challenge_description").getString("html");
        }
        this.intercomId = jsonObject.getString("intercom_id");

        // The "domains" and "settings" objects are required, and getJSONObject throws if either is
        // absent.
        this.domainsApi = jsonObject.getJSONObject("domains").getString("api");
        this.domainsPrimary = jsonObject.getJSONObject("domains").getString("primary");

        JSONObject settings = jsonObject.getJSONObject("settings");
        this.settingsRegistration = settings.getString("registration");
        this.settingsAccessCode = settings.getString("access_code");
        this.settingsTeamInvites = settings.getString("team_invites");
        this.settingsTeamJoining = settings.getString("team_joining");
        this.settingsTeamCreating = settings.getString("team_creating");
        // A missing "steps" key defaults to true, and a missing "team_segments" defaults to false.
        // "teams" has no default and must be present.
        this.settingsSteps = settings.has("steps") ? settings.getBoolean("steps") : true;
        this.settingsTeams = settings.getBoolean("teams");
        this.settingsTeamSegments = settings.has("team_segments") ? settings.getBoolean("team_segments") : false;
        if (!jsonObject.getJSONObject("settings").isNull("analytics_mobile")) {
            this.settingsAnalyticsMobile = jsonObject.getJSONObject("settings").getInt("analytics_mobile");
        }
        else {
            this.settingsAnalyticsMobile = -1;
        }

        JSONObject logo = jsonObject.getJSONObject("logo");
        this.logoNormal = logo.getString("normal");
        this.logoSmall = logo.getString("small");
        this.logoSquare = logo.getString("square");
        this.logoBorder = logo.getString("border");

        this.active = jsonObject.getBoolean("active");
    }

    @Override
    public long getId() {
        return _id;
    }

    @Override
    public String[] getTableColumns() {
        // Positions must match getTableTypes and the indexes in fromCursor. settingsAccessCode
        // sits at index 8.
        return new String[] {
            "_id",
            "id",
            "title",
            "challengeDescription",
            "intercomId",
            "domainsApi",
            "domainsPrimary",
            "settingsRegistration",
            "settingsAccessCode",
            "settingsTeamInvites",
            "settingsTeamJoining",
            "settingsTeamCreating",
            "settingsSteps",
            "settingsTeams",
            "settingsTeamSegments",
            "settingsAnalyticsMobile",
            "logoNormal",
            "logoSmall",
            "logoSquare",
            "logoBorder",
            "active"
        };
    }

    @Override
    public String[] getTableTypes() {
        // The DEFAULT 'enabled' values apply only to an insert that leaves the column out.
        // toContentValues always includes these three columns. Booleans and the analytics value
        // are stored as INTEGER.
        return new String[] {
            "INTEGER PRIMARY KEY",
            "TEXT",
            "TEXT",
            "TEXT",
            "TEXT",
            "TEXT",
            "TEXT",
            "TEXT",
            "TEXT",
            "TEXT DEFAULT 'enabled'",
            "TEXT DEFAULT 'enabled'",
            "TEXT DEFAULT 'enabled'",
            "INTEGER",
            "INTEGER",
            "INTEGER",
            "INTEGER",
            "TEXT",
            "TEXT",
            "TEXT",
            "TEXT",
            "INTEGER"
        };
    }

    @Override
    public void fromCursor(Cursor cursor) {
        this._id = cursor.getLong(0);
        this.id = cursor.getString(1);
        this.title = cursor.getString(2);

        this.challengeDescription = cursor.getString(3);

        this.intercomId = cursor.getString(4);

        this.domainsApi = cursor.getString(5);
        this.domainsPrimary = cursor.getString(6);

        this.settingsRegistration = cursor.getString(7);
        // The stored value is Base64, so it is decoded here to mirror settingsAccessCodeEncoded in
        // toContentValues.
        this.settingsAccessCode = settingsAccessCodeDecoded(cursor.getString(8));
        this.settingsTeamInvites = cursor.getString(9);
        this.settingsTeamJoining = cursor.getString(10);
        this.settingsTeamCreating = cursor.getString(11);
        // Booleans are written as 1 or 0, so only 1 reads back as true.
        this.settingsSteps = cursor.getInt(12) == 1;
        this.settingsTeams = cursor.getInt(13) == 1;
        this.settingsTeamSegments = cursor.getInt(14) == 1;
        this.settingsAnalyticsMobile = cursor.getInt(15);

        this.logoNormal = cursor.getString(16);
        this.logoSmall = cursor.getString(17);
        this.logoSquare = cursor.getString(18);
        this.logoBorder = cursor.getString(19);

        this.active = cursor.getInt(20) == 1;
    }

    @Override
    public ContentValues toContentValues() {
        ContentValues contentValues = new ContentValues();
        contentValues.put("id", this.id);
        contentValues.put("title", this.title);

        contentValues.put("challengeDescription", this.challengeDescription);

        contentValues.put("intercomId", this.intercomId);

        contentValues.put("domainsApi", this.domainsApi);
        contentValues.put("domainsPrimary", this.domainsPrimary);

        contentValues.put("settingsRegistration", this.settingsRegistration);
        // The encoded form is stored so that fromCursor's decode returns the original text.
        contentValues.put("settingsAccessCode", this.settingsAccessCodeEncoded());
        contentValues.put("settingsTeamInvites", this.settingsTeamInvites);
        contentValues.put("settingsTeamJoining", this.settingsTeamJoining);
        contentValues.put("settingsTeamCreating", this.settingsTeamCreating);
        contentValues.put("settingsSteps", this.settingsSteps);
        contentValues.put("settingsTeams", this.settingsTeams);
        contentValues.put("settingsTeamSegments", this.settingsTeamSegments);
        contentValues.put("settingsAnalyticsMobile", this.settingsAnalyticsMobile);

        contentValues.put("logoNormal", this.logoNormal);
        contentValues.put("logoSmall", this.logoSmall);
        contentValues.put("logoSquare", this.logoSquare);
        contentValues.put("logoBorder", this.logoBorder);

        contentValues.put("active", this.active);
        return contentValues;
    }

    // The access code is stored in the database Base64-encoded.
    public String settingsAccessCodeEncoded() {
        try {
            // UTF-8 bytes are encoded with Base64.DEFAULT, and settingsAccessCodeDecoded uses the
            // same charset and flag to reverse it. If the charset is rejected, the plain value is
            // stored.
            return Base64.encodeToString(settingsAccessCode.getBytes("UTF-8"), Base64.DEFAULT);
        } catch (UnsupportedEncodingException e) {
            return settingsAccessCode;
        }
    }

    /**
     * Static so callers can decode a stored value without a Domain instance. If UTF-8 is rejected,
     * the input is returned unchanged.
     */
    public static String settingsAccessCodeDecoded(String settingsAccessCode) {
        try {
            byte[] data = Base64.decode(settingsAccessCode, Base64.DEFAULT);
            return new String(data, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return settingsAccessCode;
        }
    }

    @Override
    public String getTableName() {
        return "domains";
    }

    /**
     * A single malformed element throws and aborts the whole list. No partial result is returned.
     */
    public static ArrayList<Domain> fromJsonArray(JSONArray jsonArray) throws JSONException {
        ArrayList<Domain> domains = new ArrayList();
        for (int i = 0; i < jsonArray.length(); i++) {
            domains.add(new Domain(jsonArray.getJSONObject(i)));
        }
        return domains;
    }

}
