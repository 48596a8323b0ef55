/*
 * Shows a paged list of comment messages for the message type passed in the launching intent, and
 * lets the user reply to an entry or report it. The presenter delivers its results to
 * getDataSuccess or getDataFail. The RecyclerView's tag tells a fresh load apart from an appended
 * page: a null tag means the list is replaced and the adapter rebuilt, while onLoadMore sets the
 * tag for an appended page, and both callbacks reset it afterwards. The msgId of the last loaded
 * item is kept as the cursor for the next page. Tapping an entry stores it in itemModel, which the
 * send button and the report callback read later. A reply tap opens an input view that slides up
 * with the soft keyboard and scrolls the tapped entry into view above it.
 */
package com.lorvelix.fit.fitmoudle12.browse.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.percentlayout.widget.PercentRelativeLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.view.ViewPropertyAnimator;
import com.lorvelix.fit.NdkUtils;
import com.lorvelix.fit.common.BaseApplication;
import com.lorvelix.fit.common.interfaces.FitInterfaceUtils;
import com.lorvelix.fit.common.model.NewHotCommentModel;
import com.lorvelix.fit.common.model.request.RequestModel;
import com.lorvelix.fit.common.persenter.CommonPresenterImpl;
import com.lorvelix.fit.common.reformer.AddCommentReformer;
import com.lorvelix.fit.common.utils.CompDeviceInfoUtils;
import com.lorvelix.fit.common.utils.SoftInputUtil;
import com.lorvelix.fit.common.utils.StringUtils;
import com.lorvelix.fit.common.utils.ToastUtils;
import com.lorvelix.fit.common.utils.TouristUtils;
import com.lorvelix.fit.common.utils.loadMoreAdapter.LoadMoreAdapter;
import com.lorvelix.fit.common.utils.loadMoreAdapter.LoadMoreWrapper;
import com.lorvelix.fit.fitmoudle.AnimationUtil;
import com.lorvelix.fit.fitmoudle.BaseActivity;
import com.lorvelix.fit.fitmoudle.dialogmanager.DialogManager;
import com.lorvelix.fit.fitmoudle.fitjump.FitJumpImpl;
import com.lorvelix.fit.fitmoudle.widget.ContentCommentView;
import com.lorvelix.fit.fitmoudle.widget.CustomToolBar;
import com.lorvelix.fit.fitmoudle.widget.custom.refresh.OnRefreshListener;
import com.lorvelix.fit.fitmoudle.widget.custom.refresh.SwipeToLoadLayout;
import com.lorvelix.fit.fitmoudle12.R;
import com.lorvelix.fit.fitmoudle12.browse.adapter.MineLikesAndCommentAdapter;
import com.lorvelix.fit.fitmoudle12.browse.presenter.PresenterImpl;
import com.lorvelix.fit.fitmoudle12.browse.reformer.reformer.CommentReformer;
import com.lorvelix.fit.fitmoudle12.browse.reformer.reformer.ReportReformer;
import com.lorvelix.fit.fitmoudle12.browse.widget.CommentDialog;
import com.lorvelix.fit.fitmoudle12.browse.widget.CommentInputCustomView;

import java.util.ArrayList;

/**
 * Acts as its own comment click, pull-to-refresh and load-more listener, so the adapter, the
 * SwipeToLoadLayout and the LoadMoreWrapper all call back into this one instance.
 */
public class MineLikesAndCommentActivity extends BaseActivity implements ContentCommentView.CommentClickListener, OnRefreshListener, LoadMoreWrapper.OnLoadMoreWarpperListener
{
    /**
     * messageType comes from the intent and picks the title, the empty-state art, the click
     * behavior and whether the touch listener is installed; msgId is the paging cursor, taken from
     * the last loaded item.
     */
    private String messageType, msgId;
    /**
     * clickTopHeight is the screen y of the tapped view's bottom edge, recorded on a reply tap and
     * used once the input view finishes rising.
     */
    private int bHeight, clickTopHeight  = 0;
    private PresenterImpl presenter;
    private RecyclerView recyclerView;
    private ImageView no_data_img;
    private LottieAnimationView loader_icon;
    private SwipeToLoadLayout swipeToLoadLayout;
    private LoadMoreWrapper loadMoreWrapper;
    private LinearLayoutManager layoutManager;
    private MineLikesAndCommentAdapter adapter;
    /**
     * Replaced whole on a fresh load and appended to on a page load; it becomes null if a fresh
     * response carries no list.
     */
    private ArrayList<NewHotCommentModel> allList = new ArrayList<>();
    private CommentInputCustomView comment_input_view, temp_input_view;
    private PercentRelativeLayout no_comment_view;
    private TextView no_data_hint;
    /**
     * Intent extra key under which the caller passes the message type.
     */
    public static final String MESSAGE_TYPE = "message.type";
    /**
     * Entry last tapped in onItemClick; the reply and report requests take their ids from it.
     */
    private NewHotCommentModel itemModel;
    /**
     * Set on a reply tap and cleared after the input view finishes rising or the keyboard hides,
     * so only a keyboard opening caused by a reply tap scrolls the list.
     */
    private boolean isReplyClick = false;

    @Override
    public void initLayout(Bundle savedInstanceState)
    {
        setContentView(R.layout.mine_likes_comment_layout);

        presenter = new PresenterImpl(this);
        layoutManager = new LinearLayoutManager(this);
        dialog = new DialogManager();

        CustomToolBar toolbar = findViewById(R.id.toolbar);
        recyclerView = findViewById(R.id.swipe_target);
        comment_input_view = findViewById(R.id.comment_input_view);
        temp_input_view = findViewById(R.id.temp_input_view);
        no_comment_view = findViewById(R.id.no_comment_view);
        no_data_img = findViewById(R.id.no_data_img);
        no_data_hint = findViewById(R.id.no_data_hint);
        swipeToLoadLayout = findViewById(R.id.swipeToLoadLayout);

        messageType = getIntent().getStringExtra(MESSAGE_TYPE);
        // The title and the empty-state choices compare against "3"; any other value, including a
        // missing extra, gets the second option.
        toolbar.setTitle(getString("3".equals(messageType) ? R.string.common_081 : R.string.common_076));
        toolbar.setNavIcon(R.mipmap.comm_btn_back_b);
        toolbar.setTitleTextColor(ContextCompat.getColor(this, R.color.color_1d2023));
        toolbar.setBackgroundResource(R.color.white);
        setSupportActionBar(toolbar);
        applyImmersive(true, toolbar);

        swipeToLoadLayout.setOnRefreshListener(this);
        // The touch listener that dismisses the keyboard is installed only for type "4".
        if("4".equals(messageType)) {
            setScrollListener();
        }

        loader_icon = findViewById(R.id.loader_icon);
        RequestModel requestModel = new RequestModel();
        requestModel.messageType = messageType;
        // First page request: no msgId is set and the list's tag is still null, so the response is
        // handled as a fresh load.
        presenter.getCommentMessage(requestModel, this);

        SoftInputUtil softInputUtil = new SoftInputUtil();
        // Keeps the input view above the soft keyboard by moving it up by the reported offset when
        // the keyboard opens and down by the same amount when it closes, so translationY returns
        // to where it started.
        softInputUtil.attachSoftInput(comment_input_view, (isSoftInputShow, softInputHeight, viewOffset) ->
        {
            if(isSoftInputShow)
            {
                // The "up" tag is what the list's touch listener checks to decide whether a touch
                // should close the keyboard.
                comment_input_view.setTag("up");
                temp_input_view.setTag("up");
                ViewPropertyAnimator.animate(comment_input_view).translationYBy(-Math.abs(viewOffset))
                        .setInterpolator(new LinearInterpolator()).setDuration(200).setListener(new Animator.AnimatorListener()
                {
                    @Override
                    public void onAnimationStart(Animator animator)
                    {

                    }

                    @Override
                    public void onAnimationEnd(Animator animator)
                    {
                        // Scroll the clicked item just above the raised input view
                        if(isReplyClick) {
                            int[] recyclerLoc = new int[2];
                            comment_input_view.getLocationInWindow(recyclerLoc);
                            // With the tapped view's bottom at 960 and the input view's top at
                            // 700, this scrolls by 260 pixels.
                            recyclerView.smoothScrollBy(0, clickTopHeight - recyclerLoc[1], new LinearInterpolator());
                        }
                        isReplyClick = false;
                    }

                    @Override
                    public void onAnimationCancel(Animator animator)
                    {

                    }

                    @Override
                    public void onAnimationRepeat(Animator animator)
                    {

                    }
                }).start();
            } else {
                // Closing the keyboard abandons the reply: both input views are hidden and cleared
                // with "1", unlike the "0" used after a successful send.
                isReplyClick = false;
                comment_input_view.setTag("down");
                comment_input_view.setVisibility(View.GONE);
                comment_input_view.clearMessage("1");

                temp_input_view.setTag("down");
                temp_input_view.setVisibility(View.GONE);
                temp_input_view.clearMessage("1");

                ViewPropertyAnimator.animate(comment_input_view).
                        translationYBy(Math.abs(viewOffset)).setInterpolator(new LinearInterpolator()).setDuration(200).start();
            }
        });
    }

    @Override
    public void showSkeletonView()
    {
        super.showSkeletonView();
        // The loading animation is shown only before the first non-empty page creates the adapter,
        // so later refreshes leave the existing list visible.
        if(adapter == null) {
            AnimationUtil.showLoadingUI(loader_icon);
        }
    }

    @Override
    public void fitOnClick(View view)
    {
        if (view.getId() == R.id.comment_send_btn)
        {
            // A user whose badFlag is "1" is stopped with a toast before any input is read.
            if("1".equals(BaseApplication.userModel.badFlag)) {
                ToastUtils.makeToast(this, getString(R.string.common_380));
                return;
            }
            // itemModel is only set by onItemClick, so the send button does nothing until an entry
            // has been tapped.
            if(comment_input_view == null || itemModel == null) {
                return;
            }
            String comment = comment_input_view.getComment();
            if (StringUtils.isNull(comment)) {
                return;
            }
            dialog.createProgressDialog(this, getString(R.string.common_001));
            RequestModel requestModel = new RequestModel();
            requestModel.tpcId = itemModel.tpcId;
            requestModel.tpcType = itemModel.tpcType;
            // The reply is addressed to the tapped entry: its comment and user become the parent,
            // and its topic and dialogue ids are carried over.
            requestModel.fatherCommentId = itemModel.commentId;
            requestModel.fatherUserId = itemModel.userId;
            requestModel.dialogueId = itemModel.dialogueId;
            requestModel.comment = comment;
            // The signature is the MD5 result of the user id, the comment text and the NdkUtils
            // value joined in that order, then uppercased.
            requestModel.keySign = CompDeviceInfoUtils.generateMD5Encrypt(BaseApplication.userModel.userId + comment + NdkUtils.getSignBaseUrl()).toUpperCase();

            CommonPresenterImpl commonPresenter = new CommonPresenterImpl(this);
            commonPresenter.addComment(requestModel, this);
        }
        // Reached after a send request is queued and for any other view, but not after the early
        // returns above.
        super.fitOnClick(view);
    }

    @Override
    public <T> void getDataSuccess(T response)
    {
        // Runs for every response type, so a pull-to-refresh spinner does not stay on.
        reSwipeToLoadLayoutState();
        if (response instanceof CommentReformer)
        {
            closeInitLoadUI();
            CommentReformer commentReformer = (CommentReformer) response;
            // A null tag marks a fresh load (first page, pull-to-refresh or the reload after a
            // reply), which replaces the list and builds a new adapter and load-more wrapper.
            if (recyclerView.getTag() == null)
            {
                allList = commentReformer.lstNewComment;
                if (allList != null && allList.size() > 0)
                {
                    adapter = new MineLikesAndCommentAdapter(this, this, messageType);
                    adapter.setList(allList);
                    no_comment_view.setVisibility(View.GONE);
                    recyclerView.setVisibility(View.VISIBLE);
                    recyclerView.setLayoutManager(layoutManager);
                    recyclerView.setAdapter(adapter);
                    loadMoreWrapper = new LoadMoreWrapper(new LoadMoreAdapter(adapter), this);
                    loadMoreWrapper.setShowNoMoreEnabled(false);
                    loadMoreWrapper.into(recyclerView);
                } else {
                    // An empty or missing fresh result swaps the list for the empty-state view,
                    // whose image and hint follow the same "3" test as the title.
                    no_comment_view.setVisibility(View.VISIBLE);
                    recyclerView.setVisibility(View.GONE);
                    no_data_img.setImageResource("3".equals(messageType) ? R.mipmap.icn_like_empty : R.mipmap.icn_comment_empty);
                    no_data_hint.setText(getString("3".equals(messageType) ? R.string.model12_027 : R.string.model12_028));
                }
            } else {
                if (commentReformer.lstNewComment != null && commentReformer.lstNewComment.size() > 0) {
                    allList.addAll(commentReformer.lstNewComment);
                    adapter.setList(allList);
                } else {
                    // An empty page ends paging by disabling load-more; only a fresh load that
                    // builds a new wrapper brings it back.
                    loadMoreWrapper.setLoadMoreEnabled(false);
                }
                adapter.notifyDataSetChanged();
            }
            // Cursor for the next page: if the last loaded item's msgId is 40, the next onLoadMore
            // sends 40; an empty or missing list leaves an empty string.
            msgId = allList != null && allList.size() > 0 ? allList.get(allList.size() - 1).msgId : "";
            // Cleared after every list response, so the next one counts as fresh unless onLoadMore
            // sets it again.
            recyclerView.setTag(null);
        } else if (response instanceof AddCommentReformer) {
            dialog.closeDialog();
            AddCommentReformer commentReformer = (AddCommentReformer) response;
            if("Y".equals(commentReformer.result))
            {
                ToastUtils.makeToast(this, getString(R.string.model12_009));
                comment_input_view.clearMessage("0");
                temp_input_view.clearMessage("0");
                // After a successful reply, waits 500 ms and reloads the first page with a null
                // tag, replacing the list so the new reply can show.
                new Handler().postDelayed(new Runnable()
                {
                    @Override
                    public void run()
                    {
                        RequestModel requestModel = new RequestModel();
                        requestModel.messageType = messageType;
                        presenter.getCommentMessage(requestModel, MineLikesAndCommentActivity.this);
                    }
                }, 500);
            }else if(!StringUtils.isNull(commentReformer.message))
                if ("h_32_2".equals(commentReformer.message)) {
                // On failure, three message codes map to local strings and any other non-empty
                // message is shown as received; an empty message shows nothing.
                ToastUtils.makeToast(this, getString(R.string.common_380));
            } else if ("h_32_3".equals(commentReformer.message)) {
                ToastUtils.makeToast(this, getString(R.string.model12_011));
            } else if ("h_32_4".equals(commentReformer.message)) {
                ToastUtils.makeToast(this, getString(R.string.model12_012));
            } else {
                ToastUtils.makeToast(this, commentReformer.message);
            }
        } else if (response instanceof ReportReformer) {
            dialog.closeDialog();
            ReportReformer reformer = (ReportReformer) response;
            // A report result only produces a toast; the list is not reloaded.
            if("Y".equals(reformer.result)) {
                ToastUtils.makeToast(this, getString(R.string.model12_014));
            } else if(!StringUtils.isNull(reformer.message)) {
                ToastUtils.makeToast(this, reformer.message);
            }
        }
    }

    @Override
    public <T> void getDataFail(T response)
    {
        // Failure clears any progress dialog, loading animation and refresh spinner, and resets
        // the tag so a failed page load does not make the next fresh response get appended.
        dialog.closeDialog();
        closeInitLoadUI();
        reSwipeToLoadLayoutState();
        recyclerView.setTag(null);
    }

    private void closeInitLoadUI()
    {
        AnimationUtil.closeInitLoadingUI(loader_icon);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        if (item.getItemId() == android.R.id.home)
        {
            // The toolbar's back button finishes with the same exit animation as the hardware back
            // key.
            finish();
            AnimationUtil.pageJumpAnim(this, 1);
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        if (keyCode == KeyEvent.KEYCODE_BACK)
        {
            finish();
            AnimationUtil.pageJumpAnim(this, 1);
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onItemClick(View view, NewHotCommentModel model, int position, String flag)
    {
        // For type "3" a tap always opens the topic's comment page; other types store the entry
        // and, only for flags "0" and "1", show an action dialog built from the entry's popType.
        if("3".equals(messageType)) {
            Intent intent = new Intent(this, ContentCommentActivity.class);
            intent.putExtra("tpc.id", model.tpcId);
            intent.putExtra("tpc.type", model.tpcType);
            intent.putExtra("from.type", "1");
            startActivity(intent);
            AnimationUtil.pageJumpAnim(this, 0);
        } else {
            itemModel = model;
            if ("0".equals(flag) || "1".equals(flag)) {
                CommentDialog dialog = new CommentDialog();
                dialog.createCommentDialog(new FitInterfaceUtils.DialogListener() {
                    @Override
                    public void onDialogClick(DialogInterface dialog, int selectItem)
                    {
                        switch (selectItem)
                        {
                            case 0: // 回复
                                // Tourists are sent to login, and users without a phone number get
                                // a choice dialog where clickIndex -1 opens the account screen;
                                // only other users get the reply input.
                                if (TouristUtils.loginByTourist())
                                {
                                    TouristUtils.jumpToLogin(MineLikesAndCommentActivity.this, 2);
                                } else if (StringUtils.isNull(BaseApplication.userModel.phoneNumber)) {
                                    DialogManager manager = new DialogManager();
                                    manager.createChoiceDialog((dialog1, clickIndex) -> {
                                        if (clickIndex == -1)
                                        {
                                            FitJumpImpl.getInstance().jumpMine03AccountActivity(MineLikesAndCommentActivity.this);
                                        }
                                    }, MineLikesAndCommentActivity.this, "", getString(R.string.fit_002_045), getString(R.string.fit_002_046), getString(R.string.common_003));
                                } else {
                                    isReplyClick = true;
                                    // The tapped view's bottom on screen is saved so the scroll
                                    // after the keyboard opens can line it up with the input view.
                                    int[] buttonLoc = new int[2];
                                    view.getLocationOnScreen(buttonLoc);
                                    clickTopHeight =  buttonLoc[1] + view.getHeight();

                                    // Both input views are shown and set up in parallel with the
                                    // entry's user name, and both are later cleared together.
                                    comment_input_view.setVisibility(View.VISIBLE);
                                    comment_input_view.initInPutView(MineLikesAndCommentActivity.this, "1", model.userName);

                                    temp_input_view.setVisibility(View.VISIBLE);
                                    temp_input_view.initInPutView(MineLikesAndCommentActivity.this, "1", model.userName);
                                }
                                break;
                            case 2: // 举报
                                CommentDialog reportDialog = new CommentDialog();
                                FitInterfaceUtils.DialogListener listener = new FitInterfaceUtils.DialogListener() {
                                    @Override
                                    public void onDialogClick(DialogInterface dialog, int selectItem) {
                                        // Options 0 to 3 each pick their own text; any other index
                                        // reuses the text of option 3.
                                        String reportComment = selectItem == 0 ? getString(R.string.model12_015)
                                                : selectItem == 1 ? getString(R.string.model12_016)
                                                : selectItem == 2 ? getString(R.string.model12_017)
                                                : selectItem == 3 ? getString(R.string.model12_018) : getString(R.string.model12_018);
                                        RequestModel model = new RequestModel();
                                        // Ids come from itemModel, the entry tapped when the
                                        // action dialog opened.
                                        model.commentId = itemModel.commentId;
                                        model.reportUserId = itemModel.userId;
                                        // The code is the selected index except for 4, which is
                                        // sent as 0: option 2 sends "2", option 4 sends "0".
                                        model.reportCode = String.valueOf((selectItem == 4 ? 0 : selectItem));
                                        model.reportComment = reportComment;
                                        presenter.reportComment(model, MineLikesAndCommentActivity.this);
                                    }
                                };
                                reportDialog.createReportDialog(listener, MineLikesAndCommentActivity.this, getString(R.string.model12_019), "0");
                                break;
                            case 4: // 查看对话
                                // Same jump as a type "3" tap: the topic page opened with
                                // from.type "1".
                                Intent intent = new Intent(MineLikesAndCommentActivity.this, ContentCommentActivity.class);
                                intent.putExtra("tpc.id", model.tpcId);
                                intent.putExtra("tpc.type", model.tpcType);
                                intent.putExtra("from.type", "1");
                                startActivity(intent);
                                AnimationUtil.pageJumpAnim(MineLikesAndCommentActivity.this, 0);
                                break;
                        }
                    }
                }, this, model.popType);
            }
        }
    }

    @Override
    public void onLikeClick(NewHotCommentModel model){}

    private void reSwipeToLoadLayoutState()
    {
        // Only stops the spinner if it is running, so it can be called from every response and
        // from onStop.
        if (swipeToLoadLayout.isRefreshing())
        {
            swipeToLoadLayout.setRefreshing(false);
        }
    }

    @Override
    protected void onStop()
    {
        super.onStop();
        // Stops a refresh spinner left running when the screen stops before a response arrives.
        reSwipeToLoadLayoutState();
    }

    @Override
    public void onRefresh()
    {
        // No msgId is set, so the request asks for the first page, and the untouched null tag
        // makes the response replace the list.
        RequestModel requestModel = new RequestModel();
        requestModel.messageType = messageType;
        presenter.getCommentMessage(requestModel, MineLikesAndCommentActivity.this);
    }

    @Override
    public void onLoadMore()
    {
        // Paging needs the cursor from an earlier page; without a usable msgId the call does
        // nothing.
        if (recyclerView != null && !StringUtils.isNull(msgId))
        {
            if (CompDeviceInfoUtils.checkNetwork())
            {
                // The tag must be set before the request so that getDataSuccess appends the
                // response instead of replacing the list.
                recyclerView.setTag("load.more");
                RequestModel requestModel = new RequestModel();
                requestModel.messageType = messageType;
                requestModel.msgId = msgId;
                presenter.getCommentMessage(requestModel, MineLikesAndCommentActivity.this);
            } else {
                ToastUtils.makeToast(this, getString(R.string.common_005));
            }
        }
    }

    private void setScrollListener()
    {
        recyclerView.setOnTouchListener((view, motionEvent) ->
        {
            // While the input view is raised, a touch on the list closes the keyboard for both
            // input views and is consumed, so the list does not scroll; otherwise the touch passes
            // through.
            if(comment_input_view.getTag() != null && "up".equals(comment_input_view.getTag().toString())) {
                comment_input_view.hideSoftInputView();
                temp_input_view.hideSoftInputView();
                return true;
            } else {
                return false;
            }
        });
    }
}
