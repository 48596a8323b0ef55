/*
 * A three-option sort bar (synthesize, price, discount) that keeps the selected option and the
 * price direction as state and reports them as a short code string. Taps go through onClick, which
 * records the previous option and lets changeUi restyle the buttons and update sortType and
 * priceSortType. onClick then notifies the OnSortChange listener when the option changed, or when
 * price was tapped again. getSort turns the state into "0", "1", "2" or "3", while clickSort and
 * reset apply a code to the UI without notifying the listener.
 */
package com.lorvelix.fit.fitmoudle13.shop.widget;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.core.content.res.ResourcesCompat;

import com.lorvelix.fit.fitmoudle.widget.CustomTextView;
import com.lorvelix.fit.fitmoudle13.shop.R;

public class SortChooseView extends FrameLayout implements View.OnClickListener {

    public static final String KEY_SORT_TYPE = "SortChooseView.key.sort.type";
    public static final String KEY_PRICE_SORT_TYPE = "SortChooseView.key.price.sort.type";

    private  Button mProSortSynthesize;
    private  CustomTextView mProSortPrice;
    private  ImageView mProSortPriceImg;
    private  Button mProSortDiscount;

    private LinearLayoutCompat mProSortPriceLayout;

    /**
     * Starts as SYNTHESIZE, so getSort returns "0" before any tap. priceSortType starts null,
     * which the toggle treats like D.
     */
    private SORT_TYPE sortType = SORT_TYPE.SYNTHESIZE;
    private PRICE_SORT_TYPE priceSortType;

    public SortChooseView(Context context) {
        this(context, null);
    }

    public SortChooseView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SortChooseView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public SortChooseView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView(context);
    }

    //初始化属性
    public void initView(Context context) {
        // The inflated view is added as this FrameLayout's child. The click target for price is
        // proSortPriceLayout, not the label or arrow inside it.
        View view = View.inflate(context, R.layout.sortchoose_view, null);

        mProSortSynthesize = view.findViewById(R.id.proSortSynthesize);
        mProSortSynthesize.setOnClickListener(this);

        mProSortPrice = view.findViewById(R.id.proSortPrice);
        mProSortPriceImg = view.findViewById(R.id.proSortPriceImg);
        mProSortPriceLayout = view.findViewById(R.id.proSortPriceLayout);
        mProSortPriceLayout.setOnClickListener(this);

        mProSortDiscount = view.findViewById(R.id.proSortDiscount);
        mProSortDiscount.setOnClickListener(this);

        addView(view);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();

        // The previous option is kept so that a repeat tap on synthesize or discount stays silent.
        // A repeat tap on price is reported because it flips the direction.
        SORT_TYPE type = sortType;
        changeUi(id);
        if (onSortChange != null) {
            if (type != sortType) {
                onSortChange.change(getSort());
            } else if (type == SORT_TYPE.PRICE) {
                onSortChange.change(getSort());
            }
        }
    }

    /**
     * Sets sortType, bolds the chosen button in color_1d2023 and greys the others in color_616364.
     * Every branch ends in setmProSortPrice so the price label and arrow follow, and an id
     * matching no branch changes nothing.
     */
    private void changeUi(int id) {
        if (id == R.id.proSortSynthesize) {
            sortType = SORT_TYPE.SYNTHESIZE;

            mProSortSynthesize.setTextColor(ResourcesCompat.getColor(getResources(), R.color.color_1d2023, null));
            mProSortSynthesize.setTypeface(Typeface.DEFAULT_BOLD);
            mProSortDiscount.setTextColor(ResourcesCompat.getColor(getResources(), R.color.color_616364, null));
            mProSortDiscount.setTypeface(Typeface.DEFAULT);
            setmProSortPrice();
        } else if (id == R.id.proSortPriceLayout) {
            sortType = SORT_TYPE.PRICE;

            mProSortSynthesize.setTextColor(ResourcesCompat.getColor(getResources(), R.color.color_616364, null));
            mProSortSynthesize.setTypeface(Typeface.DEFAULT);
            mProSortDiscount.setTextColor(ResourcesCompat.getColor(getResources(), R.color.color_616364, null));
            mProSortDiscount.setTypeface(Typeface.DEFAULT);
            setmProSortPrice();
        } else if (id == R.id.proSortDiscount) {
            sortType = SORT_TYPE.DISCOUNT;

            mProSortDiscount.setTextColor(ResourcesCompat.getColor(getResources(), R.color.color_1d2023, null));
            mProSortDiscount.setTypeface(Typeface.DEFAULT_BOLD);
            mProSortSynthesize.setTextColor(ResourcesCompat.getColor(getResources(), R.color.color_616364, null));
            mProSortSynthesize.setTypeface(Typeface.DEFAULT);
            setmProSortPrice();
        }
    }

    /**
     * Toggles only while price is selected: S1 becomes S2, and S2, D or null become S1, so the
     * first price tap gives S1 and each further tap alternates. Leaving price resets the state to
     * D with the neutral arrow, so returning to price always starts at S1.
     */
    private void setmProSortPrice() {
        if (sortType == SORT_TYPE.PRICE) {
            mProSortPrice.setTextColor(ResourcesCompat.getColor(getResources(), R.color.color_1d2023, null));
            mProSortPrice.setTypeface(Typeface.DEFAULT_BOLD);
            if (priceSortType == PRICE_SORT_TYPE.S1) {
                mProSortPriceImg.setImageResource(R.mipmap.icn_arrow_order_s2);
                priceSortType = PRICE_SORT_TYPE.S2;
            } else {
                mProSortPriceImg.setImageResource(R.mipmap.icn_arrow_order_s1);
                priceSortType = PRICE_SORT_TYPE.S1;
            }
        } else {
            mProSortPrice.setTextColor(ResourcesCompat.getColor(getResources(), R.color.color_616364, null));
            mProSortPriceImg.setImageResource(R.mipmap.icn_arrow_order_d);
            mProSortPrice.setTypeface(Typeface.DEFAULT);
            priceSortType = PRICE_SORT_TYPE.D;
        }
    }

    /**
     * Mapping: price with S1 is "1", price with any other state is "2", synthesize is "0" and
     * discount is "3".
     */
    public String getSort() {
        String sort;
        if (sortType == SORT_TYPE.PRICE) {
            if (priceSortType == PRICE_SORT_TYPE.S1) {
                sort = "1";
            } else {
                sort = "2";
            }
        } else {
            if (sortType == SORT_TYPE.SYNTHESIZE) {
                sort = "0";
            } else {
                sort = "3";
            }
        }

        return sort;
    }

    /**
     * Restores the UI from a code without notifying the listener. Any code other than "0", "1" or
     * "2", including null, selects discount. "1" and "2" both run the price toggle, so the
     * resulting direction comes from the current priceSortType; starting from D, either code ends
     * at S1.
     */
    public void clickSort(String sort) {
        if ("0".equals(sort)) {
            changeUi(R.id.proSortSynthesize);
        } else if ("1".equals(sort) || "2".equals(sort)) {
            changeUi(R.id.proSortPriceLayout);
        } else {
            changeUi(R.id.proSortDiscount);
        }
    }

    public enum SORT_TYPE {
        SYNTHESIZE, PRICE, DISCOUNT
    }

    /**
     * D marks price as not selected. S1 and S2 are the two price directions, reported by getSort
     * as "1" and "2" and shown with the s1 and s2 arrow icons.
     */
    public enum PRICE_SORT_TYPE {
        D,
        S1,
        S2
    }

    /**
     * Receives the code from getSort after a user tap.
     */
    public interface OnSortChange {
        void change(String sort);
    }

    private OnSortChange onSortChange;

    public void setOnSortChange(OnSortChange onSortChange) {
        this.onSortChange = onSortChange;
    }

    /**
     * Returns to synthesize and sets the price state back to D, without calling the listener.
     */
    public void reset(){
        clickSort("0");
    }
}
