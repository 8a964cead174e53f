/*
 * Holds a start and end latitude/longitude pair plus a walked flag, and maps them to and from rows
 * of the legs table: the overrides give the table name, column names and SQL types, fromCursor
 * fills the fields from a row, and toContentValues gives the values to write.
 */
package com.zalmebex.btc.data;

import android.content.ContentValues;
import android.database.Cursor;

public class Leg extends DatabaseObject implements Comparable<Leg> {
    public long     id;
    public double   latStart;
    public double   lngStart;
    public double   latEnd;
    public double   lngEnd;
    public boolean  walked;

    @Override
    public long getId() {
        return id;
    }

    @Override
    public String getTableName() {
        return "legs";
    }

    @Override
    public String[] getTableColumns() {
        return new String[]{"id", "latStart", "lngStart", "latEnd", "lngEnd", "walked"};
    }

    @Override
    public String[] getTableTypes() {
        return new String[]{"INTEGER PRIMARY KEY", "REAL", "REAL", "REAL", "REAL", "INTEGER"};
    }

    @Override
    public int compareTo(Leg another) {
        // Legs sort by ascending id.
        return Long.valueOf(id).compareTo(Long.valueOf(another.id));
    }

    @Override
    public void fromCursor(Cursor cursor) {
        // Reads by position, so the cursor's columns must come in getTableColumns order.
        id = cursor.getLong(0);
        latStart = cursor.getDouble(1);
        lngStart = cursor.getDouble(2);
        latEnd = cursor.getDouble(3);
        lngEnd = cursor.getDouble(4);
        // Any stored value other than 1 reads back as false.
        walked = cursor.getInt(5) == 1;
    }

    @Override
    public ContentValues toContentValues() {
        ContentValues contentValues = new ContentValues();
        // id is not put here, so on insert the INTEGER PRIMARY KEY column gets its value from
        // SQLite.
        contentValues.put("latStart", latStart);
        contentValues.put("lngStart", lngStart);
        contentValues.put("latEnd", latEnd);
        contentValues.put("lngEnd", lngEnd);
        contentValues.put("walked", walked);
        return contentValues;
    }
}
