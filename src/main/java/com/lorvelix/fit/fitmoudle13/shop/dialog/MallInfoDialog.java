/*
 * Shows a list of after-sales service entries in a dialog that is anchored to the bottom and built
 * only once. The first call to showMallServiceDialog builds it through BaseDialog's setup, fills a
 * list with the given services, and wires the close text and the back key to closeServiceDialog.
 * Later calls reuse that dialog and ignore their list argument.
 */
package com.lorvelix.fit.fitmoudle13.shop.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lorvelix.fit.fitmoudle13.shop.R;
import com.lorvelix.fit.fitmoudle13.shop.adapter.MallGoodsServiceDialogAdapter;
import com.lorvelix.fit.fitmoudle13.shop.model.EntserInfoData;

import java.util.ArrayList;

public class MallInfoDialog extends BaseDialog{
    Dialog serviceDialog;
    LinearLayout service_show_ll;

    public MallInfoDialog(Context context) {
        this.mContext = context;
    }

    public void showMallServiceDialog(ArrayList<EntserInfoData> listService){
        if(serviceDialog == null){
            serviceDialog = new Dialog(mContext);
            setDialogBaseInfo(serviceDialog, R.layout.mall_goods_info_servier_dialog);

            service_show_ll = (LinearLayout) serviceDialog.findViewById(R.id.service_show_ll);
            RecyclerView service_rlv = (RecyclerView) serviceDialog.findViewById(R.id.service_rlv);
            MallGoodsServiceDialogAdapter adapter = new MallGoodsServiceDialogAdapter(mContext, listService, R.layout.mall_goods_info_service_dialog_items);
            service_rlv.setLayoutManager(new LinearLayoutManager(mContext));
            service_rlv.setAdapter(adapter);

            TextView close_tv = (TextView) serviceDialog.findViewById(R.id.close_tv);
            close_tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    closeServiceDialog();
                }
            });

            serviceDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
                @Override
                public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // Every key event is consumed by returning true. A first back press (repeat count
                // zero) dismisses the dialog if it is showing. The base setup makes the dialog
                // non-cancelable, so this is the only way the back key closes it.
                if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
                        if (checkIsshow()) {
                            closeServiceDialog();
                        }
                    }
                    return true;
                }
            });

            // 设置window属性
            serviceDialog.getWindow().setWindowAnimations(R.style.AnimBottom);
            WindowManager.LayoutParams a= serviceDialog.getWindow().getAttributes();

            // Overrides the CENTER gravity set in setDialogBaseInfo, so the window sits at the
            // bottom of the screen.
            a.gravity = Gravity.BOTTOM;

            serviceDialog.getWindow().setAttributes(a);
        }
        serviceDialog.show();

    }

    /**
     * Requires showMallServiceDialog to have run at least once, because serviceDialog is null
     * until then.
     */
    public void closeServiceDialog(){
        serviceDialog.dismiss();
    }

    /**
     * Returns false before the dialog has ever been built, and otherwise whether it is currently
     * on screen.
     */
    public boolean checkIsshow(){
        if (serviceDialog == null){
            return false;
        }else{
            return serviceDialog.isShowing();
        }
    }
}
