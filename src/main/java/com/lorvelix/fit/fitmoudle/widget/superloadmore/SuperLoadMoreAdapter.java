/*
 * A RecyclerView adapter base that asks a listener for the next page when scrolling stops on the
 * last completely visible item. Attaching to a RecyclerView installs a scroll listener, and
 * detaching removes it. setLoadingMore starts the footer animation and, after a one-second delay,
 * either calls onLoadMore or stops the animation. The caller then reports the page result through
 * setEnd, which adds the LoadMoreFootView footer after the first non-empty load and toggles
 * loadMoreEnable. With cantFullScreenAndHideEndView set, the footer is left off or removed
 * whenever the items do not fill the screen.
 */
package com.lorvelix.fit.fitmoudle.widget.superloadmore;

import android.content.Context;
import android.os.Handler;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.lorvelix.fit.common.utils.CompDeviceInfoUtils;

import java.util.List;
import java.util.Objects;

import org.byteam.superadapter.IMulItemViewType;
import org.byteam.superadapter.SuperAdapter;

/**
 * 上拉加载更多Adapter,可以处理无限加载和定量加载，增加到底部显示底部视图，和隐藏底部视图功能
 * 底部视图可以进行动画切换,还可以在动画中进行其他扩展
 * 可以扩展多布局
 * 加入loadMoreEnable字段，若要暂停加载，可以调用setLoadMoreEnable接口
 *
 */

public abstract class SuperLoadMoreAdapter<T> extends SuperAdapter<T>{
    /**
     * Receives onLoadMore; while null, scrolling never triggers a load, and setLoadingMore posts
     * no delayed action.
     */
    private OnLoadMoreListener onLoadMoreListener; // 加载更多监听接口
    /**
     * Cleared by setEnd(true) so that reaching the bottom triggers no further loads until
     * setEnd(false).
     */
    private boolean loadMoreEnable = true; // 加载更多是否可用
    /**
     * Guards against triggering a second load while one is pending; it is cleared only by
     * setLoadingMore(false).
     */
    private boolean isLoadingMore; // 判断是否在加载更多
    private boolean isEnd = false; //是否加载到底
    /**
     * Created lazily by addLoadMoreViewFootView and set back to null by removeFooterView, so a
     * null value means no footer is attached.
     */
    private LoadMoreFootView footView;
    /**
     * Defaults to true; the constructors taking a boolean let a caller always keep the footer
     * instead.
     */
    private boolean cantFullScreenAndHideEndView = true;//底部视图不满一屏时不显示，并且滚动后隐藏底部视图
    /**
     * Kept so onDetachedFromRecyclerView can remove the same listener it added.
     */
    private RecyclerView.OnScrollListener loadMoreScrollListener;

    public SuperLoadMoreAdapter(Context context, List items, int layoutResId) {
        super(context, items, layoutResId);
    }

    public SuperLoadMoreAdapter(Context context, List items, int layoutResId, boolean cantFullScreenAndHideEndView) {
        super(context, items, layoutResId);
        this.cantFullScreenAndHideEndView = cantFullScreenAndHideEndView;
    }

    public SuperLoadMoreAdapter(Context context, List items, IMulItemViewType mulItemViewType) {
        super(context, items, mulItemViewType);
    }

    public SuperLoadMoreAdapter(Context context, List items, IMulItemViewType mulItemViewType, boolean cantFullScreenAndHideEndView) {
        super(context, items, mulItemViewType);
        this.cantFullScreenAndHideEndView = cantFullScreenAndHideEndView;
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (null == layoutManager) {
            throw new IllegalStateException("RecyclerView has no LayoutManager");
        }
        startLoadMore(recyclerView, layoutManager);
    }

    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        if (loadMoreScrollListener != null) {
            recyclerView.removeOnScrollListener(loadMoreScrollListener);
        }
    }

    /**
     * The anonymous listener reads the adapter's fields on every state change, so toggling
     * loadMoreEnable or the listener takes effect immediately.
     */
    protected void startLoadMore(RecyclerView recyclerView, final RecyclerView.LayoutManager layoutManager) {
        recyclerView.addOnScrollListener(loadMoreScrollListener = new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (loadMoreEnable && onLoadMoreListener != null && !isLoadingMore) {
                    // Triggers only when scrolling settles on the last item: with getItemCount()
                    // of 20, a last completely visible position of 19 gives 19 + 1 == 20 and
                    // starts loading.
                    if (newState == RecyclerView.SCROLL_STATE_IDLE && findLastVisibleItemPosition(layoutManager) + 1 == getItemCount()) {
                        setLoadingMore(true);
                    }
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });
    }

    /**
     * 取得layoutManager中现在显示最后一个View的position
     */
    public int findLastVisibleItemPosition(RecyclerView.LayoutManager layoutManager) {
        // For staggered grids, the positions are collected per span and the value for span 0 is
        // returned.
        if (layoutManager instanceof StaggeredGridLayoutManager) {
            StaggeredGridLayoutManager staggeredGridLayoutManager = (StaggeredGridLayoutManager) layoutManager;
            int[] lastPositions = new int[staggeredGridLayoutManager.getSpanCount()];
            lastPositions = staggeredGridLayoutManager.findLastCompletelyVisibleItemPositions(lastPositions);
            return lastPositions[0];
        } else {
            if (layoutManager instanceof LinearLayoutManager) {
                LinearLayoutManager linearLayoutManager = (LinearLayoutManager) layoutManager;
                return linearLayoutManager.findLastCompletelyVisibleItemPosition();
            }
            // Any other LayoutManager type is rejected, which in turn makes
            // onAttachedToRecyclerView fail on the first idle scroll.
            throw new IllegalStateException("layoutManager必须是LinearLayoutManager或者它的子类");
        }
    }

    public int findFirstVisibleItemPosition(RecyclerView.LayoutManager layoutManager) {
        if (layoutManager instanceof StaggeredGridLayoutManager) {
            StaggeredGridLayoutManager staggeredGridLayoutManager = (StaggeredGridLayoutManager) layoutManager;
            int[] positions = new int[staggeredGridLayoutManager.getSpanCount()];
            positions = staggeredGridLayoutManager.findFirstCompletelyVisibleItemPositions(positions);
            return positions[0];
        } else {
            if (layoutManager instanceof LinearLayoutManager) {
                LinearLayoutManager linearLayoutManager = (LinearLayoutManager) layoutManager;
                return linearLayoutManager.findFirstVisibleItemPosition();
            }
            throw new IllegalStateException("layoutManager必须是LinearLayoutManager或者它的子类");
        }
    }

    //判断现有数据是否不满一屏
    public boolean canNotFullScreen(RecyclerView.LayoutManager layoutManager){
        Objects.requireNonNull(layoutManager, "layout为空");
        int firstVisibleItemPosition = findFirstVisibleItemPosition(layoutManager);
        int lastVisibleItemPosition = findLastVisibleItemPosition(layoutManager);
        // A negative position (nothing completely visible) counts as not full. Otherwise the
        // screen is not full only when both ends are visible: with getItemCount() of 10, first 0
        // and last 9 gives true, while first 3 and last 9 gives false.
        return firstVisibleItemPosition < 0 || lastVisibleItemPosition < 0 || (lastVisibleItemPosition == getItemCount()-1 && firstVisibleItemPosition == 0);
    }

    private void playLoadMoreAnimation(){
        if (footView != null) {
            footView.playAnimation();
        }
    }

    private void cancelLoadMoreAnimation(){
        if (footView != null) {
            footView.cancelAnimation();
        }
    }

    /**
     * The animation starts right away, but the listener runs only after the one-second delay. The
     * Handler is created on the calling thread's Looper, so this must be called from a thread that
     * has one, normally the main thread.
     */
    public void setLoadingMore(final boolean loadingMore) {
        isLoadingMore = loadingMore;
        if(loadingMore){//加载更多时，展示加载动画
            playLoadMoreAnimation();
        }
        if (null != onLoadMoreListener) {
            // 延迟 1s 后执行
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    // Captures the argument rather than reading isLoadingMore, so each posted
                    // runnable acts on the value it was given.
                    if(loadingMore){//如果加载更多，则加载更多；否则取消自身动画
                        onLoadMoreListener.onLoadMore();
                    }else{
                        cancelLoadMoreAnimation();
                    }
                }
            }, 1000);
        }
    }

    /**
     * Call after each page arrives; it attaches the footer on the first non-empty result and
     * chooses between the end text and the loader.
     */
    public void setEnd(boolean end) {
        isEnd = end;
        // hasFooterView prevents adding a second footer on later pages, and getCount() > 0 leaves
        // an empty list without one.
        if(!this.hasFooterView() && getCount() > 0) {//若为首次加载且有数据
            //首次加载完成添加底部加载动画布局footView
            addLoadMoreViewFootView();
        }
        // Setting end to true blocks the scroll trigger, while false re-enables it and shows the
        // loader again.
        if(isEnd){//若已经到底了
            setLoadMoreEnable(false);//不让加载
            showEndView();
        }else{
            setLoadMoreEnable(true);//让加载
            showLoadMoreView();
        }
    }

    /**
     *显示end字样布局 */
    private void showEndView(){
        if (footView != null) {
            // When the list does not fill the screen, the footer is removed entirely instead of
            // showing the end text, which also nulls footView.
            if(isCantFullScreenAndHideEndView()){//底部视图不满一屏时不显示，并且滚动后隐藏底部视图
                removeFooterView();
            }else{
                footView.showEndView();
            }
        }
    }

    /**移除end字样布局 */
    public void removeEndView(){
        if (footView != null) {
            removeFooterView();
        }
    }

    /**
     * 显示加载更多字样布局 */
    private void showLoadMoreView(){
        if ( footView != null) {
            footView.showLoadMoreView();
        }
    }

    /**
     * 每次加载到底后添加底部加载动画布局 */
    private void addLoadMoreViewFootView(){
        // Skipped for a short list, so footView stays null and the show and hide calls that follow
        // do nothing.
        if(isCantFullScreenAndHideEndView()){//底部视图不满一屏时不显示，并且滚动后隐藏底部视图
            return;
        }
        if ( footView == null) {
            footView = new LoadMoreFootView(getContext());
            //最小有50dp
            footView.setMinimumHeight(CompDeviceInfoUtils.convertOfDip(getContext(),50));
            addFooterView(footView);
        }
        showLoadMoreView();
    }

    /**
     * 底部视图不满一屏时不显示，并且滚动后隐藏底部视图 */
    private boolean isCantFullScreenAndHideEndView(){
        // The flag is checked first, so the visible positions are only measured when the feature
        // is on.
        return cantFullScreenAndHideEndView && canNotFullScreen(getLayoutManager());
    }

    /**
     * 判断是否可以加载下一页 */
    public void setLoadMoreEnable(boolean loadMoreEable) {
        this.loadMoreEnable = loadMoreEable;
    }

    public boolean isLoadMoreEnable() {
        return loadMoreEnable;
    }

    // 初始化加载更多监听接口
    public void setOnLoadMoreListener(OnLoadMoreListener onLoadMoreListener) {
        this.onLoadMoreListener = onLoadMoreListener;
    }

    @Override
    public boolean removeFooterView() {
        boolean remove = super.removeFooterView();
        // Clearing the reference here keeps the null checks above accurate whichever path removes
        // the footer.
        footView = null;
        return remove;
    }

    // 加载更多监听接口,在监听接口里远程加载下一页后设置setEnd
    public interface OnLoadMoreListener {
        void onLoadMore();

        /**
         * onLoadSucceed and onLoadFailed are part of the contract but are never invoked by this
         * adapter.
         */
        void onLoadSucceed();

        void onLoadFailed();
    }
}
