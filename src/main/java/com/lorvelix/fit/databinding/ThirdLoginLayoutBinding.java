/*
 * Holds typed references to the views of the third_login_layout resource: a LinearLayout root, one
 * title TextView and six ImageView buttons. Callers either inflate the resource through one of the
 * two inflate overloads, both of which end in bind, or pass an already inflated root straight to
 * bind. bind finds every child by id and builds the immutable holder only when all of them are
 * present. A layout without one of these views therefore fails when bind runs, not when the view
 * is first used.
 */
package com.lorvelix.fit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lorvelix.fit.R;

public final class ThirdLoginLayoutBinding implements ViewBinding {
    /**
     * Returned by getRoot. bind casts the root passed to it to LinearLayout, so the layout's top
     * element must be a LinearLayout or bind throws ClassCastException.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView huaweiBtn;

    @NonNull
    public final ImageView oppoBtn;

    @NonNull
    public final ImageView qqBtn;

    @NonNull
    public final TextView thirdLoginTitle;

    @NonNull
    public final ImageView wechatBtn;

    @NonNull
    public final ImageView weiboBtn;

    @NonNull
    public final ImageView xiaomiBtn;

    private ThirdLoginLayoutBinding(@NonNull LinearLayout rootView, @NonNull ImageView huaweiBtn,
            @NonNull ImageView oppoBtn, @NonNull ImageView qqBtn, @NonNull TextView thirdLoginTitle,
            @NonNull ImageView wechatBtn, @NonNull ImageView weiboBtn, @NonNull ImageView xiaomiBtn) {
        this.rootView = rootView;
        this.huaweiBtn = huaweiBtn;
        this.oppoBtn = oppoBtn;
        this.qqBtn = qqBtn;
        this.thirdLoginTitle = thirdLoginTitle;
        this.wechatBtn = wechatBtn;
        this.weiboBtn = weiboBtn;
        this.xiaomiBtn = xiaomiBtn;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ThirdLoginLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // Builds a detached tree: with no parent, the root gets no container layout params and is
        // added to nothing.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ThirdLoginLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is passed as false, so the parent only supplies layout params, and any
        // attaching is done by addView below. If attachToParent is true while parent is null,
        // addView throws NullPointerException.
        View root = inflater.inflate(R.layout.third_login_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ThirdLoginLayoutBinding bind(@NonNull View rootView) {
        int id;
        // Each failed lookup breaks out of this labeled block while id still holds the id being
        // searched, so the exception names the first missing view in lookup order. For example, if
        // the first lookup succeeds and the second fails, id holds R.id.oppo_btn when control
        // reaches the error path.
        missingId: {
            id = R.id.huawei_btn;
            ImageView huaweiBtn = (ImageView) rootView.findViewById(id);
            if (huaweiBtn == null) {
                break missingId;
            }

            id = R.id.oppo_btn;
            ImageView oppoBtn = (ImageView) rootView.findViewById(id);
            if (oppoBtn == null) {
                break missingId;
            }

            id = R.id.qq_btn;
            ImageView qqBtn = (ImageView) rootView.findViewById(id);
            if (qqBtn == null) {
                break missingId;
            }

            id = R.id.third_login_title;
            TextView thirdLoginTitle = (TextView) rootView.findViewById(id);
            if (thirdLoginTitle == null) {
                break missingId;
            }

            id = R.id.wechat_btn;
            ImageView wechatBtn = (ImageView) rootView.findViewById(id);
            if (wechatBtn == null) {
                break missingId;
            }

            id = R.id.weibo_btn;
            ImageView weiboBtn = (ImageView) rootView.findViewById(id);
            if (weiboBtn == null) {
                break missingId;
            }

            id = R.id.xiaomi_btn;
            ImageView xiaomiBtn = (ImageView) rootView.findViewById(id);
            if (xiaomiBtn == null) {
                break missingId;
            }

            // Only reached when all seven lookups returned non-null, which is what makes the
            // @NonNull fields hold.
            return new ThirdLoginLayoutBinding((LinearLayout) rootView, huaweiBtn, oppoBtn, qqBtn,
                    thirdLoginTitle, wechatBtn, weiboBtn, xiaomiBtn);
        }
        // getResourceName turns the int id into its package:type/entry name for the message. It
        // throws Resources.NotFoundException if these resources do not know the id.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
