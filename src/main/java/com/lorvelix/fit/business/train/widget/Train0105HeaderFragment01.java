/*
 * Builds the counter page of the header pager: it inflates a layout with an image and a time label
 * set in HelveticaNeue. setItem01Time writes the text that the header's count animation produces.
 */
package com.lorvelix.fit.business.train.widget;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lorvelix.fit.R;
import com.lorvelix.fit.business.FitApplication;

/**
 * 功能描述：用于动作屏幕展示
 */
public class Train0105HeaderFragment01 extends RelativeLayout {

    ImageView train0105HeadItem01Image;
    TextView train0105HeadItem01Time;

    Context context;

    View rootView;

    /**
     * This constructor inflates nothing, so both view fields stay null and setItem01Time would
     * throw on an instance made this way.
     */
    public Train0105HeaderFragment01(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public Train0105HeaderFragment01(Context context) {
        super(context);
        this.context = context;
        // Fills the pager page and centers horizontally. The two-argument constructor adds the
        // same view without these params.
        RelativeLayout.LayoutParams params = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        params.addRule(RelativeLayout.CENTER_HORIZONTAL);
        this.addView(onCreateView(), params);
    }

    public Train0105HeaderFragment01(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.addView(onCreateView());
    }

    /**
     * 创建view
     */
    public View onCreateView() {
        // Reads the context from the view itself, replacing any value set by the constructor. The
        // typeface is loaded from assets on every call.
        context = this.getContext();
        rootView = View.inflate(context, R.layout.train01_05_head_item01, null);
        train0105HeadItem01Image = (ImageView) rootView.findViewById(R.id.train01_05_head_item01_image);
        train0105HeadItem01Time = (TextView) rootView.findViewById(R.id.train01_05_head_item01_time);
        train0105HeadItem01Time.setTypeface(Typeface.createFromAsset(FitApplication.appliContext.getAssets(), "fonts/HelveticaNeue.ttf"));
        return rootView;
    }

    public void setItem01Time(String itemTime) {
        train0105HeadItem01Time.setText(itemTime);
    }
}
