/*
 * Renders one comment row from a NewHotCommentModel: the author avatar with a VIP tag, name,
 * formatted date, like count and icon, the comment text and the optional quoted parent comment.
 * The constructors inflate the row layout and cache its child views, and initView must then be
 * called to bind a model. The fromFlg argument selects the mode: 0 and 1 show the like control
 * with a wide indent, other values hide it and show a spacer with a narrow indent, and 3 stops
 * after the row click. All user actions go to one CommentClickListener, and a string replyType
 * tells which action fired.
 */
package com.lorvelix.fit.fitmoudle.widget;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.lorvelix.fit.common.BaseApplication;
import com.lorvelix.fit.common.model.NewHotCommentModel;
import com.lorvelix.fit.common.utils.CompDeviceInfoUtils;
import com.lorvelix.fit.common.utils.DateUtils;
import com.lorvelix.fit.common.utils.StringUtils;
import com.lorvelix.fit.common.utils.ToastUtils;
import com.lorvelix.fit.common.utils.TouristUtils;
import com.lorvelix.fit.middlelib.statistics.FitAction;
import com.lorvelix.fit.uicommon.R;

public class ContentCommentView extends RelativeLayout {
    private Context mContext;
    private FitVipUserView content_comment_img;
    private TextView content_comment_name;
    private TextView content_comment_time;
    private FrameLayout content_comment_like_layout;
    private TextView content_comment_likeNum;
    private ImageView content_comment_likeImg;
    private TextView mine_comment;
    private TextView mine_parent_comment;
    private View view_space02;

    /**
     * Each constructor inflates the same row layout and adds it as the only child, so the child
     * views are ready before initView is called.
     */
    public ContentCommentView(Context context) {
        super(context);
        mContext = context;
        addView(onCreateView());
    }

    public ContentCommentView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        addView(onCreateView());
    }

    public ContentCommentView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        addView(onCreateView());
    }

    /**
     * Inflates with a null parent and keeps references to the children that initView changes
     * later. The caller adds the returned view to this layout.
     */
    private View onCreateView() {
        View view = View.inflate(mContext, R.layout.content_comment_item_layout, null);
        content_comment_img = (FitVipUserView) view.findViewById(R.id.content_comment_img);
        content_comment_name = (TextView) view.findViewById(R.id.content_comment_name);
        content_comment_time = (TextView) view.findViewById(R.id.content_comment_time);
        content_comment_like_layout = (FrameLayout) view.findViewById(R.id.content_comment_like_layout);
        content_comment_likeNum = (TextView) view.findViewById(R.id.content_comment_likeNum);
        content_comment_likeImg = (ImageView) view.findViewById(R.id.content_comment_likeImg);
        mine_comment = (TextView) view.findViewById(R.id.mine_comment);
        mine_parent_comment = (TextView) view.findViewById(R.id.mine_parent_comment);
        view_space02 = view.findViewById(R.id.view_space02);

        return view;
    }

    /**
     * Can be called again on the same view to bind a new model. Every call sets the texts,
     * visibility, margins and the row click listener again. The other listeners are only set when
     * fromFlg is not 3.
     */
    public void initView(final CommentClickListener listener, final int position, final NewHotCommentModel model, final int fromFlg) {
        // A null or empty isVip counts as 0. Any other value is parsed with Integer.valueOf.
        content_comment_img.setIsVip(StringUtils.isNull(model.isVip) ? 0 : Integer.valueOf(model.isVip));
        content_comment_img.loadUserIcon(model.userImg)
                .setVipTagSize(CompDeviceInfoUtils.convertOfDip(mContext, 36), 0.416);

        content_comment_name.setText(model.userName);
        content_comment_time.setText(DateUtils.convertCommentDate(model.lastDate));
        // A count that parses to 0 or less shows an empty label instead of "0". A positive count
        // is shown as the original string.
        String likeNumStr = StringUtils.string2Int(model.likeNum) > 0 ? model.likeNum : "";
        content_comment_likeNum.setText(likeNumStr);
        // Only the exact string "0" shows the unliked icon. Null or any other value shows the
        // liked icon.
        content_comment_likeImg.setImageResource("0".equals(model.isLike) ? R.mipmap.icn_unliked : R.mipmap.icn_liked);
        // The "@name " prefix is added only when fromFlg is 1 and the parent author name is not
        // empty.
        if (fromFlg == 1 && !StringUtils.isNull(model.fatherUserName)) {
            String comment = "@" + model.fatherUserName + " " + model.comment;
            SpannableString spannableString = new SpannableString(comment);
            ForegroundColorSpan colorSpan = new ForegroundColorSpan(ContextCompat.getColor(BaseApplication.appliContext, R.color.color_6f6f6f));
            // The span covers the "@" and the name but not the space after it. For example, "Ann"
            // gives "@Ann hi", and the span runs from 0 to 4, which colors only "@Ann".
            spannableString.setSpan(colorSpan, 0, model.fatherUserName.length() + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            mine_comment.setText(spannableString);
        } else {
            mine_comment.setText(model.comment);
        }

        // 如果 被回复的内容为空，不显示。
        if (StringUtils.isNull(model.fatherComment)) {
            mine_parent_comment.setVisibility(View.GONE);
        } else {
            mine_parent_comment.setVisibility(View.VISIBLE);
            mine_parent_comment.setText(model.fatherComment);
        }
        // Modes 0 and 1 show the like control and hide the spacer. Every other mode does the
        // opposite.
        content_comment_like_layout.setVisibility(fromFlg == 0 || fromFlg == 1 ? View.VISIBLE : View.GONE);
        view_space02.setVisibility(fromFlg == 0 || fromFlg == 1 ? View.GONE : View.VISIBLE);

        // The same margin is set on both comment texts so they stay aligned. It is 62dip when the
        // like control is shown and 16dip otherwise.
        int leftPadding = CompDeviceInfoUtils.convertOfDip(mContext, fromFlg == 0 || fromFlg == 1 ? 62 : 16);
        ((LinearLayout.LayoutParams) mine_comment.getLayoutParams()).leftMargin = leftPadding;
        ((LinearLayout.LayoutParams) mine_parent_comment.getLayoutParams()).leftMargin = leftPadding;

        // 点击评论内容
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // A popType of "0" normally blocks replies. Mode 3 forwards the click anyway, with
                // replyType "0".
                if (!"0".equals(model.popType) || fromFlg == 3) {      // popType=0 时不能回复
                    if (listener != null) {
                        listener.onItemClick(v, model, position, "0");
                    }
                }
            }
        });
        // In mode 3 the method returns before the parent-comment click, like and admin long-press
        // listeners are set.
        if(fromFlg == 3) {
            return;
        }
        // 点击原文评论内容
        mine_parent_comment.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // fatherPopType=0 时不能进行评论
                if ("0".equals(model.fatherPopType)) {
                    return;
                }
                if (listener != null) {
                    listener.onItemClick(v, model, position, "1");
                }
            }
        });

        // 赞
        content_comment_like_layout.setOnClickListener(new FitAction(null) {
            @Override
            public void onClick(View vv) {
                // 若是游客登录 则跳转登录
                if (TouristUtils.loginByTourist()) {
                    // A tourist session goes to the login screen with code 26 instead of liking.
                    TouristUtils.jumpToLogin(ContentCommentView.this.getContext(), 26);
                } else {
                    // A user whose badFlag is "1" sees a toast. The method returns before
                    // super.onClick, so FitAction's own handling is skipped in this case.
                    if ("1".equals(BaseApplication.userModel.badFlag)) {
                        ToastUtils.makeToast(mContext, mContext.getString(R.string.common_380));
                        return;
                    }

                    if (listener != null) {
                        // The icon and count change on screen at once, using the isLike and
                        // likeNum the model had before the tap. This method does not write back to
                        // the model.
                        content_comment_likeImg.setImageResource("0".equals(model.isLike) ? R.mipmap.icn_liked : R.mipmap.icn_unliked);
                        if ("0".equals(model.isLike)) {
                            content_comment_likeNum.setText(String.valueOf(StringUtils.string2Int(model.likeNum) + 1));
                        } else {
                            // When unliking, a count that would drop to 0 or below shows as empty.
                            // For example, likeNum "1" gives 0, so the label is cleared.
                            String likeNumStr = (StringUtils.string2Int(model.likeNum) - 1) > 0 ? String.valueOf(StringUtils.string2Int(model.likeNum) - 1) : "";
                            content_comment_likeNum.setText(likeNumStr);
                        }
                        Animation animation = AnimationUtils.loadAnimation(mContext, R.anim.like_animation);
                        content_comment_likeImg.startAnimation(animation);

                        // The listener gets the model after the screen has changed. Updating the
                        // like state is left to the listener.
                        listener.onLikeClick(model);
                    }
                }
                super.onClick(vv);
            }
        });

        // 长按评论内容
        if ("1".equals(BaseApplication.userModel.adminFlag) && (fromFlg == 0 || fromFlg == 1)) {
            // Only admins in mode 0 or 1 get long-press actions. The whole row sends replyType "2"
            // and the quoted parent comment sends "3".
            setOnLongClickListener(new OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    if (listener != null) {
                        listener.onItemClick(v, model, position, "2");
                    }
                    // Returning true consumes the long press, so no click follows on release.
                    return true;
                }
            });

            // 长按原文回复内容
            mine_parent_comment.setOnLongClickListener(new OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    if (listener != null) {
                        listener.onItemClick(v, model, position, "3");
                    }
                    return true;
                }
            });
        }
    }

    /**
     * replyType is "0" for a row click, "1" for a parent-comment click, "2" for a row long press
     * and "3" for a parent-comment long press.
     */
    public interface CommentClickListener {
        void onItemClick(View view, NewHotCommentModel model, int position, String replyType);

        void onLikeClick(NewHotCommentModel model);
    }
}
