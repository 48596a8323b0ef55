/*
 * A RelativeLayout base view that can place a no-network page inside a container and remove it
 * later, with empty callback methods for subclasses to override. The add methods inflate the page,
 * insert it at index 0 of the container and keep that container in parentView, so the no-argument
 * hide can find it. The page's retry button checks connectivity first: it shows a toast while
 * offline and calls onRefreshTryAgain only when the network is available.
 */
package com.lorvelix.fit.fitmoudle;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.lorvelix.fit.common.BaseApplication;
import com.lorvelix.fit.common.interfaces.FitInterfaceUtils;
import com.lorvelix.fit.common.utils.CompDeviceInfoUtils;
import com.lorvelix.fit.common.utils.LogUtils;
import com.lorvelix.fit.common.utils.ToastUtils;
import com.lorvelix.fit.uicommon.R;

public class BaseNavView extends RelativeLayout implements FitInterfaceUtils.UIInitListener, FitInterfaceUtils.InitNoNetworkListener {

    /**
     * Container that last received the no-network page. It stays null until an add succeeds, and
     * hideNoNetworkLayout(null) falls back to it.
     */
    private View parentView;

    public BaseNavView(Context context) {
        super(context);
    }

    public BaseNavView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    protected void addNoNetworkLayout() {
        try {
            // Uses the first child of the activity's content frame as the container. Any failure,
            // such as no activity being found for the context, is caught and logged, and nothing
            // is added.
            View childView = ((ViewGroup) CompDeviceInfoUtils.getActivity(getContext()).getWindow().getDecorView().findViewById(android.R.id.content)).getChildAt(0);
            addNoNetworkLayout(childView);
        } catch (Exception e) {
            LogUtils.e(e);
        }
    }

    protected void addNoNetworkLayout(View pView) {
        try {
            // findViewById searches the whole subtree, so repeated calls add at most one page.
            if (pView.findViewById(R.id.no_network_layout) != null)
                return;
            this.parentView = pView;
            View mNoNetworkView = View.inflate(getContext(), R.layout.no_network_layout, null);
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) mNoNetworkView.findViewById(R.id.no_network_img).getLayoutParams();
            // Places the image 30% down the screen, so a 2000px screen gives a 600px margin. The
            // cast needs the image's parent to use LinearLayout params; otherwise the exception is
            // caught and logged.
            params.topMargin = (int) (BaseApplication.screenHeight * 0.3);
            ((ViewGroup) pView).addView(mNoNetworkView, 0,new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

            mNoNetworkView.findViewById(R.id.no_network_refresh_btn).setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Connectivity is checked again at click time, so staying offline shows the
                    // toast and leaves the page in place.
                    if (!CompDeviceInfoUtils.checkNetwork()) {
                        ToastUtils.makeToast(getContext().getString(R.string.common_005));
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

    protected void addNoNetworkLayout(View pView, int topMargin) {
        try {
            if (pView.findViewById(R.id.no_network_layout) != null)
                return;
            this.parentView = pView;
            View mNoNetworkView = View.inflate(getContext(), R.layout.no_network_layout, null);
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) mNoNetworkView.findViewById(R.id.no_network_img).getLayoutParams();
            // Same steps as the other overload, except the caller supplies the top margin in
            // pixels.
            params.topMargin = topMargin;
            ((ViewGroup) pView).addView(mNoNetworkView, 0,new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

            mNoNetworkView.findViewById(R.id.no_network_refresh_btn).setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!CompDeviceInfoUtils.checkNetwork()) {
                        ToastUtils.makeToast(getContext().getString(R.string.common_005));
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
            // Nothing has been added and no container was given, so there is nothing to remove.
            if (pView == null && parentView == null)
                return;
            ViewGroup childXML;
            if (pView != null )
                childXML = (ViewGroup) pView;
            else
                childXML = (ViewGroup) parentView;
            // Only direct children are scanned, unlike the subtree search used when adding, and
            // only the first match is removed.
            for (int view = 0; view < childXML.getChildCount(); ++view) {
                View childView = childXML.getChildAt(view);
                if (childView.getId() == R.id.no_network_layout) {
                    childXML.removeView(childView);
                    break;
                }
            }
        } catch (Exception e) {
            LogUtils.e("initNoNetworkLayoutByUser--", "添加无网络页面出错");
        }
    }


    /**
     * These callbacks are empty defaults, and subclasses override the ones they use.
     */
    @Override
    public void showSkeletonView() {

    }

    @Override
    public void initLayout(Bundle savedInstanceState) {

    }

    @Override
    public <T> void onRefresh(T reformer) {

    }

    @Override
    public <T> void getDataSuccess(T reformer) {

    }

    @Override
    public <T> void getDataFail(T errMsg) {

    }

    @Override
    public void fitOnClick(View paramView) {

    }

    /**
     * The retry button calls this only after the network check passes.
     */
    @Override
    public void onRefreshTryAgain() {

    }
}
