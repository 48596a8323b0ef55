/*
 * Feeds a BaseAdapter grid of category labels that is laid out as two columns. Each cell shows a
 * square image half the screen wide, a name, and an optional content count. The constructor
 * precomputes which positions fall in the last row. getView uses those positions to add bottom
 * padding there, and it adds top padding to the first two positions.
 */
package com.lorvelix.fit.fitmoudle12.browse.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorvelix.fit.common.BaseApplication;
import com.lorvelix.fit.common.model.BrowseEntity;
import com.lorvelix.fit.common.utils.CompDeviceInfoUtils;
import com.lorvelix.fit.common.utils.GlideUtils;
import com.lorvelix.fit.common.utils.StringUtils;
import com.lorvelix.fit.fitmoudle12.R;

import java.util.ArrayList;

public class BrowseAllLabelsAdapter extends BaseAdapter {

    private Context context;
    private ArrayList<BrowseEntity> lstCategory;
    private ArrayList<Integer> lastIndexList;

    public BrowseAllLabelsAdapter(Context mContext, ArrayList<BrowseEntity> mLstCategory) {
        this.context = mContext;
        this.lstCategory = mLstCategory;
        // A null list becomes an empty list, which overwrites the assignment on the line above;
        // later code never sees null.
        this.lstCategory = mLstCategory == null ? new ArrayList<BrowseEntity>() : mLstCategory;
        lastIndexList = new ArrayList<>();
        // Positions in the last row: size 6 (even) gives [5, 4] and size 5 (odd) gives [4]. Size 0
        // counts as even and gives [-1, -2], which match no position.
        if (this.lstCategory.size() % 2 == 0) {
            lastIndexList.add(this.lstCategory.size() - 1);
            lastIndexList.add(this.lstCategory.size() - 2);
        }else{
            lastIndexList.add(this.lstCategory.size() - 1);
        }
    }

    @Override
    public int getCount() {
        return lstCategory.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the boxed position, not the BrowseEntity, so callers of getItem get an Integer.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        // Standard view recycling: a new cell caches its child views in a tag, and a reused cell
        // reads them back.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.browse_all_labels_item, null);
            viewHolder.labels_iv = convertView.findViewById(R.id.labels_iv);
            viewHolder.labels_name = convertView.findViewById(R.id.labels_name);
            viewHolder.labels_num = convertView.findViewById(R.id.labels_num);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // The edge length comes from the screen, not the parent; a 1080 px screen gives 540 px
        // squares.
        int RealWidth = BaseApplication.screenWidth / 2;
        viewHolder.labels_iv.getLayoutParams().width = RealWidth; //自适应1:1
        viewHolder.labels_iv.getLayoutParams().height = RealWidth;
        GlideUtils.loadImgByDefault(lstCategory.get(position).imageURL, R.mipmap.img_default, viewHolder.labels_iv);
        viewHolder.labels_name.setText(lstCategory.get(position).categoryName);
        // The count view is hidden when StringUtils.isNull reports the count empty, and shown
        // again otherwise because recycled cells may arrive hidden.
        if(StringUtils.isNull(lstCategory.get(position).contentNumber)){
            viewHolder.labels_num.setVisibility(View.GONE);
        }else{
            viewHolder.labels_num.setVisibility(View.VISIBLE);
            viewHolder.labels_num.setText(lstCategory.get(position).contentNumber);
        }

        // Positions 0 and 1 get 6 dp top padding and last-row positions get 6 dp bottom padding.
        // Every other cell is set back to 0 so a recycled cell drops padding from its old
        // position.
        convertView.setPadding(0, position == 0 || position == 1? CompDeviceInfoUtils.convertOfDip(context, 6) : 0, 0, lastIndexList.indexOf(position)>=0? CompDeviceInfoUtils.convertOfDip(context, 6) : 0);

        return convertView;
    }

    private static final class ViewHolder {
        ImageView labels_iv;
        TextView labels_name;
        TextView labels_num;
    }

}
