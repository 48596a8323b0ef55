/*
 * Binds saved delivery addresses into a list, masking each phone number and highlighting one
 * chosen row. The chosen row is tracked by selectCode: while it is unset, the first row is
 * highlighted; otherwise the row whose adressCode matches is highlighted. A tap rebinds the list
 * and reports the row position to the DoAddressInterface callback. The edit icon opens
 * AddTakeGoodsActivity with the address and its position. A long press opens a two-option dialog
 * whose first option hands the code and position to the callback for deletion, and deleteItem then
 * removes the row and moves the selection when needed. The callback must be set before any tap or
 * long press.
 */
package com.lorvelix.fit.fitmoudle13.shop.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.lorvelix.fit.common.interfaces.FitInterfaceUtils;
import com.lorvelix.fit.common.utils.StringUtils;
import com.lorvelix.fit.fitmoudle.AnimationUtil;
import com.lorvelix.fit.fitmoudle.compdevicemanager.UseStringUtils;
import com.lorvelix.fit.fitmoudle.dialogmanager.DialogManager;
import com.lorvelix.fit.fitmoudle13.shop.R;
import com.lorvelix.fit.fitmoudle13.shop.activity.AddTakeGoodsActivity;
import com.lorvelix.fit.fitmoudle13.shop.interfaces.DoAddressInterface;
import com.lorvelix.fit.fitmoudle13.shop.model.EntadressInfoData;

import java.util.List;

import org.byteam.superadapter.SuperAdapter;
import org.byteam.superadapter.SuperViewHolder;

public class GetTakeGoodsAdapter extends SuperAdapter<EntadressInfoData> {

    /**
     * Address code of the highlighted row; while empty, the first row counts as chosen.
     */
    private String selectCode = "";
    private Context mContext;
    private DialogManager dialog;
    private DoAddressInterface doAddressInterface;
    /**
     * Labels for the long-press dialog; index 0 is the option that triggers deletion, and index 1
     * only closes the dialog.
     */
    private final String[] itemList;

    public GetTakeGoodsAdapter(Context context, List<EntadressInfoData> items, int layoutResId) {
        super(context, items, layoutResId);
        this.mContext = context;
        this.dialog = new DialogManager();
        this.itemList = new String[]{UseStringUtils.getStr(context, R.string.common_038), context.getResources().getString(R.string.common_003)};
    }

    public void setDeleteAddressInterface(DoAddressInterface deleteAddressInterface) {
        this.doAddressInterface = deleteAddressInterface;
    }

    public void setSelectCode(String selectCode) {
        this.selectCode = selectCode;
    }

    @Override
    public void onBind(SuperViewHolder holder, int viewType, final int layoutPosition, final EntadressInfoData item) {
        holder.setText(R.id.name_tv, String.format("%s", item.name));
        // Masks the middle four digits of an 11-digit run, e.g. 13812345678 becomes 138****5678;
        // shorter numbers pass through unchanged. telNumber must not be null.
        holder.setText(R.id.phone_tv, String.format("%s", item.telNumber.replaceAll("(\\d{3})\\d{4}(\\d{4})","$1****$2")));
        String address = item.area + item.adress;
        holder.setText(R.id.address_tv, address);
        // The default-address tag uses INVISIBLE so the row keeps its space. The index marker
        // below appears on row 0 only, whichever row is selected.
        holder.setVisibility(R.id.norl_tv, "1".equals(item.isAdress) ? View.VISIBLE : View.INVISIBLE);
        holder.setVisibility(R.id.select_index_img, layoutPosition == 0 ? View.VISIBLE : View.GONE);

        // Both branches set both colours for every row, so a recycled view never keeps the
        // highlight of the row it showed before.
        if (StringUtils.isNull(selectCode)){
            holder.setBackgroundColor(R.id.choice_status, ContextCompat.getColor(mContext, layoutPosition == 0 ? R.color.color_ffd208 : R.color.white));
            holder.setBackgroundColor(R.id.item_rl, ContextCompat.getColor(mContext, layoutPosition == 0 ? R.color.color_f7f7f7 : R.color.white));
        }else {
            holder.setBackgroundColor(R.id.choice_status, ContextCompat.getColor(mContext, selectCode.equals(item.adressCode) ? R.color.color_ffd208 : R.color.white));
            holder.setBackgroundColor(R.id.item_rl, ContextCompat.getColor(mContext, selectCode.equals(item.adressCode) ? R.color.color_f7f7f7 : R.color.white));
        }

        holder.findViewById(R.id.set_address_img).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, AddTakeGoodsActivity.class);
                intent.putExtra(AddTakeGoodsActivity.SELECTADDRESSMODEL, item);
                intent.putExtra(AddTakeGoodsActivity.SETTAKEGOODS, layoutPosition);
                mContext.startActivity(intent);
                // The cast requires the adapter's context to be an Activity.
                AnimationUtil.pageJumpAnim((Activity) mContext, 0);
            }
        });

        holder.findViewById(R.id.item_rl).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Rebinds every row before the callback, so colours and the positions captured by
                // these listeners follow the current selectCode and list.
                notifyDataSetChanged();
                doAddressInterface.clickItemDoing(layoutPosition);
            }
        });

        holder.findViewById(R.id.item_rl).setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                dialog.createDialog(new FitInterfaceUtils.DialogListener() {
                    @Override
                    public void onDialogClick(DialogInterface dialog, int which) {
                        // which indexes itemList; only the non-delete branch closes the dialog
                        // here.
                        if (which == 0) {
                            doAddressInterface.deleteDoing(item.adressCode, layoutPosition);
                        }else {
                            GetTakeGoodsAdapter.this.dialog.closeDialog();
                        }
                    }
                },mContext,itemList);
                // Consumed, so the release does not also run item_rl's click and pick this address.
                return true;
            }
        });
    }

    /**
     * layoutPosition must be a valid index. If the deleted row was the selected one and at least
     * two rows exist, the selection moves to the row at index 1 before removal, or to the row at
     * index 0 when index 1 is deleted. When index 0 is
     * deleted, that row becomes the new first row.
     */
    public void deleteItem(int layoutPosition) {
        String adressCode = getItem(layoutPosition).adressCode;
        if (selectCode.equals(adressCode) && (getCount() > 1)) {
            selectCode = getItem(layoutPosition == 1 ? 0 : 1).adressCode;
        }
        // getData() is the backing list, so the row is removed in place. The refresh then rebinds
        // rows, so listeners capture the shifted positions instead of stale ones.
        getData().remove(layoutPosition);
        notifyDataSetChanged();
    }
}
