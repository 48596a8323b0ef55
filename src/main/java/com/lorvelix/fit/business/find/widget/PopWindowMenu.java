/*
 * Builds and immediately shows a popup menu with an icon and label on each row: a share row that
 * is always present, then one row for each code in menuArray. The popup covers the whole screen
 * with a transparent background, and the menu card sits at its top right with a width chosen by
 * device type and API level. A click on any row dismisses the popup and then hands the clicked row
 * view to the OnPopViewClickListener. A click on the surrounding area only dismisses it. All work
 * happens in the constructor, so creating an instance is what shows the menu.
 */
package com.lorvelix.fit.business.find.widget;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.support.v7.widget.CardView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import com.lorvelix.fit.R;
import com.lorvelix.fit.business.FitApplication;
import com.lorvelix.fit.common.utils.CompDeviceInfoUtils;
import com.lorvelix.fit.manager.viewcompmanager.customwidget.CustomTextView;

//菜单弹窗
public class PopWindowMenu {
    private Context context;
    private OnPopViewClickListener listener;

    /**
     * rootIV is the anchor for showAsDropDown, so it must already be attached to a window when
     * this constructor runs.
     */
    public PopWindowMenu(View rootIV, int[] menuArray, Context context, OnPopViewClickListener listener) {
        this.context = context;
        this.listener =  listener;
        initPopWindow(rootIV, menuArray);
    }
    //初始化并弹出菜单弹窗
    private void initPopWindow(View rootIV, int[] menuArray) {
        final View view = LayoutInflater.from(this.context).inflate(R.layout.popwindow, null);
        // 创建PopupWindow
        final PopupWindow mPopupWindow = new PopupWindow(this.context);

        // 设置PopupWindow背景透明，为使用out_side_can_able布尔参数起作用
        mPopupWindow.setBackgroundDrawable(new BitmapDrawable());

        // 设置需要展示的View
        mPopupWindow.setContentView(view);

        // 设置PopupWindow的宽和高
        mPopupWindow.setWidth(FitApplication.screenWidth);
        CompDeviceInfoUtils.getStatusBarHeight(context);
        // Sizing the popup to the full screen lets the root view's click handler at the end catch
        // taps that miss the card.
        mPopupWindow.setHeight(FitApplication.screenHeight);

        // 设置PopupWindow可触摸
        mPopupWindow.setTouchable(true);

        // 设置PopupWindow可获取焦点
        mPopupWindow.setFocusable(true);

        // 点击PopupWindow之外的区域时PopupWindow消失
        mPopupWindow.setOutsideTouchable(true);

        // 设置动画效果
        mPopupWindow.setAnimationStyle(R.style.PopWindowAnimation);


        CardView card_view = (CardView) view.findViewById(R.id.card_view);
        int menu_width = 0;
        // Tablets get a fixed 200dp menu. Phones get a share of the screen width, e.g. 1080 px *
        // 0.4757709 = 513.83, truncated to 513 px.
        if (CompDeviceInfoUtils.isTabletDevice(context)) {
            menu_width = CompDeviceInfoUtils.convertOfDip(this.context, 200);
        } else {
            menu_width = (int) (FitApplication.screenWidth * 0.4757709);
        }
        RelativeLayout.LayoutParams params;
        // Below API 21 the card wraps its content and the fixed width is given to menu_layout
        // further down. From API 21 the card itself gets menu_width.
        if (Build.VERSION.SDK_INT < 21) {
            params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        } else {
            params = new RelativeLayout.LayoutParams(menu_width, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        // -1 is the value RelativeLayout uses for true, so the card is pinned to the parent's
        // right edge.
        params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, -1);
        params.topMargin = CompDeviceInfoUtils.convertOfDip(this.context, 5);
        params.rightMargin = CompDeviceInfoUtils.convertOfDip(this.context, 5);
        card_view.setLayoutParams(params);

        final LinearLayout menu_layout = (LinearLayout) view.findViewById(R.id.menu_layout);
        // Runs menuArray.length + 1 times: index 0 is the share row and index i shows menuArray[i
        // - 1], e.g. {0, 9} gives three rows: share, then the rows for codes 0 and 9.
        for (int i = 0; i < menuArray.length + 1; i++) {
            View menuView = LayoutInflater.from(this.context).inflate(R.layout.menu_item, null);
            ImageView menu_icon = (ImageView) menuView.findViewById(R.id.menu_icon);
            CustomTextView menu_hint = (CustomTextView) menuView.findViewById(R.id.menu_hint);
            LinearLayout menu_Content = (LinearLayout) menuView.findViewById(R.id.menu_content);
            // Each row's clickable view gets the layout id plus i + 1, so the share row gets id +
            // 1 and the row for menuArray[0] gets id + 2. This id is what distinguishes rows in
            // the view passed to the listener.
            menu_Content.setId(menu_Content.getId() + i + 1);
            if(i == 0){
                menu_icon.setImageResource(R.mipmap.icon_share);
                menu_hint.setTextContent("分享");
            }else{
                // Codes with no case, such as 4, leave the row's icon and text as inflated, but
                // the row is still added and clickable.
                switch (menuArray[i - 1]) {
                    case 0:
                        menu_icon.setImageResource(R.mipmap.icon_intro);
                        menu_hint.setTextContent("详细介绍");
                        break;
                    case 1:
                        menu_icon.setImageResource(R.mipmap.icon_download);
                        menu_hint.setTextContent("下载全部视频");
                        break;
                    case 2:
                        menu_icon.setImageResource(R.mipmap.icon_level);
                        menu_hint.setTextContent("选择进度");
                        break;
                    case 10:
                        menu_icon.setImageResource(R.mipmap.icon_link);
                        menu_hint.setTextContent("相关课程");
                        break;
                    case 3:
                        menu_icon.setImageResource(R.mipmap.icon_exit);
                        menu_hint.setTextContent("退出计划");
                        break;
                    case 9:
                        menu_icon.setImageResource(R.mipmap.icon_delete);
                        menu_hint.setTextContent("删除");
                        break;
                    case 5:
                        menu_icon.setImageResource(R.mipmap.icon_intro);
                        menu_hint.setTextContent("关于定制");
                        break;
                    case 6:
                        menu_icon.setImageResource(R.mipmap.icon_exit);
                        menu_hint.setTextContent("退出定制");
                        break;
                    case 7:
                        menu_icon.setImageResource(R.mipmap.icon_feedback);
                        menu_hint.setTextContent("训练反馈");
                        break;
                    case 8:
                        menu_icon.setImageResource(R.mipmap.icon_download);
                        menu_hint.setTextContent("下载课程");
                        break;
                    case 11:
                        menu_icon.setImageResource(R.mipmap.icon_intro);
                        menu_hint.setTextContent("私教");
                        break;
                    default:
                        break;
                }
            }

            menu_Content.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Dismisses before calling the listener, and does so for every row whether or
                    // not a listener is set.
                    mPopupWindow.dismiss();
                    if(PopWindowMenu.this.listener != null){
                        PopWindowMenu.this.listener.onPopViewClick(view);
                    }
                }
            });
            menu_layout.addView(menuView);
        }

        // On older versions this gives menu_layout the computed width. It also shifts the card
        // with negative margins by changing the params object already set on it.
        if (Build.VERSION.SDK_INT < 21) {
            FrameLayout.LayoutParams frameParams = new FrameLayout.LayoutParams(menu_width, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.topMargin = CompDeviceInfoUtils.convertOfDip(this.context, -14);
            params.rightMargin = CompDeviceInfoUtils.convertOfDip(this.context, -10);
            menu_layout.setLayoutParams(frameParams);
        }

        int[] location = new int[2];
        rootIV.getLocationOnScreen(location);
        // The -56dp offset moves the popup up so that its top starts 56dp above the bottom of
        // rootIV instead of just below it.
        mPopupWindow.showAsDropDown(rootIV,0, -CompDeviceInfoUtils.convertOfDip(this.context, 56));
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopupWindow.dismiss();
            }
        });
    }

    /**
     * The view passed is the clicked row's content view, which carries the id set in the loop.
     */
    public interface OnPopViewClickListener{
        void onPopViewClick(View view);
    }
}
