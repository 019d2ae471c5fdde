/*
 * Holds the app's shared constants and the static helpers that move note data between cursors,
 * intents and the database. The column names and index constants must match the table built by
 * DatabaseHelper.onCreate, where id, title, note, time and status sit at indexes 0 to 4. The
 * STATUS values serve both as tab indexes for picking a tab group and as the stored lock flag that
 * the unlock and lock queries filter on.
 */
package steven.android.notebook.common;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;

import net.youmi.android.AdManager;

import steven.android.notebook.activity.group.LockActivityGroup;
import steven.android.notebook.activity.group.MainActivityGroup;
import steven.android.notebook.activity.group.NewNoteActivityGroup;
import steven.android.notebook.activity.group.UnlockActivityGroup;
import steven.android.notebook.controls.handler.DatabaseHelper;

public class Utility {
	public static final boolean APP_TEST = false;
	
	/**
	 * Not final, so other code can change it at runtime.
	 */
	public static String SETTING_PASSWORD = "000000";
	
	public static final String DATABASE_NAME = "NOTABOOK.db";
	public static final String TABLE_NAME = "defaultdatabase";
	public static final int DATABASE_VERSION = 1;

	public static final String TAB_UNLOCK = "UnlockTab";
	public static final String TAB_LOCK = "LockTab";
	public static final String TAB_NEW_NOTE = "NewNoteTab";
	
	public static final int STATUS_UNLOCK = 0;
	public static final int STATUS_LOCK = 1;
	public static final int STATUS_NEW = 2;
	
	public static final String DB_ID = "id";
	public static final String DB_TITLE = "title";
	public static final String DB_NOTE = "note";
	public static final String DB_WRITE_TIME = "time";
	public static final String DB_NOTE_STATUS = "status";
	
	// database field
	public static final int DB_FIELD_ID = 0;
	public static final int DB_FIELD_TITLE = 1;
	public static final int DB_FIELD_NOTE = 2;
	public static final int DB_FIELD_WRITE_TIME = 3;
	public static final int DB_FIELD_STATUS = 4;

	public static final int MENU_OPEN = 0;
	public static final int MENU_ABOUT = 1;
	public static final int MENU_EXIT = 2;
	/**
	 * MENU_UPDATE and MENU_DELETE share values with MENU_ABOUT and MENU_EXIT, so a menu id means
	 * something only within its own menu.
	 */
	public static final int MENU_UPDATE = 1;
	public static final int MENU_DELETE = 2;
	public static final int MENU_RESET_PASSWORD = 0;
	
	// for YouMi Android
	public static final String APP_ID = "YOUMI_APP_ID"; 
	public static final String APP_PW = "YOUMI_APP_SECRET";
	public static final int APP_TIME = 30;
	public static final String APP_INFO = "大嘴秘密 Ver 1.0.1";
	
	public static void initYouMI() {
		AdManager.init(APP_ID, APP_PW, APP_TIME, APP_TEST, APP_INFO);
	}
	
	/**
	 * Moves the cursor to position and copies that row's five columns into the intent's extras,
	 * plus tag under the key "tag". The write time goes under the key "date", not under
	 * DB_WRITE_TIME, so the receiving activity must read "date". firstActivity is the launching
	 * context, and only the class of secondActivity is used.
	 */
	public static Intent getIntentContent(Cursor cursor, int position, Activity firstActivity, Activity secondActivity, String tag) {
		cursor.moveToPosition(position);
		Intent intent = new Intent();
		intent.setClass(firstActivity, secondActivity.getClass());
		Bundle bundle = new Bundle();
		int iID = cursor.getInt(Utility.DB_FIELD_ID);
		String iTitle = cursor.getString(Utility.DB_FIELD_TITLE);
		String iNote = cursor.getString(Utility.DB_FIELD_NOTE);
		String iTime = cursor.getString(Utility.DB_FIELD_WRITE_TIME);
		int iStatus = cursor.getInt(Utility.DB_FIELD_STATUS);
		bundle.putInt(Utility.DB_ID, iID);
		bundle.putString(Utility.DB_TITLE, iTitle);
		bundle.putString(Utility.DB_NOTE, iNote);
		bundle.putString("date", iTime);
		bundle.putInt(Utility.DB_NOTE_STATUS, iStatus);
		bundle.putString("tag", tag);
		intent.putExtras(bundle);
		
		return intent;
	}
	
	public static void insertToDatabase(DatabaseHelper db, String title, String note, String time, boolean status) {
		db.insert(title, note, time, status);
	}
	
	public static void deleteFromDatabase(Cursor cursor, int position, DatabaseHelper db) {
		// The row's id, not its list position, identifies the row to delete.
		cursor.moveToPosition(position);
		int itemId = cursor.getInt(Utility.DB_FIELD_ID);
		db.delete(itemId);
	}
	
	public static void updateDatabase(DatabaseHelper db, int itemId, String title, String note, String time, boolean status) {
		db.update(itemId, title, note, time, status);
	}

	/**
	 * Returns null for any index other than 0, 1 or 2, and also when the matching group has not
	 * been created yet, so callers must check for null.
	 */
	public static MainActivityGroup getCurrentActivityGroup(int currentTabIndex) {
		MainActivityGroup mainActivityGroup = null;
		switch (currentTabIndex) {
		case STATUS_UNLOCK:
			mainActivityGroup = UnlockActivityGroup.getInstance();
			break;
		case STATUS_LOCK:
			mainActivityGroup = LockActivityGroup.getInstance();
			break;
		case STATUS_NEW:
			mainActivityGroup = NewNoteActivityGroup.getInstance();
			break;

		default:
			break;
		}
		
		return mainActivityGroup;
	}
}
