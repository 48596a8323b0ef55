/*
 * Supplies the rows of a vertical ruler, one row per value from 235 down to 100. A multiple of ten
 * gets a long tick and its number, any other value up to 230 gets a short unlabeled tick, and 231
 * to 235 get nothing. The last row is padded to the height of the given layout, and getIndexList
 * maps a position to its value.
 */
package com.lorvelix.fit.fitmoudle10.organize.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lorvelix.fit.fitmoudle10.R;

import java.util.ArrayList;

/**
 * 画布刻度尺
 */
public class RuleLineAdapter extends BaseAdapter
{
    private RelativeLayout user_model_layout;
    /**
     * Ordered high to low: position 0 is 235 and position 135 is 100, giving 136 rows.
     */
    private ArrayList<Integer> indexList = new ArrayList<Integer>();
    private LayoutInflater inflater;

    public RuleLineAdapter(RelativeLayout userModelLayout, Context context)
    {
        this.user_model_layout = userModelLayout;
        this.inflater = LayoutInflater.from(context);

        // 刻度尺对应的数值
        for (int i = 235; i >= 100; i --)
        {
            this.indexList.add(i);
        }
    }

    @Override
    public int getCount()
    {
        return indexList.size();
    }

    @Override
    public Object getItem(int position)
    {
        // Returns the position, not the ruler value.
        return position;
    }

    @Override
    public long getItemId(int position)
    {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        View ruleView = null;
        ViewHolder viewHolder;

        // Rows are recycled through the tag, so every branch below resets each control.
        if(convertView == null)
        {
            viewHolder = new ViewHolder();
            ruleView = inflater.inflate(R.layout.rule_item, null);
            this.initControl(ruleView, viewHolder);
            ruleView.setTag(viewHolder);
        }
        else
        {
            ruleView = convertView;
            viewHolder = (ViewHolder) ruleView.getTag();
        }

        //刻度尺的操作
        int index = indexList.get(position);

        if(index >= 100 && index <= 230)
        {
            // For example, 150 gets the long tick and "150", while 151 gets the short tick and no
            // text.
            if(index % 10 == 0)
            {
                viewHolder.rule_line02.setVisibility(View.VISIBLE);
                viewHolder.rule_line01.setVisibility(View.GONE);
                viewHolder.rule_index.setText(String.valueOf(index));
            }
            else
            {
                viewHolder.rule_line02.setVisibility(View.GONE);
                viewHolder.rule_line01.setVisibility(View.VISIBLE);
                viewHolder.rule_index.setText("");
            }
        }
        else
        {
            viewHolder.rule_line02.setVisibility(View.GONE);
            viewHolder.rule_line01.setVisibility(View.GONE);
            viewHolder.rule_index.setText("");
        }

        // The spacer height is read at bind time, so it is 0 before user_model_layout is laid out.
        // Other rows reset it because a recycled view may still carry it.
        if (position == indexList.size() - 1)
        {
            viewHolder.space_view.getLayoutParams().height = user_model_layout.getHeight();
        }
        else
        {
            viewHolder.space_view.getLayoutParams().height = 0;
        }

        return ruleView;
    }

    private void initControl(View convertView, ViewHolder viewHolder)
    {
        viewHolder.space_view = convertView.findViewById(R.id.space_view);
        viewHolder.rule_line02 = convertView.findViewById(R.id.rule_line02);
        viewHolder.rule_line01 = convertView.findViewById(R.id.rule_line01);
        viewHolder.rule_index = convertView.findViewById(R.id.rule_index);
    }

    private class ViewHolder
    {
        private View space_view, rule_line01, rule_line02;
        private TextView rule_index;
    }

    public ArrayList<Integer> getIndexList()
    {
        return indexList;
    }
}
