/*
 * Holds a link record with a local row key (_id) and the id sent in JSON, built either from a JSON
 * object or from a row of the links table and written back through toContentValues; fromJsonArray
 * maps a JSON array in order.
 */
package com.zalmebex.btc.data;

import android.content.ContentValues;
import android.database.Cursor;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Link extends DatabaseObject {
    /**
     * _id is the table's INTEGER PRIMARY KEY; id is the JSON id, kept in its own column.
     */
    public long     _id;
    public int      id;
    public String   key;
    public String   title;
    public String   url;
    public String   body;
    public int      external;

    public long getId() { return _id; }

    @Override
    public String getTableName() {
        return "links";
    }

    @Override
    public String[] getTableColumns() {
        return new String[]{"_id", "id", "key", "title", "url", "body", "external"};
    }

    @Override
    public String[] getTableTypes() {
        return new String[]{"INTEGER PRIMARY KEY", "INTEGER", "TEXT", "TEXT", "TEXT", "TEXT", "INTEGER"};
    }

    public Link(){

    }

    public Link (JSONObject o) throws JSONException {
        id = o.getInt("id");
        key = o.getString("key");
        title = o.getString("title");
        url = o.getString("url");
        // A missing or JSON null body becomes an empty string; every other field must be present
        // or JSONException is thrown.
        body = o.has("body") && !o.isNull("body") ? o.getString("body") : "";
        external = o.getInt("external");
    }

    public static ArrayList<Link> fromJsonArray(JSONArray jsonObjects) throws JSONException {
        ArrayList<Link> links = new ArrayList<>();
        for (int i = 0; i < jsonObjects.length(); i++) {
            links.add(new Link(jsonObjects.getJSONObject(i)));
        }
        return links;
    }

    @Override
    public void fromCursor(Cursor cursor) {
        // Column indexes follow getTableColumns order: 0 is _id, 1 is id, and so on up to 6 for
        // external.
        _id = cursor.getLong(0);
        id = cursor.getInt(1);
        key = cursor.getString(2);
        title = cursor.getString(3);
        url = cursor.getString(4);
        body = cursor.getString(5);
        external = cursor.getInt(6);
    }

    @Override
    public ContentValues toContentValues() {
        ContentValues contentValues = new ContentValues();
        // _id is not written, so SQLite assigns it on insert, while id is stored as a plain
        // column.
        contentValues.put("id", id);
        contentValues.put("key", key);
        contentValues.put("title", title);
        contentValues.put("url", url);
        contentValues.put("body", body);
        contentValues.put("external", external);
        return contentValues;
    }
}
