/*
 * Base tab container that shows a child activity's window as its own content, through the group's
 * LocalActivityManager. onCreate records the newest instance in a static field, and the three tab
 * subclasses call super.onCreate, so getGroup returns whichever group was created last. Subclasses
 * override refreshContentView and backKeyAction, which do nothing here.
 */
package steven.android.notebook.activity.group;

import android.app.Activity;
import android.app.ActivityGroup;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;

public class MainActivityGroup extends ActivityGroup {

	private static final String uniqueId = "steven.android.notebook.activity.group.MainActivityGroup";
	private static MainActivityGroup group;

	public static MainActivityGroup getGroup() {
		return group;
	}

	public static String getUniqueId() {
		return uniqueId;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		group = this;
	}
	
	/**
	 * Only the class of activity is used; the passed instance itself is never started.
	 */
	public void setUpContentView(ActivityGroup group, Activity activity, String idString) {
		Intent intent = new Intent(group, activity.getClass())
				.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		Window window = group.getLocalActivityManager().startActivity(idString, intent);
		View view = window.getDecorView();
		group.setContentView(view);
	}

	public static void replaceContentView(ActivityGroup group, String idString, Intent intent) {
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		Window window = group.getLocalActivityManager().startActivity(idString, intent);
		View view = window.getDecorView();
		group.setContentView(view);
	}

	public void refreshContentView() {
		
	}
	
	public void backKeyAction() {
		
	}
}
