/*
 * Keeps the single SQLite connection the app uses and generic create, read, update and delete for
 * DatabaseObject subclasses. Tables come from the two class lists: each class is instantiated
 * through its public no-argument constructor to get its table name, columns, types and ordering.
 * Types in tableClassesSingletons hold at most one row, because creating one first deletes every
 * existing row. Singleton types are read with readChildlessDatabaseObject, and other types with
 * readChildlessDatabaseObjects. Calling the wrong one throws UnsupportedOperationException.
 */
package com.zalmebex.btc.data;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.zalmebex.btc.support.Logger;

import java.util.ArrayList;

public class DatabaseHelper extends SQLiteOpenHelper {

    public static String DATABASE_NAME = "btc";

    private static DatabaseHelper helper;

    private SQLiteDatabase database;

    /**
     * Tables that hold many rows. Each class needs a public no-argument constructor because
     * createTable, getTableName and the read methods instantiate it by reflection.
     */
    public static Class<?>[] tableClassesMultiples = new Class<?>[]{
            Leg.class,
            Link.class,
            GoogleFitDataDay.class,
    };

    /**
     * Tables that hold one row. isSingletonType checks membership by exact class equality, so a
     * subclass would not count.
     */
    public static Class<?>[] tableClassesSingletons = new Class<?>[]{
            Config.class,
            Domain.class,
    };

    private DatabaseHelper(Context context) {
        super(context, DATABASE_NAME, null, Migrations.DATABASE_VERSION);
        // Opening the writable database here makes SQLiteOpenHelper run onCreate or onUpgrade
        // before the first query.
        this.database = this.getWritableDatabase();
    }

    /**
     * Synchronized so that concurrent first calls build only one helper and one connection. Only
     * the first caller's context is used.
     */
    public static synchronized DatabaseHelper getInstance(Context context) {
        if (DatabaseHelper.helper == null) {
            DatabaseHelper.helper = new DatabaseHelper(context);
        }

        return DatabaseHelper.helper;
    }

    @Override
    public synchronized void close() {
        if (this.database != null) {
            this.database.close();
        }

        super.close();
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        for (Class tableClass : tableClassesMultiples) {
            createTable(db, tableClass);
        }

        for (Class tableClass : tableClassesSingletons) {
            createTable(db, tableClass);
        }
    }

    /**
     * Builds the statement from the parallel column and type arrays. Config, for example, gives
     * "CREATE TABLE configs( _id INTEGER PRIMARY KEY, speedLimit REAL, ...);".
     */
    public static void createTable(SQLiteDatabase db, Class<?> tableClass) {
        DatabaseObject object = null;
        try {
            object = (DatabaseObject)tableClass.getConstructor().newInstance();
        } catch (Exception e) {
            Logger.error(e);
        }

        String[] columns = object.getTableColumns();
        String[] types = object.getTableTypes();

        String sql = "CREATE TABLE " + object.getTableName() + "(";
        for ( int i = 0; i < columns.length; i++ ) {
            if (i != 0) {
                sql += ",";
            }
            sql += " " + columns[i] + " " + types[i];
        }
        sql += ");";
        db.execSQL(sql);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        Migrations.onUpgrade(db, oldVersion, newVersion);
    }

    private <T extends DatabaseObject> String getTableName(Class<T> type) {
        try {
            return type.getConstructor().newInstance().getTableName();
        } catch (Exception e) {
            Logger.error(e);
            return null;
        }
    }

    private <T extends DatabaseObject> String getOrderByClause(Class<T> type) {
        try {
            return type.getConstructor().newInstance().getOrderByClause();
        } catch (Exception e) {
            Logger.error(e);
            return null;
        }
    }

    private <T extends DatabaseObject> boolean isSingletonType(Class<T> type) {
        for (int i = 0; i < tableClassesSingletons.length; i++) {
            Class<?> singletonType = tableClassesSingletons[i];
            if (type.equals(singletonType)) {
                return true;
            }
        }
        return false;
    }

    private boolean isSingletonType(DatabaseObject object) {
        return isSingletonType(object.getClass());
    }

    /**
     * Returns the row id from SQLiteDatabase.insert, which is -1 if the insert fails. For a
     * singleton type, every old row is removed first, so only the new one stays.
     */
    public long createChildlessDatabaseObject(DatabaseObject object) {
        if (isSingletonType(object)) {
            deleteChildlessDatabaseObjects(object.getClass());
        }

        return this.database.insert(
            object.getTableName(),
            null,
            object.toContentValues()
        );
    }

    /**
     * Reads the first row only, or returns null when the table is empty or building the object
     * fails.
     */
    public <T extends DatabaseObject> T readChildlessDatabaseObject(Class<T> type) {
        if (!isSingletonType(type)) {
            throw new UnsupportedOperationException();
        }

        Cursor cursor = this.database.rawQuery("select * from " + getTableName(type), null);
        cursor.moveToFirst();
        T object = null;

        if (!cursor.isAfterLast()) {
            try {
                object = type.getConstructor().newInstance();
                object.fromCursor(cursor);
            } catch (Exception e) {
                Logger.error(e);
            }
        }

        cursor.close();
        return object;
    }

    public <T extends DatabaseObject> ArrayList<T> readChildlessDatabaseObjects(Class<T> type) {
        if (isSingletonType(type)) {
            throw new UnsupportedOperationException();
        }

        // A leading space is added so the clause can be appended straight after the table name.
        // For GoogleFitDataDay this gives "select * from googleFitDataDays ORDER BY date ASC".
        String orderBy = getOrderByClause(type);
        if (orderBy != null) {
            orderBy = " " + orderBy;
        }
        else {
            orderBy = "";
        }

        ArrayList<T> objects = new ArrayList<T>();
        Cursor cursor = this.database.rawQuery(
            "select * from " + getTableName(type) + orderBy,
            null
        );

        cursor.moveToFirst();
        while(!cursor.isAfterLast()) {
            // If one row fails to load, it is logged and skipped, and the remaining rows are still
            // read.
            try {
                T object = type.getConstructor().newInstance();
                object.fromCursor(cursor);
                objects.add(object);
            } catch (Exception e) {
                Logger.error(e);
            }

            cursor.moveToNext();
        }

        cursor.close();
        return objects;
    }

    /**
     * Matches on the object's _id. An object never read from the database still has _id 0.
     */
    public void updateChildlessDatabaseObject(DatabaseObject object) {
        this.database.update(
            object.getTableName(),
            object.toContentValues(),
            "_id = ?",
            new String[] { String.valueOf(object.getId()) }
        );
    }

    public <T extends DatabaseObject> void deleteChildlessDatabaseObject(DatabaseObject object) {
        this.database.delete(
            object.getTableName(),
            "_id = ?",
            new String[] { String.valueOf(object.getId()) }
        );
    }

    public <T extends DatabaseObject> void deleteChildlessDatabaseObjects(Class<T> type) {
        // A null where clause makes SQLiteDatabase.delete remove every row in the table.
        this.database.delete(
                getTableName(type),
                null,
                null
        );
    }
}
