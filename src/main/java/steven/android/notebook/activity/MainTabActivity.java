package steven.android.notebook.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.TabActivity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.TabHost;
import android.widget.Toast;

import steven.android.notebook.activity.group.LockActivityGroup;
import steven.android.notebook.activity.group.NewNoteActivityGroup;
import steven.android.notebook.activity.group.UnlockActivityGroup;
import steven.android.notebook.common.Utility;
import steven.android.notebook.controls.AlertMessage;

/**
 * MainTabActivity class is the activity class for main tab page. 
 * It extends TabActivity.
 */
public class MainTabActivity extends TabActivity{
	private static MainTabActivity instance;
	private static final String uniqueId = "steven.android.notebook.activity.MainTabActivity";
	private TabHost.TabSpec unlockTabSpec;
	private TabHost.TabSpec lockTabSpec;
	private TabHost.TabSpec newNoteTabSpec;
	private EditText pwEditText;
	private EditText originalPassword;
	private EditText newPassword;
	private EditText verifyPassword;
	private String originalString;
	private String newString;
	private String verifyString;
	private String getPasswordFormPreference;
	private String getPasswordFormUser;
	private SharedPreferences preference;
	private SharedPreferences.Editor editor;
	
	/**
	 * 0 is Unlock, 1 is Lock and 2 is New Note, matching the addTab order; onKeyDown uses it to
	 * pick which activity group handles back.
	 */
	private int currentTabIndex = Utility.STATUS_UNLOCK;
	public TabHost mainTabHost;
	/**
	 * Stays true until the right password is entered once; after that the Lock tab opens without a
	 * dialog for as long as this activity lives.
	 */
	public boolean firstTimeClickLockTab = true;
	/**
	 * Set right after the first password is saved, so later visits to the Lock tab skip the Enter
	 * Password dialog.
	 */
	public boolean firstTimeSetPassword = false;
	
	public static MainTabActivity getInstance(){
		return instance;
	}
	
	public static String getUniqueId(){
		return uniqueId;
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.main_tab);
		Utility.initYouMI();
		
		instance = this;
		
        mainTabHost = getTabHost();
        
        // The "password" key here holds the password; an empty string means none has been set yet.
        preference = getSharedPreferences("user_info", Activity.MODE_PRIVATE);
        editor = preference.edit();
        
        //set up the label, icon and intent for all tab elements
        unlockTabSpec = mainTabHost.newTabSpec(Utility.TAB_UNLOCK).setIndicator(getResources().getString(R.string.status_is_unlock), getResources().getDrawable(R.drawable.unlock)).setContent(new Intent(this, UnlockActivityGroup.class));
        // These tab tags are compared in onTabChanged, and "LockTab" and "UnlockTab" are also
        // passed on to OpenNoteActivity.
        lockTabSpec = mainTabHost.newTabSpec(Utility.TAB_LOCK).setIndicator(getResources().getString(R.string.status_is_lock), getResources().getDrawable(R.drawable.lock)).setContent(new Intent(this, LockActivityGroup.class));
        newNoteTabSpec = mainTabHost.newTabSpec(Utility.TAB_NEW_NOTE).setIndicator(getResources().getString(R.string.status_new), getResources().getDrawable(R.drawable.new_note)).setContent(new Intent(this, NewNoteActivityGroup.class));
        
        //add tab elements into Tab Host
        mainTabHost.addTab(unlockTabSpec);
        // The order of addTab calls fixes the indices stored in currentTabIndex.
        mainTabHost.addTab(lockTabSpec);
        mainTabHost.addTab(newNoteTabSpec);
        
        //set first tab as the default value.
        mainTabHost.setCurrentTab(0);
        
        //tab change listener for all tab elements
        mainTabHost.setOnTabChangedListener(new TabHost.OnTabChangeListener(){
        	// The listener is attached after setCurrentTab(0), so that first selection does not
        	// run this code.
        	public void onTabChanged(String tabId) {
        		if(tabId.equals(Utility.TAB_UNLOCK)){		
        			/**
        			 * Unlock activity group, set view to the first page of current activity
        			 * and set currentTabIndex to 0.
        			 */
        			UnlockActivityGroup.getInstance().refreshContentView();
        			currentTabIndex = Utility.STATUS_UNLOCK;
        		}else if(tabId.equals(Utility.TAB_LOCK)){
        			if(firstTimeClickLockTab){
	        			/**
	        			 * Retrieve the password from the preference object and check whether the password
	        			 * has already been set.
	        			 * If this is the first time to set password, navigate to Set Password dialog
	        			 * else navigate to Enter Password dialog.
	        			 */
	        			getPasswordFormPreference = preference.getString("password", "");
	        			// Cancelling this dialog saves nothing, so the next visit to the Lock tab
	        			// shows it again.
	        			if(getPasswordFormPreference.equals("")){
	    					LayoutInflater inflaterSetPW = getLayoutInflater();
	    					View layoutSetPW = inflaterSetPW.inflate(R.layout.dialog_set_password, (ViewGroup)findViewById(R.id.dialog_set_password));
	    					
	    					newPassword = (EditText)layoutSetPW.findViewById(R.id.dialog_set_password_new);
	    					verifyPassword = (EditText)layoutSetPW.findViewById(R.id.dialog_set_password_verify);
	    					new AlertDialog.Builder(MainTabActivity.this)
	    					.setIcon(R.drawable.set_pw_dialog)
	    					.setTitle(R.string.alert_dialog_title_set_password)
	    					.setView(layoutSetPW)
	    					.setPositiveButton(R.string.common_text_ok, new DialogInterface.OnClickListener(){
	    							@Override
	    							public void onClick(DialogInterface dialog, int which) {
	    								newString = newPassword.getText().toString();
	    								verifyString = verifyPassword.getText().toString();
	    								// An empty new password is refused because an empty stored
	    								// value means that no password is set.
	    								if(!newString.equals("")){ //NEW password is not empty
	    									if(newString.equals(verifyString)){ //password verified
		    									editor.putString("password", newString); //put password to the preference object
		    									// The password is committed before the Lock content
		    									// is built.
		    									editor.commit();
		    									Toast.makeText(MainTabActivity.this, getResources().getString(R.string.common_text_set_success), Toast.LENGTH_SHORT).show();
		    									//open Lock Activity Group
		    									LockActivityGroup.getInstance().refreshContentView();
		    									//create view for Lock Page
		    									LockActivity.getInstance().setUpView();
		    									
		    									//after setting password, set firstTimeSetPassword as TRUE
		    									firstTimeSetPassword = true;
		    									//reset all variables with null value
		    									newString = null;
		    									// Cleared so the typed values do not stay in fields
		    									// after a successful save.
		    									verifyString = null;
		    								}else{ //password NOT verified
		    									//display the warning dialog
		    									new AlertMessage(MainTabActivity.this, R.string.alert_dialog_title_disaccord, R.string.alert_dialog_message_disaccord, R.string.common_text_ok, R.drawable.alert_dialog);
		    								}
	    								}else{ //NEW password is empty
	    									//make sure the password is never set to empty
	    									new AlertMessage(MainTabActivity.this, R.string.alert_dialog_title_empty_new_password, R.string.alert_dialog_message_empty_new_password, R.string.common_text_ok, R.drawable.alert_dialog);
	    								}
	    								
	    							}
	    					})
	    					.setNegativeButton(R.string.common_text_cancel, null)
	    					.show();
	        			}else if(firstTimeSetPassword){//password has just been set, no need to enter it
	        				// Right after the first password is set, it is not asked for again in
	        				// this session.
	        				LockActivityGroup.getInstance().refreshContentView();
	        				LockActivity.getInstance().setUpView();
	        			}else{
		        			//display Enter Password dialog
	    	        		LayoutInflater inflater = getLayoutInflater();
	    					View layout = inflater.inflate(R.layout.dialog_enter_password, (ViewGroup)findViewById(R.id.dialog_enter_password));
	    					pwEditText = (EditText)layout.findViewById(R.id.edit_text_enter_password);
	
	    					new AlertDialog.Builder(MainTabActivity.this)
	    					.setIcon(R.drawable.password_dialog)
	    					.setTitle(R.string.alert_dialog_title_password)
	    					.setView(layout)
	    					.setPositiveButton(R.string.common_text_ok, new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog, int which) {
									getPasswordFormUser = pwEditText.getText().toString();
									// The stored value is read again on every check, so a password
									// changed through the options menu takes effect at once.
									if(getPasswordFormUser.equals(preference.getString("password", ""))){//password verified
										//open Lock Activity Group
										LockActivityGroup.getInstance().refreshContentView();
										//create view for Lock Page
										LockActivity.getInstance().setUpView();
										
										//it is NOT going to be the first time to open Lock Tab
										firstTimeClickLockTab = false;
									}else{//password NOT verified
										//display the warning dialog
										new AlertMessage(MainTabActivity.this, R.string.alert_dialog_title_wrong_password, R.string.alert_dialog_message_wrong_password, R.string.common_text_ok, R.drawable.alert_dialog);
									}
								}
	    					})
	    					.setNegativeButton(R.string.common_text_cancel, null)
	    					.show();
	        			}
        			}else{//NOT the first time to go Lock Tab
        				LockActivityGroup.getInstance().refreshContentView();
	    				LockActivity.getInstance().setUpView();
        			}
    				// Set as soon as the Lock tab is selected, even while a password dialog is
    				// still open.
    				currentTabIndex = Utility.STATUS_LOCK;
        		}else if(tabId.equals(Utility.TAB_NEW_NOTE)){/**
        			 * New Note view does NOT have context menu, so do NOT have
        			 * to set up view in this method.
        			 */
        			currentTabIndex = Utility.STATUS_NEW;
        		}
        	}
        });
	}
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		menu.add(Menu.NONE, Utility.MENU_RESET_PASSWORD, 0, R.string.menu_options_reset_password);
		menu.add(Menu.NONE, Utility.MENU_ABOUT, 1, R.string.menu_options_about);
		menu.add(Menu.NONE, Utility.MENU_EXIT, 2, R.string.menu_options_exit);
		return super.onCreateOptionsMenu(menu);
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch(item.getItemId()){
			case Utility.MENU_RESET_PASSWORD:
				/**
				 * The menu item of reset password need the user to provide the original password.
				 * After users enter the new password twice, application will compare the original password
				 * with the one saved in preference.
				 * If the user type the right original password, it will update the password stored in the preference
				 * object by the new password.
				 */
				LayoutInflater inflaterNewPW = getLayoutInflater();
				View layoutNewPW = inflaterNewPW.inflate(R.layout.dialog_new_password, (ViewGroup)findViewById(R.id.dialog_new_password));
				
				originalPassword =(EditText)layoutNewPW.findViewById(R.id.dialog_new_password_original);
				newPassword = (EditText)layoutNewPW.findViewById(R.id.dialog_new_password_new);
				verifyPassword = (EditText)layoutNewPW.findViewById(R.id.dialog_new_password_verify);
				new AlertDialog.Builder(this)
				.setIcon(R.drawable.new_pw_dialog)
				.setTitle(R.string.alert_dialog_title_reset_password)
				.setView(layoutNewPW)
				.setPositiveButton(R.string.common_text_ok, new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							originalString = originalPassword.getText().toString();
							newString = newPassword.getText().toString();
							verifyString = verifyPassword.getText().toString();
							// If no password has been set, the stored value is "", so an empty
							// original password passes this check.
							if(originalString.equals(preference.getString("password", ""))){//original password verified
								if(!newString.equals("")){ //NEW password is not empty
									if(newString.equals(verifyString)){ //password verified
										// Saving a new password leaves firstTimeClickLockTab
										// unchanged, so an already opened Lock tab is not locked
										// again.
										editor.putString("password", newString); //put password to the preference object
										editor.commit();
										Toast.makeText(MainTabActivity.this, getResources().getString(R.string.common_text_set_success), Toast.LENGTH_SHORT).show();
										
										//reset all variables with null value
										originalString = null;
										newString = null;
										verifyString = null;
									}else{ //password NOT verified
										//display the warning dialog
										new AlertMessage(MainTabActivity.this, R.string.alert_dialog_title_disaccord, R.string.alert_dialog_message_disaccord, R.string.common_text_ok, R.drawable.alert_dialog);
									}
								}else{ //NEW password is empty
									//make sure the password is never set to empty
									new AlertMessage(MainTabActivity.this, R.string.alert_dialog_title_empty_new_password, R.string.alert_dialog_message_empty_new_password, R.string.common_text_ok, R.drawable.alert_dialog);
								}
							}else{//original password NOT verified
								//display the warning dialog
								new AlertMessage(MainTabActivity.this, R.string.alert_dialog_title_wrong_password, R.string.alert_dialog_message_wrong_password, R.string.common_text_ok, R.drawable.alert_dialog);
							}
						}
				})
				.setNegativeButton(R.string.common_text_cancel, null)
				.show();
				break;
			case Utility.MENU_ABOUT:
				LayoutInflater inflaterAbout = getLayoutInflater();
				View layoutAbout = inflaterAbout.inflate(R.layout.dialog_about, (ViewGroup)findViewById(R.id.dialog_about));
				new AlertDialog.Builder(this)
				.setIcon(R.drawable.about_dialog)
				.setTitle(R.string.alert_dialog_about_title)
				.setView(layoutAbout)
				.setPositiveButton(R.string.common_text_ok, null)
				.show();
				break;
			case Utility.MENU_EXIT:
				exit();
				break;
		}
		return super.onOptionsItemSelected(item);
	}
	
	/**
	 * exit method is going to finish the main tab activity.
	 * @return		No Return Statement
	 * @exception	No Exception Claim  
	 */
	private void exit(){
		MainTabActivity.getInstance().finish();
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if(keyCode == KeyEvent.KEYCODE_BACK){
			// The back key goes first to the current tab's activity group, then still reaches
			// super.onKeyDown.
			Utility.getCurrentActivityGroup(currentTabIndex).backKeyAction();
		}
		return super.onKeyDown(keyCode, event);
	}
}
