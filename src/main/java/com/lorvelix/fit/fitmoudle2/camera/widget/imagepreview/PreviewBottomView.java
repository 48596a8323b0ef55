/*
 * A bottom bar layout holding mirror flip, rotation and cut buttons. initElementUI attaches one
 * shared listener to all three and keeps the rotation layout and cut icon for the getters and
 * setCutImgAlpha.
 */
package com.lorvelix.fit.fitmoudle2.camera.widget.imagepreview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.lorvelix.fit.fitmoudle2.R;

/**
 * Function 拍照图片预览界面底部布局
 */
public class PreviewBottomView extends RelativeLayout {
    private RelativeLayout rotation_layout;
    private ImageView cut_img;

    public PreviewBottomView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void initElementUI(View.OnClickListener mListener){
        ((RelativeLayout) findViewById(R.id.mirror_flip)).setOnClickListener(mListener);
        this.rotation_layout = findViewById(R.id.rotation_layout);
        rotation_layout.setOnClickListener(mListener);
        ((RelativeLayout) findViewById(R.id.cut_layout)).setOnClickListener(mListener);
        cut_img = findViewById(R.id.cut_img);
    }

    /**
     * 裁剪按钮的透明度
     */
    public void setCutImgAlpha(boolean clipViewClickFlg){
        // Before initElementUI has run, cut_img is null and this call does nothing; the flag dims
        // the icon to 0.4, otherwise it is fully opaque.
        if(cut_img != null){
            cut_img.setAlpha(clipViewClickFlg ? 0.4f : 1f);
        }
    }

    public RelativeLayout getRotation_layout() {
        return rotation_layout;
    }

    public ImageView getCut_img() {
        return cut_img;
    }
}
