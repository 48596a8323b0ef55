package com.lorvelix.fit.fitmoudle2.camera.widget.watermarkfilter.wmhandler;

import android.content.Context;

import androidx.appcompat.widget.AppCompatTextView;

/** A text label on the watermark layer. */
public class LabelView extends AppCompatTextView {

    public LabelView(Context context) {
        super(context);
    }

    /** No text. */
    public void setEmpty() {
        setText("");
    }
}
