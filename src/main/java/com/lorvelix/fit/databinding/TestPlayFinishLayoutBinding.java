/*
 * Binds the test_play_finish_layout, a RelativeLayout root holding a LinearLayout bottom bar and
 * three TextViews. Both inflate overloads end in bind, which finds bottom_layout,
 * choice_confirm_btn, copy_hint and play_finish_hint in that order. It stops at the first missing
 * ID and throws a NullPointerException with that ID's resource name; otherwise it builds a holder
 * whose fields are final and non-null.
 */
package com.lorvelix.fit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lorvelix.fit.R;

/**
 * 视频结束
 */
public final class TestPlayFinishLayoutBinding implements ViewBinding {

    @NonNull
    private final RelativeLayout rootView;

    /**
     * bottomLayout is bound separately from the three TextViews, because each lookup searches the
     * whole tree from the root whether or not those views sit inside it.
     */
    @NonNull
    public final LinearLayout bottomLayout;

    /**
     * 确认选择
     */
    @NonNull
    public final TextView choiceConfirmBtn;

    /**
     * 复制提示
     */
    @NonNull
    public final TextView copyHint;

    /**
     * 结束提示
     */
    @NonNull
    public final TextView playFinishHint;

    private TestPlayFinishLayoutBinding(@NonNull RelativeLayout rootView,
            @NonNull LinearLayout bottomLayout, @NonNull TextView choiceConfirmBtn,
            @NonNull TextView copyHint, @NonNull TextView playFinishHint) {
        this.rootView = rootView;
        this.bottomLayout = bottomLayout;
        this.choiceConfirmBtn = choiceConfirmBtn;
        this.copyHint = copyHint;
        this.playFinishHint = playFinishHint;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static TestPlayFinishLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent, so the root gets no parent layout params and is not attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TestPlayFinishLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated with attach set to false. The flag below decides attachment and needs a
        // non-null parent when true.
        View root = inflater.inflate(R.layout.test_play_finish_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TestPlayFinishLayoutBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        missingId: {
            id = R.id.bottom_layout;
            LinearLayout bottomLayout = rootView.findViewById(id);
            if (bottomLayout == null) {
                break missingId;
            }

            // choice_confirm_btn is typed as TextView, so any TextView subclass, such as Button,
            // passes the cast.
            id = R.id.choice_confirm_btn;
            TextView choiceConfirmBtn = rootView.findViewById(id);
            if (choiceConfirmBtn == null) {
                break missingId;
            }

            id = R.id.copy_hint;
            TextView copyHint = rootView.findViewById(id);
            if (copyHint == null) {
                break missingId;
            }

            id = R.id.play_finish_hint;
            TextView playFinishHint = rootView.findViewById(id);
            if (playFinishHint == null) {
                break missingId;
            }

            // The RelativeLayout cast ties this holder to the layout's top element, and getRoot
            // returns that same object.
            return new TestPlayFinishLayoutBinding((RelativeLayout) rootView, bottomLayout,
                    choiceConfirmBtn, copyHint, playFinishHint);
        }
        // id still holds the last ID tried, which is the missing one.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
