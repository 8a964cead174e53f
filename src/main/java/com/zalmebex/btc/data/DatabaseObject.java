/*
 * Contract that each persisted type fills so DatabaseHelper can create its table, write rows and
 * read them back.
 */
package com.zalmebex.btc.data;

import android.content.ContentValues;
import android.database.Cursor;

abstract public class DatabaseObject {

    abstract public long getId();

    abstract public String[] getTableColumns();

    abstract public String[] getTableTypes();

    abstract public void fromCursor(Cursor cursor);

    abstract public ContentValues toContentValues();

    abstract public String getTableName();

    /**
     * Null means no ordering, and the helper then appends nothing.
     */
    public String getOrderByClause() {
        return null;
    }

}
