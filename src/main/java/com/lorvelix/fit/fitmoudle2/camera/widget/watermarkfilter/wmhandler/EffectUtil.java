package com.lorvelix.fit.fitmoudle2.camera.widget.watermarkfilter.wmhandler;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.lorvelix.fit.fitmoudle2.R;
import com.lorvelix.fit.fitmoudle2.camera.widget.watermarkfilter.ImageClipEditView;

/** Puts watermark stickers and labels on the watermark layer and takes them off. */
public class EffectUtil {

    /** The label joins the layer, where it can be edited. */
    public static void addLabelEditable(OrdinaryWMImage layer, LabelView label) {
        layer.addView(label);
    }

    /** Takes every sticker off the layer (labels stay). */
    public static void clearAllWMData(OrdinaryWMImage layer) {
        for (int i = layer.getChildCount() - 1; i >= 0; i--) {
            if (layer.getChildAt(i) instanceof OrdinaryWMImage.Sticker) layer.removeViewAt(i);
        }
    }

    /** The picture as a sticker in the middle of the layer; its delete button takes it off and tells the listener. */
    public static void addStickerImage(final ImageClipEditView.OnOrdinaryWMDelListener listener, final OrdinaryWMImage layer, Context context, Bitmap bitmap) {
        ImageView picture = new ImageView(context);
        picture.setImageBitmap(bitmap);
        ImageView delete = new ImageView(context);
        delete.setId(R.id.watermark_delete);
        delete.setImageResource(R.mipmap.watermark_delete_icon);
        RelativeLayout.LayoutParams corner = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        corner.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        delete.setLayoutParams(corner);
        final OrdinaryWMImage.Sticker sticker = new OrdinaryWMImage.Sticker(context, picture, delete);
        delete.setOnClickListener(v -> {
            layer.removeView(sticker);
            if (listener != null) listener.onOrdinaryWMDel();
        });
        RelativeLayout.LayoutParams middle = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        middle.addRule(RelativeLayout.CENTER_IN_PARENT);
        layer.addView(sticker, middle);
        sticker.setVisibility(View.VISIBLE);
    }
}
