/*
 * Shows every comment in one dialogue thread of a topic and lets the user reply, like, report or
 * delete comments, or freeze users, from the rows. The topic and dialogue ids come from the
 * launching intent and are used for every load. A row tap reaches onItemClick, which stores the
 * tapped model and flag in fields and opens a menu. The chosen action builds a RequestModel for a
 * presenter, and every result comes back through getDataSuccess, which branches on the reformer's
 * type. The two input views are shown, tagged "up"/"down" and cleared together; a successful add
 * reloads the list, while a successful delete edits it in place.
 */
package com.lorvelix.fit.fitmoudle12.browse.activity;

import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.LinearInterpolator;

import androidx.core.content.ContextCompat;
import androidx.percentlayout.widget.PercentRelativeLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.view.ViewPropertyAnimator;
import com.lorvelix.fit.NdkUtils;
import com.lorvelix.fit.browsepresenter.BrowsePresenter;
import com.lorvelix.fit.common.BaseApplication;
import com.lorvelix.fit.common.event.LikeEvent;
import com.lorvelix.fit.common.interfaces.presenter.browse.BrowseInterface;
import com.lorvelix.fit.common.model.NewHotCommentModel;
import com.lorvelix.fit.common.model.request.RequestModel;
import com.lorvelix.fit.common.persenter.CommonPresenterImpl;
import com.lorvelix.fit.common.reformer.AddCommentReformer;
import com.lorvelix.fit.common.utils.CompDeviceInfoUtils;
import com.lorvelix.fit.common.utils.SoftInputUtil;
import com.lorvelix.fit.common.utils.StringUtils;
import com.lorvelix.fit.common.utils.ToastUtils;
import com.lorvelix.fit.fitmoudle.AnimationUtil;
import com.lorvelix.fit.fitmoudle.BaseActivity;
import com.lorvelix.fit.fitmoudle.dialogmanager.DialogManager;
import com.lorvelix.fit.fitmoudle.widget.ContentCommentView;
import com.lorvelix.fit.fitmoudle.widget.CustomToolBar;
import com.lorvelix.fit.fitmoudle12.R;
import com.lorvelix.fit.fitmoudle12.browse.adapter.AllDialogueAdapter;
import com.lorvelix.fit.fitmoudle12.browse.event.AllDialogueEvent;
import com.lorvelix.fit.fitmoudle12.browse.presenter.PresenterImpl;
import com.lorvelix.fit.fitmoudle12.browse.reformer.reformer.CommentReformer;
import com.lorvelix.fit.fitmoudle12.browse.reformer.reformer.DeleteCommentReformer;
import com.lorvelix.fit.fitmoudle12.browse.reformer.reformer.FreezeUserReformer;
import com.lorvelix.fit.fitmoudle12.browse.reformer.reformer.ReportReformer;
import com.lorvelix.fit.fitmoudle12.browse.widget.CommentDialog;
import com.lorvelix.fit.fitmoudle12.browse.widget.CommentInputCustomView;

import org.greenrobot.eventbus.EventBus;

/**
 * The screen is also the CommentClickListener for its own rows: each new adapter is built with
 * this activity as both context and listener, so row taps and like taps come back to onItemClick
 * and onLikeClick.
 */
public class ContentAllDialogueActivity extends BaseActivity implements ContentCommentView.CommentClickListener{
    /**
     * Set only when "reply" is chosen from a row's menu, and cleared once the keyboard-up
     * animation ends or the keyboard hides, so the list scroll after the animation happens only
     * for replies.
     */
    private boolean isReplyClick = false;
    /**
     * Screen y of the tapped row's bottom edge, taken when reply is chosen; after the input view
     * has moved up, the list scrolls by this value minus the input's y so the row lands just above
     * the input.
     */
    private int clickTopHeight = 0;
    int bHeight;
    /**
     * Read from the intent extras "tpc.id", "dialogue.id" and "tpc.type" in init; the first two
     * identify the thread for every load and reload, and tpcType is sent only with a new comment.
     */
    String tpcId,dialogueId,tpcType;
    /**
     * Holds the last loaded list; the delete and like handlers read and edit its lstNewComment in
     * place without a null check, so a successful load has to come first.
     */
    CommentReformer commentReformer;
    /**
     * Used for report, delete and freeze; the list loads and the add-comment call use freshly made
     * presenter instances instead.
     */
    private PresenterImpl presenter;
    CustomToolBar toolbar;
    private RecyclerView recyclerView;
    /**
     * The keyboard listener is attached to comment_input_view only; temp_input_view is shown,
     * tagged and cleared alongside it. The "up"/"down" tag records the keyboard state that the
     * list's touch listener checks.
     */
    private CommentInputCustomView comment_input_view,temp_input_view;
    AllDialogueAdapter adapter;
    private LinearLayoutManager linearLayoutManager;
    private PercentRelativeLayout no_comment_view;
    /**
     * The tapped row, null until a row is tapped and reset to null after a successful send, so
     * fitOnClick does nothing until another row is tapped.
     */
    NewHotCommentModel itemModel;
    // Whether the chosen row's father comment and user are the reply's target, as flg "1" gives.
    boolean replyOnFather;
    /**
     * Starts as the tapped position and is overwritten by the index the delete-success loop finds,
     * which is the position passed to the adapter's notify calls.
     */
    int deletePos;
    // The comment id sent with the last delete: the row's own or its father's.
    String deleteCommentId;

    @Override
    public void initLayout(Bundle savedInstanceState) {
        // The layout has to be set before init, which looks up every view with findViewById.
        setContentView(R.layout.comment_all_dialogue_layout);
        // Created before any request so that createProgressDialog and closeDialog always have an
        // instance to work on.
        dialog = new DialogManager();
        presenter = new PresenterImpl(this);
        linearLayoutManager = new LinearLayoutManager(this);
        // init must run before attachSoftInput, which needs comment_input_view to be already
        // found.
        init();
        // The callback gets the keyboard state and an offset; Math.abs is used both ways, so the
        // input moves up by exactly the offset when the keyboard shows and back down by the same
        // amount when it hides. translationYBy is relative, so each shift up has to be paired with
        // one shift down.
        new SoftInputUtil().attachSoftInput(comment_input_view, (isSoftInputShow, softInputHeight, viewOffset) -> {
            if (isSoftInputShow) {// 键盘弹出执行这儿
                comment_input_view.setTag("up");
                temp_input_view.setTag("up");
                ViewPropertyAnimator.animate(comment_input_view).translationYBy(-Math.abs(viewOffset)).setInterpolator(new LinearInterpolator()).setDuration(200).setListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        // The scroll runs only after the move ends, so the input's y read here is
                        // its final position. Example: row bottom at 1400, input top at 900 gives
                        // smoothScrollBy(0, 500), lifting the row's bottom to the input's top.
                        if (isReplyClick) {
                            int[] location = new int[ 2 ];
                            comment_input_view.getLocationInWindow(location);
                            recyclerView.smoothScrollBy(0, clickTopHeight - location[ 1 ], new LinearInterpolator());
                        }
                        // Cleared even when no reply was pending, so a later keyboard show, such
                        // as refocusing the input, does not scroll the list.
                        isReplyClick = false;
                    }

                    @Override
                    public void onAnimationStart(Animator animation) {

                    }

                    @Override
                    public void onAnimationCancel(Animator animation) {

                    }

                    @Override
                    public void onAnimationRepeat(Animator animation) {

                    }
                  }
                ).start();
            } else {// 键盘隐藏执行这儿
                // On hide, both inputs are hidden and their text cleared with "1", so an unsent
                // reply does not reappear with the next row's menu.
                isReplyClick = false;
                comment_input_view.setTag("down");
                comment_input_view.setVisibility(View.GONE);
                comment_input_view.clearMessage("1");
                temp_input_view.setTag("down");
                temp_input_view.setVisibility(View.GONE);
                temp_input_view.clearMessage("1");
                // Undoes the upward shift made when the keyboard showed.
                ViewPropertyAnimator.animate(comment_input_view).translationYBy(Math.abs(viewOffset)).setInterpolator(new LinearInterpolator()).setDuration(200).start();
            }
        });
    }

    private void init(){
        toolbar = findViewById(R.id.toolbar);
        recyclerView = findViewById(R.id.recycler_view);
        comment_input_view = findViewById(R.id.comment_input_view);
        temp_input_view = findViewById(R.id.temp_input_view);
        no_comment_view = findViewById(R.id.no_comment_view);

        // setSupportActionBar makes the toolbar's navigation icon arrive as android.R.id.home in
        // onOptionsItemSelected.
        toolbar.setTitle(getString(R.string.model12_008));
        toolbar.setNavIcon(R.mipmap.comm_btn_back_b);
        toolbar.setTitleTextColor(ContextCompat.getColor(this, R.color.color_1d2023));
        toolbar.setBackgroundResource(R.color.white);
        setSupportActionBar(toolbar);

        // getStringExtra gives null for any extra the caller left out, and that null is passed on
        // in every request.
        tpcId = getIntent().getStringExtra("tpc.id");
        dialogueId = getIntent().getStringExtra("dialogue.id");
        tpcType = getIntent().getStringExtra("tpc.type");

        // While the tag says the keyboard is up, any touch on the list hides it in both inputs and
        // is consumed by returning true, so the touch neither scrolls nor reaches a row; otherwise
        // the touch is handled normally.
        recyclerView.setOnTouchListener((v, event) -> {
            if (null != comment_input_view.getTag() && "up".equals(comment_input_view.getTag().toString())) {
                comment_input_view.hideSoftInputView();
                temp_input_view.hideSoftInputView();
                return true;
            } else {
                return false;
            }
        });

        // The first load sends only tpcId and dialogueId; its CommentReformer result arrives in
        // getDataSuccess.
        RequestModel model = new RequestModel();
        model.tpcId = tpcId;
        model.dialogueId = dialogueId;
        new PresenterImpl(this).getDialogue(model,this);
    }

    @Override
    public <T> void getDataSuccess(T reformer) {
        // Every presenter result lands here: the progress dialog is closed first, the type
        // branches below handle it, and super runs last for every type.
        closeDialog();
        if (reformer instanceof CommentReformer){
            commentReformer = (CommentReformer) reformer;
            // A null or empty list shows the placeholder view in place of the list.
            if (null == commentReformer.lstNewComment || commentReformer.lstNewComment.size() <= 0){
                no_comment_view.setVisibility(View.VISIBLE);
                recyclerView.setVisibility(View.GONE);
            }else {
                no_comment_view.setVisibility(View.GONE);
                recyclerView.setVisibility(View.VISIBLE);
                // A new adapter is built on each load, so the whole list is rebound from the fresh
                // data.
                adapter = new AllDialogueAdapter(this,this);
                adapter.setList(commentReformer.lstNewComment);
                recyclerView.setLayoutManager(linearLayoutManager);
                recyclerView.setAdapter(adapter);
            }
        } else if (reformer instanceof AddCommentReformer) {
            AddCommentReformer addComment = (AddCommentReformer) reformer;
            // The server reports success with result "Y"; anything else is treated as failure.
            if ("Y".equals(addComment.result)) {
                ToastUtils.makeToast(this, getString(R.string.model12_009));
//                 刷新评论列表
                EventBus.getDefault().post(new AllDialogueEvent(AllDialogueEvent.ADD_COMMENT, ""));
                //隐藏键盘
                comment_input_view.clearMessage("1");
                comment_input_view.setVisibility(View.GONE);
                temp_input_view.clearMessage("1");
                temp_input_view.setVisibility(View.GONE);
                // Clearing the target means pressing send again does nothing until the user picks
                // a row to reply to.
                itemModel = null;
                // Reloads the whole thread after 500 ms with the same two ids; the result comes
                // back through the CommentReformer branch and replaces the adapter.
                new Handler().postDelayed(() -> {
                    RequestModel model = new RequestModel();
                    model.tpcId = tpcId;
                    model.dialogueId = dialogueId;
                    new PresenterImpl(this).getDialogue(model,this);
                }, 500);
            } else {
                // On failure, the message codes "h_32_2", "h_32_3" and "h_32_4" each show a fixed
                // localized string, any other non-empty message is shown as it is, and an empty
                // message shows nothing.
                if (!StringUtils.isNull(addComment.message)) {
                    if ("h_32_2".equals(addComment.message)){
                        ToastUtils.makeToast(this, getString(R.string.common_380));
                    }else if ("h_32_3".equals(addComment.message)){
                        ToastUtils.makeToast(this, getString(R.string.model12_011));
                    }else if ("h_32_4".equals(addComment.message)){
                        ToastUtils.makeToast(this, getString(R.string.model12_012));
                    }else {
                        ToastUtils.makeToast(this, addComment.message);
                    }
                }
            }
        }else if (reformer instanceof DeleteCommentReformer) {
            DeleteCommentReformer deleteComment = (DeleteCommentReformer) reformer;
            // deleteCommentId was set when the delete was sent, so it names the row that was
            // removed on the server.
            if ("Y".equals(deleteComment.result)) {
                ToastUtils.makeToast(this, getString(R.string.model12_013));
//                 刷新评论列表
                EventBus.getDefault().post(new AllDialogueEvent(AllDialogueEvent.DELETE_COMMENT, deleteCommentId));
                // The deleted comment has its own row in this dialogue: the tapped row, or the
                // father comment's row when the father was deleted.
                for (int i = 0; i < commentReformer.lstNewComment.size(); i++) {
                    if (deleteCommentId.equals(commentReformer.lstNewComment.get(i).commentId)) {
                        deletePos = i;
                        commentReformer.lstNewComment.remove(i);
                        break;
                    }
                }
                // Deleting the last comment closes the screen rather than showing the empty
                // placeholder.
                if (commentReformer.lstNewComment.size() == 0){
                    finish();
                }else {
                    // Both notify calls are needed so rows after the removed one are rebound with
                    // their new positions. Example: five rows, delete index 1, so
                    // notifyItemRemoved(1) and then notifyItemRangeChanged(1, 4).
                    adapter.setList(commentReformer.lstNewComment);
                    adapter.notifyItemRemoved(deletePos);
                    adapter.notifyItemRangeChanged(deletePos, commentReformer.lstNewComment.size());
                }
            } else {
                if (!StringUtils.isNull(deleteComment.message)) {
                    ToastUtils.makeToast(this, deleteComment.message);
                }
            }
        }else if (reformer instanceof ReportReformer) {
            // A report only shows a toast; the list itself is left as it is.
            ReportReformer reportComment = (ReportReformer) reformer;
            if ("Y".equals(reportComment.result)) {
                ToastUtils.makeToast(this, getString(R.string.model12_014));
            } else {
                if (!StringUtils.isNull(reportComment.message)) {
                    ToastUtils.makeToast(this, reportComment.message);
                }
            }
        } else if (reformer instanceof FreezeUserReformer) {
            // A successful freeze shows the same string as a successful delete and leaves the list
            // as it is.
            FreezeUserReformer freezeUser = (FreezeUserReformer) reformer;
            if ("Y".equals(freezeUser.result)) {
                ToastUtils.makeToast(this, getString(R.string.model12_013));
            } else {
                if (!StringUtils.isNull(freezeUser.message)) {
                    ToastUtils.makeToast(this, freezeUser.message);
                }
            }
        }
        super.getDataSuccess(reformer);
    }

    @Override
    public <T> void getDataFail(T errMsg) {
        // Failure also closes the progress dialog before the base handling.
        closeDialog();
        super.getDataFail(errMsg);
    }

    /**
     * Guards against a null dialog so every result path can call this.
     */
    private void closeDialog(){
        if (dialog != null){
            dialog.closeDialog();
        }
    }

    /**
     * toolbar点击事件
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Finishes with the page transition from AnimationUtil; super still runs afterwards.
        if (item.getItemId() == android.R.id.home) {
            finish();
            AnimationUtil.pageJumpAnim(this, 1);
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * 发送评论
     */
    @Override
    public void fitOnClick(View v) {
        // Sends a reply to the row chosen in onItemClick.
        if (v.getId() == R.id.comment_send_btn) {
            // A badFlag of "1" on the current user blocks sending, with the same message as the
            // "h_32_2" failure code.
            if ("1".equals(BaseApplication.userModel.badFlag)) {//是否被终止
                ToastUtils.makeToast(this, getString(R.string.common_380));
                return;
            }
            // Without a tapped row there is no reply target, so send does nothing.
            if (comment_input_view == null || null == itemModel) {
                return;
            }
            String msg = comment_input_view.getComment();
            if (StringUtils.isNull(msg))
                return;
            dialog.createProgressDialog(this, getString(R.string.common_001));
            RequestModel model = new RequestModel();
            model.tpcId = tpcId;
            model.tpcType = tpcType;
            // flg "1" targets the row's father comment and user, and any other flg targets the row
            // itself. Example: flg "0" on comment A by user U sends A's id and U's id.
            model.fatherCommentId = replyOnFather ? itemModel.fatherCommentId : itemModel.commentId;
            model.fatherUserId = replyOnFather ? itemModel.fatherUserId : itemModel.userId;
            model.dialogueId= dialogueId;
            model.comment = msg;
            // The signature is the CompDeviceInfoUtils.generateMD5Encrypt hash of current user id
            // + message + NdkUtils.getSignBaseUrl(), upper-cased; delete and freeze sign the same
            // way with the comment id or the target user id in place of the message.
            model.keySign = CompDeviceInfoUtils.generateMD5Encrypt(BaseApplication.userModel.userId + msg + NdkUtils.getSignBaseUrl()).toUpperCase();
            // The result comes back as an AddCommentReformer.
            new CommonPresenterImpl(this).addComment(model,this);
        }
        super.fitOnClick(v);
    }

    /**
     * 处理系统按键返回消息
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key leaves with the same transition as the toolbar's home button.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            AnimationUtil.pageJumpAnim(this, 1);
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     *
     * @param view 点击view的位置
     * @param itemModel 点击的评论对象
     * @param pos 点击的位置
     * @param flg  操作的标识
     *             flg=0或1 弹出回复、举报、删除菜单
     *             其他 弹出删除、冻结菜单
     */
    @Override
    public void onItemClick(View view, NewHotCommentModel itemModel,int pos, String flg) {
        // Saved for the dialog callbacks and for the send button, which read the field rather
        // than this parameter.
        this.itemModel = itemModel;
        replyOnFather = "1".equals(flg);
        deletePos = pos;
        // For flg "0" or "1", menu index 0 replies, 2 reports and 3 deletes; any other index
        // matches no case and does nothing. The menu is built from the row's popType.
        if ("0".equals(flg) || "1".equals(flg)){
            new CommentDialog().createCommentDialog((dialogInterface, which) -> {
                 switch (which){
                     case 0:
                         isReplyClick = true;
                         int[] location = new int[ 2 ];
                         view.getLocationOnScreen(location);
                         // Bottom edge of the tapped row on screen, which the keyboard-up handler
                         // uses as the scroll target.
                         clickTopHeight = location[ 1 ] + view.getHeight();
                         comment_input_view.setVisibility(View.VISIBLE);
                         // Both inputs get the reply target's name: the row's userName for flg
                         // "0", fatherUserName for flg "1".
                         comment_input_view.initInPutView(ContentAllDialogueActivity.this, "1", "0".equals(flg)?itemModel.userName:itemModel.fatherUserName);
                         temp_input_view.setVisibility(View.VISIBLE);
                         temp_input_view.initInPutView(ContentAllDialogueActivity.this, "1", "0".equals(flg)?itemModel.userName:itemModel.fatherUserName);
                         break;
                     case 2:
                         new CommentDialog().createReportDialog((dialogInterface1, which1) -> {
                            String content;
                            // Reason indices 0 and 4 both send code "0" with the model12_018 text,
                            // while 1 to 3 send their own index and text. Example: index 4 gives
                            // reportCode "0".
                            switch (which1){
                                case 0:
                                default:
                                    content = getString(R.string.model12_018);
                                    break;
                                case 1:
                                    content = getString(R.string.model12_015);
                                    break;
                                case 2:
                                    content = getString(R.string.model12_016);
                                    break;
                                case 3:
                                    content = getString(R.string.model12_017);
                                    break;
                                case 4:
                                    content = getString(R.string.model12_018);
                                    break;
                            }
                            dialog.createProgressDialog(ContentAllDialogueActivity.this, getString(R.string.common_001));
                            String commentId; // 被举报的评论id
                            String reportUserId;//被举报的用户id
                            // The report is aimed at the row's own comment and user for flg "0",
                            // or at the father's for flg "1".
                            commentId = "0".equals(flg) ? this.itemModel.commentId : this.itemModel.fatherCommentId;
                            reportUserId = "0".equals(flg) ? this.itemModel.userId : this.itemModel.fatherUserId;
                            RequestModel model = new RequestModel();
                            model.commentId = commentId;
                            model.reportUserId = reportUserId;
                            model.reportCode = which1 == 4?String.valueOf(0):String.valueOf(which1);
                            model.reportComment = content;
                            presenter.reportComment(model,ContentAllDialogueActivity.this);
                        }, ContentAllDialogueActivity.this, getString(R.string.model12_019), "0");
                         break;
                     case 3:
                         dialog.createProgressDialog(ContentAllDialogueActivity.this, getString(R.string.common_001));
                         String delUserId;//需要删除评论用户的id
                         String delCommentId;//需要删除的评论id
                         delUserId = "0".equals(flg)?this.itemModel.userId:this.itemModel.fatherUserId;
                         // flg "0" deletes the row's own comment and flg "1" the father comment,
                         // mirroring the report choice.
                         delCommentId = "0".equals(flg)?this.itemModel.commentId:this.itemModel.fatherCommentId;
                         RequestModel model = new RequestModel();
                         model.deleteUserId = delUserId;
                         model.commentId = delCommentId;
                         // Kept so the success handler can find and remove the matching row and
                         // put its id in the AllDialogueEvent.
                         deleteCommentId = delCommentId;
                         model.keySign = CompDeviceInfoUtils.generateMD5Encrypt(BaseApplication.userModel.userId + delCommentId + NdkUtils.getSignBaseUrl()).toUpperCase();
                         presenter.deleteComment(model,ContentAllDialogueActivity.this);
                         break;
                 }
            }, ContentAllDialogueActivity.this, itemModel.popType);
        }else {
            // Any flg other than "0" or "1" opens a second menu: index 1 deletes and index 2 asks
            // for a freeze reason. flg "2" targets the row's own comment and user, and every other
            // value targets the father's.
            new CommentDialog().createReportDialog((dialogInterface, which) -> {
                if (which == 1) {
                    dialog.createProgressDialog(ContentAllDialogueActivity.this, getString(R.string.common_001));
                    RequestModel model = new RequestModel();
                    String delUserId = "2".equals(flg) ? this.itemModel.userId : this.itemModel.fatherUserId;
                    String delCommentId = "2".equals(flg) ? this.itemModel.commentId : this.itemModel.fatherCommentId;
                    model.deleteUserId = delUserId;
                    model.commentId = delCommentId;
                    deleteCommentId = delCommentId;
                    model.keySign = CompDeviceInfoUtils.generateMD5Encrypt(BaseApplication.userModel.userId + delCommentId + NdkUtils.getSignBaseUrl()).toUpperCase();
                    presenter.deleteComment(model, this);
                } else if (which == 2) {
                    new CommentDialog().createReportDialog((dialogInterface1, which1) -> {
                        String userId;
                        if ("2".equals(flg)){
                            userId = this.itemModel.userId;
                        }else {
                            userId = this.itemModel.fatherUserId;
                        }
                        dialog.createProgressDialog(ContentAllDialogueActivity.this, getString(R.string.common_001));
                        RequestModel model = new RequestModel();
                        model.freezeUserId = userId;
                        // The freeze code is the index of the reason picked in the dialog.
                        model.freezeCode = String.valueOf(which1);
                        model.keySign = CompDeviceInfoUtils.generateMD5Encrypt(BaseApplication.userModel.userId + userId + NdkUtils.getSignBaseUrl()).toUpperCase();
                        presenter.freezeUser(model,this);
                    }, ContentAllDialogueActivity.this, getString(R.string.model12_020), "2");
                }
            }, ContentAllDialogueActivity.this, getString(R.string.model12_021), "1");
        }
    }

    /**
     * 点赞
     */
    @Override
    public void onLikeClick(NewHotCommentModel comment) {
        // Finds the row by commentId and flips it locally: an isLike of "0" becomes "1" and
        // likeNum goes up by one, while any other isLike becomes "0" and likeNum goes down by one.
        // Example: "0" with "7" becomes "1" with "8".
        for (NewHotCommentModel model : commentReformer.lstNewComment){
            if (comment.commentId.equals(model.commentId)){
                if ("0".equals(model.isLike)){
                    model.isLike = "1";
                    model.likeNum = String.valueOf(StringUtils.string2Int(model.likeNum)+1);
                    EventBus.getDefault().post(new LikeEvent(LikeEvent.LIKE_ACTION,model.commentId));
                }else {
                    model.isLike = "0";
                    model.likeNum = String.valueOf(StringUtils.string2Int(model.likeNum)-1);
                    EventBus.getDefault().post(new LikeEvent(LikeEvent.UNLIKE_ACTION,model.commentId));
                }
                // Stops at the first matching id, so only one row is changed.
                break;
            }
        }
        // The edited list is given back to the adapter before the server call is made.
        adapter.setList(commentReformer.lstNewComment);
        BrowseInterface presenter = new BrowsePresenter(this);
        RequestModel model = new RequestModel();
        model.contentId = comment.commentId;
        model.likeType = "2";
        // The like request names the comment in contentId with likeType "2", and flg carries
        // comment.isLike as it is after the loop above.
        model.flg = comment.isLike;
        presenter.addLike(model,this);
    }
}
