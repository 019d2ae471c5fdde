/*
 * Checks the password gate of the locked tab (index 1) and the tab screen's options menu. With no
 * stored password, a visit asks to set one; with one stored, it asks for it. Only a set or correct
 * entry fills the locked list. The password is kept under "password" in the user_info preferences.
 * Reset changes it only for a matching original and a non-empty, verified new one.
 */
package steven.android.notebook.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.database.Cursor;
import android.widget.ListView;

import java.util.Arrays;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import steven.android.notebook.activity.group.LockActivityGroup;
import steven.android.notebook.common.Utility;

public class PasswordTest extends NotebookTest {
	/**
	 * Dialog field ids, in the order confirm fills them.
	 */
	static final int[] SET = {R.id.dialog_set_password_new, R.id.dialog_set_password_verify};
	static final int[] ENTER = {R.id.edit_text_enter_password};
	static final int[] RESET = {R.id.dialog_new_password_original, R.id.dialog_new_password_new, R.id.dialog_new_password_verify};

	ListView lockList() {
		return (ListView) LockActivity.getInstance().findViewById(R.id.list_view_lock);
	}

	/** leaves the Lock tab and comes back to it */
	void visitLockTab() {
		// A refused dialog leaves no list, so the tests leave the tab and return to it to get the
		// prompt again.
		showTab(0);
		showTab(1);
	}

	@Test
	public void firstLockVisitSetsThePassword() {
		Utility.insertToDatabase(db(), "Secret", "hidden", OLD_TIME, true);
		startTabs();
		showTab(1);
		assertEquals(string(R.string.alert_dialog_title_set_password), dialogTitle());
		// Two empty entries match yet are refused as empty, so emptiness is checked on its own.
		confirm(SET, "", "");
		assertEquals(string(R.string.alert_dialog_title_empty_new_password), dialogTitle());
		visitLockTab();
		confirm(SET, "pw", "px");
		assertEquals(string(R.string.alert_dialog_title_disaccord), dialogTitle());
		// Refused attempts store nothing and leave the list without an adapter.
		assertEquals("", preference().getString("password", ""));
		assertNull(lockList().getAdapter());

		visitLockTab();
		confirm(SET, "pw", "pw");
		assertEquals("pw", preference().getString("password", ""));
		assertEquals(string(R.string.common_text_set_success), ShadowToast.getTextOfLatestToast());
		assertEquals(Arrays.asList("Secret|" + OLD_TIME), shown(lockList()));

		// Once a password is set, a return shows no new dialog and requeries: the cursor shown
		// before is closed and the row shows again.
		AlertDialog last = dialog();
		Cursor shownCursor = (Cursor) lockList().getAdapter().getItem(0);
		visitLockTab();
		assertSame(last, dialog());
		assertEquals(Arrays.asList("Secret|" + OLD_TIME), shown(lockList()));
		assertTrue(shownCursor.isClosed());
	}

	@Test
	public void storedPasswordOpensTheLockedNotes() {
		preference().edit().putString("password", "pw").commit();
		Utility.insertToDatabase(db(), "Secret", "hidden", OLD_TIME, true);
		startTabs();
		showTab(1);
		assertEquals(string(R.string.alert_dialog_title_password), dialogTitle());
		// A wrong entry brings up the wrong-password dialog and shows no list.
		confirm(ENTER, "wrong");
		assertEquals(string(R.string.alert_dialog_title_wrong_password), dialogTitle());
		assertNull(lockList().getAdapter());

		visitLockTab();
		confirm(ENTER, "pw");
		assertEquals(Arrays.asList("Secret|" + OLD_TIME), shown(lockList()));

		// A locked note opens and closes within the lock group, which then shows the list again.
		shadowOf(lockList()).performItemClick(0);
		idle();
		assertEquals("hidden", text(OpenNoteActivity.getInstance(), R.id.dialog_open_note_note));
		click(OpenNoteActivity.getInstance(), R.id.open_image_view_back);
		assertSame(LockActivity.getInstance(), LockActivityGroup.getInstance().getLocalActivityManager().getCurrentActivity());
		assertEquals(Arrays.asList("Secret|" + OLD_TIME), shown(lockList()));
	}

	@Test
	public void resetPasswordNeedsTheOriginalAndAVerifiedNewOne() {
		preference().edit().putString("password", "old").commit();
		startTabs();
		// Each row holds the original, new and verify entries and the expected dialog title. After
		// each refusal the stored password stays old.
		String[][] refused = {
				{"wrong", "new", "new", string(R.string.alert_dialog_title_wrong_password)},
				{"old", "", "", string(R.string.alert_dialog_title_empty_new_password)},
				{"old", "new", "nwe", string(R.string.alert_dialog_title_disaccord)}};
		for (String[] form : refused) {
			// The reset dialog is reopened from the options menu each round.
			shadowOf((Activity) tabs).clickMenuItem(Utility.MENU_RESET_PASSWORD);
			confirm(RESET, form[0], form[1], form[2]);
			assertEquals(form[3], dialogTitle());
			assertEquals("old", preference().getString("password", ""));
		}
		shadowOf((Activity) tabs).clickMenuItem(Utility.MENU_RESET_PASSWORD);
		assertEquals(string(R.string.alert_dialog_title_reset_password), dialogTitle());
		confirm(RESET, "old", "new", "new");
		assertEquals("new", preference().getString("password", ""));
		assertEquals(string(R.string.common_text_set_success), ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void aboutShowsItsDialog() {
		startTabs();
		shadowOf((Activity) tabs).clickMenuItem(Utility.MENU_ABOUT);
		assertEquals(string(R.string.alert_dialog_about_title), dialogTitle());
		// The about dialog carries the app's own about view.
		assertNotNull(dialog().findViewById(R.id.dialog_about));
	}

	@Test
	public void exitFinishesTheTabs() {
		startTabs();
		// Exit finishes the tab screen itself.
		shadowOf((Activity) tabs).clickMenuItem(Utility.MENU_EXIT);
		assertTrue(tabs.isFinishing());
	}
}
