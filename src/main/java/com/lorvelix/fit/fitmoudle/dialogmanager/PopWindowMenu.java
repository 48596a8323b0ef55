/*
 * Builds and immediately shows a full-screen popup menu whose rows are chosen by integer item
 * codes. Either constructor stores the context and listener, turns the codes into a list and calls
 * initPopWindow, so creating the object is what displays the menu. Each code picks an icon and
 * label for a row inflated into a card, and the code is stored as that row's tag so the listener
 * can tell which entry was tapped. The card is pinned near the right edge, 5dp below the top of
 * the anchor view, and tapping an enabled row or the area around the card dismisses the popup.
 */
package com.lorvelix.fit.fitmoudle.dialogmanager;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;

import com.lorvelix.fit.common.BaseApplication;
import com.lorvelix.fit.common.utils.CompDeviceInfoUtils;
import com.lorvelix.fit.common.utils.StringUtils;
import com.lorvelix.fit.fitmoudle.widget.CustomTextView;
import com.lorvelix.fit.uicommon.R;

import java.util.ArrayList;

public class PopWindowMenu {
    /**
     * Used for inflation, dp conversion and colour lookups while the popup is built.
     */
    private Context context;
    /**
     * May be null; rows still dismiss the popup when tapped.
     */
    private OnPopViewClickListener listener;

    /**
     * Copies the primitive codes into a list in the same order, which becomes the row order.
     */
    public PopWindowMenu(View anchorView, int[] items, Context context, OnPopViewClickListener listener){
        this.context = context;
        this.listener = listener;
        ArrayList<Integer> arrayList = new ArrayList<>();
        for (int item : items) {
            arrayList.add(item);
        }
        initPopWindow(anchorView, arrayList);
    }

    /**
     * Rows follow list order, and a code that appears twice produces two identical rows.
     */
    public PopWindowMenu(View anchorView, ArrayList<Integer> items, Context context, OnPopViewClickListener listener){
        this.context = context;
        this.listener = listener;
        initPopWindow(anchorView, items);
    }

    private void initPopWindow(View anchorView,ArrayList<Integer> items){
        // Inflated without a parent, so the popup's own width and height decide the size rather
        // than the layout root's params.
        View popView = LayoutInflater.from(context).inflate(R.layout.popwindow,null);
        final PopupWindow mPopupWindow = new PopupWindow(context);
        // Gives the window a non-null background, which PopupWindow relies on for outside-touch
        // dismissal on older platform versions.
        mPopupWindow.setBackgroundDrawable(new BitmapDrawable());
        mPopupWindow.setContentView(popView);
        // Spans the whole screen so the area around the card can catch taps and close the menu.
        mPopupWindow.setWidth(BaseApplication.screenWidth);
        mPopupWindow.setHeight(BaseApplication.screenHeight);
        mPopupWindow.setTouchable(true);
        // Being focusable lets the back key close the popup.
        mPopupWindow.setFocusable(true);
        mPopupWindow.setOutsideTouchable(true);
        mPopupWindow.setAnimationStyle(R.style.PopWindowAnimation);

        CardView menu_view = popView.findViewById(R.id.card_view);
        // Card width is 200dp on tablets, otherwise 45% of the screen width; a 1080px-wide phone
        // gets 486px.
        int tabletCardW = CompDeviceInfoUtils.isTabletDevice(context)?CompDeviceInfoUtils.convertOfDip(context, 200): (int) (BaseApplication.screenWidth * 0.45);
        LinearLayout llMenuLayout = popView.findViewById(R.id.menu_layout);
        for (int i = 0; i < items.size(); i++) {
            View menuItem = LayoutInflater.from(context).inflate(R.layout.menu_item,null);
            ImageView ivMenuIcon = menuItem.findViewById(R.id.menu_icon);
            CustomTextView ctMenuHint = menuItem.findViewById(R.id.menu_hint);
            LinearLayout llMenuContent = menuItem.findViewById(R.id.menu_content);
            // Offsets the row's id by its position plus one, so rows in the same menu do not share
            // one id.
            llMenuContent.setId(llMenuContent.getId()+i+1);
            // The item code is stored on the row; the listener reads it back from the view it
            // receives.
            llMenuContent.setTag(items.get(i));
            // A code with no case keeps the layout's default icon and text, yet the row is still
            // added, tagged and clickable.
            switch (items.get(i)){
                case 3:
                    ivMenuIcon.setImageResource(R.mipmap.and_plan_icon_out);
                    ctMenuHint.setTextContent(StringUtils.getStringResources( R.string.common_301));
                    break;
                case 6:
                    ivMenuIcon.setImageResource(R.mipmap.and_plan_icon_out);
                    ctMenuHint.setTextContent(StringUtils.getStringResources( R.string.common_306));
                    break;
                case 8:
                    ivMenuIcon.setImageResource(R.mipmap.and_plan_icon_downall);
                    ctMenuHint.setTextContent(StringUtils.getStringResources( R.string.common_299));
                    break;
                case 22:
                    ivMenuIcon.setImageResource(R.mipmap.and_course_icon_share);
                    ctMenuHint.setTextContent(StringUtils.getStringResources( R.string.common_070));
                    break;
                case 9:
                    ivMenuIcon.setImageResource(R.mipmap.c_icon_delete_photo);
                    ctMenuHint.setTextContent(StringUtils.getStringResources( R.string.common_038));
                    break;
                case 19:
                    ivMenuIcon.setImageResource(R.mipmap.and_plan_icon_renew);
                    ctMenuHint.setTextContent(StringUtils.getStringResources( R.string.common_314));
                    break;
                case 5:
                    ivMenuIcon.setImageResource(R.mipmap.and_plan_icon_detail);
                    ctMenuHint.setTextContent(StringUtils.getStringResources( R.string.common_307));
                    break;
                case 18:
                    ivMenuIcon.setImageResource(R.mipmap.and_plan_icon_detail);
                    ctMenuHint.setTextContent(StringUtils.getStringResources( R.string.common_313));
                    break;
                case 12:
                    ivMenuIcon.setImageResource(R.mipmap.btn_save_black);
                    ctMenuHint.setTextContent(StringUtils.getStringResources( R.string.common_305));
                    break;
                case 10:
                    ivMenuIcon.setImageResource(R.mipmap.and_course_icon_related);
                    ctMenuHint.setTextContent(StringUtils.getStringResources( R.string.common_303));
                    break;
                case 15:
                    ivMenuIcon.setImageResource(R.mipmap.and_plan_icon_downall);
                    ctMenuHint.setTextContent(StringUtils.getStringResources( R.string.common_310));
                    break;
                case 20:
                    ivMenuIcon.setImageResource(R.mipmap.and_plan_icon_renew);
                    // Code 20 shows the same entry as 19 but dimmed to 40% and disabled, so taps
                    // on it do not fire the click listener.
                    ivMenuIcon.setAlpha(0.4f);
                    ctMenuHint.setTextContent(StringUtils.getStringResources( R.string.common_314));
                    ctMenuHint.setAlpha(0.4f);
                    llMenuContent.setEnabled(false);
                    break;
                case 21:
                    ivMenuIcon.setImageResource(R.mipmap.and_plan_icon_renew);
                    ivMenuIcon.setAlpha(0.4f);
                    ctMenuHint.setTextContent(StringUtils.getStringResources( R.string.common_315));
                    // Code 21 dims only the icon and recolours the label instead of dimming it;
                    // the row is disabled like code 20.
                    ctMenuHint.setTextColor(ContextCompat.getColor(context,R.color.color_2ac77d));
                    llMenuContent.setEnabled(false);
                    break;
                case 23:// 休假
                    ivMenuIcon.setImageResource(R.mipmap.and_plan_icon_vacate1);
                    ctMenuHint.setTextContent(context.getString(R.string.common_316));
                    break;
                case 24:// 中止
                    ivMenuIcon.setImageResource(R.mipmap.and_plan_icon_vacate2);
                    ctMenuHint.setTextContent(context.getString(R.string.common_317));
                    break;
                case 25:// 预约排期设置
                    ivMenuIcon.setImageResource(R.mipmap.and_plan_icon_order);
                    ctMenuHint.setTextContent(StringUtils.getStringResources( R.string.common_318));
                    break;
                case 26:// 私人订制入训后计划生成的时间提示
                    ivMenuIcon.setImageResource(R.mipmap.and_plan_icon_alert);
                    // When the shared user model's cusTrainFlg is "1", its cusTrainTime is
                    // formatted into common_319; any other value shows common_320 as is.
                    ctMenuHint.setTextContent("1".equals(BaseApplication.userModel.cusTrainFlg)
                            ?String.format(StringUtils.getStringResources(R.string.common_319), BaseApplication.userModel.cusTrainTime)
                            :StringUtils.getStringResources(R.string.common_320));
                    break;
                case 27:
                    ivMenuIcon.setImageResource(R.mipmap.and_plan_icon_vacate1);
                    ctMenuHint.setTextContent(context.getString(R.string.common_316));
                    // Code 27 dims the whole row rather than its children and disables it.
                    llMenuContent.setAlpha(0.4f);
                    llMenuContent.setEnabled(false);
                    break;
            }
            // The tapped row itself is passed on, so getTag() gives the item code; the popup
            // closes afterwards whether or not a listener was supplied.
            llMenuContent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null){

                        listener.onPopViewClick(v);
                    }
                    mPopupWindow.dismiss();
                }
            });
            llMenuLayout.addView(menuItem);
        }
        int[] img_xy = new int[2];
        // Only the y value is used, to place the card vertically.
        anchorView.getLocationOnScreen(img_xy);
        // Below Lollipop the card wraps its content instead of taking the computed width.
        int w = Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP? ViewGroup.LayoutParams.WRAP_CONTENT:tabletCardW;
        RelativeLayout.LayoutParams cardParam = new RelativeLayout.LayoutParams(w, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Together with the 5dp right margin, this keeps the card
        // against the right edge.
        cardParam.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
        // Removes the status bar height to turn the anchor's screen y into popup coordinates, then
        // adds 5dp; anchor at y=300px, a 72px status bar and 5dp=15px give a 243px top margin.
        cardParam.topMargin = img_xy[1] - CompDeviceInfoUtils.getStatusBarHeight(context) + CompDeviceInfoUtils.convertOfDip(context, 5);
        cardParam.rightMargin = CompDeviceInfoUtils.convertOfDip(context, 5);
        menu_view.setLayoutParams(cardParam);
        // Shown at the window origin because the popup covers the screen and the card's margins do
        // the positioning.
        mPopupWindow.showAtLocation(anchorView, Gravity.NO_GRAVITY, 0, 0);
        // Taps that no row handles, such as those around the card, close the menu.
        popView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopupWindow.dismiss();
            }
        });
    }

    /**
     * Receives the tapped row view, whose tag holds the integer item code that created it.
     */
    public interface OnPopViewClickListener{
        void onPopViewClick(View view);
    }
}
