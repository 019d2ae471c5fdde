/*
 * Creates and reads the single notes table through SQLiteOpenHelper, which calls onCreate on first
 * open and onUpgrade when DATABASE_VERSION rises. Each query, insert, delete and update opens the
 * database itself, so callers only hold the helper. Rows are split by the status column: false is
 * stored as 0 and read by selectUnlockNote, and true is stored as 1 and read by selectLockNote.
 */
package steven.android.notebook.controls.handler;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import steven.android.notebook.common.Utility;

public class DatabaseHelper extends SQLiteOpenHelper {
	
	private static final String TAG = "DatabaseHelper";

	public DatabaseHelper(Context context) {
		// constructor method
		super(context, Utility.DATABASE_NAME, null, Utility.DATABASE_VERSION);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		String sql = "CREATE TABLE IF NOT EXISTS " + Utility.TABLE_NAME + " ("
				+ Utility.DB_ID + " INTEGER PRIMARY KEY AUTOINCREMENT,"
				+ Utility.DB_TITLE + " TEXT NOT NULL,"
				+ Utility.DB_NOTE + " TEXT,"
				+ Utility.DB_WRITE_TIME + " TEXT NOT NULL,"
				+ Utility.DB_NOTE_STATUS + " BOOLEAN NOT NULL);";
		try {
			db.execSQL(sql);
		} catch (SQLException e) {
			// Errors are only logged, so a failed create leaves the table missing without stopping
			// the app.
			Log.e("@" + TAG, e.toString());
		}
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// Upgrading discards every stored note, then onCreate rebuilds the empty table.
		String sql = "DROP TABLE IF EXISTS " + Utility.TABLE_NAME;
		try {
			db.execSQL(sql);
		} catch (SQLException e) {
			Log.e("@" + TAG, e.toString());
		}
		this.onCreate(db);
	}
	
	// select
	// unlock note
	public Cursor selectUnlockNote() {
		SQLiteDatabase db = this.getReadableDatabase();
		// Passing null for the columns returns all five in table order, which is what Utility's
		// DB_FIELD indexes rely on.
		return db.query(Utility.TABLE_NAME, null, Utility.DB_NOTE_STATUS + "=0", null, null, null, null);
	}
	
	//lock note
	public Cursor selectLockNote() {
		SQLiteDatabase db = this.getReadableDatabase();
		return db.query(Utility.TABLE_NAME, null, Utility.DB_NOTE_STATUS + "=1", null, null, null, null); 
	}
	
	// insert
	public long insert(String title, String note, String time, boolean status) {
		SQLiteDatabase db = this.getWritableDatabase();
		ContentValues cv = new ContentValues();
		cv.put(Utility.DB_TITLE, title);
		cv.put(Utility.DB_NOTE, note);
		cv.put(Utility.DB_WRITE_TIME, time);
		cv.put(Utility.DB_NOTE_STATUS, status);
		// Returns the new row id, or -1 when SQLite rejects the row, for example a null title
		// against the NOT NULL constraint.
		return db.insert(Utility.TABLE_NAME, null, cv);
	}
	
	// delete
	public int delete(int id) {
		SQLiteDatabase db = this.getWritableDatabase(); 
		String where = Utility.DB_ID + "=?";
		// Returns the number of rows removed, or 0 when no row has that id.
		String[] whereValue={Integer.toString(id)}; 
		return db.delete(Utility.TABLE_NAME, where, whereValue); 
	}

	// update
	public void update(int id, String title, String note, String time, boolean status) {
		SQLiteDatabase db = this.getWritableDatabase();
		String where = Utility.DB_ID + "=?";
		String[] whereValue = {Integer.toString(id)};
		ContentValues cv = new ContentValues();
		cv.put(Utility.DB_TITLE, title);
		cv.put(Utility.DB_NOTE, note);
		cv.put(Utility.DB_WRITE_TIME, time);
		cv.put(Utility.DB_NOTE_STATUS, status);
		db.update(Utility.TABLE_NAME, cv, where, whereValue);
	}
	
}//end of class
