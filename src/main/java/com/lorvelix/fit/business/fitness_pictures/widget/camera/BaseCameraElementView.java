/*
 * Base for the camera screen's control strips. It holds the shared child fields and layout params
 * for subclasses to fill, and its click handler does nothing.
 */
package com.lorvelix.fit.business.fitness_pictures.widget.camera;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.lorvelix.fit.business.FitApplication;
import com.lorvelix.fit.fitmoudle2.camera.widget.camera.AlbumImageView;

public class BaseCameraElementView extends RelativeLayout implements View.OnClickListener
{
    protected RelativeLayout flip_layout, flash_lamp_layout, close_layout;
    protected ImageView flash_lamp,take_picture_btn;
    protected RelativeLayout.LayoutParams params;
    protected AlbumImageView album_image;

    public BaseCameraElementView(Context context) {
        super(context);
    }

    public BaseCameraElementView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The height is half of what remains once a square of screen width is taken out, so a 1080
        // × 1920 screen gives (1920 - 1080) / 2 = 420 px. The one-argument constructor leaves
        // params null.
        int width = FitApplication.screenWidth;
        int height = (int) ((FitApplication.screenHeight - width) / 2.0);
        params = new RelativeLayout.LayoutParams(width, height);
    }

    @Override
    public void onClick(View view) {

    }

    public ImageView getTake_picture_btn() {
        return take_picture_btn;
    }
}
