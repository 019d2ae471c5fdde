package steven.android.notebook.activity;

import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.view.ContextMenu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import steven.android.notebook.activity.group.LockActivityGroup;
import steven.android.notebook.activity.group.MainActivityGroup;
import steven.android.notebook.common.Utility;
import steven.android.notebook.controls.adapter.NoteListAdapter;
import steven.android.notebook.controls.handler.DatabaseHelper;

/**
 * LockActivity class is the activity class for Lock Page. 
 * It extends MainActivityGroup.
 */
public class LockActivity extends MainActivityGroup{	
	/**
	 * Set in onCreate and read by MainTabActivity and OpenNoteActivity through getInstance(), so
	 * it stays null until this activity has been created at least once.
	 */
	public static LockActivity instance;
	private static final String uniqueId = "steven.android.notebook.activity.LockActivity";
	private ListView lockList;
	private TextView noNoteTextView;
	private DatabaseHelper dbHelper;
	private Cursor cursor;
	
	public static LockActivity getInstance(){
		return instance;
	}
	
	public static String getUniqueId(){
		return uniqueId;
	}
	
	@Override    
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.lock_activity);        
        // onCreate only sets the layout; the list is filled when setUpView is called from the Lock
        // tab listener, refresh or OpenNoteActivity.
        instance = this;
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		//close the cursor and helper of the last setUpView
		if(cursor != null){
			cursor.close();
			dbHelper.close();
		}
	}
	
	/**
	 * setUpView method is going to create a View for the Lock Page.
	 * @return		No Return Statement
	 * @exception	No Exception Claim  
	 */
	public void setUpView(){
		// The layout is inflated again on every call, so each refresh rebuilds the view and looks
		// up the list and text view anew.
		setContentView(R.layout.lock_activity);
		lockList = (ListView)findViewById(R.id.list_view_lock);
		noNoteTextView = (TextView)findViewById(R.id.text_view_lock_no_note);
		
		//register context menu to the list view
		registerForContextMenu(lockList);
		
		//close the previous cursor and helper before new ones replace them
		if(cursor != null){
			cursor.close();
			dbHelper.close();
		}
		//use database helper to get the cursor with 'lock' status data from the database
		dbHelper = new DatabaseHelper(this);
		// Kept as a field because the context menu and item click read rows from it by list
		// position; each setUpView replaces it.
		cursor = dbHelper.selectLockNote();
		// With zero rows no adapter and no click listener are set, so only the "no note" text
		// shows.
		if(cursor.getCount() != 0){
			//set custom adapter for the list view
			lockList.setAdapter(new NoteListAdapter(this, cursor));
			noNoteTextView.setText(null);
			
			//set on item click event for the list
			setOnLockListItemClick();
			
		}else{
			//display the 'no note' text in the TextView when no result from database
			noNoteTextView.setText(getResources().getString(R.string.noNote));
		}
	}
	
	/**
	 * refresh method is going to refresh the current Lock Page.
	 * @return		No Return Statement
	 * @exception	No Exception Claim  
	 */
	public void refresh(){
		//execute setUpView method again to refresh the current view
		getInstance().setUpView();
	}
	
	@Override
	public void onCreateContextMenu(ContextMenu menu, View v,
			ContextMenu.ContextMenuInfo menuInfo) {
		super.onCreateContextMenu(menu, v, menuInfo);
		menu.add(0, Utility.MENU_OPEN, 0, R.string.menu_popup_open);
		menu.add(0, Utility.MENU_UPDATE, 1, R.string.menu_popup_update);
		menu.add(0, Utility.MENU_DELETE, 2, R.string.menu_popup_delete);
	}

	@Override
	public boolean onContextItemSelected(MenuItem item) {
		AdapterView.AdapterContextMenuInfo info = (AdapterView.AdapterContextMenuInfo)item.getMenuInfo();
		switch(item.getItemId()){
			case Utility.MENU_OPEN://open the info of the item
				// The TAB_LOCK tag tells OpenNoteActivity to return to the Lock group.
				Intent openIntent = Utility.getIntentContent(cursor, info.position, getInstance(), new OpenNoteActivity(), Utility.TAB_LOCK);
				LockActivityGroup.replaceContentView(LockActivityGroup.getInstance(), OpenNoteActivity.getUniqueId(), openIntent);				
				break;
			case Utility.MENU_UPDATE://update the info of the item
				Intent updateIntent = Utility.getIntentContent(cursor, info.position, getInstance(), new UpdateNoteActivity(), Utility.TAB_LOCK);
				LockActivityGroup.replaceContentView(LockActivityGroup.getInstance(), UpdateNoteActivity.getUniqueId(), updateIntent);
				break;
			case Utility.MENU_DELETE://delete the item
				Utility.deleteFromDatabase(cursor, info.position, dbHelper);
				// Rebuilding re-queries the database so list positions and the cursor match again
				// after the delete.
				setUpView();
				break;
		}
		return super.onContextItemSelected(item);
	}

	/**
	 * setOnLockListItemClick method is going to set on item click event for the list in Lock Page.
	 * @return		No Return Statement
	 * @exception	No Exception Claim  
	 */
	private void setOnLockListItemClick(){
		lockList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				//get the content intent for the item and replace view
				Intent intent = Utility.getIntentContent(cursor, position, getInstance(), new OpenNoteActivity(), Utility.TAB_LOCK);
				LockActivityGroup.replaceContentView(LockActivityGroup.getInstance(), OpenNoteActivity.getUniqueId(), intent);	
			}			
		});

	}
}
