package steven.android.notebook.host;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import org.robolectric.Shadows;
import org.robolectric.util.ReflectionHelpers;

/**
 * Robolectric's ShadowActivity answers getParent() with null unless it was set, though the
 * activity was attached to its parent; this copies the real parent into the shadow.
 */
public class HostApplication extends Application {

	@Override
	public void onCreate() {
		super.onCreate();
		registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
			public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
				Shadows.shadowOf(activity).setParent(ReflectionHelpers.getField(activity, "mParent"));
			}

			public void onActivityStarted(Activity activity) {
			}

			public void onActivityResumed(Activity activity) {
			}

			public void onActivityPaused(Activity activity) {
			}

			public void onActivityStopped(Activity activity) {
			}

			public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
			}

			public void onActivityDestroyed(Activity activity) {
			}
		});
	}
}
