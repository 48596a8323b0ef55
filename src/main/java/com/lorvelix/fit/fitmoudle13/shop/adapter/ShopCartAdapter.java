/*
 * Binds shopping-cart rows and keeps two running summaries, chooseNum and totalPrice, which the
 * host reads after the listener passed to the constructor fires. Each onBind fills the shared
 * fields and installs the checkbox listener, then branches on isEdit. Normal mode wires the
 * quantity field, the plus and minus buttons and the stock checks. Edit mode only mirrors
 * isEditChecked on the checkbox. In normal mode chooseNum is the sum of buyNum over checked,
 * choosable rows and totalPrice is the sum of fitPrice times buyNum over those rows; in edit mode
 * chooseNum counts the rows with isEditChecked set.
 */
package com.lorvelix.fit.fitmoudle13.shop.adapter;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.lorvelix.fit.common.utils.GlideUtils;
import com.lorvelix.fit.common.utils.LogUtils;
import com.lorvelix.fit.common.utils.StringUtils;
import com.lorvelix.fit.fitmoudle.widget.CustomTextView;
import com.lorvelix.fit.fitmoudle13.shop.R;
import com.lorvelix.fit.fitmoudle13.shop.dialog.ErrorDialog;
import com.lorvelix.fit.fitmoudle13.shop.model.EntshopcartInfoData;
import com.lorvelix.fit.fitmoudle13.shop.utils.MineOrderTools;
import com.lorvelix.fit.fitmoudle13.shop.widget.BackListenerEditText;
import com.lorvelix.fit.fitmoudle13.shop.widget.ChildClickableLinearLayout;

import java.util.ArrayList;
import java.util.List;

import org.byteam.superadapter.SuperAdapter;
import org.byteam.superadapter.SuperViewHolder;

/*
 * ClassName:       ShopCartAdapter
 * Description:     购物车
 */
public class ShopCartAdapter extends SuperAdapter<EntshopcartInfoData> {
    /**
     * Called after the summaries are recomputed; it may be null, and both call helpers check for
     * that before calling it.
     */
    private CompoundButton.OnCheckedChangeListener onCheckedChangeListener;
    /**
     * Read both at bind time and inside click and check handlers; it changes only through setEdit,
     * which also rebinds every row.
     */
    private boolean isEdit = false;//是否编辑

    /**
     * Its meaning depends on the mode: in normal mode it is a total quantity, in edit mode it is a
     * row count.
     */
    public int chooseNum = 0;
    /**
     * Already formatted for display; it is recomputed only by calculateTotalPriceAndChooseNum and
     * is reset by resetData.
     */
    public String totalPrice = MineOrderTools.convertPriceDouble2String(0d);

    public ShopCartAdapter(Context context, List<EntshopcartInfoData> items, int layoutResId,
                           CompoundButton.OnCheckedChangeListener onCheckedChangeListener) {
        super(context, items, layoutResId);
        this.onCheckedChangeListener = onCheckedChangeListener;
        enableLoadAnimation();
    }

    @Override
    public void onBind(final SuperViewHolder holder, int viewType, final int layoutPosition, final EntshopcartInfoData item) {

        onBindCommon(holder, item);

        // The new listener must be in place before onBindNormal or onBindEdit calls setChecked, so
        // that a state change on a recycled checkbox writes its value into this row's item and not
        // into the previous one.
        setItemOnCheckedChangeListener(holder, item);

        if (isEdit) {
            onBindEdit(holder, item);
        } else {
            onBindNormal(holder, item);
        }
    }

    /*
     * Description:     设置点击事件
     * param:
     * return:
     */
    private void setItemOnCheckedChangeListener(SuperViewHolder holder, final EntshopcartInfoData item) {
        AppCompatCheckBox chooseBtn = holder.findViewById(R.id.chooseBtn);
        chooseBtn.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Edit-mode ticks update only isEditChecked and the row count, and they pass the
                // real button and state on to the host. Normal-mode ticks recompute totals, and
                // the host is then called with (null, false).
                if (isEdit) {//编辑选择框
                    item.isEditChecked = isChecked;
                    calculateEditChooseNum();
                    callOnCheckedChangeListener(buttonView, isChecked);
                } else {
                    item.setChecked(isChecked);
                    checkBoxCheckChange();
                }
            }
        });
    }

    /*
     * Description:     计算编辑许选择数量
     * param:
     * return:
     */
    private void calculateEditChooseNum() {
        // This is called only while isEdit is true, so the isCanChoose test never excludes a row.
        // For example, three ticked rows give chooseNum 3 whatever their quantities are.
        chooseNum = 0;
        for (EntshopcartInfoData data : getData()) {
            if (data.isEditChecked && (data.isCanChoose() || isEdit)) {
                chooseNum = chooseNum + 1;
            }
        }
    }

    private void onBindNormal(final SuperViewHolder holder, final EntshopcartInfoData item) {

        AppCompatCheckBox chooseBtn = holder.findViewById(R.id.chooseBtn);
        // The watcher looks up the row by the holder's current adapter position each time the text
        // changes, so it writes into whichever item the reused view shows now. It returns early
        // while the holder has no valid position.
        TextWatcher textWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {

                int adapterPosition = holder.getAdapterPosition();
                if (adapterPosition == RecyclerView.NO_POSITION) {
                    return;
                }
                // The raw text is stored and may be empty; every later read of buyNum goes through
                // StringUtils.string2Int.
                getItem(adapterPosition).buyNum = s.toString();

                // Totals are recomputed and the host is notified on every edit to the field.
                calculateTotalPriceAndChooseNum();
            }
        };
        if (item.isChecked()) {
            chooseBtn.setChecked(true);
        } else {
            chooseBtn.setChecked(false);
        }
        final BackListenerEditText buyNumEditText = holder.findViewById(R.id.buyNum);
        //过滤购买数量大于两位数
        buyNumEditText.setFilters(new InputFilter[]{new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                // The filter rebuilds the text the edit would produce. Returning "" rejects the
                // change and returning source accepts it.
                LogUtils.d("ShopCartAdapter->filter->dest:", dest.toString()+source);

                //防止输入0
                if (StringUtils.isNull(dest.toString())) {
                    // A lone "0" typed into an empty field is rejected, but a "0" typed after
                    // another digit is still accepted. For example, "1" followed by "0" gives
                    // "10".
                    if ("0".equals(source.toString())){
                        return "";
                    }
                }

                try {
                    // This is the existing text with the range dstart..dend replaced by the input.
                    // For example, dest "9" with "9" appended gives "99", which is accepted;
                    // typing one more "9" gives "999", which is above 99 and so is rejected.
                    String newText = dest.subSequence(0, dstart).toString() + source.subSequence(start, end) + dest.subSequence(dend, dest.length());
                    int result = StringUtils.string2Int(newText);
                    if (result > 99) {
                        return "";
                    }
                } catch (Exception e) {
                    // Any parse failure also rejects the edit.
                    return "";
                }
                return source;
            }
        }});

        // The watcher from the previous bind is kept in the view's tag under R.id.buyNum. It is
        // removed before the new one is added, so a recycled field does not keep an earlier
        // watcher that also writes into the item list.
        Object oldWatcher = buyNumEditText.getTag(R.id.buyNum);
        if (oldWatcher instanceof TextWatcher) {
            buyNumEditText.removeTextChangedListener((TextWatcher) oldWatcher);
        }
        buyNumEditText.addTextChangedListener(textWatcher);
        buyNumEditText.setTag(R.id.buyNum, textWatcher);

        buyNumEditText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus) {//失去焦点
                    // This must be read before validateInventoryNum runs, because that call clamps
                    // buyNum.
                    boolean overStock = StringUtils.string2Int(item.buyNum) > StringUtils.string2Int(item.inventoryNum);
                    if (!validateInventoryNum(item)) {
                        // validateInventoryNum has already rewritten buyNum. The toast is shown
                        // only when it was reduced to the stock.
                        if (overStock) {//只有为最大值的时候才弹出提示
                            showAutoChangeInsufficientToast();
                        }
                        // The field is rewritten with the clamped value, and the plus and minus
                        // icons and the stock tip are refreshed to match.
                        buyNumEditText.setText(item.buyNum);
                        showAddBtn(holder, item, true);
                        showMinusBtn(holder, item, true);
                        showInventoryTip(item, holder);
                    }
                }
            }
        });
        buyNumEditText.setBackListener(new BackListenerEditText.BackListener() {
            @Override
            public void onBack(BackListenerEditText backListenerEditText) {
                // The back callback applies the same clamp as losing focus, but it always rewrites
                // the field and refreshes the buttons, even when the value was already valid.
                boolean overStock = StringUtils.string2Int(item.buyNum) > StringUtils.string2Int(item.inventoryNum);
                if (!validateInventoryNum(item)) {
                    buyNumEditText.clearFocus();
                    if (overStock) {//只有为最大值的时候才弹出提示
                        showAutoChangeInsufficientToast();
                    }
                }
                buyNumEditText.setText(item.buyNum);

                showAddBtn(holder, item, true);
                showMinusBtn(holder, item, true);
                showInventoryTip(item, holder);
                buyNumEditText.clearFocus();
            }
        });

        // The stored value is capped at 99 so that the model matches the limit the input filter
        // enforces.
        if (StringUtils.string2Int(item.buyNum) > 99) {//最多99
            item.buyNum = "99";
        }
        // The watcher added above is already attached when this runs, so it can react to this text
        // write.
        buyNumEditText.setText(StringUtils.isNull(item.buyNum) ? "0" : item.buyNum);
        showInventory(item, holder);
    }

    /*
     * Description:     编辑显示
     * param:
     * return:
     */
    private void onBindEdit(final SuperViewHolder holder, EntshopcartInfoData item) {
        // Edit mode only restores the tick; showProState has already hidden the quantity controls
        // for the buyable and unbuyable states.
        AppCompatCheckBox chooseBtn = holder.findViewById(R.id.chooseBtn);
        chooseBtn.setChecked(item.isEditChecked);
    }

    /*
     * Description:     通用显示数据
     * param:
     * return:
     */
    private void onBindCommon(final SuperViewHolder holder, EntshopcartInfoData item) {
        //图片
        GlideUtils.loadImgByDefault(item.proUrl, (ImageView) holder.findViewById(R.id.img));
        //不可选择的商品显示状态文言
        if (item.isCanChoose()) {
            // The overlay is shown only for rows that cannot be chosen, with the text from
            // proStateConvertText.
            holder.findViewById(R.id.noPro).setVisibility(View.GONE);
        } else {
            holder.findViewById(R.id.noPro).setVisibility(View.VISIBLE);
            holder.setText(R.id.noProText, MineOrderTools.proStateConvertText(item.proState));
        }

        holder.setText(R.id.proName, item.proName);

        // The badge is shown only when actType is exactly "1".
        if ("1".equals(item.actType)) {
            holder.findViewById(R.id.actType).setVisibility(View.VISIBLE);
        } else {
            holder.findViewById(R.id.actType).setVisibility(View.GONE);
        }
        holder.setText(R.id.comment, item.comment);
        holder.setText(R.id.price, MineOrderTools.convertPrice(item.fitPrice));

        //处理商品状态显示
        showProState(holder, item);
    }

    /*
     * Description:     显示商品状态
     * param:
     * return:
     */
    private void showProState(final SuperViewHolder holder, final EntshopcartInfoData item) {
        AppCompatCheckBox chooseBtn = holder.findViewById(R.id.chooseBtn);
        ChildClickableLinearLayout operateLayout = holder.findViewById(R.id.operateLayout);
        // States "1" and "2" are buyable and "2" also shows the stock count; "0" and "3" are
        // greyed out. Any other value leaves the enabled state, visibility and colors that the
        // recycled view already had.
        switch (item.proState) {
            case "1":
                chooseBtn.setEnabled(true);
                if (isEdit) {
                    // Quantity controls are hidden in edit mode, so in that mode a row can only be
                    // ticked.
                    operateLayout.setVisibility(View.GONE);
                } else {
                    operateLayout.setVisibility(View.VISIBLE);
                    showMinusBtn(holder, item, true);
                    showAddBtn(holder, item, true);
                    operateLayout.setChildClickable(true);
                    setMinusBtnOnClickListener(holder, item);
                    setAddBtnOnClickListener(holder, item);
                    ((BackListenerEditText) holder.findViewById(R.id.buyNum)).setTextColor(ResourcesCompat.getColor(getContext().getResources(), R.color.color_1d2023, null));
                }
                ((CustomTextView) holder.findViewById(R.id.proName)).setTextColor(ResourcesCompat.getColorStateList(getContext().getResources(), R.color.color_1d2023, null));
                ((CustomTextView) holder.findViewById(R.id.comment)).setTextColor(ResourcesCompat.getColorStateList(getContext().getResources(), R.color.color_9a9b9c, null));
                ((CustomTextView) holder.findViewById(R.id.price)).setTextColor(ResourcesCompat.getColorStateList(getContext().getResources(), R.color.color_1d2023, null));
                holder.findViewById(R.id.inventoryNum).setVisibility(View.GONE);
                break;
            case "2"://显示库存数量
                chooseBtn.setEnabled(true);
                if (isEdit) {
                    holder.findViewById(R.id.operateLayout).setVisibility(View.GONE);
                } else {
                    holder.findViewById(R.id.operateLayout).setVisibility(View.VISIBLE);
                    showMinusBtn(holder, item, true);
                    showAddBtn(holder, item, true);
                    operateLayout.setChildClickable(true);
                    setMinusBtnOnClickListener(holder, item);
                    setAddBtnOnClickListener(holder, item);
                    ((BackListenerEditText) holder.findViewById(R.id.buyNum)).setTextColor(ResourcesCompat.getColor(getContext().getResources(), R.color.color_1d2023, null));
                }
                ((CustomTextView) holder.findViewById(R.id.proName)).setTextColor(ResourcesCompat.getColorStateList(getContext().getResources(), R.color.color_1d2023, null));
                ((CustomTextView) holder.findViewById(R.id.comment)).setTextColor(ResourcesCompat.getColorStateList(getContext().getResources(), R.color.color_9a9b9c, null));
                ((CustomTextView) holder.findViewById(R.id.price)).setTextColor(ResourcesCompat.getColorStateList(getContext().getResources(), R.color.color_1d2023, null));
                holder.findViewById(R.id.inventoryNum).setVisibility(View.VISIBLE);
                // The stock count is inserted into the model13_098 format string.
                holder.setText(R.id.inventoryNum, String.format(getContext().getString(R.string.model13_098), item.inventoryNum));
                break;
            case "0":
            case "3"://不可购买，仅编辑时可选择
                // The checkbox for these states can be ticked only in edit mode.
                if (isEdit) {
                    chooseBtn.setEnabled(true);
                } else {
                    chooseBtn.setEnabled(false);
                }
                if (isEdit) {
                    operateLayout.setVisibility(View.GONE);
                } else {
                    operateLayout.setVisibility(View.VISIBLE);
                    showMinusBtn(holder, item, false);
                    showAddBtn(holder, item, false);
                    operateLayout.setChildClickable(false);
                    // The click handlers are cleared so that a view recycled from a buyable row
                    // does not keep its plus and minus actions.
                    holder.findViewById(R.id.minusBtn).setOnClickListener(null);
                    holder.findViewById(R.id.addBtn).setOnClickListener(null);
                    ((BackListenerEditText) holder.findViewById(R.id.buyNum)).setTextColor(ResourcesCompat.getColor(getContext().getResources(), R.color.color_c8c8c8, null));
                }
                ((CustomTextView) holder.findViewById(R.id.proName)).setTextColor(ResourcesCompat.getColorStateList(getContext().getResources(), R.color.color_c8c8c8, null));
                ((CustomTextView) holder.findViewById(R.id.comment)).setTextColor(ResourcesCompat.getColorStateList(getContext().getResources(), R.color.color_c8c8c8, null));
                ((CustomTextView) holder.findViewById(R.id.price)).setTextColor(ResourcesCompat.getColorStateList(getContext().getResources(), R.color.color_c8c8c8, null));
                holder.findViewById(R.id.inventoryNum).setVisibility(View.GONE);
                break;
            default:
                break;
        }
    }

    /*
     * Description:     库存文言
     * param:
     * return:
     */
    private void showInventory(final EntshopcartInfoData item, final SuperViewHolder holder) {
        showInventoryTip(item, holder);
    }

    /*
     * Description:     加按钮点击事件
     * param:
     * return:
     */
    private void setAddBtnOnClickListener(final SuperViewHolder holder, final EntshopcartInfoData item) {
        holder.findViewById(R.id.addBtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The count is incremented first and then clamped to the range 1..inventoryNum.
                int buyNum = StringUtils.string2Int(item.buyNum) + 1;
                item.buyNum = String.valueOf(buyNum);

                if (!validateInventoryNum(item)) {
                    // For example, with inventoryNum 5: buyNum 5 becomes 6 and is clamped back to
                    // 5, which shows the model13_099 message. buyNum 8 becomes 9 and is clamped to
                    // 5, which shows model13_100 instead.
                    if (buyNum - 1 == StringUtils.string2Int(item.inventoryNum)) {//值不变，提示已达上限
                        showInsufficientToast();
                    } else {
                        showAutoChangeInsufficientToast();
                    }
                }

                holder.setText(R.id.buyNum, item.buyNum);
                showInventoryTip(item, holder);
                showMinusBtn(holder, item, true);
                showAddBtn(holder, item, true);
            }
        });
    }

    /*
     * Description:     减按钮点击事件
     * param:
     * return:
     */
    private void setMinusBtnOnClickListener(final SuperViewHolder holder, final EntshopcartInfoData item) {

        holder.findViewById(R.id.minusBtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int buyNum = StringUtils.string2Int(item.buyNum);
                // Minus does nothing at exactly 1. A value of 0 becomes -1, which
                // validateInventoryNum then raises to 1.
                if (buyNum == 1) {
                    return;
                }
                item.buyNum = String.valueOf(buyNum - 1);

                if (!validateInventoryNum(item)) {
                    // For example, with inventoryNum 3, buyNum 6 drops to 5, is clamped to 3, and
                    // the message is shown. A drop from 4 to 3 passes validation, so no message
                    // appears.
                    if (buyNum - 1 > StringUtils.string2Int(item.inventoryNum)) {//只有为最大值的时候才弹出提示
                        showAutoChangeInsufficientToast();
                    }
                }

                holder.setText(R.id.buyNum, item.buyNum);

                showMinusBtn(holder, item, true);
                showAddBtn(holder, item, true);
                showInventoryTip(item, holder);
            }
        });
    }

    /*
     * Description:     显示购物车里面库存提示
     * param:
     * return:
     */
    private void showInventoryTip(EntshopcartInfoData item, SuperViewHolder holder) {
        // The tip needs both isInsufficient and isCanChoose to be true; otherwise it is hidden.
        if (item.isInsufficient() && item.isCanChoose()) {
            holder.findViewById(R.id.inventoryTip).setVisibility(View.VISIBLE);
        } else {
            holder.findViewById(R.id.inventoryTip).setVisibility(View.GONE);
        }
    }

    /*
     * Description:     显示减按钮
     * param:
     * return:
     */
    private void showMinusBtn(SuperViewHolder holder, EntshopcartInfoData item, boolean clickable) {
        ImageView minusBtn = holder.findViewById(R.id.minusBtn);
        // The icon is dark only when the quantity is above 1 and the row is buyable.
        if (StringUtils.string2Int(item.buyNum) > 1 && clickable) {
            minusBtn.setImageResource(R.mipmap.btn_release_black);
        } else {
            minusBtn.setImageResource(R.mipmap.btn_release_grey);
        }
    }

    /*
     * Description:     显示加法按钮
     * param:
     * return:
     */
    private void showAddBtn(SuperViewHolder holder, EntshopcartInfoData item, boolean clickable) {
        ImageView addBtn = holder.findViewById(R.id.addBtn);
        // The icon is greyed only when the quantity equals the stock exactly or the row is not
        // buyable. A quantity above the stock still shows the dark icon.
        if (StringUtils.string2Int(item.buyNum) != StringUtils.string2Int(item.inventoryNum) && clickable) {
            addBtn.setImageResource(R.mipmap.btn_add_black);
        } else {
            addBtn.setImageResource(R.mipmap.btn_add_g);
        }
    }

    /*
     * Description:     Item选择事件处理
     * param:
     * return:
     */
    private void checkBoxCheckChange() {
        calculateTotalPriceAndChooseNum();
    }

    /*
     * Description:     计算总金额，和选择数量
     * param:
     * return:
     */
    public void calculateTotalPriceAndChooseNum() {
        // For example, take checked rows with fitPrice "12.5" and buyNum 2, and fitPrice "3" and
        // buyNum 1. That gives chooseNum 3 and a total of 28.0 before formatting. A row with an
        // empty fitPrice still adds to chooseNum but adds nothing to the price.
        chooseNum = 0;
        double totalPrice = 0;
        for (EntshopcartInfoData data : getData()) {
            if (data.isChecked() && data.isCanChoose()) {
                chooseNum = chooseNum + StringUtils.string2Int(data.buyNum);//选择数量

                if (!StringUtils.isNull(data.fitPrice)) {
                    // Double.valueOf throws NumberFormatException when fitPrice is not numeric.
                    totalPrice = totalPrice + (Double.valueOf(data.fitPrice) * StringUtils.string2Int(data.buyNum));
                    LogUtils.d("ShopCartAdapter->checkBoxCheckChange->totalPrice:", totalPrice + "=" + data.fitPrice + "*" + data.buyNum);
                }
            }
        }
        this.totalPrice = MineOrderTools.convertPriceDouble2String(totalPrice);

        // The host is called with (null, false), so it should read chooseNum and totalPrice rather
        // than the arguments.
        callOnCheckedChangeListener();

    }

    private void callOnCheckedChangeListener(CompoundButton buttonView, boolean isChecked) {
        if (onCheckedChangeListener != null) {
            onCheckedChangeListener.onCheckedChanged(buttonView, isChecked);
        }
    }

    private void callOnCheckedChangeListener() {
        if (onCheckedChangeListener != null) {
            onCheckedChangeListener.onCheckedChanged(null, false);
        }
    }

    /*
     * Description:     检测库存数量
     * param:
     * return:
     */
    private boolean validateInventoryNum(EntshopcartInfoData item) {
        // Returns false after rewriting buyNum when the value falls outside 1..inventoryNum. The
        // upper check runs first, so with inventoryNum 0 a buyNum of 3 becomes "0" and the lower
        // bound is not applied. buyNum "0" with inventoryNum "4" becomes "1".
        int buyNum = StringUtils.string2Int(item.buyNum);
        if (buyNum > StringUtils.string2Int(item.inventoryNum)) {//自动更改购买数量
            item.buyNum = String.valueOf(StringUtils.string2Int(item.inventoryNum));
            return false;
        }
        if (buyNum < 1) {//自动更改购买数量
            item.buyNum = "1";
            return false;
        }
        return true;
    }

    private void showInsufficientToast() {
        // Used when an increment lands exactly on the stock, so the value is left unchanged.
        new ErrorDialog(getContext()).showErrorDialog(StringUtils.getStringResources(R.string.model13_099));
    }

    private void showAutoChangeInsufficientToast() {
        // Used when a quantity above the stock was reduced to the stock.
        new ErrorDialog(getContext()).showErrorDialog(StringUtils.getStringResources(R.string.model13_100));
    }

    /*
     * Description:     重置界面
     * param:
     * return:
     */
    public void resetData() {
        // The reset happens only when the list is empty; otherwise the summaries and the listener
        // are left untouched.
        if (getCount() == 0) {
            totalPrice = MineOrderTools.convertPriceDouble2String(0d);
            chooseNum = 0;
            callOnCheckedChangeListener();
        }
    }

    /*
     * Description:     判断是否商品选择
     * param:
     * return:
     */
    public boolean hasProChooseed() {

        // This reads chooseNum in the current mode, so in normal mode it means a positive total
        // quantity, and in edit mode at least one ticked row.
        if (chooseNum > 0) {
            return true;
        }
        return false;
    }

    /*
     * Description:     是否是全选
     * param:
     * return:
     */
    public boolean isTotalChooseed() {
        // For example, in normal mode choosable rows with buyNum 2 and 3, both checked, give
        // chooseNum 5 and an effective count of 5. In edit mode the check compares ticked rows
        // with all rows.
        if (chooseNum > 0 && chooseNum == getEffectiveDataCount()) {
            return true;
        }
        return false;
    }

    /**
     * The unit matches chooseNum: row count in edit mode, and the summed buyNum of choosable rows
     * in normal mode.
     */
    private int getEffectiveDataCount() {
        int result = 0;
        for (EntshopcartInfoData data : getData()) {
            if (isEdit) {//编辑时计数
                result++;
            } else {
                if (data.isCanChoose()) {//正常情况计数可选择的
                    result = result + StringUtils.string2Int(data.buyNum);
                }
            }
        }
        return result;
    }

    public void setEdit(boolean edit) {
        this.isEdit = edit;
        // Entering edit mode clears every edit tick. Leaving it recomputes the normal totals from
        // isChecked, which edit mode does not change. The host is notified and every row is then
        // rebound for the new mode.
        chooseNum = 0;
        if (edit) {
            for (EntshopcartInfoData data : getData()) {
                data.isEditChecked = false;
            }
        } else {
            calculateTotalPriceAndChooseNum();
        }
        callOnCheckedChangeListener();
        notifyDataSetHasChanged();
    }

    /*
     * Description:     得到已选中数据的集合
     * param:
     * return:
     */
    public ArrayList<EntshopcartInfoData> getCheckedDatas() {
        ArrayList<EntshopcartInfoData> datas = new ArrayList<>();
        for (EntshopcartInfoData data : getData()) {
            // Uses the same filter as calculateTotalPriceAndChooseNum, so the rows returned are
            // exactly the ones priced in totalPrice.
            if (data.isChecked() && data.isCanChoose()) {//正常情况下选择可选择的商品
                datas.add(data);
            }
        }
        return datas;
    }

    /**
     * Shows items in place of the current cart lines.
     */
    public void setData(List<EntshopcartInfoData> items) {
        // chooseNum and totalPrice are not recomputed by this call itself.
        replaceAll(items);
    }
}
