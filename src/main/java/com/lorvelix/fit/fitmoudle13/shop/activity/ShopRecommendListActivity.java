/*
 * Shows a two-column grid of shop products that come from one of two sources: a category source
 * when an EntclassInfoData extra is passed, or else a recommendation source keyed by a recCode or
 * recName from the extras, which can also be a JSON list passed in and parsed without a request.
 * initLayout settles which source applies, builds the views and either parses the JSON or posts
 * setRefreshing(true) to the swipe layout, whose OnRefreshListener is refresh(). The presenters
 * answer through getDataSuccess and getDataFail, and a successful answer stores its reformer and
 * calls setData to create or update the adapter. The isRefresh flag is set by refresh and loadMore
 * and shared with the result handlers, which use it to decide whether a page replaces or extends
 * the list and whether an empty page ends paging or shows the empty view.
 */
package com.lorvelix.fit.fitmoudle13.shop.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lorvelix.fit.common.utils.CompDeviceInfoUtils;
import com.lorvelix.fit.fitmoudle.AnimationUtil;
import com.lorvelix.fit.fitmoudle.BaseActivity;
import com.lorvelix.fit.common.utils.StringUtils;
import com.lorvelix.fit.fitmoudle.widget.CustomToolBar;
import com.lorvelix.fit.fitmoudle.widget.custom.refresh.OnRefreshListener;
import com.lorvelix.fit.fitmoudle.widget.custom.refresh.SwipeToLoadLayout;
import com.lorvelix.fit.fitmoudle.widget.superloadmore.SuperLoadMoreAdapter;
import com.lorvelix.fit.fitmoudle13.shop.R;
import com.lorvelix.fit.fitmoudle13.shop.adapter.ShopRecommendListAdapter;
import com.lorvelix.fit.fitmoudle13.shop.model.EntInformationData;
import com.lorvelix.fit.fitmoudle13.shop.model.EntclassInfoData;
import com.lorvelix.fit.fitmoudle13.shop.model.EntrecInfoData;
import com.lorvelix.fit.fitmoudle13.shop.presenter.ShopProClassifyPresenter;
import com.lorvelix.fit.fitmoudle13.shop.presenter.ShopRecommendListPresenter;
import com.lorvelix.fit.fitmoudle13.shop.reformer.ProClassifyReformer;
import com.lorvelix.fit.fitmoudle13.shop.reformer.RecommendListReformer;
import com.lorvelix.fit.fitmoudle13.shop.widget.SortChooseView;
import com.lorvelix.fit.fitmoudle13.shop.widget.divider.RecTypeDivider;

import java.util.ArrayList;

import org.byteam.superadapter.OnItemClickListener;

public class ShopRecommendListActivity extends BaseActivity {

    private CustomToolBar mToolbar;
    private RecyclerView mRecTypeRV;
    private SwipeToLoadLayout mSwipeToLoadLayout;
    private SortChooseView mProSort;
    private ShopRecommendListPresenter presenter;
    private ShopRecommendListAdapter proAdapter;
    private RecommendListReformer reformer;
    private ShopProClassifyPresenter shopProPresenter;
    private ProClassifyReformer proReformer;
    /**
     * Description strings from KEY_DESCRIBE. They are drawn as an adapter footer only when the
     * adapter is first created, so later refreshes do not rebuild that footer.
     */
    private ArrayList<String> productDes;
    private View emptyView;
    /**
     * True when refresh() sent the pending request and false when loadMore() sent it. It starts
     * true so that the first answer is handled as a full load.
     */
    private boolean isRefresh = true;

    private EntrecInfoData entrecInfoData;
    private EntclassInfoData entclassInfoData;
    /**
     * Extra holding a JSON product list. When it is present and no category data is passed, the
     * list is parsed locally, and both sorting and pull-to-refresh are turned off.
     */
    public static final String KEY_DATA_LIST = "DATA_JSON";

    //商品推荐传参key
    public static final String KEY_ENTRECINFODATA = "ShopRecommendListActivity.key.entrecinfodata";
    //分类商品传参key
    public static final String KEY_ENTCLASSINFODATA = "ShopRecommendListActivity.key.entclassInfoData";

    public static final String KEY_DESCRIBE = "DESCRIBE";
    public static final String KEY_JUMPFLG = "key.jumpFlg";
    public static final String KEY_FROM_TYPE = "key.fromType";
    public static final String KEY_TITLE = "TITLE";
    /**
     * A value of "0" or "1" sends the recommendation source through getClassifyPro instead of
     * recommendList.
     */
    private String strFromType;

    @Override
    public void initLayout(Bundle paramBundle) {
        setContentView(R.layout.activity_rec_type);
        // Both data extras are read. A non-null EntclassInfoData takes priority, and all of the
        // fallback logic below is skipped for it.
        entrecInfoData = (EntrecInfoData) getIntent().getSerializableExtra(KEY_ENTRECINFODATA);
        //如果是分类产品跳转，走分类接口
        entclassInfoData = (EntclassInfoData) getIntent().getSerializableExtra(KEY_ENTCLASSINFODATA);
        if (entclassInfoData == null) {
            String strJumpFlg = getIntent().getStringExtra(KEY_JUMPFLG);
            strFromType = getIntent().getStringExtra(KEY_FROM_TYPE);
            String strTitle = getIntent().getStringExtra(KEY_TITLE);
            // With no data object passed, one is built from the flag or the title, with the flag
            // preferred. For example, an empty jumpFlg and a title of "Shoes" give recName "Shoes"
            // and leave recCode unset. If both are empty, the activity finishes and returns before
            // any view or presenter is created.
            if (entrecInfoData == null) {
                entrecInfoData = new EntrecInfoData();
                if (StringUtils.isNull(strJumpFlg) && StringUtils.isNull(strTitle)) {
                    finish();
                    return;
                } else {
                    if (!StringUtils.isNull(strJumpFlg)) {
                        entrecInfoData.recCode = strJumpFlg;
                    } else if (!StringUtils.isNull(strTitle)) {
                        entrecInfoData.recName = strTitle;
                    }
                }
            }
        }
        // Must run after the extras are resolved, because initView picks the toolbar title from
        // entrecInfoData or entclassInfoData.
        initView();
        presenter = new ShopRecommendListPresenter(this);
        shopProPresenter = new ShopProClassifyPresenter(this);

        String json = getIntent().getStringExtra(KEY_DATA_LIST);
        productDes = getIntent().getStringArrayListExtra(KEY_DESCRIBE);
        // This branch can be reached only when the category extra is absent. By then
        // entrecInfoData has been either passed in or built above, because otherwise the method
        // has already returned.
        if (!StringUtils.isNull(json) && entclassInfoData == null) {
            if (entrecInfoData != null) {
                //传过来的数据
                mProSort.setVisibility(View.GONE);
                presenter.paserJson(entrecInfoData.recName, json);
                mSwipeToLoadLayout.setRefreshEnabled(false);
            }
        } else {
            // Posted so that the refresh indicator is started after the layout is attached,
            // instead of during setContentView handling.
            mSwipeToLoadLayout.post(new Runnable() {
                @Override
                public void run() {
                    mSwipeToLoadLayout.setRefreshing(true);
                }
            });
        }
    }

    public void initView(){
        mToolbar = findViewById(R.id.toolbar);
        mToolbar.setNavIcon(R.mipmap.comm_btn_back_b);
        mToolbar.setTitleTextColor(ResourcesCompat.getColor(getResources(), R.color.color_1d2023, null));
        mToolbar.setBackgroundResource(R.color.white);
        // The title falls back from recName to proClassName to an empty string. setData may
        // replace it later with the name the server returns.
        String strTitle = "";
        if (entrecInfoData != null) {
            strTitle = entrecInfoData.recName;
        } else {
            if (entclassInfoData != null) {
                strTitle = entclassInfoData.proClassName;
            }
        }
        mToolbar.setTitle(strTitle);
        setSupportActionBar(mToolbar);
        applyImmersive(true, mToolbar);
        mProSort = findViewById(R.id.proSort);
        // A change of sort order reloads from the first page rather than re-sorting the items
        // already loaded.
        mProSort.setOnSortChange(new SortChooseView.OnSortChange() {
            @Override
            public void change(String sort) {
                refresh();
            }
        });
        mRecTypeRV = findViewById(R.id.swipe_target);
        GridLayoutManager layoutManager = new GridLayoutManager(this, 2);
        mRecTypeRV.setLayoutManager(layoutManager);
        mRecTypeRV.addItemDecoration(new RecTypeDivider(ContextCompat.getColor(this, R.color.color_f2f3f4)));
        mSwipeToLoadLayout = findViewById(R.id.swipeToLoadLayout);
        mSwipeToLoadLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                refresh();
            }
        });
    }

    /**
     * Starts a first-page load: the cursor argument is "" and the final flag is true. The
     * presenters are recreated if missing. Load-more is re-enabled because an earlier page may
     * have set the end, and the list scrolls back to the top. Category data goes to proClassify, a
     * fromType of "0" or "1" goes to getClassifyPro, and everything else goes to recommendList.
     */
    private void refresh() {
        if (presenter == null) {
            presenter = new ShopRecommendListPresenter(this);
        }
        if (shopProPresenter == null) {
            shopProPresenter = new ShopProClassifyPresenter(this);
        }
        if (proAdapter != null && mRecTypeRV != null) {
            proAdapter.setLoadMoreEnable(true);
            if (proAdapter.getCount() > 0) {
                mRecTypeRV.scrollToPosition(0);
            }
        }
        // Nothing is requested when the sort view is missing. isRefresh is set before the call so
        // that the answer is read as a replacement.
        if (mProSort != null) {
            isRefresh = true;
            if (entclassInfoData != null) {
                shopProPresenter.proClassify(this, entclassInfoData.proClassCode, mProSort.getSort(), "", true);
            } else {
                if (isFromClassify()) {
                    presenter.getClassifyPro(this, entrecInfoData.recCode, strFromType, mProSort.getSort(), "", true);
                } else {
                    presenter.recommendList(this, entrecInfoData.recCode, mProSort.getSort(), "", true);
                }
            }
        }
    }

    /**
     * Requests the next page. It passes the current reformer's lastProCode as the cursor and false
     * as the final flag, and clears isRefresh so that setData appends.
     */
    private void loadMore() {
        if (presenter == null) {
            presenter = new ShopRecommendListPresenter(this);
        }
        if (shopProPresenter == null) {
            shopProPresenter = new ShopProClassifyPresenter(this);
        }
        if (mProSort != null) {
            isRefresh = false;
            if (entclassInfoData != null) {
                // For the category source, an empty cursor is passed when no category page has
                // arrived yet.
                shopProPresenter.proClassify(this, entclassInfoData.proClassCode, mProSort.getSort(), proReformer == null ? "" : proReformer.lastProCode, false);
            } else {
                if (isFromClassify()) {
                    presenter.getClassifyPro(this, entrecInfoData.recCode, strFromType, mProSort.getSort(), reformer.lastProCode, false);
                } else {
                    presenter.recommendList(this, entrecInfoData.recCode, mProSort.getSort(), reformer.lastProCode, false);
                }
            }
        }
    }

    /**
     * Applies the latest reformer to the screen. It updates the toolbar title on a posted
     * runnable, builds the adapter on the first non-empty page, and on later pages replaces or
     * appends according to isRefresh. Each call also sets the adapter's end state from
     * hasNextPage.
     */
    private void setData() {
        if (reformer != null || proReformer != null) {
            mToolbar.post(new Runnable() {
                @Override
                public void run() {
                    if (entclassInfoData == null) {
                        if (isFromClassify()) {
                            mToolbar.setTitle(reformer.proClassName);
                        } else {
                            mToolbar.setTitle(reformer.recName);
                        }
                    } else {
                        //头部信息（标题）
                        if (proReformer != null && !StringUtils.isNull(proReformer.proClassName)) {
                            mToolbar.setTitle(proReformer.proClassName);
                        }
                    }
                }
            });
            if ((reformer != null && reformer.lstPro != null) || (proReformer != null && proReformer.lstPro != null)) {
                hideEmptyView();
                if (proAdapter == null) {
                    // When a recommendation reformer is present its list is used, and otherwise
                    // the category reformer's list is used. The same choice is repeated for
                    // replaceAll, addAll and setEnd.
                    proAdapter = new ShopRecommendListAdapter(this, reformer == null ? proReformer.lstPro : reformer.lstPro, R.layout.item_proinfo);
                    proAdapter.setOnLoadMoreListener(new SuperLoadMoreAdapter.OnLoadMoreListener() {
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
                    proAdapter.setOnItemClickListener(new OnItemClickListener() {
                        @Override
                        public void onItemClick(View view, int viewType, int position) {
                            Intent mIntent = new Intent(ShopRecommendListActivity.this, MallGoodsInfoActivity.class);
                            // Each adapter item is cast to EntInformationData, and its proCode
                            // opens the goods detail page. The 0 passed to pageJumpAnim is the
                            // entering animation, and the back paths use 1.
                            mIntent.putExtra(MallGoodsInfoActivity.GOODSID, ((EntInformationData) proAdapter.getItem(position)).proCode);
                            startActivity(mIntent);
                            AnimationUtil.pageJumpAnim(ShopRecommendListActivity.this, 0);
                        }
                    });
                    if (productDes != null && productDes.size() > 0) {
                        // Any existing footer is removed first, so that only one description block
                        // is ever attached.
                        if (proAdapter.hasFooterView()) {
                            proAdapter.removeFooterView();
                        }
                        LinearLayout footView = new LinearLayout(this);
                        footView.setOrientation(LinearLayout.VERTICAL);
                        // 15 dp is converted to pixels and used as padding on all four sides of
                        // the footer.
                        int padding = CompDeviceInfoUtils.convertOfDip(this, 15);
                        footView.setPadding(padding, padding, padding, padding);
                        TextView title = new TextView(this);
                        title.setTextColor(ContextCompat.getColor(this, R.color.color_616364));
                        title.setTextSize(13);
                        title.setText(getString(R.string.fit_001_038));
                        footView.addView(title);
                        for (int i = 0; i < productDes.size(); i++) {
                            View desView = LayoutInflater.from(this).inflate(R.layout.product_des_item_layout, footView, false);
                            LinearLayout.LayoutParams desParams = new LinearLayout.LayoutParams(
                                    ViewGroup.LayoutParams.MATCH_PARENT,
                                    ViewGroup.LayoutParams.WRAP_CONTENT
                            );
                            // The first description gets 6 dp of top margin and the rest get 30
                            // dp, and only the last one gets a 15 dp bottom margin. With three
                            // entries the top margins are 6, 30 and 30 and the bottom margins are
                            // 0, 0 and 15.
                            desParams.topMargin = CompDeviceInfoUtils.convertOfDip(this, i == 0 ? 6: 30);
                            desParams.bottomMargin = i == productDes.size() - 1? CompDeviceInfoUtils.convertOfDip(this, 15) : 0;
                            ((TextView)desView.findViewById(R.id.item_desc)).setText(productDes.get(i));
                            footView.addView(desView, desParams);
                        }
                        proAdapter.addFooterView(footView);
                    }
                    mRecTypeRV.setAdapter(proAdapter);
                } else {
                    // A pull or sort refresh swaps in the new first page, while a load-more answer
                    // adds its page after the existing items.
                    if (isRefresh) {
                        proAdapter.replaceAll(reformer == null ? proReformer.lstPro : reformer.lstPro);
                    } else {
                        proAdapter.addAll(reformer == null ? proReformer.lstPro : reformer.lstPro);
                    }
                }
                // A page with no next page marks the adapter as finished, so the load-more
                // listener stops calling loadMore.
                proAdapter.setEnd(!(reformer != null ? reformer.hasNextPage() : proReformer.hasNextPage()));
            }
        }
    }

    @Override
    public <T> void getDataSuccess(T object) {
        // Both the pull indicator and the load-more state are cleared before the answer is
        // inspected, so neither stays spinning whatever the answer holds.
        if (mSwipeToLoadLayout != null) {
            mSwipeToLoadLayout.setRefreshing(false);
        }
        if (proAdapter != null) {
            proAdapter.setLoadingMore(false);
        }
        if (object instanceof RecommendListReformer) {
            reformer = (RecommendListReformer) object;
            presenter.setReformer(reformer);
            // An empty page during load-more only marks the list as ended and keeps the items
            // already shown. An empty first page, or one that arrives before any adapter exists,
            // shows the empty view.
            if (reformer != null && reformer.lstPro != null && reformer.lstPro.size() != 0) {
                setData();
            } else if (!isRefresh && proAdapter != null)
                proAdapter.setEnd(true);
            else
                showEmptyView();
        } else if (object instanceof ProClassifyReformer) {
            proReformer = (ProClassifyReformer) object;
            shopProPresenter.setReformer(proReformer);
            if (proReformer != null && proReformer.lstPro != null && proReformer.lstPro.size() != 0) {
                setData();
            } else if (!isRefresh && proAdapter != null)
                proAdapter.setEnd(true);
            else
                showEmptyView();
        }
    }

    @Override
    public <T> void getDataFail(T error) {
        // Clears the same indicators as a success and then passes the error to
        // BaseActivity.getDataFail.
        if (mSwipeToLoadLayout != null) {
            mSwipeToLoadLayout.setRefreshing(false);
        }
        if (proAdapter != null) {
            proAdapter.setLoadingMore(false);
        }
        super.getDataFail(error);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow closes the page with exit animation 1 and still passes the item
        // to the superclass.
        if (item.getItemId() == android.R.id.home) {
            finish();
            AnimationUtil.pageJumpAnim(this, 1);
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
        AnimationUtil.pageJumpAnim(this,1);
    }

    public void showEmptyView() {
        // The ViewStub can be inflated only once, so the inflated view is cached and reused after
        // that.
        if (emptyView == null) {
            ViewStub viewStub = (ViewStub) findViewById(R.id.emptyView);
            emptyView = viewStub.inflate();
        }
        emptyView.setVisibility(View.VISIBLE);
        // Pull-to-refresh is switched off while the empty view shows. A sort change can still call
        // refresh(), and a later non-empty page hides the view through setData.
        mSwipeToLoadLayout.setRefreshEnabled(false);
    }

    public void hideEmptyView(){
        if (emptyView != null && emptyView.getVisibility() == View.VISIBLE){
            emptyView.setVisibility(View.GONE);
        }
    }

    /**
     * 是否从分类运营位跳转过来
     */
    private boolean isFromClassify() {
        // Only the exact strings "0" and "1" count. null and any other value fall back to the
        // plain recommendation request.
        return "0".equals(strFromType) || "1".equals(strFromType);
    }
}
