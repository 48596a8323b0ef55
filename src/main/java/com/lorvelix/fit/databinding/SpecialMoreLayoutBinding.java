/*
 * Wraps the special_more_layout panel, whose LinearLayout root holds a close ImageView and a
 * RecyclerView. inflate builds the layout and delegates to bind, which checks btn_more_close first
 * and then more_RecyclerView. The first absent ID ends the lookup and is reported in a
 * NullPointerException; otherwise a holder with both views is returned.
 */
package com.lorvelix.fit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.lorvelix.fit.R;

/**
 * 查看更多
 */
public final class SpecialMoreLayoutBinding implements ViewBinding {

    @NonNull
    private final LinearLayout rootView;

    /**
     * 关闭
     */
    @NonNull
    public final ImageView btnMoreClose;

    /**
     * 查看更多 Recycler View
     */
    @NonNull
    public final RecyclerView moreRecyclerView;

    private SpecialMoreLayoutBinding(@NonNull LinearLayout rootView,
            @NonNull ImageView btnMoreClose, @NonNull RecyclerView moreRecyclerView) {
        this.rootView = rootView;
        this.btnMoreClose = btnMoreClose;
        this.moreRecyclerView = moreRecyclerView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SpecialMoreLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as inflate(inflater, null, false): no parent for layout params and no attachment.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SpecialMoreLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.special_more_layout, parent, false);
        if (attachToParent) {
            // The root is added only after inflating with attach set to false, so the caller's
            // flag alone decides attachment. parent must be non-null whenever attachToParent is
            // true.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SpecialMoreLayoutBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        // If both IDs are missing, only btn_more_close is named, because the block exits on the
        // first null and never tries the second.
        missingId: {
            id = R.id.btn_more_close;
            ImageView btnMoreClose = rootView.findViewById(id);
            if (btnMoreClose == null) {
                break missingId;
            }

            id = R.id.more_RecyclerView;
            RecyclerView moreRecyclerView = rootView.findViewById(id);
            if (moreRecyclerView == null) {
                break missingId;
            }

            // The cast assumes the layout's top element is a LinearLayout, the same type getRoot
            // returns.
            return new SpecialMoreLayoutBinding((LinearLayout) rootView, btnMoreClose,
                    moreRecyclerView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
