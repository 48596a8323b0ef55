/*
 * A FrameLayout base class whose UI hooks are empty, so subclasses override only the ones they
 * need. It can insert a full-screen no-network page as the first child of a given container and
 * later remove it. The container used for insertion is kept in parentView, so the no-argument hide
 * can find it. The page's refresh button calls onRefreshTryAgain only when the network is up.
 * Errors in either operation are caught and logged.
 */
package com.lorvelix.fit.fitmoudle;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.lorvelix.fit.common.BaseApplication;
import com.lorvelix.fit.common.interfaces.FitInterfaceUtils;
import com.lorvelix.fit.common.utils.CompDeviceInfoUtils;
import com.lorvelix.fit.common.utils.LogUtils;
import com.lorvelix.fit.common.utils.ToastUtils;

public class BaseFrameLayoutView extends FrameLayout implements FitInterfaceUtils.UIInitListener, FitInterfaceUtils.InitNoNetworkListener
{
    /**
     * Container that last received the no-network page. It stays null until addNoNetworkLayout
     * inserts one, and it is read when hideNoNetworkLayout gets no view.
     */
    private View parentView;

    /**
     * This and the following hooks do nothing here, so calling them has no effect unless a
     * subclass overrides them.
     */
    public void showSkeletonView()
    {

    }

    public <T> void getDataSuccess(T t)
    {

    }

    public <T> void getDataFail(T t)
    {

    }

    public <T> void onRefresh(T t)
    {

    }

    public void fitOnClick(View v)
    {

    }

    public void onRefreshTryAgain()
    {

    }

    public void initLayout(Bundle savedInstanceState)
    {

    }

    public BaseFrameLayoutView(Context context)
    {
        super(context);
    }

    public BaseFrameLayoutView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    protected void addNoNetworkLayout(View view)
    {
        try
        {
            // findViewById searches the whole subtree, so a page already present anywhere below
            // the view blocks a second insertion.
            if(view.findViewById(com.lorvelix.fit.uicommon.R.id.no_network_layout) == null)
            {
                parentView = view;
                View viewLayout = View.inflate(getContext(), com.lorvelix.fit.uicommon.R.layout.no_network_layout, null);
                // The cast assumes the image's parent is a LinearLayout; anything else throws, and
                // the exception is caught below.
                LinearLayout.LayoutParams imgParams = (LinearLayout.LayoutParams)viewLayout.findViewById(com.lorvelix.fit.uicommon.R.id.no_network_img).getLayoutParams();
                // Pushes the image down to 30% of the screen height, e.g. a 1920 px screen gives a
                // top margin of 576.
                imgParams.topMargin = (int)(BaseApplication.screenHeight * 0.3);
                ((ViewGroup)view).addView(viewLayout, 0, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                viewLayout.findViewById(com.lorvelix.fit.uicommon.R.id.no_network_refresh_btn).setOnClickListener(new OnClickListener()
                {
                    @Override
                    public void onClick(View v)
                    {
                        // Connectivity is re-checked on each tap. Without a network, the page
                        // stays and a toast is shown instead.
                        if(CompDeviceInfoUtils.checkNetwork())
                        {
                            onRefreshTryAgain();
                        }
                        else
                        {
                            ToastUtils.makeToast(getContext().getString(com.lorvelix.fit.uicommon.R.string.common_005));
                        }

                    }
                });
            }
        }
        catch(Exception e)
        {
            LogUtils.e("initNoNetworkLayoutByUser--", "添加无网络页面出错");
            LogUtils.e(e);
        }
    }

    protected void hideNoNetworkLayout()
    {
        this.hideNoNetworkLayout(null);
    }

    protected void hideNoNetworkLayout(View view)
    {
        try
        {
            // With neither a view nor a remembered container there is nothing to search, so the
            // call does nothing.
            if(view != null || parentView != null)
            {
                ViewGroup parent = view!= null ? (ViewGroup)view : (ViewGroup)parentView;
                // Only direct children are scanned, and only the first match is removed. The break
                // also avoids the index shift that removeView causes. parentView is not cleared
                // afterward.
                for(int i = 0;i <parent.getChildCount();i++)
                {
                    View child = parent.getChildAt(i);
                    if(child.getId() == com.lorvelix.fit.uicommon.R.id.no_network_layout)
                    {
                        parent.removeView(child);
                        break;
                    }
                }
            }
        }
        catch(Exception e)
        {
            LogUtils.e("initNoNetworkLayoutByUser--", "添加无网络页面出错");
        }
    }
}
