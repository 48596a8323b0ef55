/*
 * Plays a content video online and shows its title, category, description and like, comment and
 * share counts, which it reads through PresenterImpl with results pushed to getDataSuccess. Counts
 * are requested only after a details reply arrives, and they are written onto that details model.
 * The play list lives in listReformer and is handed to VideoOL01Presenter, which the share dialog
 * reads for the current and following videos. playIndex moves curPlayIndex and reloads the
 * details. A like is applied on screen at once, sent to the server and posted on EventBus so other
 * screens follow.
 */
package com.lorvelix.fit.fitmoudle12.browse.activity;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorvelix.fit.browsepresenter.BrowsePresenter;
import com.lorvelix.fit.common.model.BrowseEntity;
import com.lorvelix.fit.common.model.request.RequestModel;
import com.lorvelix.fit.common.reformer.BrowseArticleListReformer;
import com.lorvelix.fit.common.reformer.BrowseVideoListReformer;
import com.lorvelix.fit.common.utils.StringUtils;
import com.lorvelix.fit.common.utils.ToastUtils;
import com.lorvelix.fit.common.utils.TouristUtils;
import com.lorvelix.fit.fitmoudle.AnimationUtil;
import com.lorvelix.fit.fitmoudle.BaseActivity;
import com.lorvelix.fit.fitmoudle.dialogmanager.DialogManager;
import com.lorvelix.fit.fitmoudle.fitjump.FitJumpImpl;
import com.lorvelix.fit.fitmoudle.widget.CustomToolBar;
import com.lorvelix.fit.fitmoudle11.video.event.PlayVideoOLEvent;
import com.lorvelix.fit.fitmoudle11.video.interfaces.VideoOL01View;
import com.lorvelix.fit.fitmoudle11.video.presenter.VideoOL01Presenter;
import com.lorvelix.fit.fitmoudle11.video.reformer.VideoOL01Reformer;
import com.lorvelix.fit.fitmoudle11.video.widget.VideoOLShareDialog;
import com.lorvelix.fit.fitmoudle11.video.widget.sptvideoplayerol.BaseSptVideoPlayerOL;
import com.lorvelix.fit.fitmoudle11.video.widget.sptvideoplayerol.SptVideoPlayerOL;
import com.lorvelix.fit.fitmoudle12.R;
import com.lorvelix.fit.fitmoudle12.browse.presenter.PresenterImpl;
import com.lorvelix.fit.fitmoudle12.browse.reformer.model.BrowseVideoDetailsModel;
import com.lorvelix.fit.fitmoudle12.browse.reformer.reformer.BrowseVideoDetailsReformer;
import com.lorvelix.fit.fitmoudle12.browse.widget.mylike.BrowseEventEntity;
import com.lorvelix.fit.middlelib.statistics.FitAction;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.util.ArrayList;

/**
 * 内容视频详情：在线播放器（fitmoudle11 的 SptVideoPlayerOL），标题、分类时长和介绍，底部是点赞、评论和分享。
 * The video id comes from "tpc.id" (or "id" from banners and the find tab); the lists also pass
 * "video.list.reformer", the videos to play one after the other from curPlayIndex. Without a list
 * the video from getVideoDet is played alone. The player asks for the next video
 * (EVENT_NEXT_VIDEO), and at the end the share dialog offers the following ones (PlayVideoOLEvent).
 */
public class BrowseVideoDetailsActivity extends BaseActivity implements VideoOL01View {
    /**
     * Type code sent with the counts request, the like request and the jump to the comment screen.
     */
    private static final String TYPE_VIDEO = "1";
    /**
     * Id of the video shown now; playIndex replaces it with the chosen video's id before the
     * details are read again.
     */
    private String tpcId;
    /**
     * Videos to play in order, with curPlayIndex marking the one playing. It stays null until the
     * details arrive when the page is opened without a list.
     */
    private BrowseVideoListReformer listReformer;
    private VideoOL01Presenter videoPresenter;
    private PresenterImpl presenter;
    /**
     * Latest details. It stays null until the first reply, and click handling and count updates
     * wait on it.
     */
    private BrowseVideoDetailsModel detailsModel;
    private SptVideoPlayerOL video_player;
    private TextView video_title, video_category, video_describe;
    private ImageView video_like_img;
    private TextView video_like_num, video_comment_num, video_share_num;
    private VideoOLShareDialog shareDialog;

    @Override
    public void initLayout(Bundle savedInstanceState) {
        setContentView(R.layout.browse_video_details);
        dialog = new DialogManager();
        EventBus.getDefault().register(this);
        tpcId = getIntent().getStringExtra("tpc.id");
        if (StringUtils.isNull(tpcId)) tpcId = getIntent().getStringExtra("id");
        listReformer = (BrowseVideoListReformer) getIntent().getSerializableExtra("video.list.reformer");

        CustomToolBar toolbar = findViewById(R.id.toolbar);
        toolbar.setNavIcon(R.mipmap.comm_btn_back_b);
        toolbar.setToolbarBg(R.color.white);
        setSupportActionBar(toolbar);
        applyImmersive(true, toolbar);

        video_player = findViewById(R.id.video_player);
        video_title = findViewById(R.id.video_title);
        video_category = findViewById(R.id.video_category);
        video_describe = findViewById(R.id.video_describe);
        video_like_img = findViewById(R.id.video_like_img);
        video_like_num = findViewById(R.id.video_like_num);
        video_comment_num = findViewById(R.id.video_comment_num);
        video_share_num = findViewById(R.id.video_share_num);
        findViewById(R.id.video_like_layout).setOnClickListener(new FitAction(this));
        findViewById(R.id.video_comment_layout).setOnClickListener(new FitAction(this));
        findViewById(R.id.video_share_layout).setOnClickListener(new FitAction(this));

        presenter = new PresenterImpl(this);
        videoPresenter = new VideoOL01Presenter(this);
        // A passed list goes to the video presenter at once. Without one, the presenter gets a
        // list only after the details reply builds it.
        if (listReformer != null) videoPresenter.initReformer(listReformer);
        getVideoDetails();
    }

    private void getVideoDetails() {
        RequestModel model = new RequestModel();
        model.tpcId = tpcId;
        presenter.getVideoDet(model, this);
    }

    @Override
    public <T> void getDataSuccess(T reformer) {
        // Replies that arrive after finish are dropped, so no views of a closing page are touched.
        if (isFinishing()) return;
        if (reformer instanceof BrowseVideoDetailsReformer) {
            detailsModel = ((BrowseVideoDetailsReformer) reformer).browseVideoDetailsModel;
            if (detailsModel == null) return;
            showDetails();
            // Played alone: the list is this one video
            if (listReformer == null) {
                listReformer = new BrowseVideoListReformer();
                listReformer.lstWeekVideo = new ArrayList<>();
                listReformer.lstWeekVideo.add(toEntity(detailsModel));
                videoPresenter.initReformer(listReformer);
            }
            // Counts are asked for only here, because the counts branch drops replies while
            // detailsModel is null.
            RequestModel model = new RequestModel();
            model.tpcId = tpcId;
            model.tpcType = TYPE_VIDEO;
            presenter.getLikeCommentShareNum(model, this);
        } else if (reformer instanceof BrowseArticleListReformer) {
            // The like, comment and share counts come back in a BrowseArticleListReformer, and
            // only those three fields are copied onto the details.
            BrowseArticleListReformer counts = (BrowseArticleListReformer) reformer;
            if (detailsModel == null) return;
            detailsModel.likeNum = counts.likeNum;
            detailsModel.commentNumber = counts.commentNumber;
            detailsModel.shareNumber = counts.shareNumber;
            showDetails();
        } else if (reformer instanceof VideoOL01Reformer) {
            video_player.initData((VideoOL01Reformer) reformer);
        }
        super.getDataSuccess(reformer);
    }

    @Override
    public <T> void getDataFail(T errMsg) {
        if (isFinishing()) return;
        if (errMsg instanceof String) ToastUtils.makeToast(this, (String) errMsg);
        super.getDataFail(errMsg);
    }

    private void showDetails() {
        video_title.setText(detailsModel.tpcTitle);
        video_category.setText(detailsModel.strCategory);
        video_describe.setText(detailsModel.tpcDescribe);
        // Only isLike "1" shows the liked icon; any other value, null included, shows the unliked
        // one.
        video_like_img.setImageResource("1".equals(detailsModel.isLike) ? R.mipmap.icn_liked : R.mipmap.icn_unliked);
        // Each count is parsed with string2Int and printed as a number rather than shown as the
        // raw string.
        video_like_num.setText(String.valueOf(StringUtils.string2Int(detailsModel.likeNum)));
        video_comment_num.setText(String.valueOf(StringUtils.string2Int(detailsModel.commentNumber)));
        video_share_num.setText(String.valueOf(StringUtils.string2Int(detailsModel.shareNumber)));
    }

    /**
     * Builds the single list entry used when no list was passed, copying the details fields into
     * the list's entry type.
     */
    private static BrowseEntity toEntity(BrowseVideoDetailsModel model) {
        BrowseEntity entity = new BrowseEntity();
        entity.tpcId = model.tpcId;
        entity.imageUrl = model.imageUrl;
        entity.tpcTitle = model.tpcTitle;
        entity.categoryName = model.categoryName;
        entity.duration = model.duration;
        entity.videoURL = model.videoURL;
        entity.tpcDescribe = model.tpcDescribe;
        entity.olapInfo = model.olapInfo;
        entity.likeNum = model.likeNum;
        entity.isLike = model.isLike;
        entity.commentNumber = model.commentNumber;
        entity.shareNumber = model.shareNumber;
        return entity;
    }

    @Override
    public void fitOnClick(View v) {
        int id = v.getId();
        // Until details arrive, clicks reach only the base handler, since like, comment and share
        // all read detailsModel.
        if (detailsModel == null) {
            super.fitOnClick(v);
            return;
        }
        if (id == R.id.video_like_layout) {
            // A tourist is sent to login and the like state is left unchanged.
            if (TouristUtils.loginByTourist()) {
                TouristUtils.jumpToLogin(this, 26);
                return;
            }
            // Toggle: isLike "1" becomes "0", and anything else becomes "1".
            boolean like = !"1".equals(detailsModel.isLike);
            detailsModel.isLike = like ? "1" : "0";
            // The count moves by one and never goes below zero: "5" liked becomes "6", while "0"
            // unliked stays "0".
            detailsModel.likeNum = String.valueOf(Math.max(0, StringUtils.string2Int(detailsModel.likeNum) + (like ? 1 : -1)));
            // The page shows the new state before the server replies; the request carries flg "1"
            // to like or "0" to unlike.
            showDetails();
            RequestModel model = new RequestModel();
            model.contentId = tpcId;
            model.likeType = TYPE_VIDEO;
            model.flg = detailsModel.isLike;
            new BrowsePresenter(this).addLike(model, this);
            // Posting the new state lets subscribers such as BrowseMyLikeActivity's pager update
            // or drop this item.
            EventBus.getDefault().post(new BrowseEventEntity(tpcId, detailsModel.isLike, detailsModel.likeNum));
        } else if (id == R.id.video_comment_layout) {
            // The comment screen starts from the count shown here and reports changes back as a
            // BrowseEventEntity, handled below.
            FitJumpImpl.getInstance().jumpCommentList(this, tpcId, TYPE_VIDEO, "", StringUtils.string2Int(detailsModel.commentNumber));
        } else if (id == R.id.video_share_layout) {
            showShareDialog(false);
        }
        super.fitOnClick(v);
    }

    /** completion: the video has ended, and the dialog also offers the next videos. */
    private void showShareDialog(boolean completion) {
        // An open dialog is dismissed before the field is replaced, so no earlier dialog stays on
        // screen untracked.
        if (shareDialog != null && shareDialog.isShowing()) shareDialog.dismiss();
        shareDialog = new VideoOLShareDialog(this);
        shareDialog.setModel(videoPresenter.getCurrentVideoEntity());
        shareDialog.setDialog(dialog);
        shareDialog.setCompletion(completion);
        shareDialog.setVideoLists(videoPresenter.getReformer().shareDialogVideoList);
        shareDialog.show();
    }

    /** A new video of the list: its details, likes and comments are read again. */
    private void playIndex(int index) {
        // Out-of-range indexes, such as the next video after the last, do nothing, so playback
        // stops at the end of the list.
        if (listReformer == null || listReformer.lstWeekVideo == null || index >= listReformer.lstWeekVideo.size()) return;
        if (shareDialog != null && shareDialog.isShowing()) shareDialog.dismiss();
        // curPlayIndex and tpcId are set before initReformer and the details request, so both of
        // them work on the new video.
        listReformer.curPlayIndex = index;
        tpcId = listReformer.lstWeekVideo.get(index).tpcId;
        videoPresenter.initReformer(listReformer);
        getVideoDetails();
    }

    @Subscribe
    public void onEventMainThread(String event) {
        // A next-video request needs a list. A finished video opens the share dialog in completion
        // mode with the following videos.
        if (BaseSptVideoPlayerOL.EVENT_NEXT_VIDEO.equals(event) && listReformer != null) {
            playIndex(listReformer.curPlayIndex + 1);
        } else if (BaseSptVideoPlayerOL.EVENT_FINISHED.equals(event)) {
            showShareDialog(true);
        }
    }

    /** position: the place in the share dialog's list, which starts after the current video. */
    @Subscribe
    public void onEventMainThread(PlayVideoOLEvent event) {
        // Example: curPlayIndex 2 with position 0 plays index 3, the video right after the current
        // one.
        if (listReformer != null) playIndex(listReformer.curPlayIndex + 1 + event.position);
    }

    /** The comment screen reports the new comment count. */
    @Subscribe
    public void onEventMainThread(BrowseEventEntity entity) {
        // Only entities that carry a comment count change this page, and the details must already
        // be loaded to hold that count.
        if (entity.strCommentNum != null && detailsModel != null) {
            detailsModel.commentNumber = entity.strCommentNum;
            showDetails();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The player is resumed after the activity and paused before it; the share dialog follows
        // only while it is showing.
        video_player.onResume();
        if (shareDialog != null && shareDialog.isShowing()) shareDialog.onResume();
    }

    @Override
    protected void onPause() {
        video_player.onPause();
        if (shareDialog != null && shareDialog.isShowing()) shareDialog.onPause();
        super.onPause();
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
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        video_player.destroy();
        super.onDestroy();
    }
}
