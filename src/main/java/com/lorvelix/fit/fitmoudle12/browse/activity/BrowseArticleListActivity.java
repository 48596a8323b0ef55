/*
 * Lists the articles of one category in a pull-to-refresh RecyclerView with load-more paging, and
 * opens an article's details on tap. initLayout reads the category id and title extras, finishes
 * at once when StringUtils.isNull reports the id as null, and otherwise requests the first page.
 * onRefresh repeats that request, while onLoadMore sends the last item's loadMoreData as inputDate
 * and tags loader_icon with "loader.more" so that getDataSuccess appends instead of clearing.
 * getDataSuccess and getDataFail both reset that tag, and myArticleList is the one list the
 * adapter mirrors.
 */
package com.lorvelix.fit.fitmoudle12.browse.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lorvelix.fit.common.model.BrowseEntity;
import com.lorvelix.fit.common.model.request.RequestModel;
import com.lorvelix.fit.common.reformer.BrowseArticleListReformer;
import com.lorvelix.fit.common.utils.StringUtils;
import com.lorvelix.fit.common.utils.loadMoreAdapter.LoadMoreAdapter;
import com.lorvelix.fit.common.utils.loadMoreAdapter.LoadMoreWrapper;
import com.lorvelix.fit.fitmoudle.AnimationUtil;
import com.lorvelix.fit.fitmoudle.BaseActivity;
import com.lorvelix.fit.fitmoudle.widget.CustomToolBar;
import com.lorvelix.fit.fitmoudle.widget.custom.refresh.OnRefreshListener;
import com.lorvelix.fit.fitmoudle.widget.custom.refresh.SwipeToLoadLayout;
import com.lorvelix.fit.fitmoudle12.R;
import com.lorvelix.fit.fitmoudle12.browse.adapter.BrowseArticleListAdapter;
import com.lorvelix.fit.fitmoudle12.browse.presenter.PresenterImpl;
import com.lorvelix.fit.fitmoudle12.browse.presenter.PresenterInterface;

import java.util.ArrayList;

import org.byteam.superadapter.IMulItemViewType;

public class BrowseArticleListActivity extends BaseActivity implements OnRefreshListener,
		BrowseArticleListAdapter.OnBrowseArticleListItemClickListener, LoadMoreWrapper.OnLoadMoreWarpperListener
{
	private String strTitle;
	private ProgressBar loader_icon;
	private String strArticleId;
	private CustomToolBar toolbar;
	private PresenterInterface presenter;
	private RecyclerView swipe_target;
	/**
	 * Holds the accumulated pages in display order; after the first result, the adapter is
	 * refilled from it with replaceAll.
	 */
	private ArrayList<BrowseEntity> myArticleList;
	private SwipeToLoadLayout swipeToLoadLayout;
	private LoadMoreWrapper loadMoreWrapper;
	private BrowseArticleListAdapter adapter;

	/**
	 * Every position maps to the same item layout, whatever view type is passed to getLayoutId.
	 */
	private IMulItemViewType<BrowseEntity> multiItemViewType = new IMulItemViewType<BrowseEntity>()
	{
		@Override public int getViewTypeCount()
		{
			return 1;
		}
		@Override public int getItemViewType(int position, BrowseEntity entity)
		{
			return position;
		}
		@Override public int getLayoutId(int viewType)
		{
			return R.layout.browse_mylike_article_item01;
		}
	};

	@Override
	public void initLayout(Bundle savedInstanceState)
	{
		if (getIntent() != null)
		{
			strArticleId = getIntent().getStringExtra("article.id");
			strTitle = getIntent().getStringExtra("article.title");
		}
		// Without a category id no request can be built, so the activity finishes before setting
		// any content view; the other methods rely on initElements having run.
		if (StringUtils.isNull(strArticleId))
		{
			finish();
		}else
		{
			setContentView(R.layout.browse_article_list);
			initElements();
			loader_icon.setVisibility(View.VISIBLE);
			if (swipeToLoadLayout.isRefreshing())
				swipeToLoadLayout.setRefreshing(false);

			RequestModel model = new RequestModel();
			model.categoryId = strArticleId;
			presenter.getArticleList(model, this);
		}
	}

	@Override
	public void onRefresh()
	{
		loader_icon.setVisibility(View.GONE);

		RequestModel model = new RequestModel();
		model.categoryId = strArticleId;
		presenter.getArticleList(model,this);
	}

	@Override
	public void onLoadMore()
	{
		// Skipped while nothing has loaded, since there is no last item to page from.
		if (myArticleList != null && myArticleList.size() != 0)
		{
			loader_icon.setVisibility(View.GONE);
			// Marks this request as a load-more, so a reply tagged refresh is appended instead of
			// resetting the list.
			loader_icon.setTag("loader.more");

			RequestModel model = new RequestModel();
			model.categoryId = strArticleId;
			// The last loaded item's loadMoreData serves as the paging cursor; for example, with
			// 20 items the value from the item at index 19 is sent.
			model.inputDate = myArticleList.get(myArticleList.size()-1).loadMoreData;
			presenter.getArticleList(model,this);
		}
	}

	@Override
	public <T> void getDataSuccess(T reformer)
	{
		loader_icon.setVisibility(View.GONE);
		if (reformer instanceof BrowseArticleListReformer)
		{
			BrowseArticleListReformer browseReformer = (BrowseArticleListReformer) reformer;

			// The toolbar is titled from the reply's categoryName only when the intent carried no
			// title, and this repeats on every successful reply.
			if (toolbar != null && StringUtils.isNull(strTitle))
			{
				toolbar.setAppTitle(browseReformer.categoryName);
				toolbar.setNavIcon(R.mipmap.comm_btn_back_b);
				toolbar.setToolbarBg(R.color.white);
				toolbar.setToolbarTitleColor(R.color.black);
				setSupportActionBar(toolbar);
			}

			if (browseReformer.lstTopic != null && browseReformer.lstTopic.size() > 0)
			{
				// Resets on a pull-to-refresh, or on a reply tagged refresh while no load-more tag
				// is set. For example, the first page (tag refresh, loader tag null) clears the
				// list, while a load-more reply with the same tag appends. Load-more is re-enabled
				// here because an earlier last page may have turned it off.
				if (swipeToLoadLayout.isRefreshing() || ("refresh".equals(browseReformer.strNetworkRefreshTag) && loader_icon.getTag() == null))
				{
					swipeToLoadLayout.setRefreshing(false);
					myArticleList.clear();
					if (loadMoreWrapper != null){
						loadMoreWrapper.setLoadMoreEnabled(true);
					}
				}
				myArticleList.addAll(browseReformer.lstTopic);

				// The first non-empty result creates the adapter, the layout manager and the
				// LoadMoreWrapper once, and later results reuse them.
				if (adapter == null)
				{
					adapter = new BrowseArticleListAdapter(this, myArticleList, multiItemViewType, this);
					swipe_target.setLayoutManager(new LinearLayoutManager(this));
					swipe_target.setAdapter(adapter);
					if (loadMoreWrapper == null)
					{
						loadMoreWrapper = new LoadMoreWrapper(new LoadMoreAdapter(adapter),
								this);
						loadMoreWrapper.into(swipe_target);
						loadMoreWrapper.setShowNoMoreEnabled(false);
					}
				} else
				{
					adapter.replaceAll(myArticleList);
					adapter.notifyDataSetChanged();
				}
			}else
			{
				// An empty reply clears the shown list only during pull-to-refresh; an empty
				// load-more page leaves the list unchanged.
				if (swipeToLoadLayout.isRefreshing())
				{
					swipeToLoadLayout.setRefreshing(false);
					if (adapter != null)
					{
						myArticleList.clear();
						adapter.replaceAll(myArticleList);
						adapter.notifyDataSetChanged();
					}
				}
			}
			// A hasNextPage of "0" stops further load-more requests until a reset re-enables them.
			if ("0".equals(browseReformer.hasNextPage)){
				if (loadMoreWrapper != null){
					loadMoreWrapper.setLoadMoreEnabled(false);
				}
				if(adapter!=null)
				adapter.notifyDataSetChanged();
			}
		}
		// Cleared after every reply, so the next untagged request counts as a fresh load.
		loader_icon.setTag(null);
	}

	@Override
	public <T> void getDataFail(T errMsg)
	{
		// On failure the load-more tag is reset and any refresh spinner stops, but the list is
		// kept.
		loader_icon.setTag(null);
		loader_icon.setVisibility(View.GONE);
		if (swipeToLoadLayout.isRefreshing())
			swipeToLoadLayout.setRefreshing(false);
	}

	@Override
	public void onArticleItemClick(BrowseEntity browseEntity)
	{
		Intent intent = new Intent(this, BrowseArticleDetailsActivity.class);
		// Sends the item's url, id, like state and like, comment and share counts to
		// BrowseArticleDetailsActivity, with webPage.tag fixed at "0".
		intent.putExtra("article.url", browseEntity.tpcUrl);
		intent.putExtra("webPage.tag", "0");
		intent.putExtra("article.id", browseEntity.tpcId);
		intent.putExtra("have.like", browseEntity.isLike);
		intent.putExtra("like.num", browseEntity.likeNum);
		intent.putExtra("comment.num", browseEntity.commentNumber);
		intent.putExtra("share.num", browseEntity.shareNumber);
		startActivity(intent);
		AnimationUtil.pageJumpAnim(this, 0);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item)
	{
		if (item.getItemId() == android.R.id.home)
		{
			finish();
			AnimationUtil.pageJumpAnim(this, 1);
		}
		return super.onOptionsItemSelected(item);
	}

	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		if (keyCode == KeyEvent.KEYCODE_BACK)
		{
			finish();
			AnimationUtil.pageJumpAnim(this, 1);
		}
		return false;
	}

	private void initElements()
	{
		toolbar = (CustomToolBar) findViewById(R.id.toolbar);
		if (!StringUtils.isNull(strTitle)){
			// Hash characters are removed from the given title before it is shown.
			toolbar.setAppTitle(strTitle.replaceAll("#", ""));
			toolbar.setNavIcon(R.mipmap.comm_btn_back_b);
			toolbar.setToolbarBg(R.color.white);
			toolbar.setToolbarTitleColor(R.color.black);
			setSupportActionBar(toolbar);
		}
		applyImmersive(true, toolbar);

		presenter = new PresenterImpl(this);
		loader_icon = (ProgressBar) findViewById(R.id.loader_icon);
		swipe_target = (RecyclerView) findViewById(R.id.swipe_target);
		swipeToLoadLayout = (SwipeToLoadLayout) findViewById(R.id.swipeToLoadLayout);
		swipeToLoadLayout.setOnRefreshListener(this);

		// Keeps an existing list if one is already assigned, and otherwise starts empty.
		myArticleList = myArticleList == null ? new ArrayList<BrowseEntity>() : myArticleList;
	}
}
