package steven.android.notebook.activity.group;

import android.os.Bundle;
import android.view.KeyEvent;

import steven.android.notebook.activity.UnlockActivity;

/**
 * Tab group that always shows UnlockActivity. onCreate stores this instance in its own static
 * field, so getGroup and getInstance return null until this group has been created.
 */
public class UnlockActivityGroup extends MainActivityGroup {
	
	private static final String uniqueId = "steven.android.notebook.activity.group.UnlockActivityGroup";
	private static UnlockActivityGroup group;

	public static MainActivityGroup getGroup() {
		return UnlockActivityGroup.getInstance();
	}
	
	public static UnlockActivityGroup getInstance() {
		return group;
	}
	
	public static String getUniqueId() {
		return uniqueId;
	}

	@Override
    protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		group = this;

		this.setUpContentView(this, new UnlockActivity(), UnlockActivity.getUniqueId());
	}

	@Override
	public void refreshContentView() {
		super.refreshContentView();

		this.setUpContentView(this, new UnlockActivity(), UnlockActivity.getUniqueId());
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The back key runs backKeyAction first and is then still passed to super, so the default
		// back handling also happens.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			this.backKeyAction();
		}
		
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void backKeyAction() {
		super.backKeyAction();
	}
}
