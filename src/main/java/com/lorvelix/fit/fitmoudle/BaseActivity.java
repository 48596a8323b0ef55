/*
 * Base page for the app: onCreate hands off to initLayout, and the UI and no-network callbacks do
 * nothing until a subclass overrides them. Helpers draw the page under a transparent status bar
 * and push a title view down by the status-bar height. A no-network overlay can be laid into the
 * content layout, its container remembered, and removed again; the overlay's refresh button calls
 * onRefreshTryAgain only when the network is back.
 */
package com.lorvelix.fit.fitmoudle;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.lorvelix.fit.common.BaseApplication;
import com.lorvelix.fit.common.interfaces.FitInterfaceUtils;
import com.lorvelix.fit.common.utils.CompDeviceInfoUtils;
import com.lorvelix.fit.common.utils.LogUtils;
import com.lorvelix.fit.common.utils.ToastUtils;
import com.lorvelix.fit.fitmoudle.dialogmanager.DialogManager;
import com.lorvelix.fit.uicommon.R;

/**
 * 页面基类：onCreate 中调用 initLayout，其余回调默认不做处理，子类按需重写
 */
public class BaseActivity extends AppCompatActivity implements FitInterfaceUtils.UIInitListener, FitInterfaceUtils.InitNoNetworkListener {

    // 页面使用的弹框管理
    protected DialogManager dialog;

    /**
     * The container the overlay was last added to; hideNoNetworkLayout() with no argument removes
     * from here.
     */
    private View parentView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Called after super.onCreate, so subclasses set their content view and read the saved
        // state inside initLayout.
        initLayout(savedInstanceState);
    }

    @Override
    public void initLayout(Bundle savedInstanceState) {

    }

    @Override
    public void showSkeletonView() {

    }

    @Override
    public void fitOnClick(View v) {

    }

    @Override
    public <T> void getDataSuccess(T one) {

    }

    @Override
    public <T> void getDataFail(T one) {

    }

    @Override
    public <T> void onRefresh(T one) {

    }

    @Override
    public void onRefreshTryAgain() {

    }

    /**
     * 沉浸式状态栏：页面画到状态栏下面，状态栏透明。
     * darkText 为 true 时状态栏文字为深色（浅色标题栏用）。titleView 不为空时顶部让出状态栏的高度。
     */
    public void applyImmersive(boolean darkText, View titleView) {
        Window window = getWindow();
        // Clearing the translucent flag and drawing system bar backgrounds is what lets the
        // transparent status bar color below take effect.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(Color.TRANSPARENT);
        // LAYOUT_FULLSCREEN draws content under the status bar; LAYOUT_STABLE keeps the insets
        // fixed when bars show or hide.
        int flags = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
        if (darkText)
            flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        window.getDecorView().setSystemUiVisibility(flags);

        if (titleView != null) {
            int statusBarHeight = CompDeviceInfoUtils.getStatusBarHeight(this);
            ViewGroup.LayoutParams params = titleView.getLayoutParams();
            // A fixed height grows by the status bar, so the content keeps its own height below it.
            if (params != null && params.height >= 0)
                params.height += statusBarHeight;
            // Padding moves the title content below the bar; e.g. a 48 px title with a 24 px bar
            // becomes 72 px tall with 24 px more top padding, and each further call adds again.
            titleView.setPadding(titleView.getPaddingLeft(), titleView.getPaddingTop() + statusBarHeight, titleView.getPaddingRight(), titleView.getPaddingBottom());
        }
    }

    /**
     * 页面画到状态栏下面，titleView 高度设为 height 加状态栏高度，内容在状态栏下方。状态栏文字颜色不变。
     */
    public void adaptiveStatusBar02(View titleView, int height) {
        Window window = getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(Color.TRANSPARENT);
        View decorView = window.getDecorView();
        // The layout flags are ORed into the current ones, so an existing light status bar flag
        // stays.
        decorView.setSystemUiVisibility(decorView.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);

        int statusBarHeight = CompDeviceInfoUtils.getStatusBarHeight(this);
        // Height and top padding are set outright rather than added, so calling again with the
        // same height gives the same result; the view must already have layout params.
        titleView.getLayoutParams().height = height + statusBarHeight;
        titleView.setPadding(titleView.getPaddingLeft(), statusBarHeight, titleView.getPaddingRight(), titleView.getPaddingBottom());
        titleView.requestLayout();
    }

    /**
     * 在页面内容布局上加无网络页面
     */
    protected void addNoNetworkLayout() {
        // Child 0 of android.R.id.content is the root of the layout given to setContentView.
        addNoNetworkLayout(((ViewGroup) findViewById(android.R.id.content)).getChildAt(0));
    }

    protected void addNoNetworkLayout(View pView) {
        // Any failure, such as pView not being a ViewGroup or the inflated layout lacking the
        // expected ids, is caught and only logged, and no overlay is shown.
        try {
            // findViewById also searches descendants, so a second call never stacks a second overlay.
            if (pView.findViewById(R.id.no_network_layout) != null)
                return;
            this.parentView = pView;
            View mNoNetworkView = View.inflate(this, R.layout.no_network_layout, null);
            // The cast requires the image's parent in no_network_layout to be a LinearLayout; the
            // image sits 30% of the screen height down, e.g. 600 px on a 2000 px screen.
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) mNoNetworkView.findViewById(R.id.no_network_img).getLayoutParams();
            params.topMargin = (int) (BaseApplication.screenHeight * 0.3);
            ((ViewGroup) pView).addView(mNoNetworkView, 0, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

            mNoNetworkView.findViewById(R.id.no_network_refresh_btn).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // With no network a toast is shown and the overlay stays; the overlay is not
                    // removed here, hideNoNetworkLayout does that.
                    if (!CompDeviceInfoUtils.checkNetwork()) {
                        ToastUtils.makeToast(getString(R.string.common_005));
                        return;
                    }
                    onRefreshTryAgain();
                }
            });
        } catch (Exception e) {
            LogUtils.e("initNoNetworkLayoutByUser--", "添加无网络页面出错");
            LogUtils.e(e);
        }
    }

    protected void hideNoNetworkLayout() {
        hideNoNetworkLayout(null);
    }

    protected void hideNoNetworkLayout(View pView) {
        try {
            // Without an argument and before any overlay was added, there is no container to
            // search.
            if (pView == null && parentView == null)
                return;
            ViewGroup childXML = (ViewGroup) (pView != null ? pView : parentView);
            // Only direct children are checked and only the first match is removed, which fits
            // addNoNetworkLayout adding one overlay as a direct child.
            for (int i = 0; i < childXML.getChildCount(); ++i) {
                View childView = childXML.getChildAt(i);
                if (childView.getId() == R.id.no_network_layout) {
                    childXML.removeView(childView);
                    break;
                }
            }
        } catch (Exception e) {
            LogUtils.e("initNoNetworkLayoutByUser--", "移除无网络页面出错");
        }
    }
}
