/*
 * Exercises notes through the tab screen: adding one on tab 2, and listing, opening, updating and
 * deleting unlocked ones on the first tab. Each test then checks both the stored rows and what the
 * screens show. Rows are seeded directly with OLD_TIME, so a save by the app shows up as a time
 * matching TIME.
 */
package steven.android.notebook.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.KeyEvent;
import android.widget.ListView;
import android.widget.RadioButton;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import steven.android.notebook.activity.group.UnlockActivityGroup;
import steven.android.notebook.common.Utility;

public class NotesTest extends NotebookTest {

	ListView unlockList() {
		// Fetched on each call rather than kept, since the list is read again after the screens
		// change.
		return (ListView) UnlockActivity.getInstance().findViewById(R.id.list_view_unlock);
	}

	@Test
	public void newNoteIsStoredWithItsTimeAndStatus() {
		startTabs();
		showTab(2);
		NewNoteActivity form = NewNoteActivity.getInstance();
		type(form, R.id.edit_text_title, "Shopping");
		type(form, R.id.edit_text_note, "milk");
		// Lock status decides the query, so this note must come back from the locked one only.
		click(form, R.id.radio_button_lock);
		click(form, R.id.image_view_add);

		List<String> locked = rows(db().selectLockNote());
		assertEquals(1, locked.size());
		// The time is checked by pattern because it is the clock's time at saving.
		assertTrue(locked.get(0), locked.get(0).matches("Shopping\\|milk\\|" + TIME));
		assertEquals(Collections.emptyList(), rows(db().selectUnlockNote()));
		// After saving, the form is emptied and reset to unlocked, and a toast confirms the save.
		assertEquals("", text(form, R.id.edit_text_title));
		assertEquals("", text(form, R.id.edit_text_note));
		assertTrue(((RadioButton) form.findViewById(R.id.radio_button_unlock)).isChecked());
		assertEquals(string(R.string.common_text_added), ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void newNoteFormRefusesAnEmptyTitleAndCancelClearsIt() {
		startTabs();
		showTab(2);
		NewNoteActivity form = NewNoteActivity.getInstance();
		type(form, R.id.edit_text_note, "no title");
		click(form, R.id.image_view_add);
		// An empty title is refused with the no-title dialog, and nothing is stored.
		assertEquals(string(R.string.alert_dialog_title_no_tile), dialogTitle());
		assertEquals(Collections.emptyList(), rows(db().selectUnlockNote()));

		type(form, R.id.edit_text_title, "Draft");
		// Cancel empties both fields and stores nothing.
		click(form, R.id.image_view_cancel);
		assertEquals("", text(form, R.id.edit_text_title));
		assertEquals("", text(form, R.id.edit_text_note));
		assertEquals(Collections.emptyList(), rows(db().selectUnlockNote()));
	}

	@Test
	public void unlockedListShowsItsNotesAndOpensATappedOne() {
		Utility.insertToDatabase(db(), "Milk", "two bottles", OLD_TIME, false);
		// One unlocked and one locked row; only the first may appear on this tab.
		Utility.insertToDatabase(db(), "Secret", "hidden", OLD_TIME, true);
		// No showTab is needed, since the unlocked list is on the tab shown first.
		startTabs();
		assertEquals(Arrays.asList("Milk|" + OLD_TIME), shown(unlockList()));

		// Tapping row 0 swaps the open-note screen in as the unlock group's current activity,
		// without leaving the tab.
		shadowOf(unlockList()).performItemClick(0);
		idle();
		OpenNoteActivity open = OpenNoteActivity.getInstance();
		assertSame(open, UnlockActivityGroup.getInstance().getLocalActivityManager().getCurrentActivity());
		assertEquals("Milk", text(open, R.id.dialog_open_note_title));
		assertEquals(OLD_TIME, text(open, R.id.dialog_open_note_date));
		assertEquals("two bottles", text(open, R.id.dialog_open_note_note));

		// Back swaps the list in again, and it still holds its one row.
		click(open, R.id.open_image_view_back);
		assertSame(UnlockActivity.getInstance(), UnlockActivityGroup.getInstance().getLocalActivityManager().getCurrentActivity());
		assertEquals(1, unlockList().getChildCount());
	}

	@Test
	public void updateWritesTheNoteAndMovesItToTheLockedList() {
		Utility.insertToDatabase(db(), "Milk", "two bottles", OLD_TIME, false);
		startTabs();
		// Item MENU_UPDATE of row 0's context menu opens the update form filled from that row,
		// status included.
		contextMenu(unlockList(), 0, Utility.MENU_UPDATE);
		UpdateNoteActivity form = UpdateNoteActivity.getInstance();
		assertEquals("Milk", text(form, R.id.update_edit_text_title));
		assertEquals("two bottles", text(form, R.id.update_edit_text_note));
		assertTrue(((RadioButton) form.findViewById(R.id.update_radio_button_unlock)).isChecked());

		type(form, R.id.update_edit_text_title, "Bread");
		type(form, R.id.update_edit_text_note, "one loaf");
		click(form, R.id.update_radio_button_lock);
		// Saving with lock rewrites the title, note and time, and moves the row from the unlocked
		// query to the locked one.
		click(form, R.id.update_image_view_add);

		List<String> locked = rows(db().selectLockNote());
		assertEquals(1, locked.size());
		assertTrue(locked.get(0), locked.get(0).matches("Bread\\|one loaf\\|" + TIME));
		assertEquals(Collections.emptyList(), rows(db().selectUnlockNote()));
		// The group then shows the list again, now empty, so the no-note text appears.
		assertSame(UnlockActivity.getInstance(), UnlockActivityGroup.getInstance().getLocalActivityManager().getCurrentActivity());
		assertEquals(string(R.string.noNote), text(UnlockActivity.getInstance(), R.id.text_view_unlock_no_note));
	}

	@Test
	public void updateCancelRestoresTheNoteAndAnEmptyTitleIsRefused() {
		Utility.insertToDatabase(db(), "Milk", "two bottles", OLD_TIME, false);
		startTabs();
		contextMenu(unlockList(), 0, Utility.MENU_UPDATE);
		UpdateNoteActivity form = UpdateNoteActivity.getInstance();
		type(form, R.id.update_edit_text_title, "Bread");
		click(form, R.id.update_radio_button_lock);
		// Update's cancel refills the form from the stored row and shows a toast. The new-note
		// form's cancel empties its fields instead.
		click(form, R.id.update_image_view_cancel);
		assertEquals("Milk", text(form, R.id.update_edit_text_title));
		assertTrue(((RadioButton) form.findViewById(R.id.update_radio_button_unlock)).isChecked());
		assertEquals(string(R.string.common_text_update_canceled), ShadowToast.getTextOfLatestToast());

		contextMenu(unlockList(), 0, Utility.MENU_UPDATE);
		// An empty title on update is refused too: the form stays current and the row keeps its
		// old time.
		type(UpdateNoteActivity.getInstance(), R.id.update_edit_text_title, "");
		click(UpdateNoteActivity.getInstance(), R.id.update_image_view_add);
		assertEquals(string(R.string.alert_dialog_title_no_tile), dialogTitle());
		assertSame(UpdateNoteActivity.getInstance(), UnlockActivityGroup.getInstance().getLocalActivityManager().getCurrentActivity());
		assertEquals(Arrays.asList("Milk|two bottles|" + OLD_TIME), rows(db().selectUnlockNote()));
	}

	@Test
	public void deleteRemovesTheNoteFromTableAndList() {
		Utility.insertToDatabase(db(), "Milk", "two bottles", OLD_TIME, false);
		startTabs();
		// Delete acts straight from the context menu, with no confirming dialog.
		contextMenu(unlockList(), 0, Utility.MENU_DELETE);
		assertEquals(Collections.emptyList(), rows(db().selectUnlockNote()));
		assertEquals(0, unlockList().getChildCount());
		assertEquals(string(R.string.noNote), text(UnlockActivity.getInstance(), R.id.text_view_unlock_no_note));
	}

	@Test
	public void backKeyOnEachTabReachesItsGroup() {
		startTabs();
		// For each of the three tabs, the tab screen's current activity must be the group Utility
		// returns for that index. A back press on the tab screen must be handled without throwing.
		for (int index = 0; index < 3; index++) {
			showTab(index);
			assertSame(tabs.getLocalActivityManager().getCurrentActivity(), Utility.getCurrentActivityGroup(index));
			tabs.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		}
	}
}
