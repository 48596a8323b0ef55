/*
 * Shows a medal list in a RecyclerView where each MedalListModel entry becomes one of three row
 * kinds: a section title, a row with one large medal, or a row with up to three smaller medals.
 * getItemViewType picks the kind from which field of the entry is set, onCreateViewHolder inflates
 * the matching layout, and onBindViewHolder hands the entry to the single-medal or three-medal
 * binding helper. Row widths and icon sizes come from BaseApplication.screenWidth, and number text
 * sizes come from the digit count and whether the device is a tablet. Tapping a medal icon reports
 * the medal and its slot index to the listener given through setListener.
 */
package com.lorvelix.fit.fitmoudle10.organize.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.lorvelix.fit.common.BaseApplication;
import com.lorvelix.fit.common.model.MedalModel;
import com.lorvelix.fit.common.utils.CompDeviceInfoUtils;
import com.lorvelix.fit.common.utils.GlideUtils;
import com.lorvelix.fit.common.utils.StringUtils;
import com.lorvelix.fit.fitmoudle.compdevicemanager.TextUtils;
import com.lorvelix.fit.fitmoudle10.R;
import com.lorvelix.fit.fitmoudle10.organize.presenter.model.MedalItemModel;
import com.lorvelix.fit.fitmoudle10.organize.presenter.model.MedalListModel;

import java.util.ArrayList;
import java.util.List;

public class Mine02FragmentMedalAdapter extends RecyclerView.Adapter{

    /**
     * View-type codes returned by getItemViewType and matched in onCreateViewHolder; the base
     * adapter's default view type 0 is the same value as TITLE_LAYOUT.
     */
    static int TITLE_LAYOUT = 0x0000;
    static int SINGLE_LAYOUT = 0x0001;
    static int THREE_LAYOUT = 0x0002;

    Context mContext;
    /**
     * Backing entries; for each one, the first non-null of title, medalModel and medalItemModel
     * decides the row kind.
     */
    ArrayList<MedalListModel> list;

    /**
     * Receives icon taps; the click handlers call it without a null check, so it must be set
     * before any row can be tapped.
     */
    medalOnClickListener listener;

    /**
     * Replaces only the reference and does not notify the adapter, so the caller must request a
     * refresh afterwards.
     */
    public void setList(ArrayList<MedalListModel> list)
    {
        this.list = list;
    }

    public Mine02FragmentMedalAdapter(Context context, List medalList){
        this.mContext = context;
        // The cast requires an ArrayList or null; any other List implementation throws
        // ClassCastException here.
        this.list = (ArrayList<MedalListModel>)medalList;
    }

    public void setListener(medalOnClickListener listener)
    {
       this.listener = listener;
    }

    @Override
    public int getItemViewType(int position) {
        // Priority is title, then single medal, then three-medal group; an entry with none of
        // these falls back to the base implementation, which returns 0, the same code as
        // TITLE_LAYOUT.
        MedalListModel medalModel = list.get(position);
        if(medalModel.title != null)
        {
            return TITLE_LAYOUT;
        }else if(medalModel.medalModel != null)
        {
            return SINGLE_LAYOUT;
        }else if(medalModel.medalItemModel != null)
        {
            return THREE_LAYOUT;
        }
        return super.getItemViewType(position);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflates the layout that matches the code from getItemViewType and wraps it in the
        // holder that caches that layout's child views.
        if(TITLE_LAYOUT == viewType)
        {
            View view = LayoutInflater.from(mContext).inflate(R.layout.mine02_medal_title_item, null);
            MedalTitleHolder titleHolder = new MedalTitleHolder(view);
            return titleHolder;
        }else if(SINGLE_LAYOUT == viewType)
        {
            View singleView = LayoutInflater.from(mContext).inflate(R.layout.mine02_medal_single_item, null);
            MedalSingleHolder medalSingleHolder = new MedalSingleHolder(singleView);
            return medalSingleHolder;
        }else if(THREE_LAYOUT == viewType)
        {
            View threeView = LayoutInflater.from(mContext).inflate(R.layout.mine02_medal_three_item, null);
            MedalThreeHolder medalThreeHolder = new MedalThreeHolder(threeView);
            return medalThreeHolder;
        }
        return null;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Dispatches on the holder class rather than on the view type, so the holder made in
        // onCreateViewHolder decides which field of the entry is read.
        MedalListModel medalListModel = list.get(position);
        if(holder instanceof MedalTitleHolder)
        {
            MedalTitleHolder titleHolder = (MedalTitleHolder) holder;
            titleHolder.mine02_medal_title.setText(medalListModel.title);
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams( BaseApplication.screenWidth ,  ViewGroup.LayoutParams.WRAP_CONTENT);
            // A hidden title is both GONE and given zero height, so it takes no space in the list;
            // a shown title gets wrap-content size.
            if(medalListModel.title_s_flg)
            {
                titleHolder.itemView.setVisibility(holder.itemView.VISIBLE);
                titleHolder.itemView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            }else
            {
                titleHolder.itemView.setVisibility(holder.itemView.GONE);
                titleHolder.itemView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, 0));
            }
            // Only the row at position 0 gets a 20 px top margin on its title block, and the block
            // is sized to the full screen width.
            params.setMargins(0 , position==0 ? 20 : 0, 0, 0);
            titleHolder.small_title.setLayoutParams(params);
        }else if(holder instanceof MedalSingleHolder)
        {
            singleMedalIconInfo(holder , medalListModel.medalModel);
        }else if(holder instanceof MedalThreeHolder)
        {
            threeMedalIconInfo(holder , medalListModel.medalItemModel);
        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Caches the title text and the container whose width and margin are set on bind.
     */
    private static class MedalTitleHolder extends RecyclerView.ViewHolder{
        TextView mine02_medal_title;
        RelativeLayout small_title;
        MedalTitleHolder(@NonNull View itemView) {
            super(itemView);
            mine02_medal_title = (TextView)itemView.findViewById(R.id.mine02_medal_title);
            small_title = (RelativeLayout)itemView.findViewById(R.id.small_title);
        }
    }

    /**
     * Caches the views of a single-medal row: container, icon, number overlay, lock cover, count
     * text and name text.
     */
    private static class MedalSingleHolder extends RecyclerView.ViewHolder{
        private LinearLayout single_ll;
        private ImageView single_medal_icon;
        private TextView single_continuous_times;
        private View single_cover_plate;
        private TextView single_mine02_medal_item_one_num;
        private TextView single_mine02_medal_item_one_days;

        MedalSingleHolder(@NonNull View itemView) {
            super(itemView);
            single_ll = (LinearLayout)itemView.findViewById(R.id.single_ll);
            single_medal_icon = (ImageView)itemView.findViewById(R.id.single_medal_icon);
            single_continuous_times = (TextView)itemView.findViewById(R.id.single_continuous_times);
            single_cover_plate = (View) itemView.findViewById(R.id.single_cover_plate);
            single_mine02_medal_item_one_num = (TextView)itemView.findViewById(R.id.single_mine02_medal_item_one_num);
            single_mine02_medal_item_one_days = (TextView)itemView.findViewById(R.id.single_mine02_medal_item_one_days);
        }
    }

    /**
     * Caches three parallel sets of medal views, one per slot; oneMedalIconInfo picks a set by
     * slot index 0, 1 or 2.
     */
    private static class MedalThreeHolder extends RecyclerView.ViewHolder{
        private LinearLayout three_medal_ll;
        private LinearLayout item_1_ll;
        private ImageView item_1_medal_icon;
        private TextView item_1_continuous_times;
        private View item_1_cover_plate;
        private TextView item_1_mine02_medal_item_one_num;
        private TextView item_1_mine02_medal_item_one_days;

        private LinearLayout item_2_ll;
        private ImageView item_2_medal_icon;
        private TextView item_2_continuous_times;
        private View item_2_cover_plate;
        private TextView item_2_mine02_medal_item_one_num;
        private TextView item_2_mine02_medal_item_one_days;

        private LinearLayout item_3_ll;
        private ImageView item_3_medal_icon;
        private TextView item_3_continuous_times;
        private View item_3_cover_plate;
        private TextView item_3_mine02_medal_item_one_num;
        private TextView item_3_mine02_medal_item_one_days;

        MedalThreeHolder(@NonNull View itemView) {
            super(itemView);
            three_medal_ll = (LinearLayout)itemView.findViewById(R.id.three_medal_ll);
            item_1_ll = (LinearLayout)itemView.findViewById(R.id.item_1_ll);
            item_1_medal_icon = (ImageView)itemView.findViewById(R.id.item_1_medal_icon);
            item_1_continuous_times = (TextView)itemView.findViewById(R.id.item_1_continuous_times);
            item_1_cover_plate = (View) itemView.findViewById(R.id.item_1_cover_plate);
            item_1_mine02_medal_item_one_num = (TextView)itemView.findViewById(R.id.item_1_mine02_medal_item_one_num);
            item_1_mine02_medal_item_one_days = (TextView)itemView.findViewById(R.id.item_1_mine02_medal_item_one_days);

            item_2_ll = (LinearLayout)itemView.findViewById(R.id.item_2_ll);
            item_2_medal_icon = (ImageView)itemView.findViewById(R.id.item_2_medal_icon);
            item_2_continuous_times = (TextView)itemView.findViewById(R.id.item_2_continuous_times);
            item_2_cover_plate = (View) itemView.findViewById(R.id.item_2_cover_plate);
            item_2_mine02_medal_item_one_num = (TextView)itemView.findViewById(R.id.item_2_mine02_medal_item_one_num);
            item_2_mine02_medal_item_one_days = (TextView)itemView.findViewById(R.id.item_2_mine02_medal_item_one_days);

            item_3_ll = (LinearLayout)itemView.findViewById(R.id.item_3_ll);
            item_3_medal_icon = (ImageView)itemView.findViewById(R.id.item_3_medal_icon);
            item_3_continuous_times = (TextView)itemView.findViewById(R.id.item_3_continuous_times);
            item_3_cover_plate = (View) itemView.findViewById(R.id.item_3_cover_plate);
            item_3_mine02_medal_item_one_num = (TextView)itemView.findViewById(R.id.item_3_mine02_medal_item_one_num);
            item_3_mine02_medal_item_one_days = (TextView)itemView.findViewById(R.id.item_3_mine02_medal_item_one_days);
        }
    }

    // 单个勋章位置
    private void singleMedalIconInfo(RecyclerView.ViewHolder holder, final MedalModel medalModel) {
        // Sizes the row to the screen width and the icon to a square of about a quarter of it; for
        // a 1080 px screen, (int)(1080 × 0.249537) = 269 px. numberInImage must be non-null,
        // because its length picks the overlay text size.
        MedalSingleHolder singleHolder = (MedalSingleHolder) holder;
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams( BaseApplication.screenWidth ,  ViewGroup.LayoutParams.WRAP_CONTENT);
        singleHolder.single_ll.setLayoutParams(params);

        double radio_single = 0.249537;
        int iconSide_single = (int) (BaseApplication.screenWidth *radio_single);
        RelativeLayout.LayoutParams medalIconSingleParams = new RelativeLayout.LayoutParams(iconSide_single, iconSide_single);
        medalIconSingleParams.addRule(RelativeLayout.CENTER_HORIZONTAL , RelativeLayout.TRUE);
        singleHolder.single_medal_icon.setLayoutParams(medalIconSingleParams);

        GlideUtils.loadImgByDefault(medalModel.medalPic, singleHolder.single_medal_icon);

        //设置字体
        singleHolder.single_continuous_times.setTypeface(TextUtils.getFontFace());
        TextUtils.setFontFaceText(singleHolder.single_continuous_times, medalModel.numberInImage);
        singleHolder.single_continuous_times.setTextColor(ContextCompat.getColor(mContext,R.color.white));
        // Text size follows character count and device class: on phones 27 for up to two
        // characters, 15 for four or more and 20 for three; on tablets 57, 37 and 47 for the same
        // cases.
        if(medalModel.numberInImage.length() <=2 && !CompDeviceInfoUtils.isTabletDevice(mContext)){
            singleHolder.single_continuous_times.setTextSize(27);
        }else if(medalModel.numberInImage.length() >= 4 && !CompDeviceInfoUtils.isTabletDevice(mContext)){
            singleHolder.single_continuous_times.setTextSize(15f);
        }else if(!CompDeviceInfoUtils.isTabletDevice(mContext)){
            singleHolder.single_continuous_times.setTextSize(20f);
        }else if(medalModel.numberInImage.length() <=2 && CompDeviceInfoUtils.isTabletDevice(mContext)){
            singleHolder.single_continuous_times.setTextSize(57f);
        }else if(medalModel.numberInImage.length() >= 4 && CompDeviceInfoUtils.isTabletDevice(mContext)){
            singleHolder.single_continuous_times.setTextSize(37f);
        }else if(CompDeviceInfoUtils.isTabletDevice(mContext)){
            singleHolder.single_continuous_times.setTextSize(47f);
        }else{
            singleHolder.single_continuous_times.setTextSize(22f);
        }

        // 上锁的遮罩层隐藏
        singleHolder.single_cover_plate.setVisibility(View.INVISIBLE);

        // The name text takes one color resource when isLight is true and another when false,
        // while the count text is always hidden in the single layout.
        singleHolder.single_mine02_medal_item_one_days.setTextColor(ContextCompat.getColor(mContext, medalModel.isLight ? R.color.color_1d2023 : R.color.color_c3c5c5));
        singleHolder.single_mine02_medal_item_one_num.setVisibility(View.INVISIBLE);
        singleHolder.single_mine02_medal_item_one_days.setText(medalModel.medalName);
        singleHolder.single_medal_icon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The single medal always reports slot index 0.
                listener.medalOnClick(v, medalModel, 0);
            }
        });
    }

    // 三个勋章位置
    private void threeMedalIconInfo(RecyclerView.ViewHolder holder, MedalItemModel medalItemModel) {
        // Each slot is bound only when its model is present; an absent slot is made INVISIBLE,
        // which keeps its space so the remaining medals stay in their columns. A present slot is
        // bound again before it is shown, because the holder may be recycled from another row.
        MedalThreeHolder threeHolder = (MedalThreeHolder) holder;
        if(medalItemModel.medalModel1 != null)
        {
            oneMedalIconInfo(holder,medalItemModel.medalModel1,0);
            threeHolder.item_1_ll.setVisibility(View.VISIBLE);
        }else
        {
            threeHolder.item_1_ll.setVisibility(View.INVISIBLE);
        }
        if(medalItemModel.medalModel2 != null)
        {
            oneMedalIconInfo(holder,medalItemModel.medalModel2,1);
            threeHolder.item_2_ll.setVisibility(View.VISIBLE);
        }else
        {
            threeHolder.item_2_ll.setVisibility(View.INVISIBLE);
        }
        if(medalItemModel.medalModel3 != null)
        {
            oneMedalIconInfo(holder,medalItemModel.medalModel3,2);
            threeHolder.item_3_ll.setVisibility(View.VISIBLE);
        }else
        {
            threeHolder.item_3_ll.setVisibility(View.INVISIBLE);
        }
    }

    // 单个勋章处理
    private void oneMedalIconInfo(RecyclerView.ViewHolder holder, final MedalModel medalModel, final int type) {
        MedalThreeHolder threeHolder = (MedalThreeHolder) holder;
        ImageView medal_icon = null;
        View cover_plate = null;
        TextView medal_num = null;
        TextView medal_days = null;
        TextView medal_continuous_times = null;
        // The slot index selects which of the three view sets to bind; any value outside 0–2 binds
        // the third set, the same as 2.
        switch (type){
            case 0:
                medal_icon = threeHolder.item_1_medal_icon;
                cover_plate = threeHolder.item_1_cover_plate;
                medal_num = threeHolder.item_1_mine02_medal_item_one_num;
                medal_days = threeHolder.item_1_mine02_medal_item_one_days;
                medal_continuous_times = threeHolder.item_1_continuous_times;
                break;
            case 1:
                medal_icon = threeHolder.item_2_medal_icon;
                cover_plate = threeHolder.item_2_cover_plate;
                medal_num = threeHolder.item_2_mine02_medal_item_one_num;
                medal_days = threeHolder.item_2_mine02_medal_item_one_days;
                medal_continuous_times = threeHolder.item_2_continuous_times;
                break;
            case 2:
                medal_icon = threeHolder.item_3_medal_icon;
                cover_plate = threeHolder.item_3_cover_plate;
                medal_num = threeHolder.item_3_mine02_medal_item_one_num;
                medal_days = threeHolder.item_3_mine02_medal_item_one_days;
                medal_continuous_times = threeHolder.item_3_continuous_times;
                break;
            default:
                medal_icon = threeHolder.item_3_medal_icon;
                cover_plate = threeHolder.item_3_cover_plate;
                medal_num = threeHolder.item_3_mine02_medal_item_one_num;
                medal_days = threeHolder.item_3_mine02_medal_item_one_days;
                medal_continuous_times = threeHolder.item_3_continuous_times;
                break;
        }

        // Stretches the shared row container to the screen width; this runs once for each present
        // slot.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(BaseApplication.screenWidth , ViewGroup.LayoutParams.WRAP_CONTENT);
        threeHolder.three_medal_ll.setLayoutParams(params);

        double radio = 0.194085;
        // Each icon is a square of about a fifth of the screen width; for a 1080 px screen,
        // (int)(1080 × 0.194085) = 209 px.
        int iconSide = (int) (BaseApplication.screenWidth *radio);
        RelativeLayout.LayoutParams medalIconParams = new RelativeLayout.LayoutParams(iconSide, iconSide);
        medalIconParams.addRule(RelativeLayout.CENTER_HORIZONTAL , RelativeLayout.TRUE);
        medal_icon.setLayoutParams(medalIconParams);

        GlideUtils.loadImgByDefault(medalModel.medalPic, medal_icon);
        // The count label is filled and shown only when StringUtils.isNull does not report
        // medalGetCounts as empty; otherwise it stays INVISIBLE.
        if(!StringUtils.isNull(medalModel.medalGetCounts)) {
            medal_num.setText(medalModel.medalGetCounts);
            medal_num.setVisibility(View.VISIBLE);
        }else{
            medal_num.setVisibility(View.INVISIBLE);
        }
        // The number overlay is shown only when olapInfo contains MED32 or MED37, and
        // numberInImage must then be non-null. Its color resource depends on which of the two
        // matches, with MED32 checked first.
        if (!StringUtils.isNull(medalModel.olapInfo) && (medalModel.olapInfo.contains("MED32") || medalModel.olapInfo.contains("MED37"))) {
            medal_continuous_times.setVisibility(View.VISIBLE);
            medal_continuous_times.setPadding(0, CompDeviceInfoUtils.convertOfDip(mContext, 3.0f), 0, 0);
            TextUtils.setFontFaceText(medal_continuous_times, medalModel.numberInImage);
            float size = 13.0f;
            // Sizes by character count: on phones 12 for one, 10 for two and 7 for more; on
            // tablets 30, 25 and 20.
            if(medalModel.numberInImage.length()==1 && !CompDeviceInfoUtils.isTabletDevice(mContext)){
                size = 12f;
            }else if(medalModel.numberInImage.length()==2 && !CompDeviceInfoUtils.isTabletDevice(mContext)){
                size = 10f;
            }else if(!CompDeviceInfoUtils.isTabletDevice(mContext)){
                size = 7f;
            }else if(medalModel.numberInImage.length()==1 && CompDeviceInfoUtils.isTabletDevice(mContext)){
                size = 30f;
            }else if(medalModel.numberInImage.length()==2 && CompDeviceInfoUtils.isTabletDevice(mContext)){
                size = 25f;
            }else if(CompDeviceInfoUtils.isTabletDevice(mContext)){
                size = 20f;
            }
            medal_continuous_times.setTextSize(size);
            medal_continuous_times.setTextColor(ContextCompat.getColor(mContext,medalModel.olapInfo.contains("MED32") ? R.color.color_f53636 : R.color.color_a935e6));
        } else{
            medal_continuous_times.setVisibility(View.INVISIBLE);
        }
        medal_days.setText(medalModel.medalName);
        // The lock cover is hidden for every bound medal, whatever its isLight value.
        cover_plate.setVisibility(View.INVISIBLE);
        // 字体颜色
        medal_num.setTextColor(ContextCompat.getColor(mContext, medalModel.isLight ?  R.color.color_9a9b9c : R.color.color_c3c5c5));
        medal_days.setTextColor(ContextCompat.getColor(mContext, medalModel.isLight ?  R.color.color_1d2023 : R.color.color_c3c5c5));
        medal_icon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reports the slot index 0–2 along with the medal, so the listener can tell which
                // column was tapped.
                listener.medalOnClick(v, medalModel, type);
            }
        });
    }

    /**
     * Implemented by the host to receive medal taps; index is 0 for single rows and the slot
     * position for three-medal rows.
     */
    public interface medalOnClickListener{
        void medalOnClick(View view, MedalModel model,int index);
    }
}
