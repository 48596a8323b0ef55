/*
 * Copies views out of the inflated dialog layout into the package-private fields of a
 * MineOldPasswordDialog, and clears them again. bind looks up each of the sixteen ids in source,
 * casts each view to the type of its field and stores it on the target. unbind sets the same
 * sixteen fields back to null. The binder sits in the dialog's package, so it can write fields
 * that were declared with no access modifier.
 */
package com.lorvelix.fit.business.mine.activity;

import com.google.android.material.textfield.TextInputLayout;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lorvelix.fit.R;

/**
 * 我的-验证原密码 (原手机号 修改 添加原手机号)
 */

public class MineOldPasswordDialog$$ViewBinder<T extends MineOldPasswordDialog> implements ButterKnife.ViewBinder<T>
{
    /**
     * Each id is required. findRequiredView throws an exception carrying the quoted field
     * description when source lacks the id, and castView does the same when the view is not of the
     * field's type. A layout edit that drops or retypes any one of these ids therefore stops
     * binding for the whole dialog. The order of the lookups does not matter, because each pair
     * touches only its own field.
     */
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source)
    {
        // One local is reused for every lookup; it holds a view only between the find and the
        // cast.
        View view;
        //验证标题
        view = finder.findRequiredView(source, R.id.mine_old_pass_title, "field 'mineOldPassTitle'");
        target.mineOldPassTitle = finder.castView(view, R.id.mine_old_pass_title, "field 'mineOldPassTitle'");
        //原手机号 编辑框
        view = finder.findRequiredView(source, R.id.mine_old_pass_phone_edit, "field 'mineOldPassPhoneEdit'");
        target.mineOldPassPhoneEdit = finder.castView(view, R.id.mine_old_pass_phone_edit, "field 'mineOldPassPhoneEdit'");
        //原手机号 文本布局
        view = finder.findRequiredView(source, R.id.mine_old_pass_phone_layout, "field 'mineOldPassPhoneLayout'");
        target.mineOldPassPhoneLayout = finder.castView(view, R.id.mine_old_pass_phone_layout, "field 'mineOldPassPhoneLayout'");
        //验证码
        view = finder.findRequiredView(source, R.id.mine_old_pass_code, "field 'mineOldPassCode'");
        target.mineOldPassCode = finder.castView(view, R.id.mine_old_pass_code, "field 'mineOldPassCode'");
        //验证码 编辑框
        view = finder.findRequiredView(source, R.id.mine_old_pass_code_edit, "field 'mineOldPassCodeEdit'");
        target.mineOldPassCodeEdit = finder.castView(view, R.id.mine_old_pass_code_edit, "field 'mineOldPassCodeEdit'");
        //验证码 文本布局
        view = finder.findRequiredView(source, R.id.mine_old_pass_code_edit_l, "field 'mineOldPassCodeEditL'");
        target.mineOldPassCodeEditL = finder.castView(view, R.id.mine_old_pass_code_edit_l, "field 'mineOldPassCodeEditL'");
        //确定
        view = finder.findRequiredView(source, R.id.mine_old_pass_ok, "field 'mineOldPassOk'");
        target.mineOldPassOk = finder.castView(view, R.id.mine_old_pass_ok, "field 'mineOldPassOk'");
        //原手机号和密码不可用，密码安全验证
        view = finder.findRequiredView(source, R.id.mine_old_no_phone, "field 'mineOldNoPhone'");
        target.mineOldNoPhone = finder.castView(view, R.id.mine_old_no_phone, "field 'mineOldNoPhone'");
        //原密码
        view = finder.findRequiredView(source, R.id.mine_old_pass, "field 'mineOldPass'");
        target.mineOldPass = finder.castView(view, R.id.mine_old_pass, "field 'mineOldPass'");
        //确认密码
        view = finder.findRequiredView(source, R.id.mine_old_pass_again, "field 'mineOldPassAgain'");
        target.mineOldPassAgain = finder.castView(view, R.id.mine_old_pass_again, "field 'mineOldPassAgain'");
        //确认密码文本布局
        view = finder.findRequiredView(source, R.id.mine_old_pass_again_l, "field 'mineOldPassAgainL'");
        target.mineOldPassAgainL = finder.castView(view, R.id.mine_old_pass_again_l, "field 'mineOldPassAgainL'");
        //再次输入密码
        view = finder.findRequiredView(source, R.id.input_password_again, "field 'inputPasswordAgain'");
        // The confirm-password row as a whole. initControl makes it visible only in mode 1, but it
        // must still exist in the layout for binding to succeed.
        target.inputPasswordAgain = finder.castView(view, R.id.input_password_again, "field 'inputPasswordAgain'");
        //第二行icon
        view = finder.findRequiredView(source, R.id.mine_old_pass_code_icon, "field 'mineOldPassCodeIcon'");
        target.mineOldPassCodeIcon = finder.castView(view, R.id.mine_old_pass_code_icon, "field 'mineOldPassCodeIcon'");
        //第一行icon
        view = finder.findRequiredView(source, R.id.mine_old_pass_phone_icon, "field 'mineOldPassPhoneIcon'");
        target.mineOldPassPhoneIcon = finder.castView(view, R.id.mine_old_pass_phone_icon, "field 'mineOldPassPhoneIcon'");
        //第一行整体布局
        view = finder.findRequiredView(source, R.id.old_pass_phone_l, "field 'oldPassPhoneL'");
        target.oldPassPhoneL = finder.castView(view, R.id.old_pass_phone_l, "field 'oldPassPhoneL'");
        //第二行整体布局
        view = finder.findRequiredView(source, R.id.old_pass_code_l, "field 'oldPassCodeL'");
        target.oldPassCodeL = finder.castView(view, R.id.old_pass_code_l, "field 'oldPassCodeL'");
    }

    /**
     * Must list exactly the fields that bind assigns. A field added to bind but not here keeps its
     * view after unbinding. A null target throws NullPointerException on the first assignment.
     */
    @Override
    public void unbind(T target)
    {
        target.mineOldPassTitle = null;
        target.mineOldPassPhoneEdit = null;
        target.mineOldPassPhoneLayout = null;
        target.mineOldPassCode = null;
        target.mineOldPassCodeEdit = null;
        target.mineOldPassCodeEditL = null;
        target.mineOldPassOk = null;
        target.mineOldNoPhone = null;
        target.mineOldPass = null;
        target.mineOldPassAgain = null;
        target.mineOldPassAgainL = null;
        target.inputPasswordAgain = null;
        target.mineOldPassCodeIcon = null;
        target.mineOldPassPhoneIcon = null;
        target.oldPassPhoneL = null;
        target.oldPassCodeL = null;
    }
}
