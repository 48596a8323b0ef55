/*
 * Lays out a RecyclerView whose rows follow a comma-separated order string in the page data
 * object. setData splits that string, and getXmlType turns each code into view types: one row per
 * code, or one row per topic for the topic code, with a closing end row added last.
 * onCreateViewHolder builds the matching custom view, and its holder tags the view with a "0" or
 * "1" flag taken from showSplitLineMap. onBindViewHolder then fills the view from the matching
 * field of the stored data object. Until setData runs, itemCount is 0 and no rows are shown.
 */
package com.lorvelix.fit.business.nav.adapter;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.lorvelix.fit.R;
import com.lorvelix.fit.business.nav.widget.FindAdView;
import com.lorvelix.fit.business.nav.widget.FindBannerView;
import com.lorvelix.fit.business.nav.widget.FindFunctionView;
import com.lorvelix.fit.business.nav.widget.FindLiveView;
import com.lorvelix.fit.business.nav.widget.FindNewsView;
import com.lorvelix.fit.business.nav.widget.FindRecommendView;
import com.lorvelix.fit.business.nav.widget.FindSpecialView;
import com.lorvelix.fit.business.nav.widget.FindTaskView;
import com.lorvelix.fit.business.nav.widget.FindVipServiceView;
import com.lorvelix.fit.persenter.model.FindSpecialModel;
import com.lorvelix.fit.persenter.reformer.GetPageHomeReformer;
import com.tencent.mm.opensdk.modelbiz.SubscribeMessage;

import java.util.ArrayList;
import java.util.Arrays;

public class FitFindTabAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context mContext;
    private GetPageHomeReformer getPageHomeReformer;
    /**
     * One view type per adapter position, read directly by getItemViewType; after setData it
     * always ends with endXml.
     */
    private ArrayList<Integer> sequenceIndex;//发现页xml排序下标集合
    /**
     * itemCount mirrors sequenceIndex.size() as of the last setData; firstSpecialIndex is the
     * position of the first topic row, used to turn a position into a topic index.
     */
    private int itemCount, firstSpecialIndex;
    /**
     * View-type ids returned by getItemViewType; they are not the order codes, which getXmlType
     * translates (code "1" becomes 0, code "9" becomes 8).
     */
    private final int findBannerXml = 0, findFunctionXml = 1,findRecommendXml=2,findAdXml = 3,findTaskXML = 4,findSpecialXML = 5,
            findNewsXml = 6, findVipServiceXml = 7,findLiveXml = 8, endXml = 11;
    /**
     * Keyed by view type, not position: a type maps to "0" when a row of it sits directly before
     * an ad row or is the last content row; absent types default to "1" in the holders.
     */
    private SparseArray<String> showSplitLineMap = new SparseArray<>();
    /**
     * The most recently created live view, kept so the host's lifecycle and subscription calls can
     * be forwarded to it.
     */
    private FindLiveView findLiveView;

    public FitFindTabAdapter(Context cxt) {
        this.sequenceIndex = new ArrayList<>();
        this.mContext = cxt;
    }

    @Override
    public int getItemViewType(int position) {
        return sequenceIndex.get(position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        if (viewType == findBannerXml) {// 头部轮播图
            FindBannerView findBannerView = new FindBannerView(mContext);
            return new FindBannerViewHolder(findBannerView);
        } else if (findFunctionXml == viewType) {//中间item功能条
            FindFunctionView findFunctionView = new FindFunctionView(mContext);
            return new FindFunctionViewHolder(findFunctionView);
        } else if (findRecommendXml == viewType) {//推荐布局
            FindRecommendView findRecommendView = new FindRecommendView(mContext);
            return new FindRecommendViewHolder(findRecommendView);
        } else if (findNewsXml == viewType) {//最新动态布局
            FindNewsView findNewsView = new FindNewsView(mContext);
            return new FindNewsViewHolder(findNewsView);
        } else if (findTaskXML == viewType) {//挑战任务布局
            FindTaskView findTaskView = new FindTaskView(mContext);
            return new FindTaskViewHolder(findTaskView);
        } else if (findAdXml == viewType) {//广告位布局
            FindAdView findAdView = new FindAdView(mContext);
            return new FindAdViewHolder(findAdView);
        } else if (findSpecialXML == viewType) {//新专题布局
            FindSpecialView findSpecialView = new FindSpecialView(mContext);
            return new FindSpecialViewHolder(findSpecialView);
        } else if (findVipServiceXml == viewType) {//vip服务布局
            FindVipServiceView findVipServiceView = new FindVipServiceView(mContext);
            return new FindVipServiceViewHolder(findVipServiceView);
        } else if (findLiveXml == viewType) {//直播布局
            findLiveView = new FindLiveView(mContext);
            return new FindLiveViewHolder(findLiveView);
        } else if (endXml == viewType) {//到底了
            // A throwaway FrameLayout parent lets the layout's root attributes become
            // LayoutParams, while attachToRoot false leaves the view unattached so RecyclerView
            // can add it itself.
            View endView = LayoutInflater.from(mContext).inflate(R.layout.find_end_layout, new FrameLayout(mContext), false);
            return new FindEndViewHolder(endView);
        }
        // getXmlType only emits the types handled above.
        return null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        // Topic rows share one type and are told apart by position, e.g. with order "1,2,6" and 3
        // topics, positions 2..4 map to topics 0..2, only position 2 gets topicPartTitle, and
        // position 4 gets true as the last topic. The end row has no data and is not bound.
        if (viewHolder instanceof FindBannerViewHolder) {
            ((FindBannerViewHolder) viewHolder).findBannerView.initData(getPageHomeReformer.lstCarousel);
        } else if (viewHolder instanceof FindFunctionViewHolder) {
            ((FindFunctionViewHolder) viewHolder).findFunctionView.initView(getPageHomeReformer.lstOptions,getPageHomeReformer.lstOptionsSec);
        } else if (viewHolder instanceof FindRecommendViewHolder) {
            ((FindRecommendViewHolder) viewHolder).findRecommendView.initView(getPageHomeReformer.entRecommend);
        } else if (viewHolder instanceof FindNewsViewHolder) {
            ((FindNewsViewHolder) viewHolder).findNewsView.initView(getPageHomeReformer.entSpot);
        } else if (viewHolder instanceof FindTaskViewHolder) {
            ((FindTaskViewHolder) viewHolder).findTaskView.initView(getPageHomeReformer.entMissionPart);
        } else if (viewHolder instanceof FindAdViewHolder) {
            ((FindAdViewHolder) viewHolder).findAdView.initData(getPageHomeReformer.lstNewAd, "发现页广告位");
        } else if (viewHolder instanceof FindSpecialViewHolder) {
            ((FindSpecialViewHolder) viewHolder).findSpecialView.initView(getPageHomeReformer.entNewTopic.lstNewTopic.get(i - firstSpecialIndex),
                    i == firstSpecialIndex ? getPageHomeReformer.entNewTopic.topicPartTitle : "", i - firstSpecialIndex == getPageHomeReformer.entNewTopic.lstNewTopic.size() - 1);
        }else if (viewHolder instanceof FindVipServiceViewHolder) {
            ((FindVipServiceViewHolder) viewHolder).findVipServiceView.initView(getPageHomeReformer.entVip);
        }else if (viewHolder instanceof FindLiveViewHolder) {
            ((FindLiveViewHolder) viewHolder).findLiveView.initView(getPageHomeReformer.entLive);
        }
    }

    @Override
    public int getItemCount() {
        // Includes the end row, so after setData the count is at least 1 even when no code
        // matches.
        return itemCount;
    }

    private class FindLiveViewHolder extends RecyclerView.ViewHolder {
        FindLiveView findLiveView;

        FindLiveViewHolder(View itemView) {
            super(itemView);
            findLiveView = (FindLiveView) itemView;
            // The flag is read once, when the holder is built, from the map as filled by the
            // latest getXmlType.
            findLiveView.setTag(showSplitLineMap.get(findLiveXml, "1"));
        }
    }

    /**
     * Forwards only when a live view has been created and the current order still contains a live
     * row.
     */
    public void onResume() {
        if (findLiveView != null && sequenceIndex.contains(findLiveXml)) {
            findLiveView.onResume();
        }
    }

    /**
     * Same guard as onResume; the string is passed through unchanged.
     */
    public void refreshLiveSubState(String entityStr) {
        if (findLiveView != null && sequenceIndex.contains(findLiveXml)) {
            findLiveView.refreshLiveSubState(entityStr);
        }
    }

    /**
     * Same guard as onResume, passing the subscribe response to the live view.
     */
    public void wechatSubResult(SubscribeMessage.Resp subResult) {
        if (findLiveView != null && sequenceIndex.contains(findLiveXml)) {
            findLiveView.wechatSubResult(subResult);
        }
    }

    private class FindVipServiceViewHolder extends RecyclerView.ViewHolder {
        FindVipServiceView findVipServiceView;

        FindVipServiceViewHolder(View itemView) {
            super(itemView);

            findVipServiceView = (FindVipServiceView) itemView;
            findVipServiceView.setTag(showSplitLineMap.get(findVipServiceXml, "1"));
        }
    }

    private class FindSpecialViewHolder extends RecyclerView.ViewHolder {
        FindSpecialView findSpecialView;

        FindSpecialViewHolder(View itemView) {
            super(itemView);

            findSpecialView = (FindSpecialView) itemView;
            findSpecialView.setTag(showSplitLineMap.get(findSpecialXML, "1"));
        }
    }


    private class FindTaskViewHolder extends RecyclerView.ViewHolder {
        FindTaskView findTaskView;

        FindTaskViewHolder(View itemView) {
            super(itemView);

            findTaskView = (FindTaskView) itemView;
            findTaskView.setTag(showSplitLineMap.get(findTaskXML, "1"));
        }
    }

    private class FindAdViewHolder extends RecyclerView.ViewHolder {
        FindAdView findAdView;

        FindAdViewHolder(View itemView) {
            super(itemView);

            findAdView = (FindAdView) itemView;
            findAdView.setTag(showSplitLineMap.get(findAdXml, "1"));
        }
    }

    /**
     * The end row's view comes from a static layout and needs no binding.
     */
    private class FindEndViewHolder extends RecyclerView.ViewHolder {
        FindEndViewHolder(View itemView) {
            super(itemView);
        }
    }

    private class FindBannerViewHolder extends RecyclerView.ViewHolder {
        FindBannerView findBannerView;

        FindBannerViewHolder(View itemView) {
            super(itemView);

            findBannerView = (FindBannerView) itemView;
            findBannerView.setTag(showSplitLineMap.get(findBannerXml, "1"));
        }
    }

    private class FindFunctionViewHolder extends RecyclerView.ViewHolder {
        FindFunctionView findFunctionView;

        FindFunctionViewHolder(View itemView) {
            super(itemView);

            findFunctionView = (FindFunctionView) itemView;
            findFunctionView.setTag(showSplitLineMap.get(findFunctionXml, "1"));
        }
    }

    private class FindRecommendViewHolder extends RecyclerView.ViewHolder {
        FindRecommendView findRecommendView;

        FindRecommendViewHolder(View itemView) {
            super(itemView);

            findRecommendView = (FindRecommendView) itemView;
            findRecommendView.setTag(showSplitLineMap.get(findRecommendXml, "1"));
        }
    }

    private class FindNewsViewHolder extends RecyclerView.ViewHolder {
        FindNewsView findNewsView;

        FindNewsViewHolder(View itemView) {
            super(itemView);

            findNewsView = (FindNewsView) itemView;
            findNewsView.setTag(showSplitLineMap.get(findNewsXml, "1"));
        }
    }

    public void setData(GetPageHomeReformer getPageHomeReformer) {
        this.getPageHomeReformer = getPageHomeReformer;

        // Codes are matched exactly, so an entry with spaces around it or outside "1".."9" adds no
        // row.
        String[] strInfo = getPageHomeReformer.orderNumber.split(",");//数组全部放进集合
        // The field is assigned before this call because getXmlType reads the topic list from it
        // for code "6".
        sequenceIndex = getXmlType(strInfo);
        itemCount = sequenceIndex.size();
    }

    private ArrayList<Integer> getXmlType(String[] strInfo) {
        // Cleared first so that flags from an earlier order do not carry over to the new one.
        showSplitLineMap.clear();
        ArrayList<String> oldIndex = new ArrayList<>(Arrays.asList(strInfo));
        ArrayList<Integer> newIndex = new ArrayList<>();//重组获取下标集合
        for (int i = 0; i < oldIndex.size(); i++) {
            // Duplicate codes add their rows again; an unknown code falls through with no row.
            switch (oldIndex.get(i)) {
                case "1":
                    newIndex.add(findBannerXml);
                    break;
                case "2":
                    newIndex.add(findFunctionXml);
                    break;
                case "3":
                    newIndex.add(findRecommendXml);
                    break;
                case "4":
                    // For order "1,4,3", position 0 is the banner, so the banner type gets "0"
                    // before the ad row at position 1 is added; a leading ad marks nothing.
                    if(newIndex.size() > 0) {
                        showSplitLineMap.put(newIndex.get(newIndex.size()-1), "0");
                    }
                    newIndex.add(findAdXml);
                    break;
                case "5":
                    newIndex.add(findTaskXML);
                    break;
                case "6":
                    // Taken before the topic rows are added, so it equals the first topic row's
                    // position; a second "6" would overwrite it.
                    firstSpecialIndex = newIndex.size();
                    // The loop variable is unused; it only adds one topic row per list entry, and
                    // an empty list adds none.
                    for (FindSpecialModel findSpecialModel :getPageHomeReformer.entNewTopic.lstNewTopic) {
                        newIndex.add(findSpecialXML);
                    }
                    break;
                case "7":
                    newIndex.add(findNewsXml);
                    break;
                case "8":
                    newIndex.add(findVipServiceXml);
                    break;
                case "9":
                    newIndex.add(findLiveXml);
                    break;
            }
        }
        // The last content row's type is also marked "0". The map is cleared at the start of each
        // call, so only flags from the current order remain.
        if(newIndex.size() > 0) {
            showSplitLineMap.put(newIndex.get(newIndex.size()-1), "0");
        }
        // Added after the last-row flag is set, so the end row never counts as the last content
        // row.
        newIndex.add(endXml);
        return newIndex;
    }
}
