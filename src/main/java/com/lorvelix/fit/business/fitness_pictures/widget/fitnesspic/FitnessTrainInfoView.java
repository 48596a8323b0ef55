/*
 * Shows a training's name and description with a photo slot. The slot shows either an image loaded
 * from a path or a clickable placeholder layout. initElementUI binds the child views and must run
 * before setFitnessImg and getImgLayout, which use them directly. resetTrainInfo checks for
 * unbound views and skips them.
 */
package com.lorvelix.fit.business.fitness_pictures.widget.fitnesspic;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lorvelix.fit.R;
import com.lorvelix.fit.common.utils.ImageUtils;
import com.lorvelix.fit.common.utils.StringUtils;

public class FitnessTrainInfoView extends RelativeLayout {
    private ImageView fitness_img;
    private TextView train_name, train_info;
    private RelativeLayout default_img_layout;

    public FitnessTrainInfoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Gives the photo and the placeholder the same click listener; null or empty texts are shown
     * as "".
     */
    public void initElementUI(View.OnClickListener listener, String strTrainName, String strTrainInfo){
        fitness_img = findViewById(R.id.fitness_img);
        fitness_img.setOnClickListener(listener);
        train_name = findViewById(R.id.train_name);
        train_name.setText(StringUtils.isNull(strTrainName) ? "" : strTrainName);
        train_info = findViewById(R.id.train_info);
        train_info.setText(StringUtils.isNull(strTrainInfo) ? "" : strTrainInfo);
        default_img_layout = findViewById(R.id.default_img_layout);
        default_img_layout.setOnClickListener(listener);
    }

    /**
     * Updates only the text views that initElementUI has already bound.
     */
    public void resetTrainInfo(String strTrainName, String strTrainInfo){
        if (train_name != null){
            train_name.setText(StringUtils.isNull(strTrainName) ? "" : strTrainName);
        }
        if (train_info != null){
            train_info.setText(StringUtils.isNull(strTrainInfo) ? "" : strTrainInfo);
        }
    }

    /**
     * An empty path shows the placeholder and dims the confirm layout to 0.6. With a path, the
     * loaded bitmap is shown, and the confirm layout becomes fully opaque only if the feeling text
     * is not empty.
     */
    public void setFitnessImg(String strImgPath, String strFeeling, RelativeLayout confirmLayout) {
        if (StringUtils.isNull(strImgPath)){
            default_img_layout.setVisibility(VISIBLE);
            fitness_img.setVisibility(INVISIBLE);
            confirmLayout.setAlpha(0.6f);
        } else {
            fitness_img.setVisibility(VISIBLE);
            default_img_layout.setVisibility(INVISIBLE);
            Bitmap bitmap = ImageUtils.getImageBitmap(strImgPath, 2);
            fitness_img.setImageBitmap(bitmap);
            confirmLayout.setAlpha(StringUtils.isNull(strFeeling) ? 0.6f : 1.0f);
        }
    }

    public RelativeLayout getImgLayout(){
        return default_img_layout;
    }
}
