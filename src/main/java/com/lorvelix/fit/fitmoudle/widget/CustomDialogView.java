/*
 * Builds a vertical, rounded, white list of text options for a dialog, with thin divider lines
 * between options. Each option sends its index to a FitInterfaceUtils.DialogListener when tapped.
 */
package com.lorvelix.fit.fitmoudle.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.lorvelix.fit.common.interfaces.FitInterfaceUtils;
import com.lorvelix.fit.common.utils.CompDeviceInfoUtils;
import com.lorvelix.fit.common.utils.superView.RLinearLayout;
import com.lorvelix.fit.uicommon.R;

public class CustomDialogView extends RLinearLayout {

    private Context mContext;

    public CustomDialogView(Context context) {
        this(context, null);
    }

    public CustomDialogView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The corner radius of 8dip and the white background are set through the RLinearLayout helper,
     * not through a drawable.
     */
    public CustomDialogView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.setOrientation(LinearLayout.VERTICAL);
        this.getHelper().setCornerRadius(CompDeviceInfoUtils.convertOfDip(context, 8));
        this.getHelper().setBackgroundColorNormal(ContextCompat.getColor(context, R.color.white));
        this.mContext = context;
    }

    /**
     * Each call adds views and never removes the old ones, so the options appear in the same order
     * as the array.
     */
    public void setData(final FitInterfaceUtils.DialogListener listener, String[] items) {

        // An empty array adds nothing and leaves the weight sum unchanged.
        if (items.length == 0) {
            return;
        }
        // The weight sum equals the number of options, and each option has weight 1, so the
        // options share the height equally. Divider lines have a fixed height and no weight.
        this.setWeightSum(items.length);

        LayoutInflater layoutInflater = LayoutInflater.from(mContext);

        // One LayoutParams object is given to every option TextView.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LayoutParams.MATCH_PARENT,LayoutParams.MATCH_PARENT);
        params.weight = 1f;

        for (int i = 0; i < items.length; i++) {
            View view = layoutInflater.inflate(R.layout.custom_textview, null);
            final TextView textView = (TextView) view.findViewById(R.id.textview);
            textView.setText(items[i]);
            textView.setLayoutParams(params);
            // The tag stores the option's index, which the click handler reads back. For example,
            // the third option has tag 2.
            textView.setTag(i);
            textView.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View view) {
                    if(listener != null) {
                        // The dialog argument is always null. The tag is turned into a string and
                        // parsed back to an int.
                        listener.onDialogClick(null, Integer.valueOf(String.valueOf(textView.getTag())));
                    }
                }
            });
            this.addView(textView);
            // A divider is added after every option except the last, so n options get n - 1 lines.
            if (i < items.length - 1) {
                this.addView(lineView());
            }
        }
    }

    /**
     * Builds a full-width divider, 0.5dip tall, in the light gray color.
     */
    private View lineView() {
        View view = new View(mContext);
        view.setBackgroundColor(ContextCompat.getColor(mContext, R.color.color_e6e6e6));
        LinearLayout.LayoutParams lineParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, CompDeviceInfoUtils.convertOfDip(mContext, 0.5f));
        view.setLayoutParams(lineParams);
        return view;
    }

}
