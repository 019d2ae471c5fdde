package steven.android.notebook.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.Window;

/**
 * MainActivity class is the activity class for welcome screen. 
 * It extends Activity to get all basic activity methods.
 */
public class MainActivity extends Activity{
	/**
	 * Cleared by the back key; the splash thread checks it after its wait, so pressing back within
	 * the 2 seconds keeps MainTabActivity from opening.
	 */
	private volatile boolean isBackSelected = true;
	private static MainActivity instance;
	private static final String uniqueId = "steven.android.notebook.activity.MainActivity";
	
	public static MainActivity getInstance(){
		return instance;
	}
	
	public static String getUniqueId(){
		return uniqueId;
	}
	
	@Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.main);
        instance = this;
        
        //display the welcome screen(2 seconds) and new the main tab page activity.
        new Thread(){
        	@Override
        	public void run(){
        		super.run();
        		try{
        			// 2000 ms gives the 2-second splash; it runs on this worker thread so the UI
        			// is not blocked.
        			sleep(2000);
        			if(isBackSelected){ //back key has NOT been pressed
        				//open main tab page
        				Intent intent = new Intent();
        				intent.setClass(MainActivity.this, MainTabActivity.class);
        				startActivity(intent);
        				
        				//call finish() to stop the MainActivity from running.
        				MainActivity.getInstance().finish();
        			}
        		}catch(InterruptedException e){
        			Log.e(uniqueId, "Thread=====>" + e.toString());
        		}
        	}
        }.start();
    }
    
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if(keyCode == KeyEvent.KEYCODE_BACK){
			isBackSelected = false;
			this.finish();
			// Returning true consumes the back key after finishing the splash.
			return true;
		}else{
			return super.onKeyDown(keyCode, event);
		}
	}
}
