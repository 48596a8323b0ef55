/*
 * Shows a window-wide share sheet for a video in one of two forms: a plain row of share targets,
 * or a finish layout that adds a horizontal list of further videos when playback has completed and
 * a non-empty list is set. Callers set the model, completion flag, video list and dialog callback
 * before show(), because show() rebuilds the content from them each time. A tap on a share target
 * hands the model to a new ShareManager, and copy-link puts a web link on the clipboard. The list
 * adapter's progress views are started, paused and stopped through onResume, onPause, onClick and
 * dismiss.
 */
package com.lorvelix.fit.fitmoudle11.video.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.percentlayout.widget.PercentRelativeLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lorvelix.fit.common.BaseApplication;
import com.lorvelix.fit.common.interfaces.dialog.DialogInterface;
import com.lorvelix.fit.common.model.BrowseEntity;
import com.lorvelix.fit.common.utils.CompDeviceInfoUtils;
import com.lorvelix.fit.common.utils.GlideUtils;
import com.lorvelix.fit.common.utils.ToastUtils;
import com.lorvelix.fit.common.version.VersionUpdateCheck;
import com.lorvelix.fit.common.utils.StringUtils;
import com.lorvelix.fit.fitmoudle.sharemanager.ShareListenerFunction;
import com.lorvelix.fit.fitmoudle.sharemanager.ShareManager;
import com.lorvelix.fit.fitmoudle.sharemanager.dataModel.PlayPointModel;
import com.lorvelix.fit.fitmoudle.sharemanager.dataModel.UseShareModel;
import com.lorvelix.fit.fitmoudle11.video.R;
import com.lorvelix.fit.fitmoudle11.video.adapter.VideoOLShareDialogAdapter;

import java.util.ArrayList;

public class VideoOLShareDialog extends Dialog implements View.OnClickListener {

    private Context mContext;

    private TextView mTitle;
    private ImageView mImageView;
    private View mLineTop;
    private LinearLayout mWeiChatFriLayout;
    private LinearLayout mWeiChartLayout;
    private LinearLayout mWeiBoLayout;
    private LinearLayout mQqLayout;
    private LinearLayout mQqZonexinLayout;
    private LinearLayout mCopeLinkLayout;
    private LinearLayout mShareBtnLayout;
    private RelativeLayout mCloseBtnLayout;

    private UseShareModel model;
    private DialogInterface dialog;
    private PercentRelativeLayout contentLayout;
    private ImageView mBackgroundImg;
    /**
     * True selects finish mode, where the close button and background show and the dialog stays
     * open after sharing; false selects overlay mode, which closes on a share or a tap on the
     * content.
     */
    private boolean isCompletion = true;
    private VideoOLShareDialogAdapter adapter;
    private RecyclerView mRecyclerView;
    private ArrayList<BrowseEntity> videoLists;

    public VideoOLShareDialog(Context context) {
        super(context);
        this.mContext = context;
    }

    public VideoOLShareDialog(Context context, int themeResId) {
        super(context, themeResId);
        this.mContext = context;
    }

    protected VideoOLShareDialog(Context context, boolean cancelable, OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        this.mContext = context;
    }

    private void initView() {
        // Refreshes the shared screen sizes, which are read below to size the window.
        CompDeviceInfoUtils.getDeviceWidthHeight(mContext);
        // Cleared so that only the finish layout, which builds a new adapter, has one; with the
        // plain layout the adapter calls in dismiss, onResume and onPause do nothing.
        adapter = null;
        if (videoLists != null && videoLists.size() > 0 && isCompletion) {
            setContentView(View.inflate(mContext, R.layout.videool_finish_share_dialog, null));
            bindFinishViews();
        } else {
            setContentView(View.inflate(mContext, R.layout.videool_share_dialog, null));
            bindViews();
        }

        WindowManager.LayoutParams attributes = getWindow().getAttributes();
        // The window always takes the landscape shape: on a 1080 x 2340 screen it is 2340 wide and
        // 1080 high, however the device is held.
        attributes.width = Math.max(BaseApplication.screenHeight, BaseApplication.screenWidth);
        attributes.height = Math.min(BaseApplication.screenHeight, BaseApplication.screenWidth);
        getWindow().setAttributes(attributes);

        if (isCompletion) {
            mCloseBtnLayout.setVisibility(View.VISIBLE);
            mBackgroundImg.setVisibility(View.VISIBLE);
            // In finish mode a tap on the content area does nothing; otherwise onClick dismisses
            // the dialog for contentLayout.
            contentLayout.setOnClickListener(null);
        } else {
            mCloseBtnLayout.setVisibility(View.GONE);
            mBackgroundImg.setVisibility(View.GONE);
            contentLayout.setOnClickListener(this);
        }

        setCancelable(true);
        setData();
    }

    private void bindViews() {

        contentLayout = findViewById(R.id.contentLayout);
        mCloseBtnLayout = findViewById(R.id.closeBtnLayout);
        mCloseBtnLayout.setOnClickListener(this);

        mImageView = findViewById(R.id.imageView);
        mTitle = findViewById(R.id.title);
        mLineTop = findViewById(R.id.lineTop);

        mShareBtnLayout = findViewById(R.id.shareBtnLayout);
        mWeiChatFriLayout = findViewById(R.id.weiChatFriLayout);
        mWeiChatFriLayout.setOnClickListener(this);
        mWeiChartLayout = findViewById(R.id.weiChartLayout);
        mWeiChartLayout.setOnClickListener(this);

        mWeiBoLayout = findViewById(R.id.weiBoLayout);
        mWeiBoLayout.setOnClickListener(this);
        mQqLayout = findViewById(R.id.qqLayout);
        mQqLayout.setOnClickListener(this);
        mQqZonexinLayout = findViewById(R.id.qqZoneLayout);
        mQqZonexinLayout.setOnClickListener(this);
        mCopeLinkLayout = findViewById(R.id.copyLinkLayout);
        mCopeLinkLayout.setOnClickListener(this);

        mBackgroundImg = findViewById(R.id.backgroundImg);
    }

    /**
     * The finish layout must also hold every id that bindViews looks up, because bindViews runs
     * after the list is set up and calls setOnClickListener on those views directly.
     */
    private void bindFinishViews() {
        mRecyclerView = findViewById(R.id.recyclerView);
        if (isCompletion && mRecyclerView != null) {
            LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
            layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            mRecyclerView.setLayoutManager(layoutManager);
            adapter = new VideoOLShareDialogAdapter(mContext, videoLists, R.layout.item_videool_share_dialog);
            mRecyclerView.setAdapter(adapter);
        }
        bindViews();
    }

    @Override
    public void show() {
        initView();
        super.show();
    }

    @Override
    public void dismiss() {
        // Stops the list's progress views before the window goes away.
        if (adapter != null) adapter.squareProgressViewStop();
        super.dismiss();
    }

    /**
     * Nothing in this class calls these two methods, so the host must forward its own resume and
     * pause to keep the list's progress views in step.
     */
    public void onResume() {
        if (adapter != null) adapter.squareProgressViewStart();
    }

    public void onPause() {
        if (adapter != null) adapter.squareProgressViewPause();
    }

    private void setData() {
        if (model != null) {
            // With no model the title keeps whatever the layout holds, and the background image
            // loads only in finish mode when StringUtils.isNull reports a URL.
            mTitle.setText(model.title);
            if (!StringUtils.isNull(model.imgUrl)) {
                if (isCompletion) {
                    GlideUtils.loadImgByDefault(model.imgUrl, mBackgroundImg);
                }
            }
        }
        if (mCloseBtnLayout != null)
            mCloseBtnLayout.setVisibility(isCompletion ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onClick(View v) {
        // Each share target sends a platform type to ShareManager and a separate result code to
        // the tracking point, and the two do not match one to one: the first target sends 1 and
        // "2", the second sends 0 and "1".
        int i = v.getId();
        if (i == R.id.weiChatFriLayout) {
            shareAction(1, "2");

        } else if (i == R.id.weiChartLayout) {
            shareAction(0, "1");

        } else if (i == R.id.weiBoLayout) {
            shareAction(2, "0");

        } else if (i == R.id.qqLayout) {
            shareAction(3, "3");

        } else if (i == R.id.qqZoneLayout) {
            shareAction(4, "4");

        } else if (i == R.id.copyLinkLayout) {
            // Without a model the copied text is an empty string.
            StringUtils.copyTxt(mContext, getShareLink());
            if (!isCompletion) {
                dismiss();
            }
            ToastUtils.makeToast(BaseApplication.appliContext, StringUtils.getStringResources(R.string.model11_002));
            // Returning here skips the adapter pause below, so copying a link leaves the list's
            // progress views running.
            return;

        } else if (i == R.id.closeBtnLayout || i == R.id.contentLayout) {
            dismiss();
        }
        // Any share or close tap pauses the list's progress views.
        if (adapter != null) adapter.squareProgressViewPause();
    }

    public void setModel(BrowseEntity browseEntity) {

        // A new model is built on each call, so a null entity leaves a model whose fields keep
        // their UseShareModel defaults, not the previous values.
        this.model = new UseShareModel();
        if (browseEntity != null) {
            this.model.tpcId = browseEntity.tpcId;

            // The shared link is the video URL, and the same image URL serves as both the card
            // image and the Weibo image.
            this.model.link = browseEntity.videoURL;
            this.model.imgUrl = browseEntity.imageUrl;
            this.model.weiboImg = browseEntity.imageUrl;
            this.model.describe = browseEntity.tpcDescribe;
            this.model.title = browseEntity.tpcTitle;
            this.model.olapInfo = browseEntity.olapInfo;
            this.model.shareType = "1";
        }
    }

    public void setDialog(DialogInterface dialog) {
        this.dialog = dialog;
    }

    public void setCompletion(boolean isCompletion) {
        this.isCompletion = isCompletion;
    }

    public void setVideoLists(ArrayList<BrowseEntity> videoLists) {
        this.videoLists = videoLists;
    }

    private void shareAction(int platformType, String shareResult) {
        // The same constant 23 goes to both the tracking point and the share call, and a fresh
        // ShareManager is made for each tap with the caller's dialog callback.
        PlayPointModel playPointModel = ShareListenerFunction.pointPut(23, shareResult, model);

        ShareManager shareManager = new ShareManager(mContext, dialog);
        shareManager.setPlayPointModel(playPointModel);
        shareManager.shareFitData(model, 23, platformType);

        // Only overlay mode closes after sharing; finish mode stays open.
        if (!isCompletion) {
            dismiss();
        }
    }

    private String getShareLink() {

        if (model == null) return "";
        // Example: a tpcId of 42 gives WEB_ADDRESS followed by videoShare?id=42.
        return VersionUpdateCheck.WEB_ADDRESS + "videoShare?id=" + model.tpcId;
    }
}
