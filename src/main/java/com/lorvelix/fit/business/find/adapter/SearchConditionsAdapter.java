/*
 * Feeds a list of ScreenModel filter options into list rows. Rows whose name occurs in the current
 * selection text are shaded. On a tap, the row's view is tagged with a statistics event string,
 * and then the type and model are handed to a SearchItemClickListener. Rows are recycled through a
 * ViewHolder kept in each view's tag.
 */
package com.lorvelix.fit.business.find.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lorvelix.fit.R;
import com.lorvelix.fit.common.model.ScreenModel;
import com.lorvelix.fit.common.utils.StringUtils;
import com.lorvelix.fit.middlelib.statistics.FitAction;

import java.util.ArrayList;

public class SearchConditionsAdapter extends BaseAdapter {

    /**
     * Condition category. On click, the values 0, 1 and 2 each pick a statistics string resource,
     * and the value is passed to the listener as a string.
     */
    private int type;
    private Context context;
    private LayoutInflater inflater;
    private SearchItemClickListener listener;
    /**
     * Must not be null, since contains is called on it; a row is highlighted when its name occurs
     * anywhere inside this text as a substring.
     */
    private String selectText;
    private ArrayList<ScreenModel> dataList;

    public SearchConditionsAdapter(int mType, Context mContext, ArrayList<ScreenModel> mDataList, SearchItemClickListener mListener, String selectText) {
        this.type = mType;
        this.dataList = mDataList;
        this.context = mContext;
        this.listener = mListener;
        this.selectText = selectText;
        this.inflater = LayoutInflater.from(context);
    }

    public View getView(int position, View view, ViewGroup parent) {
        ViewHolder holder;
        // A row is inflated only when no recycled view is supplied; otherwise the holder stored in
        // its tag is reused, so that tag must always hold a ViewHolder.
        if (view == null) {
            holder = new ViewHolder();
            view = inflater.inflate(R.layout.search_conditions_item, null);
            holder.search_hint = view.findViewById(R.id.conditions_hint);
            holder.conditions_hint_l = view.findViewById(R.id.conditions_hint_l);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        ScreenModel screenModel = dataList.get(position);
        holder.search_hint.setText(screenModel.intr);
        // Both branches set a color because a recycled row would otherwise keep the previous row's
        // background.
        if (selectText.contains(screenModel.name)) {
            holder.conditions_hint_l.setBackgroundColor(context.getResources().getColor(R.color.mine_notice_bg));
        } else {
            holder.conditions_hint_l.setBackgroundColor(context.getResources().getColor(R.color.white));
        }
        // A new listener is attached on every bind so that it captures this position's model.
        holder.search_hint.setOnClickListener(new FitAction(null) {
            @Override
            public void onClick(View v) {
                String strCode = null;
                // A type outside 0 to 2 leaves strCode null.
                if (type == 0) {
                    strCode = context.getResources().getString(R.string.stats_b1_4_partCell);
                } else if (type == 1) {
                    strCode = context.getResources().getString(R.string.stats_b1_4_equiCell);
                } else if (type == 2) {
                    strCode = context.getResources().getString(R.string.stats_b1_4_difCell);
                }
                // The tag is assigned before super.onClick so it is already on the view when the
                // base FitAction handler runs.
                v.setTag(StringUtils.stitchingUserEvent(strCode, screenModel.olapInfo));
                super.onClick(v);

                // The listener is optional; when it is null only the callback is skipped, not the
                // event tagging.
                if (listener != null) {
                    listener.onItemClick(String.valueOf(type), screenModel);
                }
            }
        });
        return view;
    }

    public int getCount() {
        return dataList.size();
    }

    public Object getItem(int position) {
        return position;
    }

    public long getItemId(int position) {
        return position;
    }

    class ViewHolder {
        private TextView search_hint;
        private RelativeLayout conditions_hint_l;
    }

    public interface SearchItemClickListener {
        void onItemClick(String type, ScreenModel model);
    }
}
