/*
 * Draws a crop guide: a translucent black mask above and below a vertically centered square whose
 * side equals the view width, outlined with one-pixel white lines.
 */
package com.lorvelix.fit.business.find.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.View;

import com.lorvelix.fit.R;
import com.lorvelix.fit.business.FitApplication;

public class ClipCoverPlateView extends View {
    public ClipCoverPlateView(Context context) {
        super(context);
    }

    public ClipCoverPlateView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ClipCoverPlateView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        int width = getWidth();
        int height = getHeight();
        // Integer division happens before the float conversion. For a 1080x1920 view, clipTop is
        // 420, so the square spans y 420 to 1500. If the view is wider than tall, clipTop is
        // negative.
        float clipTop = (height - width) / 2;

        Paint paint = new Paint();
        paint.setColor(0xaa000000);
        canvas.drawRect(0, 0, width, (int)clipTop, paint);
        canvas.drawRect(0, (int)(width + clipTop), width, height, paint);

        // The top and bottom lines sit just outside the square, and the side lines just inside it.
        paint.setColor(ContextCompat.getColor(FitApplication.appliContext, R.color.white));
        canvas.drawRect(1, (int)clipTop - 1, width -  1, (int)clipTop, paint);
        canvas.drawRect(1, (int)clipTop, 2, (int)clipTop + width, paint);
        canvas.drawRect(width - 2, (int)clipTop, width - 1, (int)clipTop + width, paint);
        canvas.drawRect(1, (int)clipTop + width, width - 1, (int)clipTop + width + 1, paint);
    }
}
