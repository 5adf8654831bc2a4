/*
 * Keeps one progress record per download URL in a local SQLite table, so an interrupted download
 * can resume from its saved byte count. A process-wide singleton holds the open database; init
 * must receive a context and open it before loadDownloadInfo or insertOrReplace run, because both
 * use mDb directly. DownloadManager calls init when it is first built, and DownloadRequest reads
 * the record before a transfer and writes it back through DownLoadInfo.save.
 */
package cn.pritavan.network;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.text.TextUtils;
import android.util.Log;

public class DbUtils {
    /**
     * Column names of f_download, shared by the create statement, the cursor reads and the
     * ContentValues writes.
     */
    public static final String COL_CREATED_TIME = "created_time";
    public static final String COL_DOWNLOADED_SIZE = "downloaded_size";
    public static final String COL_FILE_MD5 = "file_md5";
    public static final String COL_FILE_SIZE = "file_size";
    public static final String COL_FILE_URL = "file_url";
    public static final String COL_ID = "id";
    public static final String COL_SAVE_FILE_PATH = "save_file_path";
    public static final String COL_UPDATE_TIME = "update_time";
    private static DbUtils instance = null;
    private Context mCtx = null;
    private DatabaseHelper mDbHelper;
    private SQLiteDatabase mDb;
    private static final String TAG = "DbUtils";
    private static final String DATABASE_NAME = "FileDownload";
    private static final int DATABASE_VERSION = 1;
    private static final String DATABASE_TABLE = "f_download";
    /**
     * file_url has no unique constraint; insertOrReplace keeps one row per URL by querying before
     * it writes.
     */
    private static final String CREATE_DOWNLOAD_TABLE = "create table IF NOT EXISTS f_download (id integer primary key autoincrement, file_url text not null, save_file_path text not null, file_size integer, downloaded_size integer, created_time integer, update_time integer, file_md5 text );";

    public static DbUtils getInstance() {
        if (instance == null) {
            synchronized (DbUtils.class) {
                if (instance == null) {
                    instance = new DbUtils();
                }
            }
        }
        return instance;
    }

    private static class DatabaseHelper extends SQLiteOpenHelper {
        DatabaseHelper(Context context) {
            super(context, DbUtils.DATABASE_NAME, null, DbUtils.DATABASE_VERSION);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            Log.i(DbUtils.TAG, "Creating DataBase: " + DbUtils.CREATE_DOWNLOAD_TABLE);
            // Runs only when the database file does not exist yet; IF NOT EXISTS leaves an
            // existing table alone.
            db.execSQL(DbUtils.CREATE_DOWNLOAD_TABLE);
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            Log.w(DbUtils.TAG, "Upgrading database from version " + oldVersion + " to " + newVersion);
        }
    }

    private DbUtils() {
    }

    /**
     * Must run before any query: it stores the context and opens the writable database that every
     * other method uses.
     */
    public void init(Context context) {
        this.mCtx = context;
        open();
    }

    /**
     * Each call builds a new helper and replaces mDb; getWritableDatabase creates the file and
     * runs onCreate on first use, and throws if the database cannot be opened.
     */
    public DbUtils open() throws SQLException {
        this.mDbHelper = new DatabaseHelper(this.mCtx);
        this.mDb = this.mDbHelper.getWritableDatabase();
        return this;
    }

    public void close() {
        this.mDbHelper.close();
    }

    /**
     * Returns the first row whose file_url matches, or null when there is none; the cursor is
     * closed whether or not a row was found.
     */
    public DownLoadInfo loadDownloadInfo(String fileUrl) {
        DownLoadInfo downLoadInfo = null;
        Cursor cursor = this.mDb.rawQuery("select * from f_download where file_url = ? limit 1", new String[]{fileUrl});
        if (cursor.moveToFirst()) {
            DownLoadInfo info = new DownLoadInfo();
            info.id = cursor.getLong(cursor.getColumnIndex(COL_ID));
            info.fileUrl = cursor.getString(cursor.getColumnIndex(COL_FILE_URL));
            info.saveFilePath = cursor.getString(cursor.getColumnIndex(COL_SAVE_FILE_PATH));
            info.fileSize = cursor.getLong(cursor.getColumnIndex(COL_FILE_SIZE));
            info.downloadedSize = cursor.getLong(cursor.getColumnIndex(COL_DOWNLOADED_SIZE));
            info.createdTime = cursor.getLong(cursor.getColumnIndex(COL_CREATED_TIME));
            info.updateTime = cursor.getLong(cursor.getColumnIndex(COL_UPDATE_TIME));
            info.fileMd5 = cursor.getString(cursor.getColumnIndex(COL_FILE_MD5));
            downLoadInfo = info;
        }
        cursor.close();
        return downLoadInfo;
    }

    /**
     * Quietly ignores a null record or one with an empty URL or save path. The id of the passed
     * record is never written: an existing row for the URL is updated by its own id, otherwise a
     * new row gets an autoincrement id. For example, saving twice for one URL inserts the first
     * time and updates that same row the second time.
     */
    public void insertOrReplace(DownLoadInfo info) {
        if (info == null || TextUtils.isEmpty(info.fileUrl) || TextUtils.isEmpty(info.saveFilePath)) {
            return;
        }
        DownLoadInfo downloadInfo = loadDownloadInfo(info.fileUrl);
        ContentValues values = new ContentValues();
        values.put(COL_FILE_URL, info.fileUrl);
        values.put(COL_SAVE_FILE_PATH, info.saveFilePath);
        values.put(COL_DOWNLOADED_SIZE, info.downloadedSize);
        values.put(COL_FILE_SIZE, info.fileSize);
        values.put(COL_CREATED_TIME, info.createdTime);
        values.put(COL_UPDATE_TIME, info.updateTime);
        values.put(COL_FILE_MD5, info.fileMd5);
        if (downloadInfo != null) {
            this.mDb.update(DATABASE_TABLE, values, "id=?", new String[]{String.valueOf(downloadInfo.id)});
        } else {
            this.mDb.insert(DATABASE_TABLE, null, values);
        }
    }
}
