/*
 * Holds typed references to the views of the fit_find_tab_layout resource: a search button with
 * its container, a RelativeLayout, a refresh header, the feed RecyclerView and the
 * SwipeToLoadLayout. inflate adds the layout's views into a caller-supplied parent and then passes
 * that parent to bind. bind looks up six ids in a fixed order and either builds the binding or
 * throws, naming the first id it could not find. Because the parent is what gets bound, getRoot
 * returns the container the caller passed in.
 */
package com.lorvelix.fit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.lorvelix.fit.R;
import com.lorvelix.fit.fitmoudle.widget.FeedRootRecyclerView;
import com.lorvelix.fit.fitmoudle.widget.custom.refresh.SwipeToLoadLayout;

import java.util.Objects;

public final class FitFindTabLayoutBinding implements ViewBinding {
    @NonNull
    public final ImageView findBtnSearch;

    @NonNull
    public final FrameLayout searchLayout;

    @NonNull
    public final RelativeLayout skeletonRelative;

    @NonNull
    public final View swipeRefreshHeader;

    @NonNull
    public final FeedRootRecyclerView swipeTarget;

    @NonNull
    public final SwipeToLoadLayout swipeToLoadLayout;

    /**
     * The view the lookups ran against. For a binding made by inflate this is the caller's parent
     * group, not a view created here.
     */
    @NonNull
    private final View rootView;

    private FitFindTabLayoutBinding(@NonNull View rootView, @NonNull ImageView findBtnSearch,
            @NonNull FrameLayout searchLayout, @NonNull RelativeLayout skeletonRelative,
            @NonNull View swipeRefreshHeader, @NonNull FeedRootRecyclerView swipeTarget,
            @NonNull SwipeToLoadLayout swipeToLoadLayout) {
        this.rootView = rootView;
        this.findBtnSearch = findBtnSearch;
        this.searchLayout = searchLayout;
        this.skeletonRelative = skeletonRelative;
        this.swipeRefreshHeader = swipeRefreshHeader;
        this.swipeTarget = swipeTarget;
        this.swipeToLoadLayout = swipeToLoadLayout;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static FitFindTabLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @NonNull ViewGroup parent) {
        // parent is required. Passing a non-null root to the two-argument LayoutInflater.inflate
        // attaches the inflated views to it, and this class offers no detached form.
        Objects.requireNonNull(parent, "parent");
        inflater.inflate(R.layout.fit_find_tab_layout, parent);
        return bind(parent);
    }

    @NonNull
    public static FitFindTabLayoutBinding bind(@NonNull View rootView) {
        int id;
        // Each step stores the id before searching, so breaking out leaves id on the first view
        // not found. findViewById matches rootView itself or any descendant.
        missingId: {
            id = R.id.find_btn_search;
            ImageView findBtnSearch = rootView.findViewById(id);
            if (findBtnSearch == null) {
                break missingId;
            }

            id = R.id.search_layout;
            FrameLayout searchLayout = rootView.findViewById(id);
            if (searchLayout == null) {
                break missingId;
            }

            id = R.id.skeleton_relative;
            RelativeLayout skeletonRelative = rootView.findViewById(id);
            if (skeletonRelative == null) {
                break missingId;
            }

            id = R.id.swipe_refresh_header;
            View swipeRefreshHeader = rootView.findViewById(id);
            if (swipeRefreshHeader == null) {
                break missingId;
            }

            id = R.id.swipe_target;
            FeedRootRecyclerView swipeTarget = rootView.findViewById(id);
            if (swipeTarget == null) {
                break missingId;
            }

            id = R.id.swipeToLoadLayout;
            SwipeToLoadLayout swipeToLoadLayout = rootView.findViewById(id);
            if (swipeToLoadLayout == null) {
                break missingId;
            }

            return new FitFindTabLayoutBinding(rootView, findBtnSearch, searchLayout,
                    skeletonRelative, swipeRefreshHeader, swipeTarget, swipeToLoadLayout);
        }
        // getResourceName turns the numeric id into a readable package:type/entry name, so the
        // message identifies the missing view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
