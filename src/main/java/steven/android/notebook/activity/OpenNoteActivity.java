package steven.android.notebook.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import steven.android.notebook.activity.group.LockActivityGroup;
import steven.android.notebook.activity.group.UnlockActivityGroup;
import steven.android.notebook.common.Utility;

/**
 * OpenNoteActivity class is the activity class for Open Note Page. 
 * It extends Activity to get all basic activity methods.
 */
public class OpenNoteActivity extends Activity{
	private static OpenNoteActivity instance;
	private static final String uniqueId = "steven.android.notebook.activity.OpenNoteActivity";
	/**
	 * Read from the intent's "tag" extra; it is expected to be "UnlockTab" or "LockTab" and
	 * decides which group the back button returns to.
	 */
	private String tag;
	private TextView titleTextView;
	private TextView dateTextView;
	private TextView noteTextView;
	private ImageView backImageView;
	
	public static OpenNoteActivity getInstance(){
		return instance;
	}
	
	public static String getUniqueId(){
		return uniqueId;
	}
	
	@Override    
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        instance = this;
        setUpView();
	}
	
	/**
	 * setUpView method is going to retrieve data from the pushing intent
	 * and show them in a view for the open note page.
	 * @return		No Return Statement
	 * @exception	No Exception Claim  
	 */
	private void setUpView(){
		setContentView(R.layout.open_note);
		// The intent must carry "title", "date", "note" and "tag" extras.
		Bundle bundle = getIntent().getExtras(); //get bundle from intent
		
		//find all elements from the view
		titleTextView = (TextView)findViewById(R.id.dialog_open_note_title);
		dateTextView = (TextView)findViewById(R.id.dialog_open_note_date);
		noteTextView = (TextView)findViewById(R.id.dialog_open_note_note);
		backImageView = (ImageView)findViewById(R.id.open_image_view_back);
		
		//set data on each TextView element
		titleTextView.setText(bundle.getString("title"));
		dateTextView.setText(bundle.getString("date"));
		noteTextView.setText(bundle.getString("note"));
		// Kept in a field so the back listener can read it later.
		tag = bundle.getString("tag"); //get tag to identify where the intent comes from
		
		//set on click action for back image view
		backImageView.setOnClickListener(new View.OnClickListener() {	
			@Override
			public void onClick(View v) {
				backToParentView(tag); //call backToParentView method
			}
		});
	}
	
	/**
	 * backToParentView method is going to replace the parent view according to the parent tag.
	 * @return		No Return Statement
	 * @exception	No Exception Claim  
	 */
	public void backToParentView(String tag){
		//push the parent view according to the input value of tag
		if(tag.equals(Utility.TAB_UNLOCK)){
			UnlockActivityGroup.getInstance().refreshContentView();
		}else if(tag.equals(Utility.TAB_LOCK)){
			LockActivityGroup.getInstance().refreshContentView();
			// The Lock page is rebuilt from the database on return, because its list and cursor
			// are only refreshed by setUpView.
			LockActivity.getInstance().setUpView();
		}
	}
}
