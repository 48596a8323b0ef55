/*
 * Holds typed references to the nine child views of the topic_new_con_item_layout resource under a
 * RelativeLayout root. These are four text views for title, intro, date and like count, two image
 * views, a plain divider view, an RFrameLayout cover and a video time text. The inflate overloads
 * inflate the resource and call bind. TopicSpotItemLayoutBinding also calls bind directly on an
 * included view with the id topic_new_con_layout, so that included view must itself be this
 * layout's RelativeLayout root. bind builds the holder only if every id resolves, and otherwise
 * throws naming the first one missing.
 */
package com.lorvelix.fit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lorvelix.fit.R;
import com.lorvelix.fit.common.utils.superView.RFrameLayout;

public final class TopicNewConItemLayoutBinding implements ViewBinding {
    /**
     * Returned by getRoot. Because bind casts to RelativeLayout, an included copy whose root is
     * another type fails with ClassCastException, even when bind is called from
     * TopicSpotItemLayoutBinding.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final TextView topicNewConDate;

    @NonNull
    public final ImageView topicNewConImg;

    @NonNull
    public final TextView topicNewConIntro;

    @NonNull
    public final ImageView topicNewConLike;

    @NonNull
    public final TextView topicNewConLikeNum;

    /**
     * Plain View with no cast in bind, so any widget type may carry this id.
     */
    @NonNull
    public final View topicNewConSplitLine;

    @NonNull
    public final TextView topicNewConTitle;

    /**
     * RFrameLayout comes from the app's common utils package. The view under this id must be that
     * class or a subclass for the cast in bind to pass.
     */
    @NonNull
    public final RFrameLayout topicVideoCover;

    @NonNull
    public final TextView topicVideoTime;

    private TopicNewConItemLayoutBinding(@NonNull RelativeLayout rootView,
            @NonNull TextView topicNewConDate, @NonNull ImageView topicNewConImg,
            @NonNull TextView topicNewConIntro, @NonNull ImageView topicNewConLike,
            @NonNull TextView topicNewConLikeNum, @NonNull View topicNewConSplitLine,
            @NonNull TextView topicNewConTitle, @NonNull RFrameLayout topicVideoCover,
            @NonNull TextView topicVideoTime) {
        this.rootView = rootView;
        this.topicNewConDate = topicNewConDate;
        this.topicNewConImg = topicNewConImg;
        this.topicNewConIntro = topicNewConIntro;
        this.topicNewConLike = topicNewConLike;
        this.topicNewConLikeNum = topicNewConLikeNum;
        this.topicNewConSplitLine = topicNewConSplitLine;
        this.topicNewConTitle = topicNewConTitle;
        this.topicVideoCover = topicVideoCover;
        this.topicVideoTime = topicVideoTime;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static TopicNewConItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // Detached inflate with no parent, so there are no container layout params and nothing is
        // attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TopicNewConItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so the parent only supplies layout params. addView attaches
        // afterwards and throws NullPointerException if attachToParent is true while parent is
        // null.
        View root = inflater.inflate(R.layout.topic_new_con_item_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TopicNewConItemLayoutBinding bind(@NonNull View rootView) {
        int id;
        // Each lookup assigns id before searching and breaks on null, so the message names the
        // first missing view in this order. For example, if date, image and intro are found but
        // the like icon is not, id holds R.id.topic_new_con_like.
        missingId: {
            id = R.id.topic_new_con_date;
            TextView topicNewConDate = (TextView) rootView.findViewById(id);
            if (topicNewConDate == null) {
                break missingId;
            }

            id = R.id.topic_new_con_img;
            // findViewById searches rootView and all of its descendants. A view with this id that
            // is not an ImageView makes the cast throw ClassCastException.
            ImageView topicNewConImg = (ImageView) rootView.findViewById(id);
            if (topicNewConImg == null) {
                break missingId;
            }

            id = R.id.topic_new_con_intro;
            TextView topicNewConIntro = (TextView) rootView.findViewById(id);
            if (topicNewConIntro == null) {
                break missingId;
            }

            id = R.id.topic_new_con_like;
            ImageView topicNewConLike = (ImageView) rootView.findViewById(id);
            if (topicNewConLike == null) {
                break missingId;
            }

            id = R.id.topic_new_con_like_num;
            TextView topicNewConLikeNum = (TextView) rootView.findViewById(id);
            if (topicNewConLikeNum == null) {
                break missingId;
            }

            id = R.id.topic_new_con_split_line;
            // No cast, so any View type is accepted here.
            View topicNewConSplitLine = rootView.findViewById(id);
            if (topicNewConSplitLine == null) {
                break missingId;
            }

            id = R.id.topic_new_con_title;
            TextView topicNewConTitle = (TextView) rootView.findViewById(id);
            if (topicNewConTitle == null) {
                break missingId;
            }

            id = R.id.topic_video_cover;
            RFrameLayout topicVideoCover = (RFrameLayout) rootView.findViewById(id);
            if (topicVideoCover == null) {
                break missingId;
            }

            id = R.id.topic_video_time;
            TextView topicVideoTime = (TextView) rootView.findViewById(id);
            if (topicVideoTime == null) {
                break missingId;
            }

            // Only reached when all nine lookups succeeded, which guarantees every @NonNull field
            // is filled.
            return new TopicNewConItemLayoutBinding((RelativeLayout) rootView, topicNewConDate,
                    topicNewConImg, topicNewConIntro, topicNewConLike, topicNewConLikeNum,
                    topicNewConSplitLine, topicNewConTitle, topicVideoCover, topicVideoTime);
        }
        // Resolves the id to its package:type/entry name. getResourceName throws
        // Resources.NotFoundException if the id is not in these resources.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
