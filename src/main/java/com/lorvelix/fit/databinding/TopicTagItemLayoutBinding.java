/*
 * Holds typed references to the topic_tag_item_layout resource: a FrameLayout root with two image
 * views, a name TextView and a plain divider view. The inflate overloads inflate the resource and
 * pass its root to bind. TopicSpotItemLayoutBinding also calls bind on an included view with the
 * id topic_tag_layout. bind returns the filled holder or throws for the first id it cannot find.
 */
package com.lorvelix.fit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lorvelix.fit.R;

public final class TopicTagItemLayoutBinding implements ViewBinding {
    /**
     * Returned by getRoot. bind casts to FrameLayout, so both this resource and any include of it
     * must keep a FrameLayout root.
     */
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final ImageView topicTagIcon;

    @NonNull
    public final ImageView topicTagImg;

    @NonNull
    public final TextView topicTagName;

    /**
     * Plain View, with no cast in bind, so any widget type may use this id.
     */
    @NonNull
    public final View topicTagSplitLine;

    private TopicTagItemLayoutBinding(@NonNull FrameLayout rootView,
            @NonNull ImageView topicTagIcon, @NonNull ImageView topicTagImg,
            @NonNull TextView topicTagName, @NonNull View topicTagSplitLine) {
        this.rootView = rootView;
        this.topicTagIcon = topicTagIcon;
        this.topicTagImg = topicTagImg;
        this.topicTagName = topicTagName;
        this.topicTagSplitLine = topicTagSplitLine;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static TopicTagItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent, so the root is neither attached nor given container layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TopicTagItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // With attachToRoot false the parent only supplies layout params. addView attaches
        // afterwards and throws NullPointerException if attachToParent is true and parent is null.
        View root = inflater.inflate(R.layout.topic_tag_item_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TopicTagItemLayoutBinding bind(@NonNull View rootView) {
        int id;
        // id is set before each lookup and the block is left on the first null, so the exception
        // names that view. For example, with both images found but the name view missing, id holds
        // R.id.topic_tag_name.
        missingId: {
            id = R.id.topic_tag_icon;
            ImageView topicTagIcon = (ImageView) rootView.findViewById(id);
            if (topicTagIcon == null) {
                break missingId;
            }

            id = R.id.topic_tag_img;
            ImageView topicTagImg = (ImageView) rootView.findViewById(id);
            if (topicTagImg == null) {
                break missingId;
            }

            id = R.id.topic_tag_name;
            TextView topicTagName = (TextView) rootView.findViewById(id);
            if (topicTagName == null) {
                break missingId;
            }

            id = R.id.topic_tag_split_line;
            View topicTagSplitLine = rootView.findViewById(id);
            if (topicTagSplitLine == null) {
                break missingId;
            }

            return new TopicTagItemLayoutBinding((FrameLayout) rootView, topicTagIcon, topicTagImg,
                    topicTagName, topicTagSplitLine);
        }
        // getResourceName converts the int id to its package:type/entry name. It throws
        // Resources.NotFoundException if the id is unknown.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
