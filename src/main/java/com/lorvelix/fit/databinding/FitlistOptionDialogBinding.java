/*
 * Wraps the fitlist_option_dialog resource, whose root is itself the single LinearLayout exposed
 * as fitListOptLinear. The inflate methods create the layout detached, optionally attach it to a
 * parent, and call bind, which performs no id lookups.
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

public final class FitlistOptionDialogBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayout fitListOptLinear;

    private FitlistOptionDialogBinding(@NonNull LinearLayout rootView,
            @NonNull LinearLayout fitListOptLinear) {
        this.rootView = rootView;
        this.fitListOptLinear = fitListOptLinear;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FitlistOptionDialogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FitlistOptionDialogBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fitlist_option_dialog, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FitlistOptionDialogBinding bind(@NonNull View rootView) {
        // No id is searched, so a null root is the only failure bind checks before casting.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // The exposed field is the root itself. fitListOptLinear and getRoot return the same
        // object, and a non-LinearLayout root throws ClassCastException here.
        LinearLayout fitListOptLinear = (LinearLayout) rootView;

        return new FitlistOptionDialogBinding((LinearLayout) rootView, fitListOptLinear);
    }
}
