package steven.android.notebook.activity.group;

import android.os.Bundle;
import android.view.KeyEvent;

import steven.android.notebook.activity.NewNoteActivity;

/**
 * Tab group that always shows NewNoteActivity. onCreate stores this instance in its own static
 * field, so getGroup and getInstance return null until this group has been created.
 */
public class NewNoteActivityGroup extends MainActivityGroup {
	
	private static final String uniqueId = "steven.android.notebook.activity.group.NewNoteActivityGroup";
	private static NewNoteActivityGroup group;

	public static MainActivityGroup getGroup() {
		return NewNoteActivityGroup.getInstance();
	}
	
	public static NewNoteActivityGroup getInstance() {
		return group;
	}

	public static String getUniqueId() {
		return uniqueId;
	}

	@Override
    protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		group = this;
		
		this.setUpContentView(this, new NewNoteActivity(), NewNoteActivity.getUniqueId());
	}

	@Override
	public void refreshContentView() {
		super.refreshContentView();

		this.setUpContentView(this, new NewNoteActivity(), NewNoteActivity.getUniqueId());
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
