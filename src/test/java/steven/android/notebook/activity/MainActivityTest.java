/*
 * Checks the welcome screen. Built alone, it records a start of MainTabActivity and finishes. The
 * tab screen built from that intent has three tabs, shows the unlocked tab first, and shows the
 * no-note text when the table is empty. A back key press instead finishes the welcome screen with
 * no start recorded.
 */
package steven.android.notebook.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.KeyEvent;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;

public class MainActivityTest extends NotebookTest {

	@Test
	public void welcomeOpensTheTabsAfterTwoSeconds() throws InterruptedException {
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		ShadowActivity shadow = shadowOf(main);
		assertNull(shadow.peekNextStartedActivity());
		// Polls in 100 ms steps for at most 5 s (50 rounds), leaving early once the activity is
		// finishing.
		for (int i = 0; i < 50 && !main.isFinishing(); i++) {
			Thread.sleep(100);
		}
		Intent next = shadow.getNextStartedActivity();
		assertEquals(MainTabActivity.class.getName(), next.getComponent().getClassName());
		assertTrue(main.isFinishing());

		tabs = Robolectric.buildActivity(MainTabActivity.class, next).setup().get();
		idle();
		assertEquals(3, tabs.getTabWidget().getTabCount());
		assertEquals("UnlockTab", tabs.mainTabHost.getCurrentTabTag());
		assertNotNull(UnlockActivity.getInstance().getWindow().getDecorView().getParent());
		assertEquals(string(R.string.noNote), text(UnlockActivity.getInstance(), R.id.text_view_unlock_no_note));
	}

	@Test
	public void backKeyOnWelcomeFinishesAndOpensNothing() throws InterruptedException {
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		assertTrue(main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
		assertTrue(main.isFinishing());
		// Waits 2.5 s before looking, so that a start issued by a delayed step would already be
		// recorded.
		Thread.sleep(2500);
		assertNull(shadowOf(main).peekNextStartedActivity());
	}
}
