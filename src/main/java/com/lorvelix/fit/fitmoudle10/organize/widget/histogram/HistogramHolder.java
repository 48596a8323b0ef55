/*
 * Holds the views of one histogram_item row, namely the tappable slot, the bar, the date label and
 * the two edge spacers. They are looked up once, so the adapter and HistogramView can restyle them
 * without searching again.
 */
package com.lorvelix.fit.fitmoudle10.organize.widget.histogram;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lorvelix.fit.fitmoudle10.R;

public class HistogramHolder extends RecyclerView.ViewHolder {
    public RelativeLayout histogram_rl;
    public View histogram_view;
    public TextView time;
    public View space_f;
    public View space_s;

    public HistogramHolder(View itemView) {
        super(itemView);
        histogram_rl = itemView.findViewById(R.id.histogram_rl);
        histogram_view = itemView.findViewById(R.id.histogram_view);
        time = itemView.findViewById(R.id.time);
        space_f = itemView.findViewById(R.id.space_f);
        space_s = itemView.findViewById(R.id.space_s);
    }
}
