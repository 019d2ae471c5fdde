package steven.android.notebook.activity;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.view.ContextMenu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import steven.android.notebook.activity.group.UnlockActivityGroup;
import steven.android.notebook.common.Utility;
import steven.android.notebook.controls.adapter.NoteListAdapter;
import steven.android.notebook.controls.handler.DatabaseHelper;

/**
 * Lists the notes returned by selectUnlockNote. Open, update and delete are offered from a context
 * menu, and the chosen screen replaces this one inside UnlockActivityGroup.
 */
public class UnlockActivity extends Activity {
	//this activity's instance, used for obtaining this activity in another activity.
	private static UnlockActivity instance;
	// this activity's tag, it's unique
	private static final String uniqueId = "steven.android.notebook.activity.UnlockActivity";
	// this activity's ListView
	private ListView unlockList;
	// this activity's TextView
	private TextView noNoteTextView;
	// database object to obtain data 
	private DatabaseHelper dbHelper;
	// a Cursor, used for moving around the result set.
	private Cursor cursor;
	
	public static UnlockActivity getInstance() {
		return instance;
	}
	public static String getUniqueId() {
		return uniqueId;
	}
	
	/** constructs a new activity and sets the instance. */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Set before setUpView so that getInstance() returns this activity when the list and
		// context menu callbacks build intents. Only the most recently created instance is kept.
		instance=this;
		setUpView();
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// close the cursor and helper of the last setUpView
		if (cursor!=null) {
			cursor.close();
			dbHelper.close();
		}
	}
	
	/**
	 * Rebuilds the whole screen with a new helper and cursor on every call, closing the previous
	 * ones. That is how the list is refreshed after a delete and through refresh().
	 */
	public void setUpView() {
		setContentView(R.layout.unlock_activity);
		
		if (cursor!=null) {
			cursor.close();
			dbHelper.close();
		}
		dbHelper=new DatabaseHelper(this);
		cursor=dbHelper.selectUnlockNote();
		
		unlockList=(ListView)findViewById(R.id.list_view_unlock);
		noNoteTextView=(TextView)findViewById(R.id.text_view_unlock_no_note);
		// register this listview, the ContextMenu will show according to your need
		registerForContextMenu(unlockList);
		// if the cursor count does not equal 0, do the following.
		if (cursor.getCount()!=0) {
			// The adapter reads from this cursor, so list positions are cursor positions.
			unlockList.setAdapter(new NoteListAdapter(this, cursor));
			
			noNoteTextView.setText(null);
			
			// click the item, the note's content will show up.
			setOnUnlockListItemClick();
		}
		else {
			// With no rows, no adapter or click listener is set and only the noNote text is shown.
			noNoteTextView.setText(getResources().getString(R.string.noNote));
		}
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
		// info.position is used as the cursor row, which only holds while the adapter wraps this
		// same cursor.
		AdapterView.AdapterContextMenuInfo info=(AdapterView.AdapterContextMenuInfo)item.getMenuInfo();
		switch (item.getItemId()){
			case Utility.MENU_OPEN: {
				// show the note's content
				Intent intent=Utility.getIntentContent(cursor, info.position, getInstance(), new OpenNoteActivity(), Utility.TAB_UNLOCK);
				UnlockActivityGroup.replaceContentView(UnlockActivityGroup.getInstance(), OpenNoteActivity.getUniqueId(), intent);
				break;
			}
			case Utility.MENU_UPDATE: {
				// update the note
				// TAB_UNLOCK is the tag UpdateNoteActivity.backToParentView compares against to
				// choose which group to refresh.
				Intent intent=Utility.getIntentContent(cursor, info.position, getInstance(), new UpdateNoteActivity(), Utility.TAB_UNLOCK);
				UnlockActivityGroup.replaceContentView(UnlockActivityGroup.getInstance(), UpdateNoteActivity.getUniqueId(), intent);
				break; 
			}
			case Utility.MENU_DELETE: {
				// delete the note
				Utility.deleteFromDatabase(cursor, info.position, dbHelper);
				// delete the note from the database will "refresh" the listview
				setUpView();
				break;
			}
		}
		
		// The super result is returned whichever item was handled.
		return super.onContextItemSelected(item);
	}
	
	private void setOnUnlockListItemClick() {
		unlockList.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				Intent intent=Utility.getIntentContent(cursor, position, getInstance(), new OpenNoteActivity(), Utility.TAB_UNLOCK);
				UnlockActivityGroup.replaceContentView(UnlockActivityGroup.getInstance(), OpenNoteActivity.getUniqueId(), intent);
			}
			
		});
	}
	
	/** this function provides for "interface" to call the current activity's function. */
	public void refresh() {
		// Goes through getInstance(), so it rebuilds the latest created UnlockActivity rather than
		// necessarily this object.
		getInstance().setUpView();
	}
}
