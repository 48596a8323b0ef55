/*
 * Holds typed references to the thirteen views of the topic_det_layout resource under its
 * RelativeLayout root. These cover a back button, a coordinator layout with an app bar, a
 * collapsing toolbar and a toolbar, a custom tab layout, a ViewPager, a title area, two plain
 * divider views and a Lottie loading animation. The inflate overloads inflate the resource and
 * hand the root to bind. bind checks each id in a fixed order and builds the holder only when
 * every lookup succeeds. Any caller that inflates this layout gets either all of these references
 * non-null or an exception naming the first id not found.
 */
package com.lorvelix.fit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.lorvelix.fit.R;
import com.lorvelix.fit.fitmoudle.widget.CustomTabLayout;

public final class TopicDetLayoutBinding implements ViewBinding {
    /**
     * getRoot returns this. Because bind casts to RelativeLayout, the resource's top element must
     * be a RelativeLayout.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ImageView btnBack;

    @NonNull
    public final CoordinatorLayout coordinatorLayout;

    @NonNull
    public final AppBarLayout customAppbar;

    @NonNull
    public final CollapsingToolbarLayout customCollapsing;

    @NonNull
    public final CustomTabLayout customTabLayout;

    @NonNull
    public final TextView detTitle;

    /**
     * Kept as a plain View, with no cast in bind, so the layout may use any view type for this id.
     */
    @NonNull
    public final View detTitleBg;

    @NonNull
    public final FrameLayout detTitleLayout;

    /**
     * line01 and line02 are plain Views like detTitleBg, so any widget type satisfies them.
     */
    @NonNull
    public final View line01;

    @NonNull
    public final View line02;

    @NonNull
    public final LottieAnimationView loaderIcon;

    /**
     * This is the AndroidX Toolbar, so the view in the layout must be
     * androidx.appcompat.widget.Toolbar or a subclass. A platform android.widget.Toolbar with this
     * id would fail the cast in bind.
     */
    @NonNull
    public final Toolbar spaceToolbar;

    @NonNull
    public final ViewPager viewPager;

    private TopicDetLayoutBinding(@NonNull RelativeLayout rootView, @NonNull ImageView btnBack,
            @NonNull CoordinatorLayout coordinatorLayout, @NonNull AppBarLayout customAppbar,
            @NonNull CollapsingToolbarLayout customCollapsing,
            @NonNull CustomTabLayout customTabLayout, @NonNull TextView detTitle,
            @NonNull View detTitleBg, @NonNull FrameLayout detTitleLayout, @NonNull View line01,
            @NonNull View line02, @NonNull LottieAnimationView loaderIcon,
            @NonNull Toolbar spaceToolbar, @NonNull ViewPager viewPager) {
        this.rootView = rootView;
        this.btnBack = btnBack;
        this.coordinatorLayout = coordinatorLayout;
        this.customAppbar = customAppbar;
        this.customCollapsing = customCollapsing;
        this.customTabLayout = customTabLayout;
        this.detTitle = detTitle;
        this.detTitleBg = detTitleBg;
        this.detTitleLayout = detTitleLayout;
        this.line01 = line01;
        this.line02 = line02;
        this.loaderIcon = loaderIcon;
        this.spaceToolbar = spaceToolbar;
        this.viewPager = viewPager;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static TopicDetLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // Detached inflate: with no parent, the root view gets no container layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TopicDetLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so the parent, if any, only shapes the layout params. addView
        // below does the attaching and throws NullPointerException if attachToParent is true with
        // a null parent.
        View root = inflater.inflate(R.layout.topic_det_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TopicDetLayoutBinding bind(@NonNull View rootView) {
        int id;
        // The labeled block acts as a single error exit. Each lookup sets id first and breaks on
        // null, so id names the first missing view. For example, if every lookup through
        // det_title_layout succeeds and line_01 is absent, the exception reports line_01.
        missingId: {
            id = R.id.btn_back;
            ImageView btnBack = (ImageView) rootView.findViewById(id);
            if (btnBack == null) {
                break missingId;
            }

            id = R.id.coordinator_layout;
            // Each typed cast throws ClassCastException if the view found under the id is of an
            // unrelated class. This applies to the CoordinatorLayout, AppBarLayout,
            // CollapsingToolbarLayout and CustomTabLayout casts alike.
            CoordinatorLayout coordinatorLayout = (CoordinatorLayout) rootView.findViewById(id);
            if (coordinatorLayout == null) {
                break missingId;
            }

            id = R.id.custom_appbar;
            AppBarLayout customAppbar = (AppBarLayout) rootView.findViewById(id);
            if (customAppbar == null) {
                break missingId;
            }

            id = R.id.custom_collapsing;
            CollapsingToolbarLayout customCollapsing = (CollapsingToolbarLayout) rootView.findViewById(id);
            if (customCollapsing == null) {
                break missingId;
            }

            id = R.id.custom_tab_layout;
            CustomTabLayout customTabLayout = (CustomTabLayout) rootView.findViewById(id);
            if (customTabLayout == null) {
                break missingId;
            }

            id = R.id.det_title;
            TextView detTitle = (TextView) rootView.findViewById(id);
            if (detTitle == null) {
                break missingId;
            }

            id = R.id.det_title_bg;
            // No cast here: any View under this id is accepted.
            View detTitleBg = rootView.findViewById(id);
            if (detTitleBg == null) {
                break missingId;
            }

            id = R.id.det_title_layout;
            FrameLayout detTitleLayout = (FrameLayout) rootView.findViewById(id);
            if (detTitleLayout == null) {
                break missingId;
            }

            id = R.id.line_01;
            View line01 = rootView.findViewById(id);
            if (line01 == null) {
                break missingId;
            }

            id = R.id.line_02;
            View line02 = rootView.findViewById(id);
            if (line02 == null) {
                break missingId;
            }

            id = R.id.loader_icon;
            // The layout must declare this id as a LottieAnimationView or a subclass of it.
            LottieAnimationView loaderIcon = (LottieAnimationView) rootView.findViewById(id);
            if (loaderIcon == null) {
                break missingId;
            }

            id = R.id.space_toolbar;
            Toolbar spaceToolbar = (Toolbar) rootView.findViewById(id);
            if (spaceToolbar == null) {
                break missingId;
            }

            id = R.id.view_pager;
            ViewPager viewPager = (ViewPager) rootView.findViewById(id);
            if (viewPager == null) {
                break missingId;
            }

            // Reached only after all thirteen lookups returned non-null, so every @NonNull field
            // gets a real view.
            return new TopicDetLayoutBinding((RelativeLayout) rootView, btnBack, coordinatorLayout,
                    customAppbar, customCollapsing, customTabLayout, detTitle, detTitleBg,
                    detTitleLayout, line01, line02, loaderIcon, spaceToolbar, viewPager);
        }
        // Resolves the int id to its package:type/entry name for the message. getResourceName
        // throws Resources.NotFoundException if the id is unknown to these resources.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
