/*
 * Draws a translucent mask over the strips above and below a square as wide as the view and
 * centred vertically, then outlines that square with 1 px white lines.
 */
package com.lorvelix.fit.fitmoudle.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.lorvelix.fit.common.BaseApplication;
import com.lorvelix.fit.uicommon.R;

public class ClipCoverPlateView extends View {
	public ClipCoverPlateView(Context context) {
		super(context);
	}

	public ClipCoverPlateView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public ClipCoverPlateView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}

	// dims the areas above and below a centred square and outlines the square in white
	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		int width = getWidth();
		int height = getHeight();
		// The subtraction and division are in int before widening, so they truncate. For example,
		// a 1080 × 1921 view gives 841 / 2 = 420. A view wider than it is tall gives a negative
		// value.
		float topHeight = (height - width) / 2;
		Paint paint = new Paint();
		// Alpha 0xAA (170 of 255) over black dims the strips to about two-thirds opacity.
		paint.setColor(0xAA000000);
		canvas.drawRect(0, 0, width, (int) topHeight, paint);
		canvas.drawRect(0, (int) (topHeight + width), width, height, paint);

		paint.setColor(ContextCompat.getColor(BaseApplication.appliContext, R.color.white));
		int squareTop = (int) topHeight;
		int squareBottom = squareTop + width;
		// The four 1 px lines sit just above and just below the square and 1 px in from each side
		// edge.
		canvas.drawRect(1, squareTop - 1, width - 1, squareTop, paint);
		canvas.drawRect(1, squareTop, 2, squareBottom, paint);
		canvas.drawRect(width - 2, squareTop, width - 1, squareBottom, paint);
		canvas.drawRect(1, squareBottom, width - 1, squareBottom + 1, paint);
	}
}
