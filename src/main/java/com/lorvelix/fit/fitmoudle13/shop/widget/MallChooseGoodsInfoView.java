/*
 * Drives a product-option chooser made of a color chip list, a size chip list, a quantity field
 * with plus and minus buttons, a price label and an image. Tapping a chip toggles its state and
 * writes the chosen code into the hosting MallGoodsInfoActivity. It then works out from the
 * inventory list which chips in the other list are still available, refreshes the stock cap and
 * price, and reports the choice through MallChooseClickItemsInterface. setChooseView must run once
 * the child views exist, and updateUIChooseitems must supply lstCount before any chip tap or
 * quantity check, because both read it. The shared selection codes live on the context, which is
 * cast to MallGoodsInfoActivity.
 */
package com.lorvelix.fit.fitmoudle13.shop.widget;

import android.content.Context;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.lorvelix.fit.common.utils.CompDeviceInfoUtils;
import com.lorvelix.fit.common.utils.GlideUtils;
import com.lorvelix.fit.common.utils.StringUtils;
import com.lorvelix.fit.common.utils.superView.RTextView;
import com.lorvelix.fit.fitmoudle13.shop.R;
import com.lorvelix.fit.fitmoudle13.shop.activity.MallGoodsInfoActivity;
import com.lorvelix.fit.fitmoudle13.shop.adapter.MallChooseColorAndSizeAdapter;
import com.lorvelix.fit.fitmoudle13.shop.dialog.ErrorDialog;
import com.lorvelix.fit.fitmoudle13.shop.interfaces.MallChooseClickItemsInterface;
import com.lorvelix.fit.fitmoudle13.shop.interfaces.MallChooseInterface;
import com.lorvelix.fit.fitmoudle13.shop.interfaces.UpdateCustomStateInterface;
import com.lorvelix.fit.fitmoudle13.shop.model.EntinventoryInfoData;
import com.lorvelix.fit.fitmoudle13.shop.model.uimodel.MallChooseItemsModel;
import com.lorvelix.fit.fitmoudle.AnimationUtil;
import com.lorvelix.fit.fitmoudle13.shop.widget.customlistview.CustomListView;

import java.util.ArrayList;

/**
 * Chip state lives in each MallChooseItemsModel.isShow: 1 marks the selected chip, 0 a selectable
 * one, 2 one with no stocked match, and 3 one whose matching inventory entry has an empty count.
 */
public class MallChooseGoodsInfoView extends RelativeLayout implements View.OnClickListener {
    private MallChooseColorAndSizeAdapter colorAdapter, sizeAdapter;
    private LinearLayout mGoods_all_rl, mSize_choose_rl, mColor_choose_rl, mGoods_info_rl;
    private CustomListView mColor_customlistview, mSize_customlistview;
    private TextView mColor_title_tv, mSize_title_tv, head_cover_tv, mGoods_choose_error, mGoods_price_tv;
    private RelativeLayout mMinus_rl, mAdd_rl, mShow_rl, mChoose_head_rl;
    private ScrollView mChoose_scrollview;
    private EditText mNumber_edit;
    private ImageView mGoods_img, mMinus_img, mClose_choose_dialog_img, mAdd_img;
    private Context mContext;
    /**
     * Quantity cap; it starts at 1 and checkShoesNumber replaces it with the count of the
     * inventory entry matching the current selection.
     */
    private int maxLine = 1;
    /**
     * isCheckGoodsError is set once updateUIChooseitems auto-selects a single-entry list; from
     * then on setIsGoods leaves the choice message alone.
     */
    private boolean isGoods = false, isCheckGoodsError = false;
    /**
     * Inventory entries; inventoryCode is "color&size" when both dimensions are chosen, or a
     * single code when one side is "-1".
     */
    private ArrayList<EntinventoryInfoData> lstCount;
    /**
     * Self reference filled in by init and used by the open and close animations to switch
     * visibility.
     */
    public MallChooseGoodsInfoView mallChooseGoodsInfoView;
    private ErrorDialog errorDialog;
    private MallChooseClickItemsInterface mallChooseClickItemsInterface;

    public MallChooseGoodsInfoView(Context context) {
        super(context);
        this.mContext = context;
    }

    public MallChooseGoodsInfoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
    }

    public void setMallChooseClickItemsInterface(MallChooseClickItemsInterface mallClickItemsInterface){
        this.mallChooseClickItemsInterface = mallClickItemsInterface;
    }

    /**
     * Must be called after the child views are in place and before any other public method, since
     * every view field is null until init runs.
     */
    public void setChooseView(){
        init();
        setInfo();
        setListener();
    }

    private void init(){
        mallChooseGoodsInfoView = this;
        mGoods_all_rl = (LinearLayout) findViewById(R.id.goods_all_rl);
        mGoods_info_rl = (LinearLayout) findViewById(R.id.goods_info_rl);
        head_cover_tv = (TextView) findViewById(R.id.head_cover_tv);
        mColor_choose_rl = (LinearLayout) findViewById(R.id.color_choose_rl);
        mColor_title_tv = (TextView) findViewById(R.id.color_title_tv);
        mColor_customlistview = (CustomListView) findViewById(R.id.color_customlistview);
        mColor_customlistview.invalidate();//强制刷新
        mSize_choose_rl = (LinearLayout) findViewById(R.id.size_choose_rl);
        mSize_title_tv = (TextView) findViewById(R.id.size_title_tv);
        mSize_customlistview = (CustomListView) findViewById(R.id.size_customlistview);
        mSize_customlistview.invalidate();
        mMinus_rl = (RelativeLayout) findViewById(R.id.minus_rl);
        mMinus_img = (ImageView) findViewById(R.id.minus_img);
        mAdd_img = (ImageView) findViewById(R.id.add_img);
        mShow_rl = (RelativeLayout) findViewById(R.id.show_rl);
        mAdd_rl = (RelativeLayout) findViewById(R.id.add_rl);
        mGoods_img = (ImageView) findViewById(R.id.goods_img);
        mGoods_price_tv = (TextView) findViewById(R.id.goods_price_tv);
        mNumber_edit = (EditText) findViewById(R.id.number_edit);
        mGoods_choose_error = (TextView) findViewById(R.id.goods_choose_error);
        mClose_choose_dialog_img = (ImageView) findViewById(R.id.close_choose_dialog_img);
        mChoose_head_rl = (RelativeLayout) findViewById(R.id.choose_head_rl);
        mChoose_scrollview = (ScrollView) findViewById(R.id.choose_scrollview);
        errorDialog = new ErrorDialog(mContext);
    }

    public ImageView getmGoods_img() {
        return mGoods_img;
    }

    private void setInfo(){
        // Both adapters start empty and are filled by updateUIChooseitems; type 0 wires the color
        // list and type 1 the size list, and that type later picks the key order "color&size".
        colorAdapter = new MallChooseColorAndSizeAdapter(mContext, new ArrayList<>());
        setCustomlistview(0, mColor_customlistview, colorAdapter);
        sizeAdapter = new MallChooseColorAndSizeAdapter(mContext, new ArrayList<>());
        setCustomlistview(1, mSize_customlistview, sizeAdapter);
    }

    public void setPrice(String price){
        mGoods_price_tv.setText(price);
    }

    public void setHeadImg(String imgUrl){
        GlideUtils.loadImgByDefault(imgUrl, mGoods_img);
    }

    /**
     * When the item is not purchasable, both stepper icons show their inactive images and the
     * quantity field takes no typed input.
     */
    public void setIsGoods(boolean isGoodsFlg){
        this.isGoods = isGoodsFlg;
        // Skipped after an auto-selection so the message written by that selection is kept.
        if(!isCheckGoodsError) {
            mGoods_choose_error.setText(isGoods ? R.string.model13_147 : R.string.model13_024);
        }
        if(!isGoods){
            mMinus_img.setImageResource(R.mipmap.btn_minus);
            mAdd_img.setImageResource(R.mipmap.btn_choose_add);
            mNumber_edit.setInputType(InputType.TYPE_NULL);
        }
    }

    /**
     * Installs the tap handler for one chip list; type says whether the list holds colors (0) or
     * sizes (1).
     */
    private void setCustomlistview(final int type, CustomListView customListView, final MallChooseColorAndSizeAdapter adapter){
        adapter.setMallChooseInterface(new MallChooseInterface() {
            @Override
            public void clickDoing(RTextView textview, int position, int last) {
                if (textview != null) {
                    textview.getHelper().setBackgroundColorNormal(MallChooseGoodsInfoView.this.getResources().getColor(R.color.color_ffd208));
                }
                // Toggles the tapped chip: 1 becomes 0 and any other state becomes 1, e.g. a chip
                // at 0 becomes 1 (selected) and tapping it again returns it to 0.
                int tmpIsShow = adapter.getList().get(position).isShow;
                adapter.getList().get(position).isShow = tmpIsShow == 1 ? 0 : 1;
                // Clears the previously tapped chip so only one stays selected, except a chip at
                // 2, which keeps its no-stock state.
                if(position != last){
                    int lastIsShow = adapter.getList().get(last).isShow;
                    adapter.getList().get(last).isShow = lastIsShow == 2 ? lastIsShow : 0;
                }
                // Stores the code in the activity only while the chip is selected; deselecting
                // writes an empty string.
                setColorCodeOrSizeCode(type, adapter.getList().get(position).code, adapter.getList().get(position).isShow == 1);
                String imgURL = adapter.getList().get(position).imgURL;
                if(!StringUtils.isNull(imgURL)){
                    GlideUtils.loadImgByDefault(imgURL, mGoods_img);
                    // Only chips with their own image URL change the header image and notify the
                    // listener.
                    mallChooseClickItemsInterface.setSelectImg(imgURL);
                }
                adapter.notifyDataSetChanged();
                // Recomputes the other list against this choice; tmpIsShow tells it whether the
                // tap was a deselect.
                otherAdapterDoing(tmpIsShow, type, position, adapter, type == 0 ? sizeAdapter : colorAdapter);
                // Re-reads the stock cap and price for the new pair and refreshes the stepper
                // icons with the current quantity.
                checkShoesNumber(StringUtils.string2Int(mNumber_edit.getText().toString()));
                // The quantity field is usable only while both a color and a size code are set.
                mNumber_edit.setFocusable(checkSelectShoesState(""));
                mNumber_edit.setEnabled(checkSelectShoesState(""));
            }
        });
        customListView.setDividerHeight(CompDeviceInfoUtils.dipToPx(10));
        customListView.setDividerWidth(CompDeviceInfoUtils.dipToPx(10));
        customListView.setAdapter(adapter);
    }

    /**
     * Writes into the activity's shared selection fields, which checkSelectShoesState and
     * checkShoesNumber read back.
     */
    private void setColorCodeOrSizeCode(int type, String code, boolean setFlg){
        if(type == 0){
            ((MallGoodsInfoActivity)mContext).selectColorCode = setFlg ? code : "";
        } else {
            ((MallGoodsInfoActivity)mContext).selectSizeCode = setFlg ? code : "";
        }
    }

    /**
     * After a chip tap, rebuilds availability in the other list, then reports both sides and
     * updates the choice message.
     */
    private void otherAdapterDoing(int tmpIsShow, int type, int position, MallChooseColorAndSizeAdapter selectAdapter, MallChooseColorAndSizeAdapter otherAdapter){
        int isShow = selectAdapter.getList().get(position).isShow;
        String code = isShow == 1 ? selectAdapter.getList().get(position).code : "";
        String colorName = selectAdapter.getList().get(position).comment;
        ArrayList<String> isShowList = selectAdapter.getList().get(position).isShowList;
        if(otherAdapter.getList().size() > 0) {
            // chooseShowitems keeps only entries listed in the tapped chip's isShowList with
            // stock; bordNoneGoods then marks as 2 any entry with no stocked pairing. The type is
            // flipped so bordNoneGoods builds keys in "color&size" order.
            otherAdapter.setList(bordNoneGoods(type == 0 ? 1 : 0, chooseShowitems(type, code, isShowList, otherAdapter.getList(), lstCount), selectAdapter.getList()));
            otherAdapter.notifyDataSetChanged();
        }
        // The name of the chip selected in the other list, or empty if none; otherFlg tells the
        // listener whether the other side is chosen.
        String otherColorName = checkIsHaveSelect(otherAdapter.getList());
        boolean otherFlg = !StringUtils.isNull(otherColorName);
        // A tap on a chip that was selected is a deselect, so the listener receives empty name and
        // code.
        if(tmpIsShow == 1){
            colorName = "";
            code = "";
        }
        if(type == 0) {
            mallChooseClickItemsInterface.clickColoritem(otherFlg, code, colorName);
            // Arguments are passed as (color, size), so the order swaps depending on which list
            // was tapped.
            mGoods_choose_error.setText(getChooseInfoStr(colorName, otherColorName));
        } else {
            mallChooseClickItemsInterface.clickSizeitem(otherFlg, code, colorName);
            mGoods_choose_error.setText(getChooseInfoStr(otherColorName, colorName));
        }
    }

    /**
     * Loads both chip lists and the inventory, pre-marks chips that cannot be bought, shows or
     * hides each section, and auto-selects any list with a single entry.
     */
    public void updateUIChooseitems(ArrayList<MallChooseItemsModel> colorList, ArrayList<MallChooseItemsModel> sizeList,
                                    String colorName, String sizeName, ArrayList<EntinventoryInfoData> lstCount) {
        this.lstCount = lstCount;
        if(colorList == null || colorList.size() <= 0 || sizeList == null || sizeList.size() <= 0){
            // With only one dimension, its codes are matched directly against inventoryCode: 0
            // when stock is above zero, 2 otherwise; codes with no entry keep their incoming
            // state.
            ArrayList<MallChooseItemsModel> list = colorList != null && colorList.size() > 0 ? colorList : sizeList;
            if(list != null){
                for(int i = 0; i < list.size(); i ++){
                    for(EntinventoryInfoData dataInfo : lstCount){
                        if(list.get(i).code.equals(dataInfo.inventoryCode)){
                            list.get(i).isShow = StringUtils.string2Int(dataInfo.inventoryNum) > 0 ? 0 : 2;
                            break;
                        }
                    }
                }
            }
            if(colorList != null && colorList.size() > 0){
                colorList = list;
            } else {
                sizeList = list;
            }
        }
        // With both dimensions, each color is checked against all sizes and each size against all
        // colors.
        if(colorList != null && colorList.size() > 0 && sizeList != null && sizeList.size() > 0){
            bordNoneGoods(0, colorList, sizeList);
            bordNoneGoods(1, sizeList, colorList);
        }
        mColor_title_tv.setText(colorName);
        // An empty or missing list hides its whole section.
        if(colorAdapter != null && colorList != null && colorList.size() > 0){
            colorAdapter.setList(colorList);
            colorAdapter.setGoods(isGoods);
            colorAdapter.notifyDataSetChanged();
            mColor_choose_rl.setVisibility(View.VISIBLE);
        } else {
            mColor_choose_rl.setVisibility(View.GONE);
        }
        mSize_title_tv.setText(sizeName);
        if(sizeAdapter != null && sizeList != null && sizeList.size() > 0){
            sizeAdapter.setList(sizeList);
            sizeAdapter.setGoods(isGoods);
            sizeAdapter.notifyDataSetChanged();
            mSize_choose_rl.setVisibility(View.VISIBLE);
        }else {
            mSize_choose_rl.setVisibility(View.GONE);
        }
        mNumber_edit.setFocusable(checkSelectShoesState(""));
        mNumber_edit.setEnabled(checkSelectShoesState(""));
        // isCheckGoodsError is raised before the auto-click so the message produced by that click
        // is not later replaced by setIsGoods.
        if(colorList != null && colorList.size() == 1) {
            isCheckGoodsError = true;
            colorAdapter.clickItemFunction();
        }
        if(sizeList != null && sizeList.size() == 1) {
            isCheckGoodsError = true;
            sizeAdapter.clickItemFunction();
        }
    }

    /**
     * Marks each entry of cList as 2 when none of its pairings with sList has stock, and returns
     * cList after changing it in place. Type 0 means cList holds colors, type 1 means it holds
     * sizes; either way the key is "color&size". Example: color A with sizes S and M, where "A&S"
     * has 0 and "A&M" is absent, leaves size at 2, so A is marked 2.
     */
    private ArrayList<MallChooseItemsModel> bordNoneGoods(int type, ArrayList<MallChooseItemsModel> cList, ArrayList<MallChooseItemsModel> sList) {
        for(int i = 0; i < cList.size(); i ++){
            int size = sList.size();
            for(int j = 0; j < sList.size(); j ++){
                String colorCode = type == 0 ? cList.get(i).code+"&"+sList.get(j).code : sList.get(j).code + "&" + cList.get(i).code;
                for (EntinventoryInfoData dataInfo : lstCount) {
                    if (colorCode.equals(dataInfo.inventoryCode) && StringUtils.string2Int(dataInfo.inventoryNum) > 0) {
                        size--;
                        break;
                    }
                }
            }
            // size falls by one for each stocked pairing, so an unchanged count means there is no
            // stocked pairing at all.
            if(size == sList.size()){
                cList.get(i).isShow = 2;
            }
        }
        return cList;
    }

    /**
     * Shared by both lists. It reapplies the size list's own layout params whichever list fires,
     * which makes that view lay out again.
     */
    UpdateCustomStateInterface updateCustomStateInterface = (type, position) -> {
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) mSize_customlistview.getLayoutParams();
        mSize_customlistview.setLayoutParams(lp);
    };

    private void setListener() {
        // The header and scroll view have no branch in onClick; registering them only makes their
        // taps be consumed.
        mChoose_head_rl.setOnClickListener(this);
        mChoose_scrollview.setOnClickListener(this);
        mGoods_all_rl.setOnClickListener(this);
        head_cover_tv.setOnClickListener(this);
        mClose_choose_dialog_img.setOnClickListener(this);
        mMinus_rl.setOnClickListener(this);
        mAdd_rl.setOnClickListener(this);
        mShow_rl.setOnClickListener(this);
        mNumber_edit.setOnClickListener(this);
        // The watcher caps typed quantities; the focus listener commits the quantity when the
        // field loses focus.
        mNumber_edit.addTextChangedListener(new GoodsNumberTextWatcher());
        mNumber_edit.setOnFocusChangeListener(new FocusChangeListener());
        mNumber_edit.setFocusableInTouchMode(true);
        mSize_customlistview.setUpdateCustomStateInterface(updateCustomStateInterface);
        mColor_customlistview.setUpdateCustomStateInterface(updateCustomStateInterface);
    }

    @Override
    public void onClick(View v) {
        // The backdrop, header cover and close icon all close the chooser, which also commits the
        // quantity.
        if (v.getId() == R.id.goods_all_rl || v.getId() == R.id.head_cover_tv
                || v.getId() == R.id.close_choose_dialog_img) {
            closeGoodsChoose();
        } else if (v.getId() == R.id.minus_rl) {
            if (isGoods) {
                addOrMinButton(0);
            }
        } else if (v.getId() == R.id.add_rl) {
            if (isGoods) {
                addOrMinButton(1);
            }
        } else if (v.getId() == R.id.show_rl || v.getId() == R.id.number_edit) {
            // Tapping the quantity area opens the keyboard only for purchasable items with both
            // options chosen; otherwise an error dialog names the missing option.
            if (isGoods) {
                if (checkSelectShoesState("toast")) {
                    if(!isSHowKeyboard(mNumber_edit)){
                        mNumber_edit.setFocusable(true);
                        mNumber_edit.setFocusableInTouchMode(true);
                        mNumber_edit.requestFocus();
                        InputMethodManager inputManager = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                        inputManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                    }
                }
            }
        }
    }

    /**
     * Probes the keyboard by hiding it from v's window: a successful hide means it was showing, so
     * it is shown again and true is returned.
     */
    public boolean isSHowKeyboard(final View v) {
        InputMethodManager inputManager = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (inputManager.hideSoftInputFromWindow(v.getWindowToken(), 0)) {
            inputManager.showSoftInput(v, 0);
            return true;
        }
        return false;
    }

    /**
     * will 0 steps down with a floor of 1, and any other value steps up. For example, with maxLine
     * 3 a value of 3 becomes 4, which checkShoesNumber rejects, so it shows the stock dialog and
     * writes the stock count back.
     */
    private void addOrMinButton(int will) {
        if (checkSelectShoesState("toast")) {
            int currentNum = StringUtils.string2Int(mNumber_edit.getText().toString());
            if (will == 0) {
                currentNum = (currentNum >= 2) ? currentNum - 1 : 1;
            } else {
                currentNum = (currentNum <= maxLine) ? currentNum + 1 : maxLine;
            }
            if (checkShoesNumber(currentNum)) {
                mNumber_edit.setText("" + currentNum);
            }
        }
    }

    /**
     * Rebuilds the other list for a chosen code. Entries absent from that chip's isShowList become
     * 2, entries without an inventory count become 3, and stocked entries become selectable while
     * keeping a prior selection. An empty code, from a deselect, restores every entry to 0 except
     * the selected one.
     */
    private ArrayList<MallChooseItemsModel> chooseShowitems(int type, String code, ArrayList<String> list,
                                                            ArrayList<MallChooseItemsModel> allList, ArrayList<EntinventoryInfoData> lstCount){
        ArrayList<MallChooseItemsModel> returnList = new ArrayList<>();
        for(MallChooseItemsModel model : allList){
            int tmpIsShow = model.isShow;
            // Starts each entry as unavailable; only a matching, stocked pairing lifts it below.
            model.isShow = 2;
            if (!StringUtils.isNull(code)) {
                for (String otherCode : list) {
                    if (otherCode.equals(model.code)) {
                        String colorCode = type == 0 ? code : otherCode;
                        String sizeCode = type == 0 ? otherCode : code;
                        // This local hides the field maxLine, so this loop never changes the
                        // quantity cap.
                        String maxLine = getShoesMaxLine(colorCode, sizeCode, lstCount);
                        if(StringUtils.isNull(maxLine)){
                            model.isShow = 3;
                        } else {
                            if (StringUtils.string2Int(maxLine) > 0) {
                                // Entries that were 2 or 3 become 0; a selected entry (1) stays 1.
                                model.isShow = tmpIsShow == 2 || tmpIsShow == 3 ? 0 : tmpIsShow;
                            }
                        }
                        break;
                    }
                }
            } else {
                model.isShow = tmpIsShow == 1 ? tmpIsShow : 0;
            }
            returnList.add(model);
        }
        return returnList;
    }

    /**
     * Builds the inventory key from the pair, where "-1" stands for an absent side. For example
     * color "-1" and size "8" gives "8", color "5" and size "8" gives "5&8", and color "5" and
     * size "-1" gives "5". Returns "1" when no entry matches.
     */
    private String getShoesMaxLine(String colorCode, String sizeCode, ArrayList<EntinventoryInfoData> lstCount){
        String number = "1";
        colorCode = "-1".equals(colorCode) ? sizeCode : (!"-1".equals(sizeCode) ?  colorCode + "&" + sizeCode : colorCode);
        for(EntinventoryInfoData dataInfo : lstCount){
            if(colorCode.equals(dataInfo.inventoryCode)){
                number = dataInfo.inventoryNum;
                break;
            }
        }
        return number;
    }

    /**
     * Returns the comment of the first selected entry, or an empty string when nothing is
     * selected.
     */
    private String checkIsHaveSelect(ArrayList<MallChooseItemsModel> lst){
        String isHave = "";
        for(MallChooseItemsModel model : lst){
            if(model.isShow == 1){
                isHave = model.comment;
                break;
            }
        }
        return isHave;
    }

    /**
     * Selects the message resource by which names are present: 147 for none, 174 with the single
     * present name, and 175 with both.
     */
    private String getChooseInfoStr(String color, String size){
        String chooseInfoStr = "";
        if(StringUtils.isNull(color) && StringUtils.isNull(size)){
            chooseInfoStr = StringUtils.getStringResources(R.string.model13_147);
        } else if(StringUtils.isNull(color)){
            chooseInfoStr = String.format(StringUtils.getStringResources(R.string.model13_174), size);
        } else if(StringUtils.isNull(size)){
            chooseInfoStr = String.format(StringUtils.getStringResources(R.string.model13_174), color);
        } else {
            chooseInfoStr = String.format(StringUtils.getStringResources(R.string.model13_175), color, size);
        }
        return chooseInfoStr;
    }

    /**
     * Strips one leading "0" and turns empty input into "1": "05" gives "5", while "007" gives
     * "07".
     */
    public String captureName(String name) {
        if (StringUtils.isNull(name)) {
            return "1";
        }

        char[] cs = name.substring(0, 1).toUpperCase().toCharArray();
        return "0".equals(cs[0] + "") ? name.substring(1) : name;
    }

    /**
     * Normalises the quantity text and reports it to the listener, using the stock cap instead
     * when the typed value exceeds stock.
     */
    public void setNumberForMain() {
        // An empty field or "0" is reset to "1", so a quantity below one is never reported.
        if (StringUtils.isNull(getSelectNumber()) || "0".equals(getSelectNumber())) {
            mNumber_edit.setText("1");
        }

        if (getSelectNumber().length() > 0) {
            mNumber_edit.setSelection(getSelectNumber().length());
        }

        // Each setText here runs the text watcher again, which also moves the cursor.
        if (getSelectNumber().length() > 1 && "0".equals(getSelectNumber().substring(0, 1).toUpperCase())) {
            mNumber_edit.setText(captureName(getSelectNumber()));
        }

        // When the quantity is over stock, checkShoesNumber has already written the stock count
        // into the field, and maxLine is reported.
        if (checkShoesNumber(StringUtils.string2Int(captureName(getSelectNumber())))) {
            mallChooseClickItemsInterface.setSelectNumber(captureName(getSelectNumber()));
        } else {
            mallChooseClickItemsInterface.setSelectNumber(maxLine+"");
        }
    }

    private String getSelectNumber() {
        return mNumber_edit.getText().toString();
    }

    /**
     * A non-empty flg shows an error dialog naming the first missing option, color before size; an
     * empty flg checks silently.
     */
    private boolean checkSelectShoesState(String flg) {
        if (StringUtils.isNull(((MallGoodsInfoActivity) mContext).selectColorCode)) {
            if(!StringUtils.isNull(flg)){
                errorDialog.showErrorDialog(StringUtils.getStringResources(R.string.model13_025));
            }
            return false;
        }
        if (StringUtils.isNull(((MallGoodsInfoActivity) mContext).selectSizeCode)) {
            if(!StringUtils.isNull(flg)){
                errorDialog.showErrorDialog(StringUtils.getStringResources(R.string.model13_176));
            }
            return false;
        }
        return true;
    }

    /**
     * Looks up the stock and price for the selected pair, sets maxLine, updates the stepper icons,
     * and rejects nowNumber above stock by showing a dialog and writing the stock count into the
     * field.
     */
    private boolean checkShoesNumber(int nowNumber) {
        String colorCode = ((MallGoodsInfoActivity) mContext).selectColorCode;
        String sizeCode = ((MallGoodsInfoActivity) mContext).selectSizeCode;
        String selectShoesCode = "";
        // Returns false without touching the UI only when neither side has a usable code.
        if (StringUtils.isNull(colorCode) || "-1".equals(colorCode)) {
            if (StringUtils.isNull(sizeCode) || "-1".equals(sizeCode)) {
                return false;
            }
        }

        // Same key rule as getShoesMaxLine: color "-1" gives the size code alone, and size "-1"
        // gives the color code alone.
        selectShoesCode = "-1".equals(colorCode) ? sizeCode : colorCode + "&" + sizeCode;
        selectShoesCode = "-1".equals(sizeCode) ? colorCode : selectShoesCode;
        // Without a matching entry the limit for this call is 1, and maxLine keeps its earlier
        // value.
        String maxNumberGoods = "1";
        for (EntinventoryInfoData dataInfo : lstCount) {
            if (selectShoesCode.equals(dataInfo.inventoryCode)) {
                maxNumberGoods = dataInfo.inventoryNum;
                maxLine = StringUtils.string2Int(maxNumberGoods);
                mallChooseClickItemsInterface.setSelectPrice(dataInfo.fitPrice);
                break;
            }
        }

        // The minus icon is active above 1; the plus icon is active while the next value stays
        // within both 99 and stock.
        mMinus_img.setImageResource((nowNumber - 1) <= 0 ? R.mipmap.btn_minus : R.mipmap.btn_minus_select);
        mAdd_img.setImageResource(((nowNumber + 1) <= 99 && (nowNumber + 1) <= StringUtils.string2Int(maxNumberGoods)) ? R.mipmap.btn_add_select : R.mipmap.btn_choose_add);

        if (StringUtils.string2Int(maxNumberGoods) < nowNumber) {
            errorDialog.showErrorDialog(StringUtils.getStringResources(R.string.model13_099));
            mNumber_edit.setText(maxNumberGoods);
            return false;
        }
        return true;
    }

    /**
     * 打开商品规格选择
     */
    public void openGoodsChoose() {
        // The backdrop fades in while the info panel slides into place over 500 ms.
        mallChooseGoodsInfoView.setVisibility(View.VISIBLE);
        mGoods_all_rl.clearAnimation();
        mGoods_info_rl.clearAnimation();
        mGoods_all_rl.setAnimation(AnimationUtil.alpha0To1(500, null));
        mGoods_info_rl.setAnimation(AnimationUtil.moveToViewLocation(500, new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                // The chip lists are refreshed as the panel starts moving.
                colorAdapter.notifyDataSetChanged();
                sizeAdapter.notifyDataSetChanged();
            }

            @Override
            public void onAnimationEnd(Animation animation) {

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        }));
    }

    /**
     * 关闭商品规格选择
     */
    public void closeGoodsChoose() {
        // The quantity is committed and the keyboard hidden before the exit animations start.
        setNumberForMain();
        closeKeyboard();
        mGoods_all_rl.clearAnimation();
        mGoods_info_rl.clearAnimation();
        mGoods_all_rl.setAnimation(AnimationUtil.alpha1To0(500, null));
        mGoods_info_rl.setAnimation(AnimationUtil.moveToViewBottom(500, new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // The view is hidden only after the slide-out ends, so the animation stays
                // visible.
                mallChooseGoodsInfoView.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        }));
    }

    private void closeKeyboard() {
        // Uses the window's decor view token, so the keyboard is hidden whichever field holds
        // focus.
        View view = ((MallGoodsInfoActivity) getContext()).getWindow().peekDecorView();
        if (view != null) {
            InputMethodManager inputmanger = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            inputmanger.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    class GoodsNumberTextWatcher implements TextWatcher {

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count,
                                      int after) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            String editStr = s.toString();
            if (StringUtils.string2Int(editStr) > 99) {
                mNumber_edit.setText("99");
                return;
            }
            if (editStr.length() > 0)
                mNumber_edit.setSelection(editStr.length());

            // The minus icon turns inactive at 1 or below, including empty text.
            mMinus_img.setImageResource(StringUtils.string2Int(editStr) - 1 <= 0 ? R.mipmap.btn_minus : R.mipmap.btn_minus_select);
        }
    }

    class FocusChangeListener implements View.OnFocusChangeListener {
        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            // Gaining focus puts the cursor at the end; losing it commits the quantity through
            // setNumberForMain.
            if (hasFocus) {
                String typedNumber = mNumber_edit.getText().toString();
                if (typedNumber.length() > 0)
                    mNumber_edit.setSelection(typedNumber.length());
            } else {
                setNumberForMain();
            }
        }
    }
}
