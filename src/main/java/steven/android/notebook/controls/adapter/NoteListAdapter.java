package steven.android.notebook.controls.adapter;

import android.content.Context;
import android.database.Cursor;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import steven.android.notebook.activity.R;
import steven.android.notebook.common.Utility;

/**
 * Shows one row of the cursor per list item. List positions are cursor positions, which the click
 * and context menu code rely on when they read the cursor by position.
 */
public class NoteListAdapter extends BaseAdapter {
	private LayoutInflater inflater;
	private Cursor cursor;
	
	public NoteListAdapter(Context context, Cursor cursor) {
		this.inflater = LayoutInflater.from(context);
		this.cursor = cursor;
	}
	
	public int getCount() {
		return cursor.getCount();
	}
	
	public Object getItem(int position) {
		cursor.moveToPosition(position);
		return cursor;
	}
	
	public long getItemId(int position) {
		cursor.moveToPosition(position);
		return cursor.getLong(Utility.DB_FIELD_ID);
	}
	
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.note_list_adapter, parent, false);
		}
		cursor.moveToPosition(position);
		//show the note's title and write time
		((TextView)convertView.findViewById(R.id.list_title)).setText(cursor.getString(Utility.DB_FIELD_TITLE));
		((TextView)convertView.findViewById(R.id.list_date)).setText(cursor.getString(Utility.DB_FIELD_WRITE_TIME));
		return convertView;
	}
}
