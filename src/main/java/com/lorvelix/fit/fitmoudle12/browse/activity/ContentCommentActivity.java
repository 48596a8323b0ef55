/*
 * Lists the comments of one content item, hot comments first and then new ones, and pages through
 * the new comments by date. It also sends new comments, replies, comment likes, reports, deletions
 * and freezes. Each reply comes back to getDataSuccess, which tells them apart by reformer type,
 * closes the progress dialog and reloads the list when the count changed. A tap stores its target
 * in itemModel and onFather, or in replyModel and replyOnFather for a reply, and the later send,
 * report, delete or freeze reads those fields. Count changes made here or reported by the dialogue
 * screen over EventBus update the title and are posted as a BrowseEventEntity.
 */
package com.lorvelix.fit.fitmoudle12.browse.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;

import androidx.percentlayout.widget.PercentRelativeLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.lorvelix.fit.NdkUtils;
import com.lorvelix.fit.browsepresenter.BrowsePresenter;
import com.lorvelix.fit.common.BaseApplication;
import com.lorvelix.fit.common.model.NewHotCommentModel;
import com.lorvelix.fit.common.model.request.RequestModel;
import com.lorvelix.fit.common.persenter.CommonPresenterImpl;
import com.lorvelix.fit.common.reformer.AddCommentReformer;
import com.lorvelix.fit.common.utils.CompDeviceInfoUtils;
import com.lorvelix.fit.common.utils.StringUtils;
import com.lorvelix.fit.common.utils.ToastUtils;
import com.lorvelix.fit.common.utils.stickrecycleradapter.StickyRecyclerHeadersDecoration;
import com.lorvelix.fit.fitmoudle.AnimationUtil;
import com.lorvelix.fit.fitmoudle.BaseActivity;
import com.lorvelix.fit.fitmoudle.dialogmanager.DialogManager;
import com.lorvelix.fit.fitmoudle.widget.ContentCommentView;
import com.lorvelix.fit.fitmoudle.widget.CustomToolBar;
import com.lorvelix.fit.fitmoudle.widget.custom.refresh.OnRefreshListener;
import com.lorvelix.fit.fitmoudle.widget.custom.refresh.SwipeToLoadLayout;
import com.lorvelix.fit.fitmoudle.widget.superloadmore.SuperLoadMoreAdapter;
import com.lorvelix.fit.fitmoudle12.R;
import com.lorvelix.fit.fitmoudle12.browse.adapter.ContentCommentAdapter;
import com.lorvelix.fit.fitmoudle12.browse.event.AllDialogueEvent;
import com.lorvelix.fit.fitmoudle12.browse.presenter.PresenterImpl;
import com.lorvelix.fit.fitmoudle12.browse.reformer.reformer.CommentReformer;
import com.lorvelix.fit.fitmoudle12.browse.reformer.reformer.DeleteCommentReformer;
import com.lorvelix.fit.fitmoudle12.browse.reformer.reformer.FreezeUserReformer;
import com.lorvelix.fit.fitmoudle12.browse.reformer.reformer.ReportReformer;
import com.lorvelix.fit.fitmoudle12.browse.widget.CommentDialog;
import com.lorvelix.fit.fitmoudle12.browse.widget.CommentInputCustomView;
import com.lorvelix.fit.fitmoudle12.browse.widget.mylike.BrowseEventEntity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.util.ArrayList;

/**
 * 内容（文章、视频、课程）的评论列表：热门评论和最新评论两段，底部是写评论的输入框。
 * Started by FitJumpImpl.jumpCommentList with "tpc.id", "tpc.type", "from.type", "comment.num" and
 * "show.input" (open the input at once). A tap on a comment offers reply, the dialogue, report or
 * delete as its popType allows; an admin's long press offers delete and freeze. The comment count
 * goes back to the content page as a BrowseEventEntity.
 */
public class ContentCommentActivity extends BaseActivity implements OnRefreshListener, ContentCommentView.CommentClickListener {
    private String tpcId, tpcType;
    /**
     * Comment count shown in the title. It starts from the "comment.num" extra, is replaced by the
     * server's count on each first-page load, and is kept at zero or above.
     */
    private int commentNum;
    private CustomToolBar toolbar;
    private RecyclerView recyclerView;
    private SwipeToLoadLayout swipeToLoadLayout;
    private LottieAnimationView loader_icon;
    private PercentRelativeLayout no_comment_view;
    private CommentInputCustomView comment_input_view;
    private PresenterImpl presenter;
    private ContentCommentAdapter adapter;
    private StickyRecyclerHeadersDecoration headersDecor;
    /**
     * Backing list handed to the adapter; it is rebuilt from commentReformer on every load.
     */
    private final ArrayList<NewHotCommentModel> allList = new ArrayList<>();
    /**
     * Merged result of all loaded pages. Its lstNewComment grows with each page, and the last
     * entry's lastDate is the cursor for the next page.
     */
    private CommentReformer commentReformer;
    /** The comment being replied to; null writes a comment of its own. */
    private NewHotCommentModel replyModel;
    /**
     * Whether the reply targets replyModel's quoted (father) comment, which makes the send use the
     * father ids.
     */
    private boolean replyOnFather;
    /** The comment a menu acts on, and whether it acts on its quoted (father) comment. */
    private NewHotCommentModel itemModel;
    private boolean onFather;
    /**
     * True while a next-page request is out, so its reply is appended instead of replacing the
     * list.
     */
    private boolean loadingMore;

    @Override
    public void initLayout(Bundle savedInstanceState) {
        setContentView(R.layout.content_comment_layout);
        dialog = new DialogManager();
        EventBus.getDefault().register(this);
        tpcId = getIntent().getStringExtra("tpc.id");
        tpcType = getIntent().getStringExtra("tpc.type");
        commentNum = getIntent().getIntExtra("comment.num", 0);

        toolbar = findViewById(R.id.toolbar);
        toolbar.setNavIcon(R.mipmap.comm_btn_back_b);
        toolbar.setToolbarBg(R.color.white);
        toolbar.setToolbarTitleColor(R.color.color_1d2023);
        setSupportActionBar(toolbar);
        applyImmersive(true, toolbar);
        showCommentNum();

        recyclerView = findViewById(R.id.swipe_target);
        swipeToLoadLayout = findViewById(R.id.swipeToLoadLayout);
        swipeToLoadLayout.setOnRefreshListener(this);
        loader_icon = findViewById(R.id.loader_icon);
        no_comment_view = findViewById(R.id.no_comment_view);
        comment_input_view = findViewById(R.id.comment_input_view);
        // "show.input" true opens the input in mode "1", otherwise "0"; the empty string gives no
        // name to reply to.
        comment_input_view.initInPutView(this, getIntent().getBooleanExtra("show.input", false) ? "1" : "0", "");

        adapter = new ContentCommentAdapter(this, this, allList, R.layout.comment_item_view);
        // Only onLoadMore acts. Paging failures and successes are handled in getDataFail and
        // showComments.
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
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        headersDecor = new StickyRecyclerHeadersDecoration(adapter);
        recyclerView.addItemDecoration(headersDecor);
        recyclerView.setAdapter(adapter);
        // A touch on the list while writing closes the keyboard
        recyclerView.setOnTouchListener((v, event) -> {
            // The touch is consumed only while the keyboard is up, so that first touch just closes
            // it and later touches scroll as usual.
            if ("keyBoard.up".equals(comment_input_view.getKeyBoardState())) {
                comment_input_view.hideSoftInputView();
                return true;
            }
            return false;
        });

        presenter = new PresenterImpl(this);
        AnimationUtil.showLoadingUI(loader_icon);
        getCommentList(null);
    }

    private void showCommentNum() {
        // A negative count is shown as 0.
        toolbar.setAppTitle(getString(R.string.model12_comment_title, String.valueOf(Math.max(commentNum, 0))));
    }

    /** inputDate null asks for the first page; else the new comments older than it. */
    private void getCommentList(String inputDate) {
        RequestModel model = new RequestModel();
        model.tpcId = tpcId;
        model.tpcType = tpcType;
        model.inputDate = inputDate;
        presenter.getCommentList(model, this);
    }

    @Override
    public void onRefresh() {
        // Clearing loadingMore makes the reply replace the list rather than be appended to it.
        loadingMore = false;
        getCommentList(null);
    }

    private void loadMore() {
        // With no loaded page or no new comments there is no cursor, so paging stops without
        // sending a request.
        if (commentReformer == null || commentReformer.lstNewComment == null || commentReformer.lstNewComment.isEmpty()) {
            adapter.setLoadingMore(false);
            return;
        }
        loadingMore = true;
        ArrayList<NewHotCommentModel> newComments = commentReformer.lstNewComment;
        // Example: if the last new comment's lastDate is D, the next request asks for the new
        // comments older than D.
        getCommentList(newComments.get(newComments.size() - 1).lastDate);
    }

    @Override
    public <T> void getDataSuccess(T reformer) {
        if (isFinishing()) return;
        if (reformer instanceof CommentReformer) {
            showComments((CommentReformer) reformer);
        } else if (reformer instanceof AddCommentReformer) {
            dialog.closeDialog();
            AddCommentReformer addComment = (AddCommentReformer) reformer;
            // "Y" means the comment was added. The input is cleared and replyModel is reset, so
            // the next send is a plain comment, and the count rises by one before the reload.
            if ("Y".equals(addComment.result)) {
                ToastUtils.makeToast(this, getString(R.string.model12_009));
                comment_input_view.clearMessage("0");
                replyModel = null;
                changeCommentNum(1);
                onRefresh();
            } else if ("h_32_2".equals(addComment.message)) {
                ToastUtils.makeToast(this, getString(R.string.common_380));
            } else if ("h_32_3".equals(addComment.message)) {
                ToastUtils.makeToast(this, getString(R.string.model12_011));
            } else if ("h_32_4".equals(addComment.message)) {
                ToastUtils.makeToast(this, getString(R.string.model12_012));
            } else if (!StringUtils.isNull(addComment.message)) {
                ToastUtils.makeToast(this, addComment.message);
            }
        } else if (reformer instanceof DeleteCommentReformer) {
            dialog.closeDialog();
            DeleteCommentReformer deleteComment = (DeleteCommentReformer) reformer;
            if ("Y".equals(deleteComment.result)) {
                ToastUtils.makeToast(this, getString(R.string.model12_013));
                // A deletion lowers the count by one and reloads the list; the count never drops
                // below zero.
                changeCommentNum(-1);
                onRefresh();
            } else if (!StringUtils.isNull(deleteComment.message)) {
                ToastUtils.makeToast(this, deleteComment.message);
            }
        } else if (reformer instanceof ReportReformer) {
            dialog.closeDialog();
            ReportReformer report = (ReportReformer) reformer;
            // Report and freeze show their own string on "Y" and the server's message otherwise.
            ToastUtils.makeToast(this, "Y".equals(report.result) ? getString(R.string.model12_014) : report.message);
        } else if (reformer instanceof FreezeUserReformer) {
            dialog.closeDialog();
            FreezeUserReformer freeze = (FreezeUserReformer) reformer;
            ToastUtils.makeToast(this, "Y".equals(freeze.result) ? getString(R.string.model12_013) : freeze.message);
        }
        super.getDataSuccess(reformer);
    }

    /** The first page replaces the list: hot comments first, then the new ones; a later page adds new comments. */
    private void showComments(CommentReformer reformer) {
        AnimationUtil.closeInitLoadingUI(loader_icon);
        if (swipeToLoadLayout.isRefreshing()) swipeToLoadLayout.setRefreshing(false);
        // A paged reply is appended only when a first page exists; otherwise it is taken as the
        // first page.
        if (loadingMore && commentReformer != null) {
            if (reformer.lstNewComment != null) commentReformer.lstNewComment.addAll(reformer.lstNewComment);
            commentReformer.hasNextPage = reformer.hasNextPage;
        } else {
            commentReformer = reformer;
            // A missing new-comment list becomes an empty one, so the merge below and loadMore can
            // use it without null checks.
            if (commentReformer.lstNewComment == null) commentReformer.lstNewComment = new ArrayList<>();
            // The server's count replaces the local one when it is sent.
            if (!StringUtils.isNull(reformer.commentNumber)) {
                commentNum = StringUtils.string2Int(reformer.commentNumber);
                showCommentNum();
            }
        }
        loadingMore = false;
        allList.clear();
        if (commentReformer.lstHotComment != null) allList.addAll(commentReformer.lstHotComment);
        allList.addAll(commentReformer.lstNewComment);
        // Headers are recalculated before the data changes, so the sticky section headers match
        // the new hot and new split.
        headersDecor.invalidateHeaders();
        adapter.replaceAll(allList);
        no_comment_view.setVisibility(allList.isEmpty() ? View.VISIBLE : View.GONE);
        // The end and loading flags are set in a task posted to the list. hasNextPage "1" keeps
        // paging open; anything else marks the end.
        recyclerView.post(() -> {
            adapter.setEnd(!"1".equals(commentReformer.hasNextPage));
            adapter.setLoadingMore(false);
        });
    }

    private void changeCommentNum(int change) {
        // Example: 0 with change -1 stays 0, and 5 with +1 becomes 6. The new count is posted so
        // the content page can show it.
        commentNum = Math.max(0, commentNum + change);
        showCommentNum();
        EventBus.getDefault().post(new BrowseEventEntity(String.valueOf(commentNum)));
    }

    @Override
    public <T> void getDataFail(T errMsg) {
        if (isFinishing()) return;
        // Every failure clears the progress dialog, the loader, the refresh and the paging state,
        // so the page can be tried again.
        dialog.closeDialog();
        AnimationUtil.closeInitLoadingUI(loader_icon);
        if (swipeToLoadLayout.isRefreshing()) swipeToLoadLayout.setRefreshing(false);
        loadingMore = false;
        adapter.setLoadingMore(false);
        super.getDataFail(errMsg);
    }

    /**
     * 发送评论或回复
     */
    @Override
    public void fitOnClick(View v) {
        if (v.getId() == R.id.comment_send_btn) {
            // When badFlag is "1" the user gets the message and nothing is sent.
            if ("1".equals(BaseApplication.userModel.badFlag)) {
                ToastUtils.makeToast(this, getString(R.string.common_380));
                return;
            }
            String msg = comment_input_view.getComment();
            // Empty input sends nothing and opens no progress dialog.
            if (StringUtils.isNull(msg)) return;
            dialog.createProgressDialog(this, getString(R.string.common_001));
            RequestModel model = new RequestModel();
            model.tpcId = tpcId;
            model.tpcType = tpcType;
            model.comment = msg;
            if (replyModel != null) {
                // A reply to a quoted comment uses its father ids; otherwise the tapped comment's
                // own ids are used. dialogueId is carried either way.
                model.fatherCommentId = replyOnFather ? replyModel.fatherCommentId : replyModel.commentId;
                model.fatherUserId = replyOnFather ? replyModel.fatherUserId : replyModel.userId;
                model.dialogueId = replyModel.dialogueId;
            }
            // keySign is the uppercased result of generateMD5Encrypt over the user's id, the
            // message and the sign base string, joined in that order.
            model.keySign = CompDeviceInfoUtils.generateMD5Encrypt(BaseApplication.userModel.userId + msg + NdkUtils.getSignBaseUrl()).toUpperCase();
            new CommonPresenterImpl(this).addComment(model, this);
        }
        super.fitOnClick(v);
    }

    /**
     * replyType "0" the comment, "1" its quoted comment (a menu of reply, dialogue, report and
     * delete, as popType allows); "2" and "3" an admin's long press (delete or freeze).
     */
    @Override
    public void onItemClick(View view, NewHotCommentModel model, int position, String replyType) {
        itemModel = model;
        // Types "1" and "3" act on the quoted comment; "0" and "2" act on the comment itself.
        onFather = "1".equals(replyType) || "3".equals(replyType);
        // father is copied into a final local, so the menu callbacks use the value from this tap.
        final boolean father = onFather;
        if ("0".equals(replyType) || "1".equals(replyType)) {
            // Menu positions are 0 reply, 1 and 4 open the dialogue screen, 2 report and 3 delete;
            // the chosen comment's popType is passed to the dialog.
            new CommentDialog().createCommentDialog((dialogInterface, which) -> {
                switch (which) {
                    case 0:
                        replyModel = model;
                        replyOnFather = father;
                        // The input opens addressed to the name of the quoted or tapped user.
                        comment_input_view.initInPutView(this, "1", father ? model.fatherUserName : model.userName);
                        break;
                    case 1:
                    case 4:
                        Intent intent = new Intent(this, ContentAllDialogueActivity.class);
                        intent.putExtra("tpc.id", tpcId);
                        intent.putExtra("tpc.type", tpcType);
                        intent.putExtra("dialogue.id", model.dialogueId);
                        startActivity(intent);
                        AnimationUtil.pageJumpAnim(this, 0);
                        break;
                    case 2:
                        new CommentDialog().createReportDialog((dialogInterface1, which1) -> report(which1), this, getString(R.string.model12_019), "0");
                        break;
                    case 3:
                        delete();
                        break;
                }
            }, this, father ? model.fatherPopType : model.popType);
        } else {
            // Admin menu: 1 deletes, and 2 opens the freeze reasons and passes the chosen position
            // to freeze.
            new CommentDialog().createReportDialog((dialogInterface, which) -> {
                if (which == 1) {
                    delete();
                } else if (which == 2) {
                    new CommentDialog().createReportDialog((dialogInterface1, which1) -> freeze(which1), this, getString(R.string.model12_020), "2");
                }
            }, this, getString(R.string.model12_021), "1");
        }
    }

    /** which: the reason's place in the report list, 1 to 4. */
    private void report(int which) {
        // Indexes 0 and 4 share one reason string. Position 4 is sent as code "0" and the others
        // as their own number; for example, 2 sends "2" with reason model12_016.
        int[] reasons = {R.string.model12_018, R.string.model12_015, R.string.model12_016, R.string.model12_017, R.string.model12_018};
        dialog.createProgressDialog(this, getString(R.string.common_001));
        RequestModel model = new RequestModel();
        model.commentId = onFather ? itemModel.fatherCommentId : itemModel.commentId;
        model.reportUserId = onFather ? itemModel.fatherUserId : itemModel.userId;
        model.reportCode = which == 4 ? "0" : String.valueOf(which);
        // Positions outside the array fall back to index 0.
        model.reportComment = getString(reasons[which >= 0 && which < reasons.length ? which : 0]);
        presenter.reportComment(model, this);
    }

    private void delete() {
        dialog.createProgressDialog(this, getString(R.string.common_001));
        RequestModel model = new RequestModel();
        model.deleteUserId = onFather ? itemModel.fatherUserId : itemModel.userId;
        model.commentId = onFather ? itemModel.fatherCommentId : itemModel.commentId;
        // The signature covers the signed-in user's id and the comment id, not the comment
        // author's id.
        model.keySign = CompDeviceInfoUtils.generateMD5Encrypt(BaseApplication.userModel.userId + model.commentId + NdkUtils.getSignBaseUrl()).toUpperCase();
        presenter.deleteComment(model, this);
    }

    private void freeze(int which) {
        String userId = onFather ? itemModel.fatherUserId : itemModel.userId;
        dialog.createProgressDialog(this, getString(R.string.common_001));
        RequestModel model = new RequestModel();
        model.freezeUserId = userId;
        model.freezeCode = String.valueOf(which);
        // The signature covers the signed-in user's id and the frozen user's id.
        model.keySign = CompDeviceInfoUtils.generateMD5Encrypt(BaseApplication.userModel.userId + userId + NdkUtils.getSignBaseUrl()).toUpperCase();
        presenter.freezeUser(model, this);
    }

    /**
     * 点赞评论：ContentCommentView has already changed the icon and count
     */
    @Override
    public void onLikeClick(NewHotCommentModel comment) {
        // Only "0" counts as not liked: "0" becomes "1" and the count rises by one. Any other
        // value becomes "0" and the count falls, never below zero.
        boolean like = "0".equals(comment.isLike);
        comment.isLike = like ? "1" : "0";
        comment.likeNum = String.valueOf(Math.max(0, StringUtils.string2Int(comment.likeNum) + (like ? 1 : -1)));
        RequestModel model = new RequestModel();
        model.contentId = comment.commentId;
        // Comment likes are sent with like type "2", while the video page sends its own content
        // type.
        model.likeType = "2";
        model.flg = comment.isLike;
        new BrowsePresenter(this).addLike(model, this);
    }

    /** A reply added or deleted in the dialogue screen changes this list too. */
    @Subscribe
    public void onEventMainThread(AllDialogueEvent event) {
        // Any action other than ADD_COMMENT is taken as a removal, so the count moves by exactly
        // one either way.
        changeCommentNum(AllDialogueEvent.ADD_COMMENT.equals(event.actionType) ? 1 : -1);
        onRefresh();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            AnimationUtil.pageJumpAnim(this, 1);
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back closes the page with the same exit animation as the toolbar's home button and
        // consumes the key.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            AnimationUtil.pageJumpAnim(this, 1);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        // This pairs with the register in initLayout, so dialogue events stop once the page is
        // gone.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
