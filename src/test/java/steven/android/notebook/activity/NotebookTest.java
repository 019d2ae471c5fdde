/*
 * Base for the activity tests, run under Robolectric. Helpers act on the screens as a user would,
 * then drain the main looper so that posted work has run before assertions read views. Other
 * helpers read back preferences, table rows, toasts and dialogs. The tab helpers need tabs, which
 * startTabs or the test itself sets.
 */
package steven.android.notebook.activity;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import steven.android.notebook.common.Utility;
import steven.android.notebook.controls.handler.DatabaseHelper;

/**
 * Starts the app's screens the way the app does and reads what they show and store.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class NotebookTest {
	/** what GetSystemTime writes as a note's time */
	static final String TIME = "\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d:\\d\\d";
	/**
	 * A fixed past time for rows inserted directly. It matches TIME, so a row the app rewrites is
	 * told apart only by its changed value.
	 */
	static final String OLD_TIME = "2000-01-01 00:00:00";
	MainTabActivity tabs;

	MainTabActivity startTabs() {
		tabs = Robolectric.buildActivity(MainTabActivity.class).setup().get();
		idle();
		return tabs;
	}

	static void idle() {
		// Runs the tasks waiting on the main looper. Without it, clicks and tab switches may not
		// have taken effect when the next line reads the views.
		shadowOf(Looper.getMainLooper()).idle();
	}

	void showTab(int index) {
		tabs.mainTabHost.setCurrentTab(index);
		idle();
	}

	static String string(int id) {
		return RuntimeEnvironment.getApplication().getString(id);
	}

	static SharedPreferences preference() {
		return RuntimeEnvironment.getApplication().getSharedPreferences("user_info", Activity.MODE_PRIVATE);
	}

	static DatabaseHelper db() {
		return new DatabaseHelper(RuntimeEnvironment.getApplication());
	}

	/** title, note, time of each row */
	static List<String> rows(Cursor cursor) {
		List<String> rows = new ArrayList<String>();
		// Starts from before the first row, so a fresh cursor yields every row, e.g. "Milk|two
		// bottles|2000-01-01 00:00:00". The cursor is closed afterwards, so it can be read only
		// once.
		while (cursor.moveToNext()) {
			rows.add(cursor.getString(Utility.DB_FIELD_TITLE) + "|" + cursor.getString(Utility.DB_FIELD_NOTE) + "|" + cursor.getString(Utility.DB_FIELD_WRITE_TIME));
		}
		cursor.close();
		return rows;
	}

	static void type(Activity activity, int id, String text) {
		((EditText) activity.findViewById(id)).setText(text);
	}

	static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	static void click(Activity activity, int id) {
		activity.findViewById(id).performClick();
		idle();
	}

	static AlertDialog dialog() {
		return ShadowAlertDialog.getLatestAlertDialog();
	}

	static String dialogTitle() {
		return shadowOf(dialog()).getTitle().toString();
	}

	/** fills the fields of the latest dialog, in order, and presses its OK */
	static void confirm(int[] fields, String... texts) {
		AlertDialog dialog = dialog();
		// Field i gets texts[i], so texts needs at least as many entries as fields.
		for (int i = 0; i < fields.length; i++) {
			((EditText) dialog.findViewById(fields[i])).setText(texts[i]);
		}
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		idle();
	}

	/** the titles and times that a list shows */
	static List<String> shown(ListView list) {
		List<String> shown = new ArrayList<String>();
		// Covers only the rows laid out as child views, not every adapter item.
		for (int i = 0; i < list.getChildCount(); i++) {
			shown.add(((TextView) list.getChildAt(i).findViewById(R.id.list_title)).getText() + "|" + ((TextView) list.getChildAt(i).findViewById(R.id.list_date)).getText());
		}
		return shown;
	}

	/** long-presses a row and picks an item of its context menu */
	static void contextMenu(ListView list, int position, int item) {
		list.getChildAt(position).showContextMenu();
		// The context menu appears as the latest dialog's list, and item is taken as a position in
		// that list, so the menu constants passed in are used as positions.
		shadowOf(dialog().getListView()).performItemClick(item);
		idle();
	}
}
