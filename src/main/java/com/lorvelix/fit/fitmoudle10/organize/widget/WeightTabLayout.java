/*
 * Shows a three-button date/month/year switcher inflated from a layout and reports which one was
 * picked. Clicks, whether from the user or from select(), run through onClick. It restores all
 * three buttons to their unselected backgrounds and grey text, then gives the clicked one white
 * text and its selected background and passes DATE, MONTH or YEAR to the listener. The listener
 * starts as a no-op, so selections made before setSelectedListener reach nothing.
 */
package com.lorvelix.fit.fitmoudle10.organize.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;

import com.lorvelix.fit.fitmoudle10.R;

public class WeightTabLayout extends LinearLayout implements View.OnClickListener {

    public static final int DATE = 0;
    public static final int MONTH = 1;
    public static final int YEAR = 2;

    private Button dataBtn;
    private Button monthBtn;
    private Button yearBtn;

    private SelectedListener selectedListener = new SelectedListener() {
        @Override
        public void onSelected(int selected) {
        }
    };

    public WeightTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * The shorter constructors chain to the three-argument one, so init runs once per instance.
     */
    public WeightTabLayout(Context context) {
        this(context, null);
    }

    public WeightTabLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    private void init() {
        // Inflated without attaching, so the returned view is the layout's own root, which is then
        // added explicitly.
        View viewContent = LayoutInflater.from(getContext()).inflate(R.layout.weight_tablayout, this, false);
        addView(viewContent);
        dataBtn = (Button) viewContent.findViewById(R.id.date);
        monthBtn = (Button) viewContent.findViewById(R.id.month);
        yearBtn = (Button) viewContent.findViewById(R.id.year);
        dataBtn.setOnClickListener(this);
        monthBtn.setOnClickListener(this);
        yearBtn.setOnClickListener(this);
    }

    /**
     * Clears the selected state on all three buttons and gives each its own unselected background
     * and grey text.
     */
    private void resetBtns() {
        dataBtn.setBackgroundResource(R.drawable.weighttablayout_item_unselect1);
        dataBtn.setTextColor(ContextCompat.getColor(getContext(), R.color.color_c8c8c8));
        dataBtn.setSelected(false);
        monthBtn.setBackgroundResource(R.drawable.weighttablayout_item_unselect2);
        monthBtn.setTextColor(ContextCompat.getColor(getContext(), R.color.color_c8c8c8));
        monthBtn.setSelected(false);
        yearBtn.setBackgroundResource(R.drawable.weighttablayout_item_unselect3);
        yearBtn.setTextColor(ContextCompat.getColor(getContext(), R.color.color_c8c8c8));
        yearBtn.setSelected(false);
    }

    /**
     * Goes through callOnClick so programmatic selection updates the look and fires the listener
     * exactly like a tap; an unknown target does nothing.
     */
    public void select(int target) {
        switch (target) {
            case DATE:
                dataBtn.callOnClick();
                break;
            case MONTH:
                monthBtn.callOnClick();
                break;
            case YEAR:
                yearBtn.callOnClick();
                break;
        }
    }

    @Override
    public void onClick(View v) {
        if (v.isSelected()) {
            return;
        }
        int id = v.getId();
        // Resetting before highlighting means at most one button shows a selected background
        // afterwards.
        resetBtns();
        // The text colour is set on the clicked view itself, while the background is picked by its
        // id below.
        if (v instanceof Button) {
            ((Button)v).setTextColor(ContextCompat.getColor(getContext(), R.color.white));
        }
        if (id == R.id.date) {
            dataBtn.setBackgroundResource(R.drawable.weighttablayout_item_select1);
            selectedListener.onSelected(DATE);
        } else if (id == R.id.month) {
            monthBtn.setBackgroundResource(R.drawable.weighttablayout_item_select2);
            selectedListener.onSelected(MONTH);
        } else if (id == R.id.year) {
            yearBtn.setBackgroundResource(R.drawable.weighttablayout_item_select3);
            selectedListener.onSelected(YEAR);
        }
    }

    public interface SelectedListener {
        void onSelected(int selected);
    }

    public void setSelectedListener(SelectedListener listener) {
        selectedListener = listener;
    }
}
