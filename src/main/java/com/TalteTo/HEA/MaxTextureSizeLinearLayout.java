/*
 * Records the canvas's maximum bitmap width and height into TextureLimits the first time this
 * layout draws on a hardware-accelerated canvas. After that it turns its own drawing off again.
 */
package com.TalteTo.HEA;

import android.content.Context;
import android.graphics.Canvas;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.LinearLayout;

// Class needed to get the maximum supported texture size when used in a layout
public class MaxTextureSizeLinearLayout extends LinearLayout {

	public MaxTextureSizeLinearLayout(Context context, AttributeSet attributeSet, int defStyle) {
		super(context, attributeSet, defStyle);
		// LinearLayout skips drawing by default, so this is needed for onDraw to run at all.
		setWillNotDraw(false);
	}

	public MaxTextureSizeLinearLayout(Context context, AttributeSet attributeSet) {
		super(context, attributeSet);
		setWillNotDraw(false);
	}

	@Override
	public void onDraw (Canvas canvas) {
		super.onDraw(canvas); 
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
			// Limits are recorded only from a hardware-accelerated canvas on Ice Cream Sandwich
			// and later.
			if (canvas.isHardwareAccelerated()) {
				TextureLimits.maxBitmapWidth = canvas.getMaximumBitmapWidth();
				TextureLimits.maxBitmapHeight = canvas.getMaximumBitmapHeight();
			}
		}
		// Drawing is turned off after the first pass even when nothing was recorded, so each
		// instance checks the limits only once.
		setWillNotDraw(true);
	}

}
