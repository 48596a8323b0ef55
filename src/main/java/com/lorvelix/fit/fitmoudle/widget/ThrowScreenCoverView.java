/*
 * A full-screen black FrameLayout that inflates a cover layout holding a status text and a row of
 * buttons, and lets a host route every button click to one listener. Hosts should call
 * configurationChanged with a Configuration orientation to switch between the landscape and
 * portrait button styling. updatePlayState swaps the icon of the button that is visible only in
 * landscape.
 */
package com.lorvelix.fit.fitmoudle.widget;

import android.content.Context;
import android.content.res.Configuration;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lorvelix.fit.common.utils.CompDeviceInfoUtils;
import com.lorvelix.fit.common.utils.superView.RTextView;
import com.lorvelix.fit.common.utils.superView.helper.RTextViewHelper;
import com.lorvelix.fit.uicommon.R;

public class ThrowScreenCoverView extends FrameLayout {

    private LinearLayout btn_layout;
    private RTextView throw_change_devices, exit_throw_screen;
    private TextView throw_state;
    private FrameLayout land_btn_pause;
    private ImageView land_btn_img;

    /**
     * Starts at -1, which matches neither orientation constant, so the first configurationChanged
     * call always applies a style.
     */
    int mOrientation = -1;

    /**
     * The 15dp corner radius is converted to pixels once here and reused for every rounded corner
     * in both orientations.
     */
    private int cornerSize;

    public ThrowScreenCoverView(Context context) {
        this(context, null);
    }

    public ThrowScreenCoverView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ThrowScreenCoverView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setBackgroundResource(R.color.black);
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        cornerSize = CompDeviceInfoUtils.convertOfDip(context, 15);

        onCreateView();
    }

    private void onCreateView() {
        // With attachToRoot true the layout's children are added to this view, so the returned
        // view is this FrameLayout and each lookup searches those new children.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.throw_screen_cover_layout, this, true);
        throw_state = view.findViewById(R.id.throw_state);
        btn_layout = view.findViewById(R.id.btn_layout);
        throw_change_devices = view.findViewById(R.id.throw_change_devices);
        land_btn_pause = view.findViewById(R.id.land_btn_pause);
        land_btn_img = view.findViewById(R.id.land_btn_img);
        exit_throw_screen = view.findViewById(R.id.exit_throw_screen);
    }

    /**
     * The same listener is set on all three buttons, so it has to tell them apart by view id.
     */
    public void setClickListener(View.OnClickListener clickListener) {
        throw_change_devices.setOnClickListener(clickListener);
        land_btn_pause.setOnClickListener(clickListener);
        exit_throw_screen.setOnClickListener(clickListener);
    }

    public void setThrowStateText(String strText) {
        throw_state.setText(strText);
    }

    /**
     * An orientation that is neither landscape nor portrait is still stored but changes nothing,
     * so a later repeat of it is also ignored.
     */
    public void configurationChanged(int orientation) {
        // 相同Orientation不处理
        if (mOrientation == orientation) {
            return;
        }
        mOrientation = orientation;

        switch (orientation) {
            case Configuration.ORIENTATION_LANDSCAPE:       // 横屏
                land_btn_pause.setVisibility(VISIBLE);
                RTextViewHelper rho = throw_change_devices.getHelper();
                // The two buttons get complementary corner radii and the right margin between them
                // is removed, so in landscape they sit together as one joined control.
                rho.setCornerRadius(cornerSize, 0, 0, cornerSize);

                LinearLayout.LayoutParams throwParams = (LinearLayout.LayoutParams) throw_change_devices.getLayoutParams();
                throwParams.rightMargin = 0;

                RTextViewHelper erl_rho = exit_throw_screen.getHelper();
                erl_rho.setCornerRadius(0, cornerSize, cornerSize, 0);
                RelativeLayout.LayoutParams rt_params = (RelativeLayout.LayoutParams) btn_layout.getLayoutParams();
                // Landscape pushes the button row 60dp down, while portrait uses 30dp.
                rt_params.topMargin = CompDeviceInfoUtils.convertOfDip(getContext(), 60);
                break;
            case Configuration.ORIENTATION_PORTRAIT:        // 竖屏
                land_btn_pause.setVisibility(GONE);
                // 显示位置重置
                throw_change_devices.getHelper().setCornerRadius(cornerSize);
                exit_throw_screen.getHelper().setCornerRadius(cornerSize);

                LinearLayout.LayoutParams po_ll_params = (LinearLayout.LayoutParams) throw_change_devices.getLayoutParams();
                // Portrait rounds every corner and restores a 20dp gap between the two buttons.
                po_ll_params.rightMargin = CompDeviceInfoUtils.convertOfDip(getContext(), 20);
                RelativeLayout.LayoutParams po_rt_params = (RelativeLayout.LayoutParams) btn_layout.getLayoutParams();
                po_rt_params.topMargin = CompDeviceInfoUtils.convertOfDip(getContext(), 30);
                break;
        }
    }

    public void updatePlayState(String playState) {
        // Only the exact string "0" selects the play icon. Null or any other value shows the pause
        // icon.
        land_btn_img.setImageResource(("0").equals(playState) ? R.mipmap.mater_btn_play : R.mipmap.master_btn_pause);
    }
}
