package com.lorvelix.fit.business.account.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.lorvelix.fit.databinding.EditItemViewBinding;

/**
 * 登录页的一行输入：icon, edit text, clear and show-password buttons, and a countdown button
 * (edit_item_view); the screen reaches them through getBinding.
 */
public class EditItemView extends FrameLayout {

    private final EditItemViewBinding binding;

    public EditItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        binding = EditItemViewBinding.inflate(LayoutInflater.from(context), this, true);
    }

    public EditItemViewBinding getBinding() {
        return binding;
    }
}
