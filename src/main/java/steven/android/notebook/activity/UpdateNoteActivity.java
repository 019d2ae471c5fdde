package steven.android.notebook.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.Toast;

import steven.android.notebook.activity.group.LockActivityGroup;
import steven.android.notebook.activity.group.UnlockActivityGroup;
import steven.android.notebook.common.Utility;
import steven.android.notebook.controls.AlertMessage;
import steven.android.notebook.controls.GetSystemTime;
import steven.android.notebook.controls.handler.DatabaseHelper;

/**
 * Edits one note given by the intent extras "id", "title", "note", "tag" and "status". It writes
 * the note back through Utility.updateDatabase and returns to the tab named by the tag.
 */
public class UpdateNoteActivity extends Activity {
	// this activity's instance, used for obtaining this activity in another activity.
	private static UpdateNoteActivity instance;
	// this activity's tag, it's unique
	private static final String uniqueId="steven.android.notebook.activity.UpdateNoteActivity";
	// title and note EditText
	public EditText titleEditText;
	private EditText noteEditText;
	private ImageView addImageView, cancelImageView;
	// RadioButton, it indicates the current note's status
	private RadioButton unlockRadioButton, lockRadioButton;
	// database object to obtain data
	private DatabaseHelper dbHelper;
	// this object is for get system time
	private GetSystemTime getTime;
	//transfer data in parent activity
	private String tag;
	//transfer data in parent activity
	private int id;
	
	public static UpdateNoteActivity getInstance() {
		return instance;
	}
	public static String getUniqueId() {
		return uniqueId;
	}
	
	/** constructs a new activity and sets the instance. */
	@Override 
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		instance=this;
		
		setUpView();
	}
	
	private void setUpView() {
		setContentView(R.layout.update_note_activity);
		
		titleEditText=(EditText)findViewById(R.id.update_edit_text_title);
		noteEditText=(EditText)findViewById(R.id.update_edit_text_note);
		addImageView=(ImageView)findViewById(R.id.update_image_view_add);
		cancelImageView=(ImageView)findViewById(R.id.update_image_view_cancel);
		
		unlockRadioButton=(RadioButton)findViewById(R.id.update_radio_button_unlock);
		lockRadioButton=(RadioButton)findViewById(R.id.update_radio_button_lock);
		// get data from the parent activity and put it on the update activity
		setViewNotModify();
		addImageView.setOnClickListener(new View.OnClickListener() {

			// updateNote returns to the parent list only once the row has been written, so an empty
			// title keeps the form and its edits.
			public void onClick(View v) {
				updateNote();
			}
		});
		cancelImageView.setOnClickListener(new View.OnClickListener() {

			// The fields are reloaded from the extras before returning, which also restores tag.
			public void onClick(View v) {
				cancelNote();
				backToParentView(tag);
			}
		});
	}
	
	protected void updateNote() {
		/* check if the title is empty, if so, give the user an App 
		 * alert Dialog, the dialog consists of an "ok" button; 
		 * then set current focus on the note title EditText
		 */
		if (titleEditText.getText().toString().equals("")) {
			// The dialog is built on the parent group activity rather than on this child activity.
			new AlertMessage(this.getParent(), 
					R.string.alert_dialog_title_no_tile, 
					R.string.alert_dialog_message_no_tile, 
					R.string.common_text_ok, 
					R.drawable.alert_dialog);
			titleEditText.requestFocus();
		}
		else {
			// get data from user input
			getDataFromUser();
			// clear the input and give user a message
			resetViewAfterModify();
			Toast.makeText(this, this.getResources().getString(R.string.common_text_update_added), 
					Toast.LENGTH_SHORT).show();
			backToParentView(tag);
		}
	}
	/* this is for check which RadioButton is selected
	 * if the unlockRadioButton is checked, return false
	 * if not, return the value of lockRadioButton 
	 */
	private boolean checkRadioButton() {
		// Unlock wins if it is checked. If neither button is checked the note is saved as unlocked
		// (false); true means locked.
		if (unlockRadioButton.isChecked()) 
			return false;
		else
			return lockRadioButton.isChecked();
	}
	
	protected void cancelNote() {
		// restore the original note data
		setViewNotModify();
		Toast.makeText(this, this.getResources().getString(R.string.common_text_update_canceled), 
				Toast.LENGTH_SHORT).show();
	}
	
	private void getDataFromUser() {
		// get system time
		getTime=new GetSystemTime();
		// The stored date becomes the time of this update.
		String date=getTime.getCurrentTime();
		
		String title=titleEditText.getText().toString();
		String note=noteEditText.getText().toString();
		boolean status=checkRadioButton();
		
		dbHelper=new DatabaseHelper(this);
		// id comes from the extras read in setViewNotModify.
		Utility.updateDatabase(dbHelper, id, title, note, date, status);
	}
	
	private void setViewNotModify() {
		// get data from its parent view, 
		//this activity's tab is extend from the lock or unlock tab.
		//bundle is used for store the current intent's data
		Bundle bundle=this.getIntent().getExtras();
		
		// Extras must be present. A missing "id" reads as 0.
		id=bundle.getInt("id");
		titleEditText.setText(bundle.getString("title"));
		noteEditText.setText(bundle.getString("note"));
		// Status 0 checks unlock and 1 checks lock. Any other value leaves both buttons as they
		// were.
		tag=bundle.getString("tag");
		// get note's current status
		if (bundle.getInt("status")==Utility.STATUS_UNLOCK)
			unlockRadioButton.setChecked(true);
		else if (bundle.getInt("status")==Utility.STATUS_LOCK)
			lockRadioButton.setChecked(true);
	}
	
	private void resetViewAfterModify() {
		titleEditText.setText(null);
		titleEditText.requestFocus();
		noteEditText.setText(null);
		// Unlock is the default status after the form is cleared.
		unlockRadioButton.setChecked(true);
	}

	public void backToParentView(String tag) {
		// tag must be non-null. Only "UnlockTab" and "LockTab" have any effect.
		if (tag.equals(Utility.TAB_UNLOCK)) {
			UnlockActivityGroup.getInstance().refreshContentView();
		}
		else if (tag.equals(Utility.TAB_LOCK)) {
			LockActivityGroup.getInstance().refreshContentView();
			// The lock branch also rebuilds LockActivity's list directly through its static
			// instance.
			LockActivity.getInstance().setUpView();
		}
	}
}
