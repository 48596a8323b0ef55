/*
 * Holds typed references to the nine views of the fit_start_app resource, whose root is a
 * FrameLayout: countdown hint, time and container, a user icon, an ad image and ad video, two
 * welcome texts and their layout. The inflate methods create the layout detached, optionally add
 * it to a parent, and call bind. bind checks the ids in order, casts the root, and either builds
 * the binding or throws naming the first missing id.
 */
package com.lorvelix.fit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lorvelix.fit.R;
import com.lorvelix.fit.business.account.widget.AdVideoView;
import com.lorvelix.fit.common.utils.superView.RFrameLayout;
import com.lorvelix.fit.fitmoudle.widget.FitVipUserView;

public final class FitStartAppBinding implements ViewBinding {
    @NonNull
    public final TextView fitStartCountdownHint;

    @NonNull
    public final RFrameLayout fitStartCountdownL;

    @NonNull
    public final TextView fitStartCountdownTime;

    @NonNull
    public final FitVipUserView userIcon;

    @NonNull
    public final ImageView welcomeAdImg;

    @NonNull
    public final AdVideoView welcomeAdVideo;

    @NonNull
    public final TextView welcomeInfo;

    @NonNull
    public final TextView welcomeInfo02;

    @NonNull
    public final LinearLayout welcomeLayout;

    /**
     * Typed as FrameLayout so getRoot returns that type directly. The cast is done once, in bind.
     */
    @NonNull
    private final FrameLayout rootView;

    private FitStartAppBinding(@NonNull FrameLayout rootView,
            @NonNull TextView fitStartCountdownHint, @NonNull RFrameLayout fitStartCountdownL,
            @NonNull TextView fitStartCountdownTime, @NonNull FitVipUserView userIcon,
            @NonNull ImageView welcomeAdImg, @NonNull AdVideoView welcomeAdVideo,
            @NonNull TextView welcomeInfo, @NonNull TextView welcomeInfo02,
            @NonNull LinearLayout welcomeLayout) {
        this.rootView = rootView;
        this.fitStartCountdownHint = fitStartCountdownHint;
        this.fitStartCountdownL = fitStartCountdownL;
        this.fitStartCountdownTime = fitStartCountdownTime;
        this.userIcon = userIcon;
        this.welcomeAdImg = welcomeAdImg;
        this.welcomeAdVideo = welcomeAdVideo;
        this.welcomeInfo = welcomeInfo;
        this.welcomeInfo02 = welcomeInfo02;
        this.welcomeLayout = welcomeLayout;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FitStartAppBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes a null parent and false, so the root carries no parent-derived layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FitStartAppBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // With attachToRoot false the inflater returns the layout's own root. A non-null parent
        // only shapes its layout params, and attaching happens in the next step.
        View root = inflater.inflate(R.layout.fit_start_app, parent, false);
        // attachToParent true requires a non-null parent, since addView is called on it directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FitStartAppBinding bind(@NonNull View rootView) {
        int id;
        // id is set before every search, so leaving the block through break keeps the id of the
        // first view not found.
        missingId: {
            id = R.id.fit_start_countdown_hint;
            TextView fitStartCountdownHint = rootView.findViewById(id);
            if (fitStartCountdownHint == null) {
                break missingId;
            }

            // fit_start_countdown_l must hold an RFrameLayout. The generic lookup casts to the
            // local's type, so a different view class throws ClassCastException at this
            // assignment.
            id = R.id.fit_start_countdown_l;
            RFrameLayout fitStartCountdownL = rootView.findViewById(id);
            if (fitStartCountdownL == null) {
                break missingId;
            }

            id = R.id.fit_start_countdown_time;
            TextView fitStartCountdownTime = rootView.findViewById(id);
            if (fitStartCountdownTime == null) {
                break missingId;
            }

            id = R.id.user_icon;
            FitVipUserView userIcon = rootView.findViewById(id);
            if (userIcon == null) {
                break missingId;
            }

            id = R.id.welcome_ad_img;
            ImageView welcomeAdImg = rootView.findViewById(id);
            if (welcomeAdImg == null) {
                break missingId;
            }

            id = R.id.welcome_ad_video;
            // welcome_ad_video must resolve to an AdVideoView, a project class. Its presence is
            // checked like every other view.
            AdVideoView welcomeAdVideo = rootView.findViewById(id);
            if (welcomeAdVideo == null) {
                break missingId;
            }

            id = R.id.welcome_info;
            TextView welcomeInfo = rootView.findViewById(id);
            if (welcomeInfo == null) {
                break missingId;
            }

            id = R.id.welcome_info02;
            TextView welcomeInfo02 = rootView.findViewById(id);
            if (welcomeInfo02 == null) {
                break missingId;
            }

            id = R.id.welcome_layout;
            LinearLayout welcomeLayout = rootView.findViewById(id);
            if (welcomeLayout == null) {
                break missingId;
            }

            // All nine views were found. The root cast fails with ClassCastException if rootView
            // is not a FrameLayout.
            return new FitStartAppBinding((FrameLayout) rootView, fitStartCountdownHint,
                    fitStartCountdownL, fitStartCountdownTime, userIcon, welcomeAdImg,
                    welcomeAdVideo, welcomeInfo, welcomeInfo02, welcomeLayout);
        }
        // Reports the missing view by resource name rather than by its raw number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
