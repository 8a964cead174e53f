/*
 * Stores one day's step totals, split into posted and unposted counts, as a row in the multi-row
 * "googleFitDataDays" table. DatabaseHelper writes rows with toContentValues and reads them back
 * in the order getOrderByClause gives.
 */
package com.zalmebex.btc.data;

import android.content.ContentValues;
import android.database.Cursor;

import com.zalmebex.btc.support.Helpers;

import java.util.Date;

public class GoogleFitDataDay extends DatabaseObject {

    public long _id;

    public Date date;
    public int totalStepsPosted;
    public int totalStepsUnposted;

    public GoogleFitDataDay() {}

    public GoogleFitDataDay(Date date, int totalStepsPosted, int totalStepsUnposted) {
        this.date = date;
        this.totalStepsPosted = totalStepsPosted;
        this.totalStepsUnposted = totalStepsUnposted;
    }

    @Override
    public long getId() {
        return _id;
    }

    @Override
    public String[] getTableColumns() {
        return new String[] {
                "_id",
                "date",
                "totalStepsPosted",
                "totalStepsUnposted",
        };
    }

    @Override
    public String[] getTableTypes() {
        return new String[]{
                "INTEGER PRIMARY KEY",
                "TEXT",
                "INTEGER",
                "INTEGER",
        };
    }

    @Override
    public void fromCursor(Cursor cursor) {
        this._id = cursor.getLong(0);
        try {
            // If the stored text is null or Helpers.stringToDate throws, date becomes null instead
            // of failing the whole row.
            this.date = Helpers.stringToDate(cursor.getString(1));
        } catch (Exception e) {
            this.date = null;
        }
        this.totalStepsPosted = cursor.getInt(2);
        this.totalStepsUnposted = cursor.getInt(3);
    }

    @Override
    public ContentValues toContentValues() {
        ContentValues contentValues = new ContentValues();
        // A null date is left out. An insert then stores NULL, and an update leaves the existing
        // value unchanged.
        if (this.date != null) {
            contentValues.put("date", Helpers.dateToString(this.date));
        }
        contentValues.put("totalStepsPosted", this.totalStepsPosted);
        contentValues.put("totalStepsUnposted", this.totalStepsUnposted);
        return contentValues;
    }

    @Override
    public String getOrderByClause() {
        // Sorts by the stored date text, so row order follows Helpers.dateToString's format.
        return "ORDER BY date ASC";
    }

    @Override
    public String getTableName() {
        return "googleFitDataDays";
    }
}
