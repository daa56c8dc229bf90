/*
 * Keeps user rows in one SQLite table that shares the database's name, using SQLiteOpenHelper. The
 * helper calls onCreate when the database is first created and onUpgrade when VERSION rises.
 * insertData and updateData both build their ContentValues through getValues, so the two write the
 * same seven text columns. On insert, id is left to AUTOINCREMENT; on update, it serves only as
 * the match key.
 */
package org.norrotix.IMC8.SQLite;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * One table named like the database. getAllData returns its columns in this order: id, name, age,
 * height, weight, pregnant mode, weeks of gestation, gender.
 */
public class SQLiteData extends SQLiteOpenHelper {
    /**
     * Raising this makes the helper call onUpgrade, which drops the table and every stored row
     * before creating it again.
     */
    private static final int VERSION = 1;
    private final String table;

    public SQLiteData(Context context, String name) {
        super(context, name, null, VERSION);
        table = name;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE " + table + " (id INTEGER PRIMARY KEY AUTOINCREMENT, name TEXT, age TEXT,"
                + " height TEXT, weight TEXT, pregnant_mode TEXT, weeks_gestation TEXT, gender TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        db.execSQL("DROP TABLE IF EXISTS " + table);
        onCreate(db);
    }

    /**
     * No ORDER BY is given, so rows come in whatever order SQLite returns them. The caller must
     * close the returned Cursor.
     */
    public Cursor getAllData() {
        return getReadableDatabase().rawQuery("SELECT * FROM " + table, null);
    }

    public void insertData(String name, String age, String height, String weight, String pregnantMode,
                           String weeksGestation, String gender) {
        getWritableDatabase().insert(table, null,
                getValues(name, age, height, weight, pregnantMode, weeksGestation, gender));
    }

    /**
     * Matches on id through a bound argument. An id with no matching row changes nothing and
     * raises no error.
     */
    public void updateData(String id, String name, String age, String height, String weight, String pregnantMode,
                           String weeksGestation, String gender) {
        getWritableDatabase().update(table,
                getValues(name, age, height, weight, pregnantMode, weeksGestation, gender), "id = ?", new String[]{id});
    }

    private static ContentValues getValues(String name, String age, String height, String weight,
                                           String pregnantMode, String weeksGestation, String gender) {
        ContentValues values = new ContentValues();
        values.put("name", name);
        values.put("age", age);
        values.put("height", height);
        values.put("weight", weight);
        values.put("pregnant_mode", pregnantMode);
        values.put("weeks_gestation", weeksGestation);
        values.put("gender", gender);
        return values;
    }
}
