/*
 * Opens a read-write SQLite handle to a city-name database. The file is kept on external storage
 * in a folder named after the app package. On the first open the file is copied from a raw
 * resource, and later opens use that copy as is. Callers call openDataBase, then
 * getSqLiteDatabase, and closeDatabase when done; the handle is null before opening and after
 * closing.
 */
package com.lorvivan.cityselect;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.os.Environment;

import com.lorvivan.cityselect.R;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * @title DBManager.java
 * @description DB manager
 */

public class DBManager {

    /**
     * db name
     */
    private static final String DB_NAME = "china_city_name.db";

    /**
     * The copy buffer is 10240 bytes.
     */
    private static final int BUFFER_SIZE = 1024 * 10;
    /**
     * mContext
     */
    private Context mContext;

    /**
     * SQLiteDatabase
     */
    private SQLiteDatabase mSqLiteDatabase;

    /**
     * DBManager
     *
     * @param context
     *            context
     */
    public DBManager(Context context) {
        this.mContext = context;
    }

    private String getPackageName(){
        return mContext.getPackageName();
    }

    /**
     * openDataBase
     */
    public void openDataBase() {
        // For package name p, the path is <external storage root>/p/china_city_name.db.
        String dbFile = Environment.getExternalStorageDirectory().getAbsolutePath()
                + "/" + getPackageName() + "/" + DB_NAME;
        this.mSqLiteDatabase = this.openDataBase(dbFile);
    }

    /**
     * getSqLiteDatabase
     *
     * @return SQLiteDatabase
     */
    public SQLiteDatabase getSqLiteDatabase() {
        return this.mSqLiteDatabase;
    }


    /**
     * openDataBase
     *
     * @param dbFile
     *            file
     * @return SQLiteDatabase
     */
    private SQLiteDatabase openDataBase(String dbFile) {
        File file = new File(dbFile);
        // An existing file is opened without checking it against the resource.
        if (!file.exists()) {
            // Creates the package folder so the stream below can create the file.
            file.getParentFile().mkdirs();
            try (InputStream is = this.mContext.getResources().openRawResource(
                    R.raw.china_city_name);
                 FileOutputStream fos = new FileOutputStream(dbFile)) {
                byte[] buffer = new byte[BUFFER_SIZE];
                int count = 0;

                // read returns -1 at end of stream; a 0-byte read also ends the loop.
                while ((count = is.read(buffer)) > 0) {
                    fos.write(buffer, 0, count);
                }
                fos.flush();
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
                // A part copy is not kept, so the next open copies again.
                file.delete();
            }
        }
        // Opens the file at this path; fails when the copy did not make it.
        return SQLiteDatabase.openDatabase(dbFile, null, SQLiteDatabase.OPEN_READWRITE);
    }

    public void closeDatabase() {
        // Calling this before opening, or calling it twice, does nothing; after it,
        // getSqLiteDatabase returns null.
        if (null != this.mSqLiteDatabase && mSqLiteDatabase.isOpen()) {
            this.mSqLiteDatabase.close();
            this.mSqLiteDatabase = null;
        }
    }

}
