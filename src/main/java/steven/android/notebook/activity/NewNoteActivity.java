package steven.android.notebook.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.Toast;

import steven.android.notebook.common.Utility;
import steven.android.notebook.controls.AlertMessage;
import steven.android.notebook.controls.GetSystemTime;
import steven.android.notebook.controls.handler.DatabaseHelper;

/**
 * NewNoteActivity class is the activity class for NEW Page. 
 * It extends Activity to get all basic activity methods.
 */
public class NewNoteActivity extends Activity{
	private static NewNoteActivity instance;
	private static final String uniqueId = "steven.android.notebook.activity.NewNoteActivity";
	public EditText titleEditText;
	private EditText noteEditText;
	private ImageView addImageView;
	private ImageView cancelImageView;
	private RadioButton unlockRadioButton;
	private RadioButton lockRadioButton;
	private DatabaseHelper dbHelper;
	private GetSystemTime getTime;
	
	public static NewNoteActivity getInstance(){
		return instance;
	}
	
	public static String getUniqueId(){
		return uniqueId;
	}
	
	@Override    
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        instance = this;
        // Unlike LockActivity, the view is built here in onCreate, because this tab has no list to
        // refresh.
        setUpView();
	}
	
	/**
	 * setUpView method is going to create a View for the NEW Page.
	 * @return		No Return Statement
	 * @exception	No Exception Claim  
	 */
	public void setUpView(){
		setContentView(R.layout.new_note_activity);		
		titleEditText = (EditText)findViewById(R.id.edit_text_title);
		noteEditText = (EditText)findViewById(R.id.edit_text_note);
		addImageView = (ImageView)findViewById(R.id.image_view_add);
		cancelImageView = (ImageView)findViewById(R.id.image_view_cancel);
		unlockRadioButton = (RadioButton)findViewById(R.id.radio_button_unlock);
		lockRadioButton = (RadioButton)findViewById(R.id.radio_button_lock);
		
		//request focus and set radio button
		titleEditText.requestFocus();
		// Unlock is the default status; resetViewAfterModify restores it after every add or
		// cancel.
		unlockRadioButton.setChecked(true);
		
		//set on click action for add image view
		addImageView.setOnClickListener(new View.OnClickListener() {	
			@Override
			public void onClick(View v) {
				addNote(); //call addNote method	
			}
		});
		
		//set on click action for cancel image view
		cancelImageView.setOnClickListener(new View.OnClickListener() {	
			@Override
			public void onClick(View v) {
				cancelNote(); //call cancelNote method
			}
		});
	}
	
	/**
	 * addNote method is going to get all data from the view and insert them
	 * to the database.
	 * @return		No Return Statement
	 * @exception	No Exception Claim  
	 */
	protected void addNote(){
		//check whether the title is empty
		if(titleEditText.getText().toString().equals("")){//title is empty
			//display warning dialog
			new AlertMessage(this, R.string.alert_dialog_title_no_tile, R.string.alert_dialog_message_no_tile, R.string.common_text_ok, R.drawable.alert_dialog);
			// Focus returns to the title so the missing title can be typed; the note body may be
			// left empty.
			titleEditText.requestFocus();
		}else{ //title is not empty
			//call getDataFromUser method to insert data into database
			getDataFromUser();
			//clear all info of the view after insert to database
			resetViewAfterModify();
			// Shown only after the insert and the reset have both run.
			Toast.makeText(this, getResources().getString(R.string.common_text_added), Toast.LENGTH_SHORT).show();
		}
	}
	
	/**
	 * cancelNote method is going to clear info of the view after click cancel button.
	 * @return		No Return Statement
	 * @exception	No Exception Claim  
	 */
	protected void cancelNote(){
		resetViewAfterModify();
		Toast.makeText(this, getResources().getString(R.string.common_text_canceled), Toast.LENGTH_SHORT).show();
	}
	
	/**
	 * getDataFromUser method is going to get all data from the view and insert them
	 * to the database.
	 * @return		No Return Statement
	 * @exception	No Exception Claim  
	 */
	private void getDataFromUser(){
		//get current system date and time
		getTime = new GetSystemTime();
		// The date is taken when the note is saved, not when the page was opened.
		String date = getTime.getCurrentTime();
		
		//retrieve info from user
		String title = titleEditText.getText().toString();
		String note = noteEditText.getText().toString();
		// true stores the note as locked and false as unlocked.
		boolean status = checkRadioButton();
		
		//use database helper to insert new data into note database
		dbHelper = new DatabaseHelper(this);
		Utility.insertToDatabase(dbHelper, title, note, date, status);
	}
	
	/**
	 * checkRadioButton method is going to check whether the status is Unlock or Lock.
	 * @return		radio button status
	 * @exception	No Exception Claim  
	 */
	private boolean checkRadioButton(){
		//if status of radio button is UNLOCK, return false
		if(unlockRadioButton.isChecked()){
			return false;
		}else if(lockRadioButton.isChecked()){ //if status of radio button is LOCK, return true
			return true;
		}else{ //all others, return false
			// If neither button is checked, the note is stored as unlocked.
			return false;
		}
	}
	
	/**
	 * resetViewAfterModify method is going to clean data in the view.
	 * @return		No Return Statement
	 * @exception	No Exception Claim  
	 */
	private void resetViewAfterModify(){
		// Passing null to setText clears the field.
		titleEditText.setText(null);
		titleEditText.requestFocus();
		noteEditText.setText(null);
		unlockRadioButton.setChecked(true);
	}
}
