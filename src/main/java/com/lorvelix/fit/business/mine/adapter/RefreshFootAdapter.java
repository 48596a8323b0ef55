/*
 * Feeds a RecyclerView with health and diet article cards followed by one extra footer row that
 * shows load-more status. The adapter always reports one more position than there are articles,
 * and the last position is the footer. Callers put the first page in front with addItem, append
 * later pages with addMoreItem and set the footer state with changeMoreStatus, and each of these
 * triggers a full rebind. Tapping a card records a statistic through the presenter and then opens
 * the article in a web page activity.
 */
package com.lorvelix.fit.business.mine.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.lorvelix.fit.R;
import com.lorvelix.fit.business.mine.activity.Mine03WebUrlActivity;
import com.lorvelix.fit.common.interfaces.presenter.mine.MinePresenterInterface;
import com.lorvelix.fit.common.model.HealthAndDietModel;
import com.lorvelix.fit.common.model.ModelListener;
import com.lorvelix.fit.common.utils.ImageUtils;
import com.lorvelix.fit.fitmoudle.AnimationUtil;
import com.lorvelix.fit.middlelib.statistics.FitAction;

import java.util.ArrayList;
import java.util.List;

public class RefreshFootAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private LayoutInflater mInflater;
    private List<ModelListener> mTitles = null;
    private Context mContext;
    private MinePresenterInterface presenter;

    /**
     * 0 shows the pull-up prompt, 1 shows the loading text and 2 hides the footer content; any
     * other value leaves the footer as it was last bound.
     */
    private int load_more_status = 0; // 上拉加载更多
    private int TYPE_ITEM = 0; // 正常显示的布局类型
    private int TYPE_FOOTER = 1; // 底部的加载更多布局类型

    /**
     * Starts with an empty list, so the first layout shows only the footer.
     */
    public RefreshFootAdapter(Context context, MinePresenterInterface mPresenter) {
        mInflater = LayoutInflater.from(context);
        mTitles = new ArrayList<>();
        mContext = context;
        presenter = mPresenter;
    }

    public List<ModelListener> getmTitles() {
        return mTitles;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        RecyclerView.ViewHolder holder = null;
        if( i == TYPE_ITEM ) {
            View view = mInflater.inflate(R.layout.mine02_health_diet_item, viewGroup, false);
            holder = new ItemViewHolder(view);
        } else if( i == TYPE_FOOTER ){
            View foot_view = mInflater.inflate(R.layout.recycler_load_more_layout, viewGroup, false);
            holder = new FootViewHolder(foot_view);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder( final RecyclerView.ViewHolder holder, final int i) {
        if( holder instanceof ItemViewHolder ) {
            // Every element must be a HealthAndDietModel; any other ModelListener at this point
            // fails with ClassCastException.
            final HealthAndDietModel model = (HealthAndDietModel)mTitles.get(i);
            ((ItemViewHolder)holder).mine02_health_diet_title.setText(model.tpcTitle);
            ((ItemViewHolder)holder).mine02_health_diet_describe.setText(model.tpcDescribe);
            ImageUtils.loadSimpleDraweeView(((ItemViewHolder)holder).mine02_health_diet_phonto, -1.0F, model.imageUrl);
            ((ItemViewHolder)holder).mine02_health_diet_new.setVisibility("0".equals(model.isNewTag)?View.GONE:View.VISIBLE);
            ((ItemViewHolder)holder).mine02_health_diet_item.setOnClickListener(new FitAction(null) {
                @Override
                public void onClick(View v) {
                    // Records the click, passing the article id, before the page opens.
                    presenter.statsHealthDietArticleClick(model.tpcId);
                    Intent intent = new Intent( mContext, Mine03WebUrlActivity.class );
                    intent.putExtra("share.flg","share");
                    intent.putExtra("fromFlg", model.tpcTitle);
                    intent.putExtra("webUrl", model.tpcUrl);
                    intent.putExtra("describe", model.tpcDescribe);
                    mContext.startActivity(intent);
                    // The context is cast to Activity for the page transition, so this adapter
                    // needs an Activity context or a tap throws ClassCastException.
                    AnimationUtil.pageJumpAnim((Activity)mContext, 0);
                }
            });

            // Stores the bound position on the item view.
            holder.itemView.setTag(i);
        } else if (holder instanceof FootViewHolder){
            FootViewHolder footViewHolder = (FootViewHolder)holder;
            switch (load_more_status){
                case 0:
                    footViewHolder.foot_view_item_tv.setText("上拉加载更多...");
                    break;
                case 1:
                    footViewHolder.foot_view_item_tv.setText("正在加载更多数据...");
                    break;
                // Status 2 hides the whole footer layout instead of changing its text.
                case 2:
                    footViewHolder.foot_view_item_tv_l.setVisibility(View.GONE);
                    break;
            }
        }
    }

    @Override
    public int getItemViewType(final int position) {
        // The last position is the footer. With three articles the count is 4 and position 3 is
        // TYPE_FOOTER; with no articles, position 0 is the footer.
        return position + 1 == getItemCount() ? TYPE_FOOTER : TYPE_ITEM;
    }

    @Override
    public int getItemCount() {
        // One extra slot is added for the footer, so an empty list still reports 1.
        return mTitles.size() + 1;
    }

    public static class ItemViewHolder extends RecyclerView.ViewHolder {
        private TextView mine02_health_diet_title,mine02_health_diet_describe;
        private SimpleDraweeView mine02_health_diet_phonto;
        private ImageView mine02_health_diet_new;
        private RelativeLayout mine02_health_diet_item;
        public ItemViewHolder(final View view) {
            super(view);
            mine02_health_diet_title=(TextView)view.findViewById(R.id.mine02_health_diet_title);
            mine02_health_diet_describe=(TextView)view.findViewById(R.id.mine02_health_diet_describe);
            mine02_health_diet_phonto=(SimpleDraweeView)view.findViewById(R.id.mine02_health_diet_phonto);
            mine02_health_diet_new=(ImageView)view.findViewById(R.id.mine02_health_diet_new);
            mine02_health_diet_item=(RelativeLayout)view.findViewById(R.id.mine02_health_diet_item);
        }
    }

    public class FootViewHolder extends RecyclerView.ViewHolder {
        private TextView foot_view_item_tv;
        private LinearLayout foot_view_item_tv_l;

        public FootViewHolder(final View view) {
            super(view);
            foot_view_item_tv = (TextView)view.findViewById(R.id.foot_view_item_tv);
            foot_view_item_tv_l = (LinearLayout)view.findViewById(R.id.foot_view_item_tv_l);
        }
    }

    /**
     * 添加第一页数据
     *
     * @param newDates 新数据
     */
    public void addItem(final List<ModelListener> newDates) {
        // Puts the new items in front of the existing ones by appending the old list onto the
        // caller's list and copying the result back. Existing [C, D] with new [A, B] become [A, B,
        // C, D]. The caller's list is modified as a side effect.
        newDates.addAll(mTitles);
        mTitles.clear();
        mTitles.addAll(newDates);
        notifyDataSetChanged();
    }

    /**
     * 添加更多
     *
     * @param newDates 新的数据
     */
    public void addMoreItem(final List<ModelListener> newDates) {
        // Appends to the end, just before the footer.
        mTitles.addAll(newDates);
        notifyDataSetChanged();
    }

    /**
     * 改变FootView的样式
     *
     * @param status 样式的变量
     */
    public void changeMoreStatus(final int status){
        // Accepts any int; the full rebind makes the footer pick up the new status.
        load_more_status=status;
        notifyDataSetChanged();
    }
}
