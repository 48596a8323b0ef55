/*
 * Wraps the topic_spot_item_layout resource: a FrameLayout root holding two included sub-layouts.
 * Instead of exposing those sub-layouts as views, it exposes them as their own bindings. bind
 * finds each included root by id and passes it to TopicNewConItemLayoutBinding.bind or
 * TopicTagItemLayoutBinding.bind, so the item's whole view tree is checked in one call.
 */
package com.lorvelix.fit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lorvelix.fit.R;

public final class TopicSpotItemLayoutBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    /**
     * A nested binding, not a View. Its getRoot is the view found under topic_new_con_layout, and
     * its own fields reach that sub-layout's children.
     */
    @NonNull
    public final TopicNewConItemLayoutBinding topicNewConLayout;

    @NonNull
    public final TopicTagItemLayoutBinding topicTagLayout;

    private TopicSpotItemLayoutBinding(@NonNull FrameLayout rootView,
            @NonNull TopicNewConItemLayoutBinding topicNewConLayout,
            @NonNull TopicTagItemLayoutBinding topicTagLayout) {
        this.rootView = rootView;
        this.topicNewConLayout = topicNewConLayout;
        this.topicTagLayout = topicTagLayout;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static TopicSpotItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // Detached inflate with no parent and no attaching.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TopicSpotItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot false lets the parent supply layout params without attaching. addView does
        // the attaching and needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.topic_spot_item_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TopicSpotItemLayoutBinding bind(@NonNull View rootView) {
        int id;
        // A missing include root breaks out of this block with id naming it. If the include root
        // is found but one of its own children is missing, the nested bind throws its own
        // NullPointerException, which names the inner id rather than the include id.
        missingId: {
            id = R.id.topic_new_con_layout;
            View topicNewConLayout = rootView.findViewById(id);
            if (topicNewConLayout == null) {
                break missingId;
            }
            // The nested bind casts the found view to RelativeLayout, so the include must keep the
            // sub-layout's root type.
            TopicNewConItemLayoutBinding binding_topicNewConLayout = TopicNewConItemLayoutBinding.bind(topicNewConLayout);

            id = R.id.topic_tag_layout;
            View topicTagLayout = rootView.findViewById(id);
            if (topicTagLayout == null) {
                break missingId;
            }
            // Runs only after the first include bound fully, so a failure in the first sub-layout
            // is reported before this one is looked at.
            TopicTagItemLayoutBinding binding_topicTagLayout = TopicTagItemLayoutBinding.bind(topicTagLayout);

            return new TopicSpotItemLayoutBinding((FrameLayout) rootView, binding_topicNewConLayout,
                    binding_topicTagLayout);
        }
        // Resolves the include id to its resource name for the message. getResourceName throws
        // Resources.NotFoundException if the id is unknown.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
