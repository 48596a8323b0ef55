/*
 * Runs the whole-search screen, with a panel of hot words and search history and a paged result
 * view for search results. initLayout reads an optional jump type and hot-word model from the
 * intent, makes this activity the listener of the title, tip and result views, and requests hot
 * words. Both that request and each search reply to getDataSuccess, which picks the panel to show
 * from the reply's type. onWholeSearch sends every search and marks the result view's tag
 * "is.search" while a request is pending; the success and failure callbacks clear that mark.
 * EventBus registration lasts from initLayout to onDestroy, so unlock and like events can refresh
 * the current results.
 */
package com.lorvelix.fit.business.search;

import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;

import com.lorvelix.fit.R;
import com.lorvelix.fit.business.search.widget.WholeSearchResultView;
import com.lorvelix.fit.business.search.widget.WholeSearchTipView;
import com.lorvelix.fit.business.search.widget.WholeSearchTitleView;
import com.lorvelix.fit.common.AppUtils;
import com.lorvelix.fit.common.event.ActionLikeEvent;
import com.lorvelix.fit.common.event.EnergyUnlockSuccessEvent;
import com.lorvelix.fit.common.event.UnLockActionEvent;
import com.lorvelix.fit.common.model.request.RequestModel;
import com.lorvelix.fit.common.utils.CompDeviceInfoUtils;
import com.lorvelix.fit.common.utils.LogUtils;
import com.lorvelix.fit.common.utils.SharePreferenceUtils;
import com.lorvelix.fit.common.utils.StringUtils;
import com.lorvelix.fit.fitmoudle.AnimationUtil;
import com.lorvelix.fit.fitmoudle.BaseActivity;
import com.lorvelix.fit.fitmoudle.dialogmanager.DialogManager;
import com.lorvelix.fit.persenter.AppPresenterImpl;
import com.lorvelix.fit.persenter.model.HotWordsModel;
import com.lorvelix.fit.persenter.reformer.HotWordsReformer;
import com.lorvelix.fit.persenter.reformer.WholeSearchReformer;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class WholeSearchActivity extends BaseActivity implements WholeSearchTitleView.OnWholeSearchTitleListener
        ,WholeSearchTipView.OnWholeSearchTipListener
        ,WholeSearchResultView.WholeSearchResultListener{

    private WholeSearchTitleView search_title_view;
    private WholeSearchTipView search_tip_view;
    private WholeSearchResultView search_result_view;
    private HotWordsModel hotWordsModel;
    /**
     * Intent extra key for the initial tab preference held in strJumpType.
     */
    public static final String STR_PAGE_JUMP_TYPE = "str.page.jump.type";
    /**
     * Jump type from the intent, which picks the first result tab; onResultPageChange sets it to
     * null once the user switches pages.
     */
    private String strJumpType;
    /**
     * True from a user page switch until its reply arrives, so the intent's jump type cannot
     * override the tab the user chose.
     */
    private boolean isClickChangePageFlg = false;

    /**
     * Intent extra key for a serialized HotWordsModel whose name becomes the input hint and whose
     * link can replace a search.
     */
    public static final String STR_KEYWORDS_MODEL = "str.keywords.model";

    @Override
    public void initLayout(Bundle arg0) {
        setContentView(R.layout.whole_search);
        applyImmersive(true,findViewById(R.id.immersive_space_view));
        // Paired with the unregister in onDestroy; the @Subscribe handlers below only fire while
        // registered.
        EventBus.getDefault().register(this);
        // Progress dialog that onWholeSearch opens and that both data callbacks close.
        dialog = new DialogManager();
        strJumpType = getIntent().getStringExtra(STR_PAGE_JUMP_TYPE);
        // Null when the caller passes no model; every later use checks for null first.
        hotWordsModel = (HotWordsModel)getIntent().getSerializableExtra(STR_KEYWORDS_MODEL);
        search_title_view = findViewById(R.id.search_title_view);
        search_title_view.onCreateView(hotWordsModel);
        if(hotWordsModel != null && !StringUtils.isNull(hotWordsModel.wordName)){
            search_title_view.setEditTextHint(hotWordsModel.wordName);
        }
        search_title_view.setListener(this);
        search_tip_view = findViewById(R.id.search_tip_view);
        search_tip_view.setOnWholeSearchTipListener(this);
        // Tapping the history area hides the soft keyboard of the search input.
        search_tip_view.getHistory_search_linear().setOnClickListener(v -> CompDeviceInfoUtils.hideSoftInput(this, search_title_view.getWhole_edit_text()));
        search_tip_view.getScroll_view().setOnTouchListener((v, event) -> {
            // Posted with no delay so the keyboard is hidden after the current touch dispatch;
            // returning false lets the scroll view still scroll.
            new Handler().postDelayed(() -> CompDeviceInfoUtils.hideSoftInput(WholeSearchActivity.this, search_title_view.getWhole_edit_text()), 0);
            return false;
        });
        search_result_view = findViewById(R.id.search_result_view);
        search_result_view.setResultListener(this);
        // The reply arrives in getDataSuccess as a HotWordsReformer.
        new AppPresenterImpl(this).getHotSearchWords(new RequestModel(), this);
    }

    @SuppressWarnings({ "unchecked"})
    @Override
    public <T> void getDataSuccess(T result) {
        // Closes the progress dialog for either reply type.
        dialog.closeDialog();
        if(result instanceof HotWordsReformer) {
            HotWordsReformer hotWordsReformer = (HotWordsReformer)result;
            search_tip_view.setVisibility(View.VISIBLE);
            search_result_view.setVisibility(View.GONE);
            // True only when the hot course list is non-null and non-empty; the same value drives
            // both the hot-word UI and the history layout.
            boolean isShowTopOne = hotWordsReformer.lstHotCourses != null && hotWordsReformer.lstHotCourses.size() != 0;
            search_tip_view.setHotSearchUI(hotWordsReformer.hotWordsList,hotWordsReformer.lstHotCourses,isShowTopOne);
            search_tip_view.setHistorySearch(isShowTopOne);
        }else if(result instanceof WholeSearchReformer) {
            WholeSearchReformer wholeSearchReformer = (WholeSearchReformer)result;
            search_tip_view.setVisibility(View.GONE);
            search_result_view.setVisibility(View.VISIBLE);
            // Saves the keyword that produced these results as a history entry.
            search_tip_view.setHisKeyword(search_title_view.getEditTextContent());
            // Applies the intent's jump type only on an intent-driven search: jump type "0"
            // selects page 1, "1" selects page 2, and any other value selects page 0.
            if(!StringUtils.isNull(strJumpType) && !isClickChangePageFlg){
                search_result_view.getView_pager().setCurrentItem("0".endsWith(strJumpType) ?
                        1 : "1".endsWith(strJumpType) ? 2 : 0);
            }
            search_result_view.setCurPageData(wholeSearchReformer);
            // Makes the input non-focusable while results are shown.
            search_title_view.getWhole_edit_text().setFocusable(false);
            search_title_view.getWhole_edit_text().setFocusableInTouchMode(false);
            // Clears the pending-search mark so the next onWholeSearch call is not ignored.
            search_result_view.setTag(null);
            isClickChangePageFlg = false;
            // The keyboard is hidden after a 250 ms delay, after the focus changes above.
            new Handler().postDelayed(() -> CompDeviceInfoUtils.hideSoftInput(WholeSearchActivity.this, search_title_view.getWhole_edit_text()), 250);
        }
    }

    @Override
    public <T> void getDataFail(T result) {
        super.getDataFail(result);
        dialog.closeDialog();
        // Clears both pending marks after a failure so a new search can still start.
        search_title_view.setTag(null);
        search_result_view.setTag(null);
        isClickChangePageFlg = false;
    }

    @Override
    public void onClearSearch() {
        search_title_view.setSearchEditText(null);
        // A null keyword takes the empty branch of onWholeSearch and shows the hot-word panel
        // again.
        onWholeSearch(null,"0");
    }

    @Override
    public void onHisKeywordClick(String strHisKeyword) {
        // Only puts the history keyword into the title view's input.
        search_title_view.setSearchEditText(strHisKeyword);
    }

    @Override
    public void onHotKeywordClick(String wordName,String jumpLink) {
        // A hot word with a link opens that page; without a link its name fills the input.
        if(!StringUtils.isNull(jumpLink)){
            AppUtils.customH5JumpPage(this,jumpLink);
        }else {
            search_title_view.setSearchEditText(wordName);
        }
    }

    @Override
    public void onResultPageChange(int position) {
        // A page switch with no keyword sends no request.
        if(StringUtils.isNull(search_title_view.getEditTextContent())) return;
        isClickChangePageFlg = true;
        // Drops the intent jump type so the mapping in onWholeSearch and getDataSuccess no longer
        // applies; the page index becomes the search type, so position 2 sends "2".
        strJumpType = null;
        onWholeSearch(search_title_view.getEditTextContent(),String.valueOf(position));
    }

    @Override
    public void onWholeSearch(String keyword,String searchType) {
        // A null or empty keyword resets the screen to the hot-word panel and resets the result
        // pager.
        if(StringUtils.isNull(keyword)) {
            search_tip_view.setVisibility(View.VISIBLE);
            // The history list is laid out using the current shrink state of the history flow
            // view.
            search_tip_view.setHistorySearch(search_tip_view.getHistory_flow_view().isShrinkFlg());
            search_result_view.resetViewPagerStatus();
            search_result_view.setVisibility(View.GONE);
        }else {
            // A keyword equal to the intent's hot word opens that word's link instead of
            // searching.
            if(hotWordsModel != null && !StringUtils.isNull(hotWordsModel.jumpLink) && keyword.equals(hotWordsModel.wordName)){
                AppUtils.customH5JumpPage(this,hotWordsModel.jumpLink);
            }else {
                // Maps the intent jump type to a search type, "0" to "1" and "1" to "2", to match
                // the page that getDataSuccess will select.
                if(!StringUtils.isNull(strJumpType) && !isClickChangePageFlg){
                    if ("0".endsWith(strJumpType)){
                        searchType = "1";
                    }else if ("1".endsWith(strJumpType)){
                        searchType = "2";
                    }
                }
                LogUtils.e("开始搜索",keyword);
                // Ignores the call while an earlier search is still pending.
                if("is.search".equals(search_result_view.getTag())) return;
                if("0".equals(searchType) && !"0".equals(search_result_view.getCurPageIndex())){
                    //如果是需要搜索全部，首先需要切换到全部
                    search_result_view.getView_pager().setCurrentItem(0);
                }
                dialog.createProgressDialog(this,getString(R.string.common_001));
                // Marked before the request is sent; getDataSuccess or getDataFail clears the
                // mark.
                search_result_view.setTag("is.search");
                RequestModel requestModel = new RequestModel();
                requestModel.searchKey = keyword;
                requestModel.searchType = searchType;
                new AppPresenterImpl(this).searchTab(this,requestModel);
            }
        }
    }

    @SuppressWarnings("unused")
    @Subscribe
    public void onEventMainThread(UnLockActionEvent event){
        // Stores the new unlock end time, then repeats the search for the current keyword and page
        // so lock icons update.
        SharePreferenceUtils.putActionUnlockTime(this,event.strEndTime);
        onWholeSearch(search_title_view.getEditTextContent(), search_result_view.getCurPageIndex());
    }

    @SuppressWarnings("unused")
    @Subscribe
    public void onEventMainThread(EnergyUnlockSuccessEvent event){
        // Repeats the current search so results show the new unlock state.
        onWholeSearch(search_title_view.getEditTextContent(), search_result_view.getCurPageIndex());
    }

    @SuppressWarnings("unused")
    @Subscribe
    public void onEventMainThread(ActionLikeEvent event){
        // Events without action data are ignored.
        if(event == null || event.actionData == null) return;
        search_result_view.refreshActLikeStatus(event);
    }

    @Override
    public void onCancelAction() {
        finishCurActivity();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key starts the delayed finish; returning false means the key is not marked as
        // handled here.
        if(keyCode == KeyEvent.KEYCODE_BACK) finishCurActivity();
        return false;
    }

    private void finishCurActivity(){
        // Hides the keyboard first; finish and the exit animation run 250 ms later.
        CompDeviceInfoUtils.hideSoftInput(WholeSearchActivity.this, search_title_view.getWhole_edit_text());
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                WholeSearchActivity.this.finish();
                AnimationUtil.pageJumpAnim(WholeSearchActivity.this, 1);
            }
        }, 250);
    }

    @Override
    protected void onDestroy() {
        // Unregisters before the superclass teardown so no event reaches a destroyed activity.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
