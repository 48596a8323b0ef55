/*
 * Holds typed references to the views of the fit_more_train_layout resource, whose root is a
 * LinearLayout: an image, three info texts, a schedule text with its state icon, and the
 * containers around them. Either inflate method creates the layout detached, optionally adds it to
 * a parent, and then calls bind on the new root. bind checks eleven ids in order, casts the root,
 * and builds the binding, or throws with the name of the first missing id.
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

public final class FitMoreTrainLayoutBinding implements ViewBinding {
    @NonNull
    public final FrameLayout frameLayout;

    @NonNull
    public final ImageView moreTrainImg;

    @NonNull
    public final TextView moreTrainInfo01;

    @NonNull
    public final TextView moreTrainInfo02;

    @NonNull
    public final TextView moreTrainInfo03;

    @NonNull
    public final LinearLayout moreTrainInfoLayout;

    @NonNull
    public final TextView moreTrainSchedule;

    @NonNull
    public final ImageView moreTrainStateIcon;

    @NonNull
    public final LinearLayout scheduleLayout;

    @NonNull
    public final TextView startCustomizeView;

    @NonNull
    public final View titleLayout;

    /**
     * Typed as LinearLayout so getRoot can return it without a cast. bind casts once, when the
     * binding is built.
     */
    @NonNull
    private final LinearLayout rootView;

    private FitMoreTrainLayoutBinding(@NonNull LinearLayout rootView,
            @NonNull FrameLayout frameLayout, @NonNull ImageView moreTrainImg,
            @NonNull TextView moreTrainInfo01, @NonNull TextView moreTrainInfo02,
            @NonNull TextView moreTrainInfo03, @NonNull LinearLayout moreTrainInfoLayout,
            @NonNull TextView moreTrainSchedule, @NonNull ImageView moreTrainStateIcon,
            @NonNull LinearLayout scheduleLayout, @NonNull TextView startCustomizeView,
            @NonNull View titleLayout) {
        this.rootView = rootView;
        this.frameLayout = frameLayout;
        this.moreTrainImg = moreTrainImg;
        this.moreTrainInfo01 = moreTrainInfo01;
        this.moreTrainInfo02 = moreTrainInfo02;
        this.moreTrainInfo03 = moreTrainInfo03;
        this.moreTrainInfoLayout = moreTrainInfoLayout;
        this.moreTrainSchedule = moreTrainSchedule;
        this.moreTrainStateIcon = moreTrainStateIcon;
        this.scheduleLayout = scheduleLayout;
        this.startCustomizeView = startCustomizeView;
        this.titleLayout = titleLayout;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FitMoreTrainLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // Produces a detached view tree. Its root gets no layout params from a parent, so the
        // caller must supply them when adding it somewhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FitMoreTrainLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false still lets a non-null parent supply layout params for
        // the root. Attaching happens separately below, so root is always the layout's own top
        // view, never the parent.
        View root = inflater.inflate(R.layout.fit_more_train_layout, parent, false);
        // When attachToParent is true, parent must be non-null, because addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FitMoreTrainLayoutBinding bind(@NonNull View rootView) {
        int id;
        // Each step sets id before searching, so a break leaves id on the first view that was not
        // found and skips every later check.
        missingId: {
            id = R.id.frame_layout;
            FrameLayout frameLayout = rootView.findViewById(id);
            if (frameLayout == null) {
                break missingId;
            }

            id = R.id.more_train_img;
            ImageView moreTrainImg = rootView.findViewById(id);
            if (moreTrainImg == null) {
                break missingId;
            }

            id = R.id.more_train_info01;
            // The three info texts are TextViews under distinct ids more_train_info01 to 03. Their
            // fields are kept in the same numbered order.
            TextView moreTrainInfo01 = rootView.findViewById(id);
            if (moreTrainInfo01 == null) {
                break missingId;
            }

            id = R.id.more_train_info02;
            TextView moreTrainInfo02 = rootView.findViewById(id);
            if (moreTrainInfo02 == null) {
                break missingId;
            }

            id = R.id.more_train_info03;
            TextView moreTrainInfo03 = rootView.findViewById(id);
            if (moreTrainInfo03 == null) {
                break missingId;
            }

            id = R.id.more_train_info_layout;
            LinearLayout moreTrainInfoLayout = rootView.findViewById(id);
            if (moreTrainInfoLayout == null) {
                break missingId;
            }

            id = R.id.more_train_schedule;
            TextView moreTrainSchedule = rootView.findViewById(id);
            if (moreTrainSchedule == null) {
                break missingId;
            }

            id = R.id.more_train_state_icon;
            ImageView moreTrainStateIcon = rootView.findViewById(id);
            if (moreTrainStateIcon == null) {
                break missingId;
            }

            id = R.id.schedule_layout;
            LinearLayout scheduleLayout = rootView.findViewById(id);
            if (scheduleLayout == null) {
                break missingId;
            }

            id = R.id.start_customize_view;
            TextView startCustomizeView = rootView.findViewById(id);
            if (startCustomizeView == null) {
                break missingId;
            }

            id = R.id.title_layout;
            // title_layout is typed only as View, so any view class under that id passes. Callers
            // get no narrower type.
            View titleLayout = rootView.findViewById(id);
            if (titleLayout == null) {
                break missingId;
            }

            // The cast requires rootView to be a LinearLayout. It happens only after every id was
            // found, so a wrong root type surfaces as ClassCastException, not as a missing-view
            // error.
            return new FitMoreTrainLayoutBinding((LinearLayout) rootView, frameLayout, moreTrainImg,
                    moreTrainInfo01, moreTrainInfo02, moreTrainInfo03, moreTrainInfoLayout,
                    moreTrainSchedule, moreTrainStateIcon, scheduleLayout, startCustomizeView,
                    titleLayout);
        }
        // Converts the id that stopped the lookups into its resource name for the exception
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
