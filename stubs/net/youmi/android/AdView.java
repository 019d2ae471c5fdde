package net.youmi.android;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * Stand-in for the ad SDK's AdView: the real SDK is not served by any package registry and ad
 * services are not rebuilt here. A plain view that layouts can inflate; it shows nothing.
 */
public class AdView extends View {
	
	public AdView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// it serves no ads, so it takes no room from the list above it
		setMeasuredDimension(0, 0);
	}
}
