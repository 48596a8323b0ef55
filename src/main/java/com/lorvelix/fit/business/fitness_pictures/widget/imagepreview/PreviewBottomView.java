/*
 * Runs the bottom toolbar of the preview. initElementUI gives one click listener to the mirror,
 * rotation and cut buttons and keeps the cut icon, so that setCutImgAlpha can dim it later. The
 * children must be inflated before initElementUI runs.
 */
package com.lorvelix.fit.business.fitness_pictures.widget.imagepreview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.lorvelix.fit.R;

public class PreviewBottomView extends RelativeLayout
{
    private ImageView cut_img;

    public PreviewBottomView(Context context, AttributeSet attrsz) {
        super(context, attrsz);
    }

    public void initElementUI(View.OnClickListener listener){
        RelativeLayout mirror_flip = (RelativeLayout) findViewById(R.id.mirror_flip);
        mirror_flip.setOnClickListener(listener);

        RelativeLayout rotation_layout = (RelativeLayout) findViewById(R.id.rotation_layout);
        rotation_layout.setOnClickListener(listener);

        RelativeLayout cut_layout = (RelativeLayout) findViewById(R.id.cut_layout);
        cut_layout.setOnClickListener(listener);
        cut_img = (ImageView) findViewById(R.id.cut_img);
    }

    /**
     * Sets the icon to 0.4 alpha for a square picture and to full opacity otherwise. Before
     * initElementUI, cut_img is null and the call is ignored.
     */
    public void setCutImgAlpha(boolean squareFlg){
        if(cut_img != null){
            cut_img.setAlpha(squareFlg ? 0.4f : 1.0f);
        }
    }
}
