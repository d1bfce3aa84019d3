/*
 * Opens vdiktat.db at version 1, with its tables and rows copied from a prebuilt file in assets,
 * since onCreate and onUpgrade do nothing. initializeDataBase must run before any
 * getReadableDatabase or getWritableDatabase call. If the helper opens first, SQLiteOpenHelper
 * creates an empty file, and the copy is then skipped because that file exists.
 */
package com.zalrevan.vdiktat;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class DatabaseHelper extends SQLiteOpenHelper {

    private static final String DB_NAME = "vdiktat.db";
    private final Context context;

    public DatabaseHelper(Context context) {
        super(context, DB_NAME, null, 1);
        this.context = context;
    }

    // Copies the prebuilt database from assets the first time the app runs
    public void initializeDataBase() {
        File dbFile = context.getDatabasePath(DB_NAME);
        // The existence check makes the copy happen once, so a database already on the device is
        // never refreshed from assets.
        if (dbFile.exists()) {
            return;
        }
        try {
            dbFile.getParentFile().mkdirs();
            InputStream in = context.getAssets().open(DB_NAME);
            OutputStream out = new FileOutputStream(dbFile);
            byte[] buffer = new byte[8192];
            int length;
            while ((length = in.read(buffer)) > 0) {
                out.write(buffer, 0, length);
            }
            out.close();
            in.close();
        } catch (IOException e) {
            // Removes a partly written file so the next call retries the copy instead of seeing
            // the file and returning.
            dbFile.delete();
            throw new RuntimeException(e);
        }
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
