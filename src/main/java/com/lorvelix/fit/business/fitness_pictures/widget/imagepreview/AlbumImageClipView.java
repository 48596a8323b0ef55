/*
 * Dims everything outside a centred square crop window whose side equals the view's width. It
 * shades the band above the square and the band below it with translucent black, leaving the
 * square undimmed. Four thin strips are then drawn along the square's edges.
 */
package com.lorvelix.fit.business.fitness_pictures.widget.imagepreview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.View;

import com.lorvelix.fit.business.FitApplication;

public class AlbumImageClipView extends View {
    public AlbumImageClipView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int width = getWidth();
        int height = getHeight();
        // The subtraction and halving are done in int before the result becomes a float, so an odd
        // difference loses its half pixel: a 1080 x 1921 view gives 420, not 420.5.
        float topPadding = (height - width) / 2;
        // A new Paint is allocated on every draw; it is reused for both the shading and the edge
        // strips, with only its colour changed.
        Paint paint = new Paint();
        // The alpha byte 0xAA (170 of 255) lets the photo show through the shaded bands.
        paint.setColor(0xAA000000);
        // 上绘制黑色区域
        canvas.drawRect(0, 0, width,(int) topPadding, paint);
        // 下绘制黑色区域
        canvas.drawRect(0, (int) (width + topPadding), width, height, paint);
        paint.setColor(ContextCompat.getColor(FitApplication.appliContext, android.R.color.transparent));
        // 绘制外边框的上边线
        canvas.drawRect(1, (int) topPadding - 1, width - 1, (int) topPadding, paint);
        // 绘制外边框的左边线
        canvas.drawRect(1, (int) topPadding, 1 + 1, (int) topPadding + width,paint);
        // 绘制外边框的右边线
        canvas.drawRect(width - 2, (int) topPadding, width - 1, (int) topPadding + width, paint);
        // 绘制外边框的下边线
        canvas.drawRect(1, (int) topPadding + width, width - 1, (int) topPadding + width + 1, paint);
    }
}
