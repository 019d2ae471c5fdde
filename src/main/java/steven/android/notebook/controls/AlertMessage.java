/*
 * Builds and at once shows a one-button alert from resource ids, so constructing an instance is
 * enough to display it.
 */
package steven.android.notebook.controls;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

public class AlertMessage {
	public Context context;
	public int title;
	public int message;
	public int buttonText;
	public int icon;
	/**
	 * Static, so it holds the dialog most recently shown by any instance, and the button listener
	 * dismisses whatever this field refers to at click time.
	 */
	public static AlertDialog alertDialog;
	
	public AlertMessage(Context context, int title, int message, int buttonText, int icon) {
		this.context = context;
		this.title = title;
		this.message = message;
		this.buttonText = buttonText;
		this.icon = icon;
		
		this.alertMessageShow();
	}
	
	public void alertMessageShow() {
		alertDialog = new AlertDialog.Builder(context).setTitle(title)
				.setMessage(message)
				.setPositiveButton(buttonText,
						new DialogInterface.OnClickListener() {

							public void onClick(DialogInterface dialog,
									int which) {
								alertDialog.dismiss();
							}
						}).setIcon(icon).show();
	}
	
}
