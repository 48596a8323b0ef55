/*
 * Lets the user search the action library as they type: every edit that leaves text in the box
 * sends a search, and an empty box shows the saved search history instead. Nothing is drawn until
 * two replies have arrived: the search reply and the server time reply requested at startup.
 * getDataSuccess stores whichever reply arrives and renders only once both are present. The
 * isRequestFlg flag allows one search in flight at a time, and a reply for a term that no longer
 * matches the box text is dropped so the current text can be searched. Four panels (history,
 * results, empty, no network) are switched so each show call hides the other three, and EventBus
 * events patch the cached results.
 */
package com.lorvelix.fit.fitmoudle8.activity.action_library;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewStub;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lorvelix.fit.common.BaseApplication;
import com.lorvelix.fit.common.event.ActionLikeEvent;
import com.lorvelix.fit.common.event.UnLockActionEvent;
import com.lorvelix.fit.common.model.request.RequestModel;
import com.lorvelix.fit.common.model.response.ResponseModel;
import com.lorvelix.fit.common.reformer.SystemTimeReformer;
import com.lorvelix.fit.common.utils.CompDeviceInfoUtils;
import com.lorvelix.fit.common.utils.ToastUtils;
import com.lorvelix.fit.fitmoudle.AnimationUtil;
import com.lorvelix.fit.fitmoudle.BaseActivity;
import com.lorvelix.fit.common.utils.StringUtils;
import com.lorvelix.fit.fitmoudle.dialogmanager.DialogManager;
import com.lorvelix.fit.fitmoudle.event.VipServiceEvent;
import com.lorvelix.fit.fitmoudle8.R;
import com.lorvelix.fit.fitmoudle8.adapter.ActionScreenAdapter;
import com.lorvelix.fit.fitmoudle8.adapter.ActionSearchHistoryAdapter;
import com.lorvelix.fit.fitmoudle8.presenter.PresenterImpl;
import com.lorvelix.fit.fitmoudle8.reformer.reformer.SearchActionReformer;
import com.lorvelix.fit.fitmoudle8.util.CourseSharePreUtils;
import com.lorvelix.fit.fitmoudle8.widget.Find04TrainInfoTools;
import com.lorvelix.fit.middlelib.MiddleManager;
import com.lorvelix.fit.middlelib.statistics.FitAction;

import java.util.ArrayList;

import org.byteam.superadapter.OnItemClickListener;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class ActionSearchActivity extends BaseActivity
{
    private PresenterImpl presenter;
    private AppCompatEditText mSearchView;
    /**
     * Current text of the search box, set on every edit and on every history tap.
     */
    private String wordName;
    /**
     * Term sent with the latest request; getDataSuccess compares it with wordName to spot a stale
     * reply.
     */
    private String searchedWord;
    private ListView mSearchHistoryLV;
    private RecyclerView mResultRV;
    private View mEmptyView;
    private View mNoNetWorkView;
    /**
     * True while a search is in flight; searchRequest returns early while it is set, and both
     * getDataSuccess and getDataFail clear it.
     */
    private boolean isRequestFlg = false;
    /**
     * Last accepted search reply; the event handlers patch its items in place.
     */
    private SearchActionReformer searchActionReformer;
    /**
     * Server time reply; its timeKey feeds the lock check on item clicks and is handed to the
     * details page.
     */
    private SystemTimeReformer systemTimeReformer;
    private ActionScreenAdapter adapter;
    private ActionSearchHistoryAdapter searchHistoryAdapter;
    /**
     * Snapshot of the stored history backing the history adapter; the history item click handler
     * indexes into it.
     */
    private ArrayList<String> searchHistoryList;
    /**
     * Clear-history footer, created together with the history adapter and removed again when
     * history is cleared or a row delete button is pressed.
     */
    private View footView;
    private Find04TrainInfoTools trainInfoTools;

    @Override
    public void initLayout(Bundle savedInstanceState)
    {
        setContentView(R.layout.action_search_layout);
        dialog = new DialogManager();
        trainInfoTools = new Find04TrainInfoTools();
        // Unregistered in onDestroy, so the three @Subscribe handlers only receive events while
        // this screen exists.
        EventBus.getDefault().register(this);
        presenter = new PresenterImpl(this);
        // The results wait for the server time as well (getDataSuccess), so it is asked for too.
        MiddleManager.getInstance().getFindPresenterImpl(this, null).getSystemTime(this);
        applyImmersive(true, findViewById(R.id.search_title_layout));
        initView();
    }

    private void initView()
    {
        ((RelativeLayout)findViewById(R.id.search_xml_layout)).setOnClickListener(new FitAction(this));
        mSearchView = findViewById(R.id.searchView);
        mSearchView.setOnKeyListener(new View.OnKeyListener()
        {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event)
            {
                // Enter only hides the keyboard, because searching is driven by text changes.
                // Returning false still lets the edit text handle the key.
                if (keyCode == KeyEvent.KEYCODE_ENTER)
                {
                    CompDeviceInfoUtils.hideSoftInput(ActionSearchActivity.this, mSearchView);
                }
                return false;
            }
        });
        mSearchView.addTextChangedListener(new TextWatcher()
        {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after)
            {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count)
            {

            }

            @Override
            public void afterTextChanged(Editable s)
            {
                // This runs on every edit, including setText from a history tap. While a request
                // is in flight, further letters are skipped by searchRequest, and the stale check
                // in getDataSuccess later catches up with the final text.
                wordName = s.toString();
                if (!StringUtils.isNull(wordName))
                {
                    searchRequest();
                } else
                {
                    // Emptying the box brings the history panel back.
                    setSearchHistoryData();
                }
            }
        });
        mSearchView.setOnClickListener(new FitAction(this));

        mSearchHistoryLV = findViewById(R.id.search_history_list_view);
        mSearchHistoryLV.setOnItemClickListener(new AdapterView.OnItemClickListener()
        {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id)
            {
                // Temporary listener; setSearchHistory replaces it once a history adapter exists.
                view.setSelected(true);
            }
        });
        mResultRV = findViewById(R.id.search_result_recycler_view);
        mResultRV.setLayoutManager(new LinearLayoutManager(this));
        mResultRV.setOnTouchListener(new View.OnTouchListener()
        {
            @Override
            public boolean onTouch(View v, MotionEvent event)
            {
                // Returning false keeps the RecyclerView's own scrolling and clicks working after
                // the keyboard is hidden.
                CompDeviceInfoUtils.hideSoftInput(ActionSearchActivity.this, mSearchView);
                return false;
            }
        });
        // With no stored entries the history list is left in its layout state at startup.
        if (CourseSharePreUtils.getActionHistoryArray().size() > 0)
            setSearchHistoryData();
        new Handler().postDelayed(new Runnable()
        {
            @Override
            public void run()
            {
                CompDeviceInfoUtils.openKeyboard(ActionSearchActivity.this, mSearchView);
            }
        }, 500);
    }

    /**
     * Single entry point for every search. When offline it shows the no-network panel without
     * setting the flag, so a retry can run. Otherwise the flag is set before the request goes out,
     * so edits made meanwhile are ignored.
     */
    private void searchRequest()
    {
        if (isRequestFlg)
            return;
        if (!CompDeviceInfoUtils.checkNetwork())
        {
            showNoNetWorKLayout();
            return;
        }
        checkRequestState();
        getSearchAction();
    }

    private void setSearchHistoryData()
    {
        showSearchHistory();
        setSearchHistory();
    }

    /**
     * Re-reads the stored history. The first call that finds entries builds the adapter, the click
     * handler and the footer, and later calls only replace the items. A null or empty history
     * changes nothing, so an existing adapter keeps its rows.
     */
    private void setSearchHistory()
    {
        searchHistoryList = CourseSharePreUtils.getActionHistoryArray();
        if (searchHistoryList != null && searchHistoryList.size() > 0)
        {
            if (searchHistoryAdapter == null)
            {
                searchHistoryAdapter = new ActionSearchHistoryAdapter(ActionSearchActivity.this, searchHistoryList, R.layout.search_history_item);
                searchHistoryAdapter.setDelBtnOnClickListener(new View.OnClickListener()
                {
                    @Override
                    public void onClick(View v)
                    {
                        // A click on any row's delete button removes the footer, whatever rows
                        // remain.
                        if (footView != null)
                            mSearchHistoryLV.removeFooterView(footView);
                    }
                });
                mSearchHistoryLV.setAdapter(searchHistoryAdapter);
                mSearchHistoryLV.setOnItemClickListener(new AdapterView.OnItemClickListener()
                {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id)
                    {
                        // With 3 entries the footer sits at position 3, so this check keeps a
                        // footer tap from reading past the list.
                        if (position >= 0 && position < searchHistoryList.size())
                        {
                            wordName = searchHistoryList.get(position);
                            // setText triggers afterTextChanged, which already calls
                            // searchRequest. When online, the call below then returns early
                            // because the flag is already set.
                            mSearchView.setText(wordName);
                            mSearchView.setSelection(wordName.length());
                            searchRequest();
                        }
                    }
                });
                footView = LayoutInflater.from(ActionSearchActivity.this).inflate(R.layout.clear_action_history_footerview, mSearchHistoryLV, false);
                footView.setOnClickListener(new View.OnClickListener()
                {
                    @Override
                    public void onClick(View v)
                    {
                        // Clears stored history and swaps in an empty adapter. Nulling
                        // searchHistoryAdapter makes the next setSearchHistory that finds entries
                        // rebuild the adapter and the footer.
                        CourseSharePreUtils.putActionHistoryArray(new ArrayList<String>());
                        mSearchHistoryLV.setAdapter(new ActionSearchHistoryAdapter(ActionSearchActivity.this, new ArrayList<String>(), R.layout.search_history_item));
                        mSearchHistoryLV.removeFooterView(footView);
                        searchHistoryAdapter = null;
                    }
                });
                mSearchHistoryLV.addFooterView(footView);
            } else searchHistoryAdapter.replaceAll(searchHistoryList);

        }
    }


    /**
     * Receives both the search reply and the server time reply. For example, if the time reply
     * comes first it is only stored, because searchActionReformer is still null; when the search
     * reply follows, both are set and the list is drawn.
     */
    @Override
    public <T> void getDataSuccess(T reformer)
    {
        if (reformer instanceof SearchActionReformer)
        {
            // A reply for a term that no longer matches the box text is dropped, and the
            // current text is searched instead.
            if (searchedWord != null && !searchedWord.equals(wordName))
            {
                isRequestFlg = false;
                if (!StringUtils.isNull(wordName))
                    searchRequest();
                return;
            }
            searchActionReformer = (SearchActionReformer)reformer;
            // Only accepted replies add their term to history. The history list is refreshed here
            // although the results panel will hide it.
            CourseSharePreUtils.saveActionSearchHistory(searchedWord);
            setSearchHistory();
        }
        if (reformer instanceof SystemTimeReformer)
        {
            systemTimeReformer = (SystemTimeReformer)reformer;
        }
        // Cleared for either reply kind, so a time reply that arrives mid-search also clears it.
        isRequestFlg = false;
        // Both replies are required before anything is drawn.
        if (searchActionReformer != null && systemTimeReformer != null)
        {
            if (searchActionReformer.lstActDetInfo != null && searchActionReformer.lstActDetInfo.size() != 0)
            {
                showSearchResult();
                // The first render builds the adapter, the count header and the click handling.
                // Later renders reuse the adapter: they scroll to the top, update the header count
                // and replace the items.
                if (adapter == null)
                {
                    adapter = new ActionScreenAdapter(this, searchActionReformer.lstActDetInfo, R.layout.action_item_view, systemTimeReformer);
                    View headView = View.inflate(this, R.layout.stage_item, null);
                    TextView stageName = headView.findViewById(R.id.stage_name);
                    // The header shows the result count; for 12 results, 12 is formatted into
                    // model8_008.
                    stageName.setText(String.format(getString(R.string.model8_008), searchActionReformer.lstActDetInfo.size()));
                    adapter.addHeaderView(headView);
                    // Positions include the header, so item i is at position i + 1. An action that
                    // fails the unlock check opens the unlock page for non-VIP users; otherwise
                    // the details page gets the whole list, the item index and timeKey.
                    adapter.setOnItemClickListener(new OnItemClickListener()
                    {
                        @Override
                        public void onItemClick(View itemView, int viewType, int position)
                        {
                            // position 0 is the header view
                            if (!trainInfoTools.checkIsUnLock(systemTimeReformer.timeKey, searchActionReformer.lstActDetInfo.get(position - 1)) && !"1".equals(BaseApplication.userModel.isVip))
                            {
                                Intent actionUnLock = new Intent(ActionSearchActivity.this, ActionUnLockActivity.class);
                                startActivity(actionUnLock);
                                AnimationUtil.pageJumpAnim(ActionSearchActivity.this, 0);
                            } else
                            {
                                Intent actionDetails = new Intent(ActionSearchActivity.this, ActionDetailsActivity.class);
                                actionDetails.putExtra("original.data", searchActionReformer.lstActDetInfo);
                                actionDetails.putExtra("intent.current.actionModel", position - 1);
                                actionDetails.putExtra("system.time", systemTimeReformer.timeKey);
                                startActivity(actionDetails);
                                AnimationUtil.pageJumpAnim(ActionSearchActivity.this, 0);
                            }
                        }
                    });
                    mResultRV.setAdapter(adapter);
                } else
                {
                    if (adapter.getCount() > 0)
                        mResultRV.scrollToPosition(0);
                    if (adapter.hasHeaderView())
                    {
                        View headView1 = adapter.getHeaderView();
                        TextView stageName1 = headView1.findViewById(R.id.stage_name);
                        if (stageName1 != null)
                            stageName1.setText(String.format(getString(R.string.model8_008), searchActionReformer.lstActDetInfo.size()));
                    }
                    adapter.replaceAll(searchActionReformer.lstActDetInfo);
                }
            } else
            {
                // A null or empty list shows the empty panel; the adapter keeps its old items
                // hidden behind it.
                showEmpty();
            }
        }
    }

    /**
     * Clearing the flag lets the next edit search again after a failed request.
     */
    @Override
    public <T> void getDataFail(T reformer)
    {
        isRequestFlg = false;
        super.getDataFail(reformer);
    }

    /**
     * Clicks routed through FitAction: back closes the screen, the search box shows its cursor,
     * and the page background hides the keyboard.
     */
    @Override
    public void fitOnClick(View v)
    {
        super.fitOnClick(v);
        if (v.getId() == R.id.btn_back)
        {
            finish();
            AnimationUtil.pageJumpAnim(this, 1);
        } else if (v.getId() == R.id.searchView)
        {
            if (mSearchView != null)
                mSearchView.setCursorVisible(true);
        } else if (v.getId() == R.id.search_xml_layout)
        {
            CompDeviceInfoUtils.hideSoftInput(ActionSearchActivity.this, mSearchView);
        }
    }

    /**
     * The hide helpers act only on panels that exist and are visible; stubs that were never
     * inflated stay null and are skipped.
     */
    private void hideSearchHistory()
    {
        if (mSearchHistoryLV != null && mSearchHistoryLV.getVisibility() == View.VISIBLE)
            mSearchHistoryLV.setVisibility(View.GONE);
    }

    private void hideSearchResult()
    {
        if (mResultRV != null && mResultRV.getVisibility() == View.VISIBLE)
            mResultRV.setVisibility(View.GONE);
    }

    private void hideEmpty()
    {
        if (mEmptyView != null && mEmptyView.getVisibility() == View.VISIBLE)
        {
            mEmptyView.setVisibility(View.GONE);
        }
    }

    /**
     * Each show method makes its own panel visible and hides the other three, so exactly one state
     * is on screen.
     */
    private void showSearchHistory()
    {
        if (mSearchHistoryLV != null)
        {
            mSearchHistoryLV.setVisibility(View.VISIBLE);
        }
        hideSearchResult();
        hideEmpty();
        hideNoNetWorkLayout();
    }

    private void showSearchResult()
    {
        if (mResultRV != null && mResultRV.getVisibility() == View.GONE)
        {
            mResultRV.setVisibility(View.VISIBLE);
        }
        hideSearchHistory();
        hideEmpty();
        hideNoNetWorkLayout();
    }

    /**
     * The empty panel is inflated from its ViewStub on first use, which also makes it visible, and
     * its icon and hint are set only then.
     */
    private void showEmpty()
    {
        if (mEmptyView == null)
        {
            mEmptyView = ((ViewStub)findViewById(R.id.emptyView)).inflate();
            ((ImageView)findViewById(R.id.empty_icon)).setImageResource(R.mipmap.no_search_icon);
            ((TextView)findViewById(R.id.empty_hint)).setText(getString(R.string.model8_009));
        } else if (mEmptyView.getVisibility() == View.GONE)
            mEmptyView.setVisibility(View.VISIBLE);
        hideSearchHistory();
        hideSearchResult();
        hideNoNetWorkLayout();
    }

    /**
     * The first call inflates the stub and wires its refresh button to retry searchRequest, with
     * no toast. Later calls show a toast and make the panel visible again.
     */
    private void showNoNetWorKLayout()
    {
        if (mNoNetWorkView == null)
        {
            mNoNetWorkView = ((ViewStub)findViewById(R.id.noNetWorkView)).inflate();
            mNoNetWorkView.findViewById(R.id.no_network_refresh_btn).setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    searchRequest();
                }
            });
        } else
        {
            ToastUtils.makeToast(this, StringUtils.getStringResources(R.string.common_005));
            mNoNetWorkView.setVisibility(View.VISIBLE);
        }
        hideSearchHistory();
        hideSearchResult();
        hideEmpty();
    }

    private void hideNoNetWorkLayout()
    {
        if (mNoNetWorkView != null && mNoNetWorkView.getVisibility() == View.VISIBLE)
            mNoNetWorkView.setVisibility(View.GONE);
    }

    /**
     * searchedWord is captured at send time so the reply can be matched against the box text.
     */
    private void getSearchAction()
    {
        presenter = presenter == null ? new PresenterImpl(this) : presenter;
        RequestModel model = new RequestModel();
        model.wordName = wordName;
        searchedWord = wordName;
        presenter.searchAction(this, model);
    }

    /**
     * Sets the in-flight flag; the early return makes repeated calls harmless.
     */
    private void checkRequestState()
    {
        if (isRequestFlg)
        {
            return;
        }

        isRequestFlg = true;
    }

    /**
     * Keeps cached results in step with a like made elsewhere: it updates the first item whose
     * actionId matches, then rebinds the adapter.
     */
    @Subscribe
    public void onEventMainThread(ActionLikeEvent actionLikeEvent)
    {
        if (searchActionReformer == null || searchActionReformer.lstActDetInfo.size() <= 0)
        {
            return;
        }
        for (ResponseModel.ActionData actionData : searchActionReformer.lstActDetInfo)
        {
            if (actionLikeEvent.actionData.actionId.equals(actionData.actionId))
            {
                actionData.isLike = actionLikeEvent.isLike;
                break;
            }
        }
        if (adapter != null)
            adapter.replaceAll(searchActionReformer.lstActDetInfo);
    }

    /**
     * Every cached item gets the same new endTime from the unlock event.
     */
    @Subscribe
    public void onEventMainThread(UnLockActionEvent unLockEvent)
    {
        if (searchActionReformer == null || searchActionReformer.lstActDetInfo.size() <= 0)
        {
            return;
        }
        for (ResponseModel.ActionData actionData : searchActionReformer.lstActDetInfo)
        {
            actionData.endTime = unLockEvent.strEndTime;
        }
        if (adapter != null)
            adapter.replaceAll(searchActionReformer.lstActDetInfo);
    }

    /**
     * Only an event with isPayVip "1" redraws the rows. The click handler reads
     * BaseApplication.userModel.isVip each time an item is clicked.
     */
    @Subscribe
    public void onEventMainThread(VipServiceEvent payEvent)
    {
        if (payEvent == null)
        {
            return;
        }
        if ("1".equals(payEvent.isPayVip))
        {
            if (adapter != null)
                adapter.notifyDataSetChanged();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        // Back finishes the screen with the same exit animation as the back button.
        if (keyCode == KeyEvent.KEYCODE_BACK)
        {
            finish();
            AnimationUtil.pageJumpAnim(this, 1);
        }
        return false;
    }

    @Override
    protected void onDestroy()
    {
        // Unregistering before super.onDestroy stops any event from reaching this destroyed
        // screen.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
