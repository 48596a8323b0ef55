/*
 * Builds one cell per medal for an adapter view, reusing cells through a tagged ViewHolder. Each
 * cell loads the medal picture, shows the medal name unless pageFlag is 3, and overlays
 * numberInImage in a custom font. The size and colour of that number depend on the medal type and
 * on whether the device is a tablet. A click opens the medal detail screen, or the medal list
 * screen when pageFlag is 3.
 */
package com.lorvelix.fit.fitmoudle10.organize.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.lorvelix.fit.common.model.MedalModel;
import com.lorvelix.fit.common.utils.CompDeviceInfoUtils;
import com.lorvelix.fit.common.utils.GlideUtils;
import com.lorvelix.fit.common.utils.StringUtils;
import com.lorvelix.fit.fitmoudle.AnimationUtil;
import com.lorvelix.fit.fitmoudle.compdevicemanager.TextUtils;
import com.lorvelix.fit.fitmoudle10.R;
import com.lorvelix.fit.fitmoudle10.organize.activity.Mine02FragmentMedalActivity;
import com.lorvelix.fit.fitmoudle10.organize.activity.Mine03MedalDetailsActivity;
import com.lorvelix.fit.middlelib.statistics.FitAction;

import java.io.Serializable;
import java.util.ArrayList;

public class TrainRecordMedalGridAdapter extends BaseAdapter {

    private ArrayList<MedalModel> lstMedal;
    private Context mContext;
    /**
     * Only the value 3 is tested in this code. It hides the name and sends clicks to the medal
     * list instead of the detail screen.
     */
    private int pageFlag;
    
    public TrainRecordMedalGridAdapter(Context mContext, ArrayList<MedalModel> lstMedal, int pageFlag) {
        this.mContext = mContext;
        this.lstMedal = lstMedal;
        this.pageFlag = pageFlag;
    }

    @Override
    public int getCount() {
        return lstMedal.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position itself rather than the MedalModel, so callers needing the model
        // must index lstMedal directly.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // The holder is stored as the view's tag on first inflation and read back when the view is
        // reused.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.train_rec_medal_item, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Clears the image when there is no picture, so a reused cell does not show the previous
        // medal.
        if (!StringUtils.isNull(lstMedal.get(position).medalPic)) {
            GlideUtils.loadImgByDefault(lstMedal.get(position).medalPic, holder.recMedalImage);
        } else {
            holder.recMedalImage.setImageDrawable(null);
        }
        if (pageFlag != 3) {
            holder.recMedalName.setText(lstMedal.get(position).medalName);
            holder.recMedalName.setVisibility(View.VISIBLE);
        } else {
            holder.recMedalName.setVisibility(View.GONE);
        }
        showTrainNumber(holder.continuousTimes, lstMedal.get(position));

        // The listener is replaced on every bind so it captures the current position, not the one
        // from the cell's earlier use.
        convertView.setOnClickListener(new FitAction(null) {
            @Override
            public void onClick(View v) {
                if (pageFlag != 3) {
                    Intent intent = new Intent(mContext, Mine03MedalDetailsActivity.class);
                    intent.putExtra("model",(Serializable) lstMedal.get(position));
                    mContext.startActivity(intent);
                    AnimationUtil.pageJumpAnim((Activity) mContext, 0);
                } else {
                    Intent intent = new Intent(mContext, Mine02FragmentMedalActivity.class);
                    mContext.startActivity(intent);
                    AnimationUtil.pageJumpAnim((Activity) mContext, 0);
                }
            }
        });
        return convertView;
    }

    static class ViewHolder{
        private TextView continuousTimes;
        private ImageView recMedalImage;
        private TextView recMedalName;

        ViewHolder(View view) {
            recMedalImage = view.findViewById(R.id.rec_medal_image);
            recMedalName = view.findViewById(R.id.rec_medal_name);
            continuousTimes = view.findViewById(R.id.continuous_times);
        }
    }

    /**
     * Draws the overlay number in a custom font, or blanks it. It then applies sizing for two
     * medal groups, matched by medalType or by olapInfo. If both match, the olapInfo block runs
     * last and its size and colour win.
     */
    private void showTrainNumber(TextView view, MedalModel medalModel){
        if (!StringUtils.isNull(medalModel.numberInImage)) {
            view.setTypeface(TextUtils.getFontFace());
            TextUtils.setFontFaceText(view, medalModel.numberInImage);
        } else {
            view.setText("");
        }
        // Resulting sizes: on phones, length 2 or less gives 16, 3 gives 12 and 4 or more gives
        // 10. On tablets, 2 or less gives 34, 3 gives 30 and 4 or more gives 22. For example, a
        // phone with "123" fails the first inner test and hits the second, giving 12.
        if ("MED12".equals(medalModel.medalType) || "MED03".equals(medalModel.medalType)) {
            float size = 16.0f;
            if (medalModel.numberInImage.length() > 2 || CompDeviceInfoUtils.isTabletDevice(mContext)) {
                if (medalModel.numberInImage.length() >= 4 && !CompDeviceInfoUtils.isTabletDevice(mContext)) {
                    size = 10.0f;
                } else if (!CompDeviceInfoUtils.isTabletDevice(mContext)) {
                    size = 12.0f;
                } else if (medalModel.numberInImage.length() <= 2 && CompDeviceInfoUtils.isTabletDevice(mContext)) {
                    size = 34.0f;
                } else if (medalModel.numberInImage.length() >= 4 && CompDeviceInfoUtils.isTabletDevice(mContext)) {
                    size = 22.0f;
                } else if (CompDeviceInfoUtils.isTabletDevice(mContext)) {
                    size = 30.0f;
                }
            }
            view.setTextSize(size);
            view.setTextColor(ContextCompat.getColor(mContext, R.color.white));
        }
        // Resulting sizes: on phones, length 1 gives 9, 2 gives 8 and any other length gives 7. On
        // tablets, 2 or less gives 60, 3 gives 50 and 4 or more gives 40. The text colour is the
        // MED32 colour resource when olapInfo contains MED32, otherwise the other resource.
        if (!StringUtils.isNull(medalModel.olapInfo) && (medalModel.olapInfo.contains("MED32") || medalModel.olapInfo.contains("MED37"))) {
            float size = 10.0f;
            if (medalModel.numberInImage.length() == 1 && !CompDeviceInfoUtils.isTabletDevice(mContext)) {
                size = 9.0f;
            } else if (medalModel.numberInImage.length() == 2 && !CompDeviceInfoUtils.isTabletDevice(mContext)) {
                size = 8.0f;
            } else if (!CompDeviceInfoUtils.isTabletDevice(mContext)) {
                size = 7.0f;
            } else if (medalModel.numberInImage.length() <= 2 && CompDeviceInfoUtils.isTabletDevice(mContext)) {
                size = 60.0f;
            } else if (medalModel.numberInImage.length() >= 4 && CompDeviceInfoUtils.isTabletDevice(mContext)) {
                size = 40.0f;
            } else if (CompDeviceInfoUtils.isTabletDevice(mContext)) {
                size = 50.0f;
            }
            view.setTextSize(size);
            view.setPadding(0, CompDeviceInfoUtils.convertOfDip(mContext, 2.0f),0,0);
            view.setTextColor(ContextCompat.getColor(mContext, (medalModel.olapInfo.contains("MED32"))?R.color.color_f53636:R.color.color_a935e6));
        }
    }
}
