/*
 * Binds the test_dialog_layout, whose FrameLayout root carries a hint text, a loading image, a
 * result text and a LinearLayout start panel. Both inflate overloads finish in bind, which
 * resolves those four IDs in a fixed order. A null from any lookup aborts and raises a
 * NullPointerException naming that ID; otherwise all four views are stored in final fields.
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

public final class TestDialogLayoutBinding implements ViewBinding {

    /**
     * getRoot returns this FrameLayout. bind casts the passed view to it, so the layout must keep
     * a FrameLayout at the top.
     */
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final TextView hintView;

    @NonNull
    public final ImageView loadingImg;

    @NonNull
    public final TextView resultView;

    /**
     * 测试开始界面
     */
    @NonNull
    public final LinearLayout startView;

    private TestDialogLayoutBinding(@NonNull FrameLayout rootView, @NonNull TextView hintView,
            @NonNull ImageView loadingImg, @NonNull TextView resultView,
            @NonNull LinearLayout startView) {
        this.rootView = rootView;
        this.hintView = hintView;
        this.loadingImg = loadingImg;
        this.resultView = resultView;
        this.startView = startView;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static TestDialogLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent: inflation gets no layout params from a container, and the root stays
        // detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TestDialogLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.test_dialog_layout, parent, false);
        if (attachToParent) {
            // Needs a non-null parent when attachToParent is true. Inflation above always passes
            // false, so attaching happens only here.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TestDialogLayoutBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        missingId: {
            id = R.id.hint_view;
            TextView hintView = rootView.findViewById(id);
            if (hintView == null) {
                break missingId;
            }

            id = R.id.loading_img;
            ImageView loadingImg = rootView.findViewById(id);
            if (loadingImg == null) {
                break missingId;
            }

            id = R.id.result_view;
            TextView resultView = rootView.findViewById(id);
            if (resultView == null) {
                break missingId;
            }

            // start_view must be a LinearLayout or a subclass. The typed assignment casts it, so a
            // view of another class throws ClassCastException instead of the missing-ID error.
            id = R.id.start_view;
            LinearLayout startView = rootView.findViewById(id);
            if (startView == null) {
                break missingId;
            }

            return new TestDialogLayoutBinding((FrameLayout) rootView, hintView, loadingImg,
                    resultView, startView);
        }
        // Turns the failing integer ID into its resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
