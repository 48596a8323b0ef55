package com.lorvelix.fit.fitmoudle2.camera.widget.watermarkfilter.wmhandler;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

/**
 * The layer over the photo that holds a watermark picture (a sticker) and its label. While being
 * edited the sticker shows a frame and its delete button; before the layer is drawn into the photo
 * both are hidden.
 */
public class OrdinaryWMImage extends RelativeLayout {

    public OrdinaryWMImage(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Shows or hides the stickers' frame (rectFlg) and their delete buttons (delFlg). */
    public void setWMRectStatus(boolean rectFlg, boolean delFlg) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof Sticker) {
                ((Sticker) child).setFrame(rectFlg, delFlg);
            }
        }
    }

    /** A watermark picture with its frame and delete button. */
    static class Sticker extends RelativeLayout {
        final View delete;

        Sticker(Context context, View picture, View delete) {
            super(context);
            this.delete = delete;
            addView(picture);
            addView(delete);
            setFrame(true, true);
        }

        void setFrame(boolean rectFlg, boolean delFlg) {
            setBackgroundColor(rectFlg ? Color.argb(90, 255, 255, 255) : Color.TRANSPARENT);
            delete.setVisibility(delFlg ? VISIBLE : GONE);
        }
    }
}
