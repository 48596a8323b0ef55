/*
 * Shows the details of one feedback entry: its type, the user's text and images, and the reply
 * text and images. initLayout binds the views, styles the toolbar and asks MinePresenterImpl for
 * the entry named by the FEEDBACKID intent extra. The presenter delivers the result through
 * getDataSuccess, which fills every view in one pass via setInfo. Each image is loaded
 * asynchronously into an inflated item view, and tapping one opens Mine02FeedBackImgActivity with
 * that image's URL.
 */
package com.lorvelix.fit.fitmoudle10.organize.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.lorvelix.fit.common.utils.GlideUtils;
import com.lorvelix.fit.common.utils.imageloader.QueueCallback;
import com.lorvelix.fit.fitmoudle.AnimationUtil;
import com.lorvelix.fit.fitmoudle.BaseActivity;
import com.lorvelix.fit.fitmoudle.widget.CustomToolBar;
import com.lorvelix.fit.fitmoudle10.R;
import com.lorvelix.fit.fitmoudle10.organize.presenter.MinePresenterImpl;
import com.lorvelix.fit.fitmoudle10.organize.presenter.refermer.GetFeedBackInfoReformer;

import java.util.ArrayList;

/**反馈详情*/
public class Mine02FeedBackActivity extends BaseActivity {

    /**
     * Intent extra key holding the id of the feedback entry to fetch.
     */
    public static String FEEDBACKID = "feedbackid";

    private CustomToolBar toolbar;
    private TextView mUser_feedback_tv;
    private LinearLayout mUser_feedback_img_ll;
    private TextView mFit_feedback_tv;
    private TextView feedback_type;
    private LinearLayout mFit_feedback_img_ll;

    @Override
    public void initLayout(Bundle bundle) {
        setContentView(R.layout.mine02_feedback_activity);
        init();
        toolbar.setTitle(R.string.model10_051);
        toolbar.setNavIcon(R.mipmap.comm_btn_back_b);
        toolbar.setTitleTextColor(ContextCompat.getColor(this, R.color.color_1d2023));
        toolbar.setBackgroundResource(R.color.white);
        setSupportActionBar(toolbar);
        applyImmersive(true,toolbar);
        // Runs after init, so the views exist before data can be delivered to getDataSuccess.
        new MinePresenterImpl(this).getFeedBackInfo(this,getIntent().getStringExtra(FEEDBACKID));
    }

    private void init() {
        toolbar  = findViewById(R.id.toolbar);
        mUser_feedback_tv  = findViewById(R.id.user_feedback_tv);
        mUser_feedback_img_ll = findViewById(R.id.user_feedback_img_ll);
        mFit_feedback_tv     = findViewById(R.id.fit_feedback_tv);
        mFit_feedback_img_ll  = findViewById(R.id.fit_feedback_img_ll);
        feedback_type         = findViewById(R.id.feedback_type);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's home button closes the page; the call with 1 passes the page transition to
        // AnimationUtil.
        if(item.getItemId() == android.R.id.home){
            finish();
            AnimationUtil.pageJumpAnim(Mine02FeedBackActivity.this, 1);
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * The feedType code is mapped to a label by getFeedType and placed into the model10_052 format
     * string.
     */
    private void setInfo(GetFeedBackInfoReformer feedBackInfoReformer){
        //获取信息的反馈类型
        feedback_type.setText(String.format(getString(R.string.model10_052),getFeedType(feedBackInfoReformer.feedType)));
        //用户反馈的图片
        setImgll(mUser_feedback_img_ll,feedBackInfoReformer.lstFeedbackImg);
        //用户反馈的文字内容
        mUser_feedback_tv.setText(feedBackInfoReformer.feedbackWord);
        //fit 回复的图片
        setImgll(mFit_feedback_img_ll,feedBackInfoReformer.lstReplyImg);
        //fit 回复的内容
        mFit_feedback_tv.setText(feedBackInfoReformer.replyWord);
    }

    /**
     * Adds one inflated item per URL to the given container in list order, without clearing
     * existing children, so each call appends.
     */
    private void setImgll(LinearLayout ll, ArrayList<String> imgList){
        for(final String imgUrl :imgList){
            View view = View.inflate(this, R.layout.mine02_feedback_img_item,null );
            ImageView imageView = (ImageView) view.findViewById(R.id.mine02_feedback_img);
            setImg(imageView,imgUrl);
            ll.addView(view);
            // The loop variable is final so each click listener keeps its own URL.
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(Mine02FeedBackActivity.this, Mine02FeedBackImgActivity.class);
                    intent.putExtra(Mine02FeedBackImgActivity.IMGPATH,imgUrl);
                    startActivity(intent);
                    AnimationUtil.pageJumpAnim(Mine02FeedBackActivity.this, 0);
                }
            });
        }
    }

    /**
     * A null response shows the default image; onErrorResponse leaves the ImageView unchanged.
     */
    private void setImg(final ImageView imageView, String imgUrl){
        GlideUtils.loadUrlToBitmap(this, imgUrl, new QueueCallback() {
            @Override
            public void onResponse(Object response) {
                if(response == null){
                    imageView.setImageResource(R.mipmap.img_default);
                }else {
                    imageView.setImageBitmap((Bitmap) response);
                }
            }

            @Override
            public void onErrorResponse() {

            }
        });
    }

    @Override
    public <T> void getDataSuccess(T object) {
        // Results of any other type are ignored.
        if(object instanceof GetFeedBackInfoReformer){
            GetFeedBackInfoReformer feedBackInfoReformer = (GetFeedBackInfoReformer) object;
            setInfo(feedBackInfoReformer);
        }
    }

    /**
     * Maps the server's feedback type code to a label: codes 0, 1 and 7 to 13 each have their own
     * string, and any other code falls back to common_092. A null code would throw, because a
     * switch on a String dereferences it.
     */
    private String getFeedType(String feedtype){
        switch (feedtype){
            case "0" :
                return getString(R.string.model10_053);
            case "1" :
                return getString(R.string.common_122);
            case "7" :
                return getString(R.string.model10_055);
            case "8" :
                return getString(R.string.common_112);
            case "9" :
                return getString(R.string.model10_057);
            case "10" :
                return getString(R.string.model10_058);
            case "11" :
                return getString(R.string.model10_059);
            case "12" :
                return getString(R.string.model10_060);
            case "13" :
                return getString(R.string.model10_061);
            default:
                return getString(R.string.common_092);
        }
    }
}
