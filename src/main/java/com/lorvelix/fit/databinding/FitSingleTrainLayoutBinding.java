/*
 * Wraps the fit_single_train_layout resource, whose root is a LinearLayout holding an included
 * item layout, a line view and a title view. The inflate methods create the layout detached,
 * optionally add it to a parent, and call bind. bind resolves the included item into its own
 * SingleTrainItemLayoutBinding before checking the other two ids.
 */
package com.lorvelix.fit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lorvelix.fit.R;

public final class FitSingleTrainLayoutBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * A nested binding, not a view. Its views are reached through this object's own fields.
     */
    @NonNull
    public final SingleTrainItemLayoutBinding singleTrainItemLayout;

    @NonNull
    public final View singleTrainLine;

    @NonNull
    public final View titleLayout;

    private FitSingleTrainLayoutBinding(@NonNull LinearLayout rootView,
            @NonNull SingleTrainItemLayoutBinding singleTrainItemLayout,
            @NonNull View singleTrainLine, @NonNull View titleLayout) {
        this.rootView = rootView;
        this.singleTrainItemLayout = singleTrainItemLayout;
        this.singleTrainLine = singleTrainLine;
        this.titleLayout = titleLayout;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FitSingleTrainLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FitSingleTrainLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false, so a non-null parent only supplies layout params. Adding to
        // parent happens below, and then parent must not be null.
        View root = inflater.inflate(R.layout.fit_single_train_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FitSingleTrainLayoutBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.single_train_item_layout;
            View singleTrainItemLayout = rootView.findViewById(id);
            if (singleTrainItemLayout == null) {
                break missingId;
            }
            // The included view is bound as soon as it is found, before single_train_line and
            // title_layout are searched. Anything SingleTrainItemLayoutBinding.bind throws
            // therefore leaves those later ids unchecked.
            SingleTrainItemLayoutBinding binding_singleTrainItemLayout = SingleTrainItemLayoutBinding.bind(singleTrainItemLayout);

            id = R.id.single_train_line;
            View singleTrainLine = rootView.findViewById(id);
            if (singleTrainLine == null) {
                break missingId;
            }

            id = R.id.title_layout;
            View titleLayout = rootView.findViewById(id);
            if (titleLayout == null) {
                break missingId;
            }

            // rootView must be a LinearLayout. Otherwise the cast throws after all lookups have
            // already succeeded.
            return new FitSingleTrainLayoutBinding((LinearLayout) rootView,
                    binding_singleTrainItemLayout, singleTrainLine, titleLayout);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
