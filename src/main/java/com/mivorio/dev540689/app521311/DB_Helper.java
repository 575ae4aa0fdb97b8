/*
 * Stores favourite tracks in an SQLite table of seven text columns and reads them back as objects.
 * Inserts and deletes take the seven values as separate arguments and turn the int position into
 * text. readRows hands each row to a RowMaker, so DataList and DataListFav share one query.
 * COLUMNS, MATCH, the value arrays and the cursor indexes all rely on the same column order, so a
 * new column must be added to each of them in that order.
 */
package com.mivorio.dev540689.app521311;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;

/**
 * Offline favourites (MenuList, Player and MenuFav's first tab), one row per stored surah.
 */
public class DB_Helper extends SQLiteOpenHelper {
    private static final String TABLE = "playlist";
    /**
     * Column order here drives the ContentValues loop in addChansonToPlaylist and the getString(0)
     * to getString(6) indexes in readRows.
     */
    private static final String[] COLUMNS = {"name", "name1", "name2", "name3", "name4", "path", "position"};
    private static final String MATCH = "name=? AND name1=? AND name2=? AND name3=? AND name4=? AND path=? AND position=?";

    /**
     * Receives one row's values in COLUMNS order; a method reference to any seven-String
     * constructor fits it.
     */
    interface RowMaker<T> {
        T make(String name, String name1, String name2, String name3, String name4, String path, String position);
    }

    public DB_Helper(Context context) {
        this(context, "favourites.db");
    }

    /**
     * Lets a subclass keep the same table in another database file; 1 is the schema version passed
     * to SQLiteOpenHelper.
     */
    DB_Helper(Context context, String databaseName) {
        super(context, databaseName, null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE " + TABLE + " (id INTEGER PRIMARY KEY AUTOINCREMENT, name TEXT, name1 TEXT,"
                + " name2 TEXT, name3 TEXT, name4 TEXT, path TEXT, position TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /**
     * Nothing checks for an identical row, so adding the same favourite twice stores two rows.
     * Position 5 is stored as the text "5".
     */
    public void addChansonToPlaylist(String name, String name1, String name2, String name3, String name4, String path, int position) {
        String[] values = {name, name1, name2, name3, name4, path, String.valueOf(position)};
        ContentValues row = new ContentValues();
        for (int i = 0; i < COLUMNS.length; i++) {
            row.put(COLUMNS[i], values[i]);
        }
        try (SQLiteDatabase db = getWritableDatabase()) {
            db.insert(TABLE, null, row);
        }
    }

    public void deleteChanson(String name, String name1, String name2, String name3, String name4, String path, int position) {
        try (SQLiteDatabase db = getWritableDatabase()) {
            // Removes every row whose seven values all match, so duplicates go together; position
            // is turned into text the same way it was stored.
            db.delete(TABLE, MATCH, new String[]{name, name1, name2, name3, name4, path, String.valueOf(position)});
        }
    }

    public ArrayList<DataList> getAllPlaylistRows() {
        return readRows(DataList::new);
    }

    /**
     * Every row in insertion order; an empty list when there is none. Each call opens the
     * database and closes it again, since the screens make a new helper on every resume.
     */
    <T> ArrayList<T> readRows(RowMaker<T> maker) {
        ArrayList<T> rows = new ArrayList<>();
        try (SQLiteDatabase db = getReadableDatabase();
             Cursor c = db.query(TABLE, COLUMNS, null, null, null, null, "id")) {
            while (c.moveToNext()) {
                rows.add(maker.make(c.getString(0), c.getString(1), c.getString(2), c.getString(3),
                        c.getString(4), c.getString(5), c.getString(6)));
            }
        }
        return rows;
    }
}
