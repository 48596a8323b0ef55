/*
 * Holds typed references to the topic_layout resource: a LinearLayout root containing a
 * BannerViewPager, a RecyclerView and a nested LinearLayout. The inflate overloads inflate the
 * resource and pass the root to bind. bind can also wrap a root inflated elsewhere, looks up the
 * three children by id, and either returns the holder or throws naming the first missing id.
 */
package com.lorvelix.fit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.lorvelix.fit.R;
import com.zhpan.bannerview.BannerViewPager;

public final class TopicLayoutBinding implements ViewBinding {
    /**
     * Returned by getRoot. bind casts to LinearLayout, so the resource must have a LinearLayout as
     * its top element.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final BannerViewPager bannerViewpager;

    @NonNull
    public final RecyclerView browseDetailListRecyclerView;

    /**
     * A second LinearLayout found by id inside the root, kept apart from rootView.
     */
    @NonNull
    public final LinearLayout browseTitleListLayout;

    private TopicLayoutBinding(@NonNull LinearLayout rootView,
            @NonNull BannerViewPager bannerViewpager,
            @NonNull RecyclerView browseDetailListRecyclerView,
            @NonNull LinearLayout browseTitleListLayout) {
        this.rootView = rootView;
        this.bannerViewpager = bannerViewpager;
        this.browseDetailListRecyclerView = browseDetailListRecyclerView;
        this.browseTitleListLayout = browseTitleListLayout;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static TopicLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent, so nothing is attached and the root gets no container layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TopicLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout params here because attachToRoot is false. Attaching, if
        // asked for, is done by addView and needs a non-null parent.
        View root = inflater.inflate(R.layout.topic_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TopicLayoutBinding bind(@NonNull View rootView) {
        int id;
        // Breaking out of this block leaves id set to the view that was not found. With
        // banner_viewpager present but the RecyclerView id missing, for example, the message names
        // browse_detail_list_recyclerView.
        missingId: {
            id = R.id.banner_viewpager;
            // The cast throws ClassCastException if the view under this id is not a
            // BannerViewPager or a subclass of it.
            BannerViewPager bannerViewpager = (BannerViewPager) rootView.findViewById(id);
            if (bannerViewpager == null) {
                break missingId;
            }

            id = R.id.browse_detail_list_recyclerView;
            RecyclerView browseDetailListRecyclerView = (RecyclerView) rootView.findViewById(id);
            if (browseDetailListRecyclerView == null) {
                break missingId;
            }

            id = R.id.browse_title_list_layout;
            LinearLayout browseTitleListLayout = (LinearLayout) rootView.findViewById(id);
            if (browseTitleListLayout == null) {
                break missingId;
            }

            return new TopicLayoutBinding((LinearLayout) rootView, bannerViewpager,
                    browseDetailListRecyclerView, browseTitleListLayout);
        }
        // Turns the int id into its resource name. getResourceName throws
        // Resources.NotFoundException if the id is unknown.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
