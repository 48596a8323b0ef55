/*
 * Shows an article page in a WebView with like, comment and share buttons below it. initLayout
 * reads the page address, article id and starting counts from the intent, shows them, loads the
 * page and, when there is an id, asks the server for the current counts, which getDataSuccess then
 * shows. A like is toggled and shown at once, then sent to the server and posted on the EventBus;
 * new comment counts come back through the same bus, so the activity stays registered from
 * initLayout until onDestroy.
 */
package com.lorvelix.fit.fitmoudle12.browse.activity;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorvelix.fit.browsepresenter.BrowsePresenter;
import com.lorvelix.fit.common.model.request.RequestModel;
import com.lorvelix.fit.common.reformer.BrowseArticleListReformer;
import com.lorvelix.fit.common.utils.StringUtils;
import com.lorvelix.fit.common.utils.TouristUtils;
import com.lorvelix.fit.fitmoudle.AnimationUtil;
import com.lorvelix.fit.fitmoudle.BaseActivity;
import com.lorvelix.fit.fitmoudle.dialogmanager.DialogManager;
import com.lorvelix.fit.fitmoudle.fitjump.FitJumpImpl;
import com.lorvelix.fit.fitmoudle.sharemanager.dataModel.UseShareModel;
import com.lorvelix.fit.fitmoudle.widget.CustomToolBar;
import com.lorvelix.fit.fitmoudle12.R;
import com.lorvelix.fit.fitmoudle12.browse.presenter.PresenterImpl;
import com.lorvelix.fit.fitmoudle12.browse.widget.mylike.BrowseEventEntity;
import com.lorvelix.fit.middlelib.statistics.FitAction;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 文章详情（H5）：网页正文，底部是点赞、评论和分享。
 * Its starters put the page in "article.url" (or "url"), the article id in "article.id", and,
 * from the lists, "have.like", "like.num", "comment.num" and "share.num"; the counts are then read
 * again from getContentActNumber. A like or unlike goes to the server (likeType "0") and to the
 * favourites list as a BrowseEventEntity.
 */
public class BrowseArticleDetailsActivity extends BaseActivity {
    private static final String LIKE_TYPE_ARTICLE = "0";
    /**
     * isLike is always "1" or "0"; the three counts are what the bottom bar shows.
     */
    private String articleUrl, articleId, isLike;
    private int likeNum, commentNum, shareNum;
    private WebView article_web_view;
    private ImageView article_like_img;
    private TextView article_like_num, article_comment_num, article_share_num;
    /**
     * The web page's title once loading finishes, used as the share title.
     */
    private String articleTitle;

    @Override
    public void initLayout(Bundle savedInstanceState) {
        setContentView(R.layout.browse_article_details);
        // This dialog manager later shows the share dialog.
        dialog = new DialogManager();
        EventBus.getDefault().register(this);
        articleUrl = getIntent().getStringExtra("article.url");
        if (StringUtils.isNull(articleUrl)) articleUrl = getIntent().getStringExtra("url");
        articleId = getIntent().getStringExtra("article.id");
        // Any value but "1", including a missing extra, counts as not liked.
        isLike = "1".equals(getIntent().getStringExtra("have.like")) ? "1" : "0";
        likeNum = StringUtils.string2Int(getIntent().getStringExtra("like.num"));
        commentNum = StringUtils.string2Int(getIntent().getStringExtra("comment.num"));
        shareNum = StringUtils.string2Int(getIntent().getStringExtra("share.num"));

        CustomToolBar toolbar = findViewById(R.id.toolbar);
        toolbar.setNavIcon(R.mipmap.comm_btn_back_b);
        toolbar.setToolbarBg(R.color.white);
        toolbar.setToolbarTitleColor(R.color.color_1d2023);
        setSupportActionBar(toolbar);
        applyImmersive(true, toolbar);

        article_web_view = findViewById(R.id.article_web_view);
        article_web_view.getSettings().setJavaScriptEnabled(true);
        article_web_view.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                // Keeps the title of the last finished page for sharing.
                articleTitle = view.getTitle();
            }
        });
        article_like_img = findViewById(R.id.article_like_img);
        article_like_num = findViewById(R.id.article_like_num);
        article_comment_num = findViewById(R.id.article_comment_num);
        article_share_num = findViewById(R.id.article_share_num);
        findViewById(R.id.article_like_layout).setOnClickListener(new FitAction(this));
        findViewById(R.id.article_comment_layout).setOnClickListener(new FitAction(this));
        findViewById(R.id.article_share_layout).setOnClickListener(new FitAction(this));
        // Without an article id there is nothing to like or comment on
        findViewById(R.id.article_bottom_layout).setVisibility(StringUtils.isNull(articleId) ? View.GONE : View.VISIBLE);
        // Counts from the intent are shown at once and replaced when the server's answer arrives.
        showCounts();

        if (!StringUtils.isNull(articleUrl)) article_web_view.loadUrl(articleUrl);
        if (!StringUtils.isNull(articleId)) {
            RequestModel model = new RequestModel();
            model.tpcId = articleId;
            model.tpcType = LIKE_TYPE_ARTICLE;
            // The count request uses tpcId and tpcType, while the like request below uses
            // contentId and likeType.
            new PresenterImpl(this).getLikeCommentShareNum(model, this);
        }
    }

    private void showCounts() {
        article_like_img.setImageResource("1".equals(isLike) ? R.mipmap.icn_liked : R.mipmap.icn_unliked);
        article_like_num.setText(String.valueOf(likeNum));
        article_comment_num.setText(String.valueOf(commentNum));
        article_share_num.setText(String.valueOf(shareNum));
    }

    @Override
    public <T> void getDataSuccess(T reformer) {
        if (reformer instanceof BrowseArticleListReformer) {
            BrowseArticleListReformer counts = (BrowseArticleListReformer) reformer;
            // Server counts replace both the intent values and any local like change made
            // meanwhile.
            likeNum = StringUtils.string2Int(counts.likeNum);
            commentNum = StringUtils.string2Int(counts.commentNumber);
            shareNum = StringUtils.string2Int(counts.shareNumber);
            showCounts();
        }
        super.getDataSuccess(reformer);
    }

    @Override
    public void fitOnClick(View v) {
        int id = v.getId();
        if (id == R.id.article_like_layout) {
            if (TouristUtils.loginByTourist()) {
                // Tourists are sent to log in, with 26 passed along, and nothing is changed.
                TouristUtils.jumpToLogin(this, 26);
                return;
            }
            isLike = "1".equals(isLike) ? "0" : "1";
            // The change is shown before the server answers; the count never drops below 0, so
            // unliking at 0 likes stays at 0.
            likeNum = Math.max(0, likeNum + ("1".equals(isLike) ? 1 : -1));
            showCounts();
            RequestModel model = new RequestModel();
            model.contentId = articleId;
            model.likeType = LIKE_TYPE_ARTICLE;
            model.flg = isLike;
            new BrowsePresenter(this).addLike(model, this);
            // The event carries the article id, the new state and the new count to any EventBus
            // subscriber.
            EventBus.getDefault().post(new BrowseEventEntity(articleId, isLike, String.valueOf(likeNum)));
        } else if (id == R.id.article_comment_layout) {
            // The comment screen gets the current comment count and the article type "0".
            FitJumpImpl.getInstance().jumpCommentList(this, articleId, LIKE_TYPE_ARTICLE, "", commentNum);
        } else if (id == R.id.article_share_layout) {
            UseShareModel model = new UseShareModel();
            model.link = articleUrl;
            // Before the page has a title, the share uses the model12_article string as both title
            // and description.
            model.title = StringUtils.isNull(articleTitle) ? getString(R.string.model12_article) : articleTitle;
            model.describe = model.title;
            dialog.showShareChoiseDialog(this, 22, model, dialog);
        }
        super.fitOnClick(v);
    }

    /** The comment screen reports the new comment count. */
    @Subscribe
    public void onEventMainThread(BrowseEventEntity entity) {
        // Events without a comment count leave the counts unchanged.
        if (entity.strCommentNum != null) {
            commentNum = StringUtils.string2Int(entity.strCommentNum);
            showCounts();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            // The exit animation is played after finishing; the event still goes on to the
            // superclass.
            AnimationUtil.pageJumpAnim(this, 1);
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back first steps back through the page history, and leaves the screen only when there is
        // none.
        if (keyCode == KeyEvent.KEYCODE_BACK && article_web_view.canGoBack()) {
            article_web_view.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        // Unregisters before the WebView is destroyed, pairing the register in initLayout.
        EventBus.getDefault().unregister(this);
        article_web_view.destroy();
        super.onDestroy();
    }
}
