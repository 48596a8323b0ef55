/*
 * Wraps the special_see_more_layout, whose root FrameLayout is itself the only bound view, so bind
 * does no ID lookups at all.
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

/**
 * 查看更多
 */
public final class SpecialSeeMoreLayoutBinding implements ViewBinding {

    @NonNull
    private final FrameLayout rootView;

    /**
     * 查看更多
     */
    @NonNull
    public final FrameLayout specialSeeMore;

    private SpecialSeeMoreLayoutBinding(@NonNull FrameLayout rootView,
            @NonNull FrameLayout specialSeeMore) {
        this.rootView = rootView;
        this.specialSeeMore = specialSeeMore;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SpecialSeeMoreLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SpecialSeeMoreLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated with attach set to false so the parent only supplies layout params. Attaching
        // is left to the flag below, which needs a non-null parent when true.
        View root = inflater.inflate(R.layout.special_see_more_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SpecialSeeMoreLayoutBinding bind(@NonNull View rootView) {
        // This explicit null check takes the place of the per-ID checks the other bind methods
        // use, and it reports the parameter name instead of a resource name.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // The root itself is the bound view, so specialSeeMore and getRoot() return the same
        // instance. This cast throws ClassCastException if the layout's top element is not a
        // FrameLayout.
        FrameLayout specialSeeMore = (FrameLayout) rootView;

        return new SpecialSeeMoreLayoutBinding((FrameLayout) rootView, specialSeeMore);
    }
}
