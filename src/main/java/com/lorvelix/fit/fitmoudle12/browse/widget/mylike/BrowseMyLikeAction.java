/*
 * Shows the user's favourited actions in a pull-to-refresh, paged list, with a loading animation,
 * an empty hint and a no-network panel. Every fetch goes through presenter.getLikeAction, and the
 * list's tag tells the result which kind of fetch it was: null replaces the list, and "loadMore"
 * appends the page after the last row's inputDate. getDataSuccess applies a page only once it
 * holds both a server time and an action page. A refresh asked for during a pending load-more is
 * held in refreshAfterLoadMore and sent when that request succeeds or fails. Long-press removes a
 * favourite, a tap opens details or the unlock page, and the public refresh methods patch the list
 * after like, unlock and VIP changes.
 */
package com.lorvelix.fit.fitmoudle12.browse.widget.mylike;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.lorvelix.fit.browsepresenter.BrowsePresenter;
import com.lorvelix.fit.common.BaseApplication;
import com.lorvelix.fit.common.event.ActionLikeEvent;
import com.lorvelix.fit.common.event.UnLockActionEvent;
import com.lorvelix.fit.common.interfaces.FitInterfaceUtils;
import com.lorvelix.fit.common.interfaces.dialog.DialogInterface;
import com.lorvelix.fit.common.interfaces.presenter.browse.BrowseInterface;
import com.lorvelix.fit.common.model.request.RequestModel;
import com.lorvelix.fit.common.model.response.ResponseModel;
import com.lorvelix.fit.common.reformer.SystemTimeReformer;
import com.lorvelix.fit.common.utils.CompDeviceInfoUtils;
import com.lorvelix.fit.common.utils.DateUtils;
import com.lorvelix.fit.common.utils.LogUtils;
import com.lorvelix.fit.common.utils.StringUtils;
import com.lorvelix.fit.common.utils.ToastUtils;
import com.lorvelix.fit.fitmoudle.AnimationUtil;
import com.lorvelix.fit.fitmoudle.BaseNavView;
import com.lorvelix.fit.fitmoudle.dialogmanager.DialogManager;
import com.lorvelix.fit.fitmoudle.fitjump.FitJumpImpl;
import com.lorvelix.fit.fitmoudle.widget.custom.refresh.OnRefreshListener;
import com.lorvelix.fit.fitmoudle.widget.custom.refresh.SwipeToLoadLayout;
import com.lorvelix.fit.fitmoudle.widget.superloadmore.SuperLoadMoreAdapter;
import com.lorvelix.fit.fitmoudle12.R;
import com.lorvelix.fit.fitmoudle12.browse.adapter.BrowseMyLikeActionAdapter;
import com.lorvelix.fit.fitmoudle12.browse.presenter.PresenterImpl;
import com.lorvelix.fit.fitmoudle12.browse.presenter.PresenterInterface;
import com.lorvelix.fit.fitmoudle12.browse.reformer.reformer.BrowseActionReformer;

import java.util.ArrayList;

import org.byteam.superadapter.OnItemClickListener;
import org.byteam.superadapter.OnItemLongClickListener;

/**
 * 功能说明：浏览页 收藏的动作
 */
public class BrowseMyLikeAction extends BaseNavView implements OnRefreshListener {
    /**
     * Creates the dialog and both presenters, inflates the layout, and wires the retry button,
     * pull-to-refresh, load-more, long-press and tap handlers.
     */
    private View onCreateView() {
        dialog = new DialogManager();
        presenter = new PresenterImpl(this);
        browseInterface = new BrowsePresenter(this);
        // The list must be non-null before the adapter below is built from it and before
        // getDataSuccess calls clear and addAll on it.
        myLikeActionList = myLikeActionList == null ? new ArrayList<ResponseModel.ActionData>() : myLikeActionList;
        // With a null parent the root's XML layout parameters are not applied; the constructor
        // attaches the result with addView.
        View mIncludedViews = LayoutInflater.from(mContext).inflate(R.layout.browse_mylike_action, null);

        no_data_hint = mIncludedViews.findViewById(R.id.no_data_hint);
        loading_view = mIncludedViews.findViewById(R.id.loading_view);
        no_network_layout = mIncludedViews.findViewById(R.id.no_network_layout);
        TextView refresh_btn = mIncludedViews.findViewById(R.id.refresh_btn);
        refresh_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With the network up, any pull-to-refresh spinner is stopped so only the loading
                // animation shows, and an empty RequestModel is sent, which, unlike loadMore, sets
                // no inputDate.
                if (CompDeviceInfoUtils.checkNetwork()) {
                    if (swipeToLoadLayout.isRefreshing()) {
                        swipeToLoadLayout.setRefreshing(false);
                    }
                    no_network_layout.setVisibility(View.INVISIBLE);
                    no_data_hint.setVisibility(View.INVISIBLE);
                    AnimationUtil.showLoadingUI(loading_view);
                    presenter.getLikeAction(mContext, new RequestModel());
                } else {
                    ToastUtils.makeToast(mContext, StringUtils.getStringResources(R.string.common_005));
                    no_data_hint.setVisibility(View.INVISIBLE);
                    no_network_layout.setVisibility(View.VISIBLE);
                }
            }
        });

        swipe_target = mIncludedViews.findViewById(R.id.swipe_target);
        swipeToLoadLayout = mIncludedViews.findViewById(R.id.swipeToLoadLayout);
        swipeToLoadLayout.setOnRefreshListener(this);
        adapter = new BrowseMyLikeActionAdapter(mContext, myLikeActionList, R.layout.browse_mylike_action_item);
        // The other two callbacks stay empty because getDataSuccess and getDataFail reset the
        // footer's loading state themselves.
        adapter.setOnLoadMoreListener(new SuperLoadMoreAdapter.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                loadMore();
            }

            @Override
            public void onLoadFailed() {
            }

            @Override
            public void onLoadSucceed() {
            }
        });
        adapter.setOnItemLongClickListener(new OnItemLongClickListener() {
            @Override
            public void onItemLongClick(View mItemView, int position, final int deletePosition) {
                // deletePosition is the index used into myLikeActionList; only dialog choice 0
                // acts, and any other choice does nothing.
                String[] items = {mContext.getResources().getString(R.string.model12_031), mContext.getResources().getString(R.string.common_003)};
                dialog.createDialog(new FitInterfaceUtils.DialogListener() {
                    @Override
                    public void onDialogClick(android.content.DialogInterface dialogInterface, int itemChoice) {
                        if (itemChoice == 0) {
                            // 取消收藏
                            if (myLikeActionList != null && myLikeActionList.size() > deletePosition) {
                                // Reached only while deletePosition is still inside the list; the
                                // request names the item by its actionId.
                                RequestModel model = new RequestModel();
                                model.contentId = myLikeActionList.get(deletePosition).actionId;
                                model.likeType = "3";
                                model.flg = "0";

                                // The row is removed locally right after the request is sent,
                                // without waiting for its result.
                                browseInterface.addLike(model, mContext);

                                myLikeActionList.remove(deletePosition);
                                adapter.notifyItemRemoved(deletePosition);
                                // 删除后延迟检查列表是否需要加载更多
                                new Handler().postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        // The 200 ms delay lets the list lay out without the
                                        // removed row first, since the check measures whether the
                                        // remaining rows still fill the screen.
                                        isNeedToLoadMore();
                                    }
                                },200);
                                no_data_hint.setVisibility((myLikeActionList == null || myLikeActionList.size() == 0) ? View.VISIBLE : View.GONE);
                            }
                        }
                    }
                }, mContext, items);
            }
        });

        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View v, int viewType, int position) {
                // A user whose isVip is "1" skips the unlock check; others must pass checkIsUnLock
                // or are sent to the unlock page. The details page gets the whole list, the
                // position and the last server time.
                if ("1".equals(BaseApplication.userModel.isVip) || checkIsUnLock(position)) {
                    FitJumpImpl.getInstance().myLikeActionJumpDetails(mContext, position, myLikeActionList, strSystemTime);
                } else {
                    FitJumpImpl.getInstance().jumpUnLockAction(mContext);
                }
            }
        });

        // Kept in a field because isNeedToLoadMore passes it to the adapter to measure whether the
        // rows fill the screen.
        linearLayoutManager = new LinearLayoutManager(mContext);
        swipe_target.setLayoutManager(linearLayoutManager);
        swipe_target.setAdapter(adapter);

        return mIncludedViews;
    }

    private Context mContext;
    private SwipeToLoadLayout swipeToLoadLayout;
    private RecyclerView swipe_target;
    private LinearLayoutManager linearLayoutManager;
    private BrowseMyLikeActionAdapter adapter;
    private DialogInterface dialog;
    private PresenterInterface presenter;
    private BrowseInterface browseInterface;
    private LottieAnimationView loading_view;
    private TextView no_data_hint;
    private RelativeLayout no_network_layout;
    /**
     * Last page applied to the list; isNeedToLoadMore and the footer update read its hasNextPage.
     */
    private BrowseActionReformer bReformer;
    /**
     * Page received but not yet applied, held until a server time is also held.
     */
    private BrowseActionReformer newReformer;
    private ArrayList<ResponseModel.ActionData> myLikeActionList;
    /**
     * Server time received but not yet applied.
     */
    private SystemTimeReformer systemTimeReformer;
    /**
     * timeKey of the last applied server time, kept after the pending time is cleared;
     * checkIsUnLock parses it as yyyy-MM-dd HH:mm:ss.
     */
    private String strSystemTime;
    /**
     * Lets only the first getBrowseActionData call show the loading animation.
     */
    private boolean isFirstInit = true;
    /**
     * Set when a pull-to-refresh arrives while a load-more is pending; refreshAfterPendingLoadMore
     * consumes it.
     */
    private boolean refreshAfterLoadMore;

    /**
     * mContext must be stored before onCreateView, which inflates the layout and builds the
     * adapter with it; field initializers such as isFirstInit = true have already run after super.
     */
    public BrowseMyLikeAction(Context mContext) {
        super(mContext);
        this.mContext = mContext;
        addView(onCreateView());
    }

    // 获取收藏的动作
    public void getBrowseActionData() {
        // While the list holds any rows this does nothing, so once data is shown only
        // pull-to-refresh and load-more fetch again.
        if (myLikeActionList != null && myLikeActionList.size() > 0) {
            return;
        }
        if (CompDeviceInfoUtils.checkNetwork()) {
            no_network_layout.setVisibility(View.INVISIBLE);
            no_data_hint.setVisibility(View.INVISIBLE);
            if (isFirstInit) {
                isFirstInit = false;
                AnimationUtil.showLoadingUI(loading_view);
            }
            presenter.getLikeAction(mContext, new RequestModel());
        } else {
            // Being offline on the first call also uses up isFirstInit, so later calls here never
            // show the animation.
            isFirstInit = false;
            no_data_hint.setVisibility(View.INVISIBLE);
            no_network_layout.setVisibility(View.VISIBLE);
        }

    }

    /**
     * The tag stays null here, so the response replaces the whole list. A pending load-more is
     * answered first, so the refresh is sent after it.
     */
    public void onRefresh() {
        if (swipe_target.getTag() != null) {
            refreshAfterLoadMore = true;
            return;
        }
        presenter.getLikeAction(mContext, new RequestModel());
    }

    // 加载更多数据
    private void loadMore() {
        // The next page is keyed by the last row's inputDate, so an empty list requests nothing;
        // with 20 rows, index 19 supplies it.
        if (myLikeActionList != null && myLikeActionList.size() > 0) {
            // Set before the request so the result is appended and a pull-to-refresh meanwhile is
            // deferred.
            swipe_target.setTag("loadMore");
            RequestModel model = new RequestModel();
            model.inputDate = myLikeActionList.get(myLikeActionList.size() - 1).inputDate;
            presenter.getLikeAction(mContext, model);
        }
    }

    /**
     * Each call brings either a SystemTimeReformer or a BrowseActionReformer, stored as it
     * arrives; only the call that completes the pair goes on, so with time first, the first call
     * returns early and the second updates the list.
     */
    public <T> void getDataSuccess(T results) {
        if (results instanceof SystemTimeReformer) {
            systemTimeReformer = (SystemTimeReformer) results;
        }
        if (results instanceof BrowseActionReformer) {
            newReformer = (BrowseActionReformer) results;
        }
        if (systemTimeReformer == null || newReformer == null) {
            return;
        }
        bReformer = newReformer;
        AnimationUtil.closeInitLoadingUI(loading_view);
        strSystemTime = systemTimeReformer.timeKey;
        if (swipeToLoadLayout.isRefreshing()) {
            swipeToLoadLayout.setRefreshing(false);
        }
        // A null tag marks a full load, so old rows are dropped before the page is added;
        // "loadMore" keeps them and appends.
        if (swipe_target.getTag() == null) {
            myLikeActionList.clear();
            adapter.notifyDataSetChanged();
        }
        // Ends the pending load-more, so a later onRefresh is sent at once.
        swipe_target.setTag(null);
        // An empty page adds nothing; after a full load that leaves the list empty and shows the
        // hint below.
        if (bReformer.lstActDetInfo != null && bReformer.lstActDetInfo.size() > 0) {
            myLikeActionList.addAll(bReformer.lstActDetInfo);
            adapter.setSystemTimeReformer(systemTimeReformer);
            adapter.replaceAll(myLikeActionList);
        }
        // 结束尾部加载状态
        swipe_target.post(() -> {
            if (adapter != null) {
                // hasNextPage "1" keeps load-more active; any other value, null included, marks
                // the end. bReformer is read when this runs, not when it was posted.
                adapter.setEnd(!"1".equals(bReformer.hasNextPage));
                adapter.setLoadingMore(false);
            }
        });
        no_data_hint.setVisibility((myLikeActionList == null || myLikeActionList.size() == 0) ? View.VISIBLE : View.GONE);
        // The time and the pending page are cleared, so each later request waits for a fresh server
        // time and page before the list updates.
        systemTimeReformer = null;
        newReformer = null;
        // A refresh deferred during the load-more is sent now, after the tag was cleared, so it
        // goes out as a full load.
        refreshAfterPendingLoadMore();
    }

    /**
     * Resets the tag, spinner, animation and footer as a success does, but leaves the list
     * untouched; a time or page already held stays pending for the next response.
     */
    public <T> void getDataFail(T failModel) {
        swipe_target.setTag(null);
        if (swipeToLoadLayout.isRefreshing()) {
            swipeToLoadLayout.setRefreshing(false);
        }
        AnimationUtil.closeInitLoadingUI(loading_view);
        if (adapter != null) {
            adapter.setLoadingMore(false);
        }
        refreshAfterPendingLoadMore();
    }

    private void refreshAfterPendingLoadMore() {
        // Cleared before onRefresh so the deferred refresh is sent only once.
        if (refreshAfterLoadMore) {
            refreshAfterLoadMore = false;
            onRefresh();
        }
    }

    // 更新收藏列表
    public void refreshLayout(ActionLikeEvent mActionLikeEvent) {
        // isLike "0" removes the matching action; any other value moves or adds it to the top,
        // removing the old copy first so it is never listed twice. With A, B, C, a like for C
        // gives C, A, B; then an unlike for B gives C, A.
        if ("0".equals(mActionLikeEvent.isLike)) {
            for (ResponseModel.ActionData actionData : myLikeActionList) {
                if (mActionLikeEvent.actionData.actionId.equals(actionData.actionId)) {
                    myLikeActionList.remove(actionData);
                    // Breaking right after remove stops the for-each loop before its iterator
                    // would throw ConcurrentModificationException; only the first match is
                    // removed.
                    break;
                }
            }
            adapter.replaceAll(myLikeActionList);
        } else {
            for (ResponseModel.ActionData actionData : myLikeActionList) {
                if (mActionLikeEvent.actionData.actionId.equals(actionData.actionId)) {
                    myLikeActionList.remove(actionData);
                    break;
                }
            }
            myLikeActionList.add(0, mActionLikeEvent.actionData);
            adapter.replaceAll(myLikeActionList);
        }
        no_data_hint.setVisibility((myLikeActionList == null || myLikeActionList.size() == 0) ? View.VISIBLE : View.GONE);
    }

    // 解锁能量动作后，刷新动作
    public void refreshEnergyAction(UnLockActionEvent postEvent) {
        // Every action whose energyActFlag is "1" gets the event's end time, not only the one just
        // unlocked.
        for (ResponseModel.ActionData actionData : myLikeActionList) {
            if ("1".equals(actionData.energyActFlag)) {
                actionData.endTime = postEvent.strEndTime;
            }
        }
        adapter.replaceAll(myLikeActionList);
    }

    // 开通会员后，刷新列表
    public void openVipSuccess() {
        // Only redraws; the VIP check runs when a row is tapped.
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    // 判断动作是否解锁
    private boolean checkIsUnLock(int itemPosition) {
        // Flag "0" is unlocked; any other flag, null included, with an empty endTime is locked;
        // otherwise the parsed server time is compared with endTime as numbers, so both must share
        // date2TimeStamp's unit. Current 1000 and end 2000 give unlocked; equal values give
        // locked.
        ResponseModel.ActionData actionData = myLikeActionList.get(itemPosition);
        // 非能量动作，视为已解锁
        if ("0".equals(actionData.energyActFlag)) {
            return true;
        } else {
            // 能量动作未到解锁结束时间，视为已解锁
            if (StringUtils.isNull(actionData.endTime)) {
                return false;
            } else {
                long currentTime = Long.valueOf(DateUtils.date2TimeStamp(strSystemTime, "yyyy-MM-dd HH:mm:ss"));
                long endTime = Long.valueOf(actionData.endTime);
                return currentTime < endTime;
            }
        }
    }

    /**
     * After a removal, if a footer is shown and the rows no longer fill the screen, the footer is
     * set loading when hasNextPage is "1" and removed otherwise; any exception is only logged.
     */
    private void isNeedToLoadMore() {
        try {
            boolean isNotFullScreen = adapter.canNotFullScreen(linearLayoutManager);
            if (adapter != null && adapter.hasFooterView() && isNotFullScreen) {
                if ("1".equals(bReformer.hasNextPage)) {
                    adapter.setLoadingMore(true);
                } else {
                    adapter.removeFooterView();
                }
            }
        } catch (Exception e) {
            LogUtils.e(e);
        }
    }
}
