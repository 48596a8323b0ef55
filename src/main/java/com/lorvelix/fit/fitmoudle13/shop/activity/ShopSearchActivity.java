/*
 * Runs the shop search screen: it first shows hot-word chips and stored search history, then, as
 * the user types, shows a two-column grid of matching products that loads more pages on scroll.
 * Every edit to the search box goes through afterTextChanged, which either starts a product search
 * or returns to the hot-word panel, so hot-word chips, history rows and the clear button all work
 * by setting the box's text. Requests go through ShopSearchPresenter, and replies come back to
 * getDataSuccess or getDataFail, which pick the panel to show from the reply type or from the last
 * requestType. showSearch01, showSearch02 and showEmpty each hide the other panels, and the
 * results, empty and no-network panels are ViewStubs inflated on first use.
 */
package com.lorvelix.fit.fitmoudle13.shop.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewStub;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.flexbox.AlignSelf;
import com.google.android.flexbox.FlexboxLayout;
import com.lorvelix.fit.common.utils.CompDeviceInfoUtils;
import com.lorvelix.fit.common.utils.LogUtils;
import com.lorvelix.fit.common.utils.ToastUtils;
import com.lorvelix.fit.common.utils.superView.RTextView;
import com.lorvelix.fit.fitmoudle.AnimationUtil;
import com.lorvelix.fit.fitmoudle.BaseActivity;
import com.lorvelix.fit.common.utils.StringUtils;
import com.lorvelix.fit.fitmoudle.dialogmanager.DialogManager;
import com.lorvelix.fit.fitmoudle.widget.superloadmore.SuperLoadMoreAdapter;
import com.lorvelix.fit.fitmoudle13.shop.R;
import com.lorvelix.fit.fitmoudle13.shop.adapter.ShopClassifyAdapter;
import com.lorvelix.fit.fitmoudle13.shop.adapter.ShopSearchAdapter;
import com.lorvelix.fit.fitmoudle13.shop.model.EntInformationData;
import com.lorvelix.fit.fitmoudle13.shop.model.EnthotWordsData;
import com.lorvelix.fit.fitmoudle13.shop.presenter.ShopSearchPresenter;
import com.lorvelix.fit.fitmoudle13.shop.reformer.GetMallHotWordsReformer;
import com.lorvelix.fit.fitmoudle13.shop.reformer.SearchProByKeyReformer;
import com.lorvelix.fit.fitmoudle13.shop.utils.DoubleClickUtils;
import com.lorvelix.fit.fitmoudle13.shop.utils.SharePreferceUtils13;
import com.lorvelix.fit.fitmoudle13.shop.widget.SortChooseView;
import com.lorvelix.fit.fitmoudle13.shop.widget.divider.RecTypeDivider;
import com.lorvelix.fit.middlelib.statistics.FitAction;

import java.util.ArrayList;

import org.byteam.superadapter.OnItemClickListener;

/**
 * Keeps the query, the page mode and the latest reply in fields shared between the input listeners
 * and the asynchronous data callbacks.
 */
public class ShopSearchActivity extends BaseActivity {
    private GetMallHotWordsReformer hotWordsReformer;
    /**
     * Latest product page received; loadMore reads its lastProCode as the index of the next page.
     */
    private SearchProByKeyReformer resultReformer;
    /**
     * Built once by setSearch02Data on the first non-empty result, then reused with replaceAll or
     * addAll for later pages.
     */
    private ShopClassifyAdapter resultAdatper;
    private ShopSearchPresenter presenter;
    private AppCompatEditText mSearchView;
    private LinearLayout mSearchContent;
    private ArrayList<String> searchHistoryDatas;
    private FlexboxLayout mFlexBoxLayout;
    private RecyclerView mResultRV;
    private ListView mSearchHistoryLV;
    private ShopSearchAdapter searchAdapter;
    private View headView, footView, mEmptyView, mNoNetWorkView, search02View;
    private ImageView mSearchViewCloseBtn;
    private SortChooseView mResultSort;
    /**
     * Mirrors the search box text on every edit; each search and load-more sends it, and product
     * results that arrive while it is empty are dropped.
     */
    private String wordName;
    /**
     * True when a reply should replace the result list (a new search), false when it should be
     * appended (load-more); setSearch02Data reads it.
     */
    private boolean isRefresh = true;
    /**
     * Kind of the last request sent; getDataFail uses it to decide which panel to restore.
     */
    private RequestType requestType = RequestType.GETMALLHOTWORDS;
    private LottieAnimationView mLoadingView;

    @Override
    public void initLayout(Bundle savedInstanceState) {
        setContentView(R.layout.activity_shop_search);
        initView();
        presenter = new ShopSearchPresenter(this);
        // Posting defers the first hot-word request until the main thread's queue runs it, after
        // initLayout has returned and the views are set up.
        mSearchView.post(new Runnable() {
            @Override
            public void run() {
                hotWordRefresh();
            }
        });
    }

    private void initView() {
        dialog = new DialogManager();
        findViewById(R.id.backBtn).setOnClickListener(new FitAction(this));
        mSearchView = findViewById(R.id.searchView);
        if (SharePreferceUtils13.getPublicInfoReformer() != null)
            mSearchView.setHint(SharePreferceUtils13.getPublicInfoReformer().searchComment);
        mSearchView.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if(DoubleClickUtils.checkDoubleClick(v)) return false;
                // Enter with non-empty text hides the keyboard and searches with the loading
                // animation; returning false lets the box still handle the key itself.
                if (keyCode == KeyEvent.KEYCODE_ENTER) {
                    if (!StringUtils.isNull(mSearchView.getText().toString())) {
                        CompDeviceInfoUtils.hideSoftInput(ShopSearchActivity.this, mSearchView);
                        searchRequest(true);
                    }
                }
                return false;
            }
        });
        mSearchView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Every change, typed or set by code, updates wordName, so the search box is the
                // single source of the query.
                wordName = s.toString();
                LogUtils.d("ShopSearchActivity->afterTextChanged->wordName:", wordName);

                if (!StringUtils.isNull(wordName)) {
                    mSearchViewCloseBtn.setVisibility(View.VISIBLE);
                    // Searching on each edit gives live results, without the loading animation
                    // that the Enter key shows.
                    searchRequest(false);
                } else {
                    // Clearing the text resets requestType and shows the hot-word panel, whose
                    // helper also clears any shown results.
                    requestType = RequestType.GETMALLHOTWORDS;
                    showSearch01();
                    mSearchViewCloseBtn.setVisibility(View.GONE);
                }
            }
        });
        mSearchView.setOnClickListener(new FitAction(this));
        mSearchHistoryLV = findViewById(R.id.searchHistoryLV);
        // Touches on these panels only dismiss the keyboard; returning false lets scrolling and
        // clicks carry on as usual.
        mSearchHistoryLV.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                CompDeviceInfoUtils.hideSoftInput(ShopSearchActivity.this, mSearchView);
                return false;
            }
        });
        mSearchContent = findViewById(R.id.searchContent);
        mSearchContent.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                CompDeviceInfoUtils.hideSoftInput(ShopSearchActivity.this, mSearchView);
                return false;
            }
        });
        mSearchViewCloseBtn = findViewById(R.id.searchViewCloseBtn);
        mSearchViewCloseBtn.setOnClickListener(new FitAction(this));
    }

    private void initHeadView() {
        headView = View.inflate(this, R.layout.headview_search, null);
        mFlexBoxLayout = headView.findViewById(R.id.flexBoxLayout);
    }

    private void hotWordRefresh() {
        if (!CompDeviceInfoUtils.checkNetwork()) {
            showNoNetWordLayout();
            return;
        }
        if (presenter != null) {
            isRefresh = true;
            requestType = RequestType.GETMALLHOTWORDS;
            presenter.getMallHotWords(this);
        }
    }

    private void searchRequest(boolean showLoadingView) {
        if (!CompDeviceInfoUtils.checkNetwork()) {
            showNoNetWordLayout();
            return;
        }
        // With an empty query nothing is sent, so the result panel is not shown for blank text.
        if (presenter != null && !StringUtils.isNull(wordName)) {
            isRefresh = true;
            // showSearch02 inflates the result stub first, which is what makes mLoadingView
            // non-null before showLoadingView runs.
            showSearch02();
            if (showLoadingView)
                showLoadingView();
            requestType = RequestType.SEARCHPROBYKEY;
            // An empty page index with isRefresh true makes the reply replace the current list
            // rather than extend it.
            presenter.searchProByKey(this, wordName, mResultSort.getSort(), "", true);
            // A new query or sort starts from the top of the grid.
            if (mResultRV != null)
                mResultRV.scrollToPosition(0);
        }
    }

    private void loadMore() {
        if (presenter != null && !StringUtils.isNull(wordName)) {
            isRefresh = false;
            // For example, if the last page ended with product code P20, the next request asks for
            // the page after P20 under the same query and sort.
            String loadIndex = resultReformer == null ? "" : resultReformer.lastProCode;
            presenter.searchProByKey(this, wordName, mResultSort.getSort(), loadIndex, true);
        }
    }

    private void setSearch01Data() {
        showSearch01();
        setHeadView();
        setSearchHistory();
    }

    private void setSearch02Data() {
        // An empty load-more page only ends paging. An empty first page shows the empty view.
        // That in turn hides the results and clears the adapter.
        if (resultReformer == null || resultReformer.isEmpty()) {
            // If the adapter is still null there is nothing to append to, so even an empty
            // load-more falls through to the empty view.
            if (!isRefresh && resultAdatper != null) {
                resultAdatper.setEnd(true);
                return;
            }
            showEmpty();
            return;
        }
        showSearch02();
        if (resultReformer != null && resultReformer.lstPro != null) {
            // Listeners are attached only when the adapter is created, so later pages keep the
            // same load-more and click handlers.
            if (resultAdatper == null) {
                resultAdatper = new ShopClassifyAdapter(this, resultReformer.lstPro, R.layout.item_proinfo);
                resultAdatper.setOnLoadMoreListener(new SuperLoadMoreAdapter.OnLoadMoreListener() {
                    @Override
                    public void onLoadSucceed() {
                    }

                    @Override
                    public void onLoadMore() {
                        loadMore();
                    }

                    @Override
                    public void onLoadFailed() {
                    }
                });
                resultAdatper.setOnItemClickListener(new OnItemClickListener() {
                    @Override
                    public void onItemClick(View itemView, int viewType, int position) {
                        // The query is saved to history, and the history list reloaded, only when
                        // a product is opened, not on every search.
                        SharePreferceUtils13.putSearchHistory(wordName);
                        setSearchHistory();
                        Intent intent = new Intent(ShopSearchActivity.this, MallGoodsInfoActivity.class);
                        intent.putExtra(MallGoodsInfoActivity.GOODSID, ((EntInformationData) resultAdatper.getItem(position)).proCode);
                        startActivity(intent);
                        AnimationUtil.pageJumpAnim(ShopSearchActivity.this, 0);
                    }
                });
                mResultRV.setAdapter(resultAdatper);
            } else {
                if (isRefresh)
                    resultAdatper.replaceAll(resultReformer.lstPro);
                else
                    resultAdatper.addAll(resultReformer.lstPro);
            }
            // Paging stops when the page reports no next page; for example, a first page with
            // hasNextPage true leaves paging on, and scrolling to the end calls loadMore.
            resultAdatper.setEnd(!resultReformer.hasNextPage());
        }
    }

    private void setHeadView() {
        if (headView == null)
            initHeadView();
        if (hotWordsReformer == null || hotWordsReformer.lstHotWords == null)
            return;
        for (final EnthotWordsData data : hotWordsReformer.lstHotWords) {
            // Adding chips stops once the flex layout reports more than three lines, which keeps
            // the hot-word area to a few rows.
            if (mFlexBoxLayout.getFlexLines() != null && mFlexBoxLayout.getFlexLines().size() > 3)
                return;
            View view = LayoutInflater.from(ShopSearchActivity.this).inflate(R.layout.item_hotsearch, mFlexBoxLayout, false);
            FlexboxLayout.LayoutParams layoutParams = (FlexboxLayout.LayoutParams) view.getLayoutParams();
            layoutParams.setAlignSelf(AlignSelf.CENTER);
            RTextView button = view.findViewById(R.id.button);
            button.setText(data.wordName);
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (presenter != null) {
                        // setText fires afterTextChanged, which runs the search, so the chip only
                        // needs to fill the box and hide the keyboard.
                        wordName = data.wordName;
                        mSearchView.setText(wordName);
                        mSearchView.setCursorVisible(false);
                        CompDeviceInfoUtils.hideSoftInput(ShopSearchActivity.this, mSearchView);
                    }
                }
            });
            mFlexBoxLayout.addView(view);
        }
    }

    private void setSearchHistory() {
        if (headView == null)
            initHeadView();
        // The header holding the hot words is added once, so later history reloads do not stack
        // duplicate headers.
        if (mSearchHistoryLV.getHeaderViewsCount() == 0)
            mSearchHistoryLV.addHeaderView(headView);
        searchHistoryDatas = SharePreferceUtils13.getSearchHistory();
        if(searchHistoryDatas == null) searchHistoryDatas = new ArrayList<>();
        if(searchAdapter == null){
            searchAdapter = new ShopSearchAdapter(this, searchHistoryDatas, R.layout.item_searchhistory);
            searchAdapter.setDelBtnOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // When the adapter's delete button is clicked, the clear-all footer is removed
                    // from the list.
                    if(footView != null) mSearchHistoryLV.removeFooterView(footView);
                }
            });
            mSearchHistoryLV.setAdapter(searchAdapter);
            mSearchHistoryLV.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    view.setSelected(true);
                    // position 0 is the header view
                    int index = position - 1;
                    // The header takes list position 0, so tapping the first history row gives
                    // position 1 and index 0, and a tap on the header gives -1 and is ignored.
                    if(index >= 0 && index < searchHistoryDatas.size()){
                        wordName = searchHistoryDatas.get(index);
                        // As with hot-word chips, setting the text starts the search through
                        // afterTextChanged.
                        mSearchView.setText(wordName);
                        mSearchView.setCursorVisible(false);
                    }

                }
            });
            footView = LayoutInflater.from(this).inflate(R.layout.footview_searchhistory, mSearchHistoryLV, false);
            footView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //清空搜索记录
                    SharePreferceUtils13.clearSearchHistory();
                    // The list gets an empty adapter at once, while storage is cleared separately,
                    // so the rows vanish without a reload.
                    mSearchHistoryLV.setAdapter(new ShopSearchAdapter(ShopSearchActivity.this, new ArrayList<String>(), R.layout.item_searchhistory));
                    mSearchHistoryLV.removeFooterView(footView);
                    // Setting this to null makes the next setSearchHistory build a new adapter,
                    // item listener and footer view.
                    searchAdapter = null;
                }
            });
        }else{
            searchAdapter.replaceAll(searchHistoryDatas);
        }
        // The footer is added once, and only when there is at least one stored query.
        if (mSearchHistoryLV.getFooterViewsCount() == 0) {
            if (searchHistoryDatas.size() > 0)
                mSearchHistoryLV.addFooterView(footView);
        }
    }

    @Override
    public <T> void getDataSuccess(T code) {
        // The load-more flag is cleared on both success and failure so the adapter can ask for
        // another page.
        if (resultAdatper != null)
            resultAdatper.setLoadingMore(false);
        closeProgressDialog();
        cancelLoadingView();
        if (code instanceof GetMallHotWordsReformer) {
            hotWordsReformer = (GetMallHotWordsReformer) code;
            setSearch01Data();
        }
        // A product reply that arrives after the box was cleared is ignored, so it cannot override
        // the hot-word panel.
        if (code instanceof SearchProByKeyReformer && !StringUtils.isNull(wordName)) {
            resultReformer = (SearchProByKeyReformer) code;
            if (presenter != null)
                presenter.setResultReformer(resultReformer);
            setSearch02Data();
        }
    }

    @Override
    public <T> void getDataFail(T errMsg) {
        super.getDataFail(errMsg);
        if (resultAdatper != null)
            resultAdatper.setLoadingMore(false);
        closeProgressDialog();
        cancelLoadingView();
        // On failure the panel matching the failed request stays shown; for example, a failed
        // search keeps the result panel rather than returning to hot words.
        if (requestType == RequestType.GETMALLHOTWORDS)
            showSearch01();
        else
            showSearch02();
    }

    @Override
    public void fitOnClick(View view) {
        super.fitOnClick(view);
        int id = view.getId();
        if (id == R.id.backBtn) {
            CompDeviceInfoUtils.hideSoftInput(this, mSearchView);
            finish();
            AnimationUtil.pageJumpAnim(this, 1);
        } else if (id == R.id.searchViewCloseBtn) {
            if (mSearchView != null) {
                mSearchView.setText("");
                mSearchView.setCursorVisible(true);
                CompDeviceInfoUtils.showSoftInput(this, mSearchView);
            }
        } else if (id == R.id.searchView) {
            if (mSearchView != null)
                mSearchView.setCursorVisible(true);
        }
    }

    @Override
    public void onBackPressed() {
        finish();
        AnimationUtil.pageJumpAnim(this, 1);
    }

    enum RequestType {
        GETMALLHOTWORDS, SEARCHPROBYKEY;
    }

    /**
     * The hide helpers change visibility only when the view exists and is visible, so they can be
     * called before their stub is inflated.
     */
    private void hideSearch01() {
        if (mSearchContent != null && mSearchContent.getVisibility() == View.VISIBLE)
            mSearchContent.setVisibility(View.GONE);
    }

    private void hideSearch02() {
        if (search02View != null && search02View.getVisibility() == View.VISIBLE)
            search02View.setVisibility(View.GONE);
        if (mResultSort != null)
            mResultSort.reset();
        // Leaving the result panel empties the list and resets the sort, so coming back always
        // starts with a fresh first-page search.
        if (resultAdatper != null){
            resultAdatper.clear();
            resultAdatper.removeFooterView();
        }
    }

    private void hideEmpty() {
        if (mEmptyView != null && mEmptyView.getVisibility() == View.VISIBLE)
            mEmptyView.setVisibility(View.GONE);
    }

    private void showSearch01() {
        if (mSearchContent != null && mSearchContent.getVisibility() == View.GONE)
            mSearchContent.setVisibility(View.VISIBLE);
        hideSearch02();
        hideEmpty();
        hideNoNetWordLayout();
    }

    /**
     * Called before every search; it inflates the result stub on first use and then only toggles
     * visibility.
     */
    private void showSearch02() {
        if (search02View == null)
            initSearch02();
        if (search02View.getVisibility() == View.GONE)
            search02View.setVisibility(View.VISIBLE);
        hideSearch01();
        hideEmpty();
        hideNoNetWordLayout();
    }

    private void initSearch02() {
        // A ViewStub can be inflated only once, so callers check that search02View is null before
        // calling this.
        search02View = ((ViewStub) findViewById(R.id.fragmentSearch02)).inflate();
        mResultSort = search02View.findViewById(R.id.resultSort);
        mResultSort.setOnSortChange(new SortChooseView.OnSortChange() {
            @Override
            public void change(String sort) {
                // Changing the sort reruns the current query from the first page with the loading
                // animation.
                searchRequest(true);
            }
        });

        mResultRV = search02View.findViewById(R.id.resultRV);
        GridLayoutManager mLayoutManager = new GridLayoutManager(this, 2);
        mResultRV.setLayoutManager(mLayoutManager);
        mResultRV.addItemDecoration(new RecTypeDivider(ContextCompat.getColor(this, R.color.color_f2f3f4)));
        mResultRV.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                CompDeviceInfoUtils.hideSoftInput(ShopSearchActivity.this, mSearchView);
                return false;
            }
        });
        mLoadingView = search02View.findViewById(R.id.loadingView);
        // A looping Lottie animation from the grey.json asset, played while a search that uses the
        // loading view is running.
        mLoadingView.setAnimation("grey.json");
        mLoadingView.loop(true);
    }

    private void showEmpty() {
        if (mEmptyView == null) {
            // Inflated on first use; afterwards only its visibility changes.
            mEmptyView = ((ViewStub) findViewById(R.id.emptyView)).inflate();
            mEmptyView.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    CompDeviceInfoUtils.hideSoftInput(ShopSearchActivity.this, mSearchView);
                    return false;
                }
            });
            mEmptyView.setVisibility(View.VISIBLE);
        } else {
            if (mEmptyView.getVisibility() == View.GONE)
                mEmptyView.setVisibility(View.VISIBLE);
        }

        hideSearch01();
        hideSearch02();
        hideNoNetWordLayout();
    }

    private void showNoNetWordLayout() {
        if (mNoNetWorkView == null) {
            // The first call inflates the stub, which shows it without the toast; later calls show
            // the toast and make the view visible again.
            mNoNetWorkView = ((ViewStub) findViewById(R.id.noNetWorkView)).inflate();
            mNoNetWorkView.findViewById(R.id.no_network_refresh_btn).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    CompDeviceInfoUtils.hideSoftInput(ShopSearchActivity.this, mSearchView);
                    if (presenter != null) {
                        // Retrying reloads hot words if they never arrived, and otherwise reruns
                        // the current search.
                        if (hotWordsReformer == null)
                            hotWordRefresh();
                        else
                            searchRequest(true);
                    }
                }
            });
            mNoNetWorkView.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    CompDeviceInfoUtils.hideSoftInput(ShopSearchActivity.this, mSearchView);
                    return false;
                }
            });
        } else {
            ToastUtils.makeToast(this, StringUtils.getStringResources(R.string.common_005));
            mNoNetWorkView.setVisibility(View.VISIBLE);
        }
    }

    private void hideNoNetWordLayout() {
        if (mNoNetWorkView != null && mNoNetWorkView.getVisibility() == View.VISIBLE)
            mNoNetWorkView.setVisibility(View.GONE);
    }

    private void closeProgressDialog() {
        if (dialog != null)
            dialog.closeDialog();
    }

    private void showLoadingView() {
        // mLoadingView stays null until the result stub is inflated, so calls made before that do
        // nothing.
        if(mLoadingView == null) return;
        mLoadingView.setVisibility(View.VISIBLE);
        mLoadingView.playAnimation();
    }

    private void cancelLoadingView() {
        if(mLoadingView == null) return;
        // Hidden and stopped after every reply, success or failure, so the animation does not keep
        // running in the background.
        mLoadingView.setVisibility(View.GONE);
        mLoadingView.cancelAnimation();
    }
}
