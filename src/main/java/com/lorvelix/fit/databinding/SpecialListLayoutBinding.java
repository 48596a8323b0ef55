/*
 * Binds the special_list_layout screen: a Lottie loader animation, a RecyclerView and a toolbar
 * container, all held as final non-null fields on a RelativeLayout root. Both inflate overloads
 * end in bind. bind resolves the three IDs in order and either returns a complete holder or
 * throws, naming the first absent ID.
 */
package com.lorvelix.fit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.lorvelix.fit.R;

/**
 * 课程列表
 */
public final class SpecialListLayoutBinding implements ViewBinding {

    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final LottieAnimationView loaderIcon;

    @NonNull
    public final RecyclerView recyclerView;

    /**
     * Kept as a plain View, so any view type declared under toolbar_layout is accepted. Callers
     * must cast it themselves to reach anything more specific.
     */
    @NonNull
    public final View toolbarLayout;

    private SpecialListLayoutBinding(@NonNull RelativeLayout rootView,
            @NonNull LottieAnimationView loaderIcon, @NonNull RecyclerView recyclerView,
            @NonNull View toolbarLayout) {
        this.rootView = rootView;
        this.loaderIcon = loaderIcon;
        this.recyclerView = recyclerView;
        this.toolbarLayout = toolbarLayout;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SpecialListLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SpecialListLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Parent is used only for layout params here. Attaching is done below, and only when
        // attachToParent is true, which then needs a non-null parent.
        View root = inflater.inflate(R.layout.special_list_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SpecialListLayoutBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        missingId: {
            id = R.id.loader_icon;
            // Assigning the result to LottieAnimationView casts it, so a view of another class
            // under loader_icon throws ClassCastException instead of reaching the null check.
            LottieAnimationView loaderIcon = rootView.findViewById(id);
            if (loaderIcon == null) {
                break missingId;
            }

            // The lookup uses R.id.recycler_View exactly as spelled, with the capital V, so the
            // layout must declare that same ID.
            id = R.id.recycler_View;
            RecyclerView recyclerView = rootView.findViewById(id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.toolbar_layout;
            View toolbarLayout = rootView.findViewById(id);
            if (toolbarLayout == null) {
                break missingId;
            }

            return new SpecialListLayoutBinding((RelativeLayout) rootView, loaderIcon, recyclerView,
                    toolbarLayout);
        }
        // Reached only through a break; id still holds the ID whose lookup returned null.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
