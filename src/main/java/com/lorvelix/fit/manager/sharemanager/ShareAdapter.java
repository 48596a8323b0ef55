/*
 * Binds each share option to a list row. The row's code picks a click action, and a fromFlg of "2"
 * overrides that choice. The action either dismisses the dialog and reports the code to the UI
 * listener, or uses one of the prebuilt listeners on the share function object. The icon field
 * decides the picture. Call setDialog and setShareListenerFunction before rows bind or are
 * clicked, since the actions read those fields.
 */
package com.lorvelix.fit.manager.sharemanager;

import android.annotation.TargetApi;
import android.app.Dialog;
import android.content.Context;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.lorvelix.fit.R;
import com.lorvelix.fit.business.BaseBindAdapter;
import com.lorvelix.fit.common.interfaces.FitInterfaceUtils;
import com.lorvelix.fit.common.model.ModelListener;
import com.lorvelix.fit.manager.sharemanager.dataModel.ShareItemModel;
import com.lorvelix.fit.middlelib.statistics.FitAction;

import java.util.List;

/**
 * 分享适配器
 */
public class ShareAdapter extends BaseBindAdapter {
    private Context mContext;
    private Dialog dialog;
    /**
     * Shared across binds; each onBind overwrites it before attaching it to the row.
     */
    private FitAction fitAction;
    private ShareListenerFunction shareListenerFunction;
    private FitInterfaceUtils.ShareUIFunctionListener shareListener;

    public ShareAdapter(Context context, int mLayoutResId, int mVariableId, List<ModelListener> data, FitInterfaceUtils.ShareUIFunctionListener listener) {
        super(mLayoutResId, mVariableId, data);
        mContext = context;
        shareListener = listener;
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    @Override
    public void onBind(ViewHolder viewHolder, int position, Object dataObj) {
        final ShareItemModel model = (ShareItemModel) dataObj;
        View view = viewHolder.getBinding().getRoot();
        LinearLayout share_item_03 = view.findViewById(R.id.share_item_03);
        //设置布局参数
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Makes the row fill its parent's width whatever the item layout declares.
        share_item_03.setLayoutParams(params);

        ImageView share_img_03 = view.findViewById(R.id.share_img_03);

        // For example, code 3 builds a new action that dismisses the dialog and calls
        // clickEvent(3), while code 101 reuses sharelistener_wx.
        switch (model.code) {
            case 0:
            case 1:
            case 2:
            case 3:
            case 4:
            case 5:
            case 6:
            case 7:
            case 8:
                fitAction = new FitAction(null) {
                    @Override
                    public void onClick(View view) {
                        // dialog is read at click time, so setDialog must have been called before
                        // any row is tapped.
                        dialog.dismiss();
                        shareListener.clickEvent(model.code);
                    }
                };
                break;
            case 100:
                fitAction = shareListenerFunction.sharelistener_wxm;
                break;
            case 101: //微信好友
                fitAction = shareListenerFunction.sharelistener_wx;
                break;
            case 102: //微博
                fitAction = shareListenerFunction.sharelistener_wb;
                break;
            case 103: //QQ好友
                fitAction = shareListenerFunction.sharelistener_qq;
                break;
            case 104: //QQ空间
                fitAction = shareListenerFunction.sharelistener_qz;
                break;
            default:
                break;
        }
        //fromFlg=2 时交由回调处理分享
        if ("2".equals(model.fromFlg)){
            fitAction=new FitAction(null) {
                @Override
                public void onClick(View view) {
                    shareListenerFunction.shareOtherItem(model);
                }
            };
        }
        share_item_03.setOnClickListener(fitAction);
        // An icon of -1 marks a placeholder: the click listener just set is removed and the cell
        // is painted white.
        if (model.icon == -1) {
            share_item_03.setOnClickListener(null);
            share_img_03.setBackgroundResource(R.color.white);
        } else if (model.icon != 0) {
            share_img_03.setBackgroundResource(model.icon);
        } else {
            // An icon of 0 means no resource id, so the model's drawable is used; setBackground
            // needs API 16, hence the TargetApi mark.
            share_img_03.setBackground(model.icon_drawable);
        }
    }

    public void setShareListenerFunction(ShareListenerFunction shareListenerFunction) {
        this.shareListenerFunction = shareListenerFunction;
    }

    public void setDialog(Dialog dialog) {
        this.dialog = dialog;
    }
}
