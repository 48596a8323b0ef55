/*
 * Wraps the topic_tag_sticky_title_layout resource, whose root is a single TextView with no
 * children to look up. bind takes the root itself as both the root and the tagStickyTitle field,
 * so the two fields always refer to the same view object.
 */
package com.lorvelix.fit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lorvelix.fit.R;

import java.util.Objects;

public final class TopicTagStickyTitleLayoutBinding implements ViewBinding {
    @NonNull
    private final TextView rootView;

    /**
     * The same object as rootView: bind passes the one TextView for both constructor arguments.
     */
    @NonNull
    public final TextView tagStickyTitle;

    private TopicTagStickyTitleLayoutBinding(@NonNull TextView rootView,
            @NonNull TextView tagStickyTitle) {
        this.rootView = rootView;
        this.tagStickyTitle = tagStickyTitle;
    }

    @Override
    @NonNull
    public TextView getRoot() {
        return rootView;
    }

    @NonNull
    public static TopicTagStickyTitleLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // Detached inflate with no parent and nothing attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TopicTagStickyTitleLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot false means the parent only supplies layout params. The addView call needs
        // a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.topic_tag_sticky_title_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TopicTagStickyTitleLayoutBinding bind(@NonNull View rootView) {
        // Here a null root fails with a NullPointerException carrying the message "rootView",
        // instead of the id-based message used by layouts with children.
        Objects.requireNonNull(rootView, "rootView");

        // No id lookup is made: the root must itself be a TextView, or this cast throws
        // ClassCastException.
        TextView tagStickyTitle = (TextView) rootView;

        return new TopicTagStickyTitleLayoutBinding((TextView) rootView, tagStickyTitle);
    }
}
