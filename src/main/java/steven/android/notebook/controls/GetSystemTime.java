package steven.android.notebook.controls;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Gives the current local date and time as text; it is stored as the note's write time.
 */
public class GetSystemTime {
	
	public String getCurrentTime() {
		return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date());
	}
}
