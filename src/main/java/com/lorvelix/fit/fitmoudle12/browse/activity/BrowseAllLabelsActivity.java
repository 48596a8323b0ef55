/*
 * Shows a grid of browse categories fetched when the screen is created, and opens the article list
 * for the tapped category. initLayout builds the toolbar and views, shows the loader, and asks
 * PresenterImpl for the classification with tpcType "0", passing this activity along.
 * getDataSuccess refills lstCategory and attaches a new adapter and a click listener, while
 * getDataFail only hides the loader. The toolbar home item and the back key both finish with
 * AnimationUtil.pageJumpAnim using 1, while opening a category uses 0.
 */
package com.lorvelix.fit.fitmoudle12.browse.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ProgressBar;

import com.lorvelix.fit.common.model.BrowseEntity;
import com.lorvelix.fit.common.model.request.RequestModel;
import com.lorvelix.fit.common.reformer.BrowseArticleListReformer;
import com.lorvelix.fit.fitmoudle.AnimationUtil;
import com.lorvelix.fit.fitmoudle.BaseActivity;
import com.lorvelix.fit.fitmoudle.widget.CustomToolBar;
import com.lorvelix.fit.fitmoudle12.R;
import com.lorvelix.fit.fitmoudle12.browse.adapter.BrowseAllLabelsAdapter;
import com.lorvelix.fit.fitmoudle12.browse.presenter.PresenterImpl;

import java.util.ArrayList;

public class BrowseAllLabelsActivity extends BaseActivity
{
	private GridView grid_view;
	private ProgressBar loader_icon;
	/**
	 * Backing list shared by the adapter and the click listener; the listener looks items up by
	 * grid position, so it must keep the order the adapter shows.
	 */
	private ArrayList<BrowseEntity> lstCategory;

	@Override
	public void initLayout(Bundle savedInstanceState)
	{
		setContentView(R.layout.browse_all_labels);
		// Must run before the loader is shown or any result is handled, because it assigns
		// loader_icon, grid_view and lstCategory.
		initElements();

		loader_icon.setVisibility(View.VISIBLE);
		RequestModel model = new RequestModel();
		model.tpcType = "0";
		new PresenterImpl(this).getClassify(model, this);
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

	@Override
	public <T> void getDataSuccess(T reformer)
	{
		loader_icon.setVisibility(View.INVISIBLE);
		if (reformer instanceof BrowseArticleListReformer)
		{
			BrowseArticleListReformer browseReformer = (BrowseArticleListReformer) reformer;
			// A null or empty category list leaves the grid with no adapter or listener, so only
			// the loader is hidden.
			if (browseReformer.lstCategory != null && browseReformer.lstCategory.size() != 0)
			{
				// Cleared and then refilled, so a repeated result replaces the grid contents
				// instead of appending, and a fresh adapter is set each time.
				lstCategory.clear();
				lstCategory.addAll(browseReformer.lstCategory);
				BrowseAllLabelsAdapter adapter = new BrowseAllLabelsAdapter(this, lstCategory);
				grid_view.setAdapter(adapter);
				grid_view.setOnItemClickListener(new AdapterView.OnItemClickListener()
				{
					public void onItemClick(AdapterView<?> parent, View view, int position, long id)
					{
						Intent intent = new Intent(BrowseAllLabelsActivity.this, BrowseArticleListActivity.class);
						// The category name and id go out as the article.title and article.id
						// extras that BrowseArticleListActivity reads in its initLayout.
						intent.putExtra("article.title", lstCategory.get(position).categoryName);
						intent.putExtra("article.id", lstCategory.get(position).categoryId);
						startActivity(intent);
						AnimationUtil.pageJumpAnim(BrowseAllLabelsActivity.this, 0);
					}
				});
			}
		}
	}

	@Override
	public <T> void getDataFail(T errMsg)
	{
		loader_icon.setVisibility(View.INVISIBLE);
	}

	private void initElements()
	{
		CustomToolBar bar = (CustomToolBar) findViewById(R.id.toolbar);
		bar.setAppTitle(R.string.model12_001);
		bar.setNavIcon(R.mipmap.comm_btn_back_b);
		bar.setToolbarBg(R.color.white);
		bar.setToolbarTitleColor(R.color.color_1d2023);
		setSupportActionBar(bar);
		applyImmersive(true, bar);

		lstCategory = new ArrayList<>();
		grid_view = (GridView) findViewById(R.id.grid_view);
		loader_icon = (ProgressBar) findViewById(R.id.loader_icon);
	}

	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		if (keyCode == KeyEvent.KEYCODE_BACK)
		{
			finish();
			AnimationUtil.pageJumpAnim(this, 1);
		}
		// Keys other than back do nothing here, and the method returns false in both cases.
		return false;
	}
}
