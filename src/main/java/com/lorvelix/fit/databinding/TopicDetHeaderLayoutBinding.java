/*
 * Holds typed references to the views of the topic_det_header_layout resource: a RelativeLayout
 * root, two ImageViews and three TextViews. Both inflate overloads inflate the resource and pass
 * its root to bind, and bind can also be called on a root that already exists. bind looks up each
 * child by id in a fixed order and either returns a filled, immutable holder or throws for the
 * first view that is missing.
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

public final class TopicDetHeaderLayoutBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ImageView headerImg;

    @NonNull
    public final TextView headerInfo;

    @NonNull
    public final TextView headerIntroduce;

    @NonNull
    public final TextView headerTitle;

    @NonNull
    public final ImageView topicHeadImg;

    private TopicDetHeaderLayoutBinding(@NonNull RelativeLayout rootView,
            @NonNull ImageView headerImg, @NonNull TextView headerInfo,
            @NonNull TextView headerIntroduce, @NonNull TextView headerTitle,
            @NonNull ImageView topicHeadImg) {
        this.rootView = rootView;
        this.headerImg = headerImg;
        this.headerInfo = headerInfo;
        this.headerIntroduce = headerIntroduce;
        this.headerTitle = headerTitle;
        this.topicHeadImg = topicHeadImg;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static TopicDetHeaderLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // Shortcut with no parent and no attaching, so the returned root has no container layout
        // params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TopicDetHeaderLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates with attachToRoot false so the parent only lends layout params. Attaching
        // happens afterwards through addView, which needs a non-null parent whenever
        // attachToParent is true.
        View root = inflater.inflate(R.layout.topic_det_header_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TopicDetHeaderLayoutBinding bind(@NonNull View rootView) {
        int id;
        // id is updated before each lookup, so breaking out leaves it pointing at the view that
        // could not be found. If only header_title is missing, the message names that id even
        // though three earlier lookups succeeded.
        missingId: {
            id = R.id.header_img;
            // findViewById searches the whole subtree under rootView, rootView included. The cast
            // fails with ClassCastException if a view with this id exists but is not an ImageView.
            ImageView headerImg = (ImageView) rootView.findViewById(id);
            if (headerImg == null) {
                break missingId;
            }

            id = R.id.header_info;
            TextView headerInfo = (TextView) rootView.findViewById(id);
            if (headerInfo == null) {
                break missingId;
            }

            id = R.id.header_introduce;
            TextView headerIntroduce = (TextView) rootView.findViewById(id);
            if (headerIntroduce == null) {
                break missingId;
            }

            id = R.id.header_title;
            TextView headerTitle = (TextView) rootView.findViewById(id);
            if (headerTitle == null) {
                break missingId;
            }

            id = R.id.topic_head_img;
            ImageView topicHeadImg = (ImageView) rootView.findViewById(id);
            if (topicHeadImg == null) {
                break missingId;
            }

            return new TopicDetHeaderLayoutBinding((RelativeLayout) rootView, headerImg, headerInfo,
                    headerIntroduce, headerTitle, topicHeadImg);
        }
        // Error path: the numeric id is resolved to its resource name for the message.
        // getResourceName throws Resources.NotFoundException if the id is unknown.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
