/*
 * Wraps a Dialog built by DialogManager from the reminder_dialog layout, with chained setters that
 * each return this. createDialog must run first: it creates and shows the dialog and fills the
 * view fields the setters use. Before createDialog most setters skip their work through null
 * checks, but setImageUrl does not check image. Button and close clicks run the caller's listener
 * and then dismiss, and dismiss clears guideDialog so a repeated dismiss does nothing.
 */
package com.lorvelix.fit.fitmoudle.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.lorvelix.fit.common.BaseApplication;
import com.lorvelix.fit.common.utils.GlideUtils;
import com.lorvelix.fit.common.utils.superView.RFrameLayout;
import com.lorvelix.fit.common.utils.superView.RTextView;
import com.lorvelix.fit.fitmoudle.dialogmanager.DialogManager;
import com.lorvelix.fit.uicommon.R;

public class ReminderDialog {
	private Context mContext;
	private Dialog guideDialog;

	private CustomTextView popupTitle;//弹窗标题
	private CustomTextView popupMainTitle;//弹窗主标题
	private RTextView button;//按钮
	private ImageView closeLayout;//关闭
	private ImageView image;

	public ReminderDialog(Context context) {
		this.mContext = context;
	}

	public ReminderDialog createDialog() {
		// The layout id and the flag 1 are passed straight to DialogManager.guide_Dialog, which
		// returns the dialog the view lookups below search.
		guideDialog = DialogManager.guide_Dialog(mContext, R.layout.reminder_dialog, 1);
		image =(ImageView)guideDialog.findViewById(R.id.remind_image);
		closeLayout = (ImageView) guideDialog.findViewById(R.id.remind_close_layout);
		// Default close behaviour; setCloseLayoutOnClick later replaces this listener with one
		// that also runs a caller callback.
		closeLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();
			}
		});
		popupTitle = (CustomTextView) guideDialog.findViewById(R.id.remind_popupTitle);
		popupMainTitle = (CustomTextView) guideDialog.findViewById(R.id.remind_popupMainTitle);
		button = (RTextView) guideDialog.findViewById(R.id.remind_button);
		// The card width is 86.11% of the screen width, truncated: a 1080 px screen gives 929 px,
		// and the height wraps its content.
		int x = (int) (BaseApplication.screenWidth * 0.8611);
		FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(x, ViewGroup.LayoutParams.WRAP_CONTENT);
		((RFrameLayout)guideDialog.findViewById(R.id.reldialog)).setLayoutParams(layoutParams);
		// The dialog is already showing when createDialog returns, so the chained setters update a
		// visible dialog.
		guideDialog.show();

		return this;
	}
	/** 设置图片，使用Glide加载 **/
	public ReminderDialog setImageUrl(String imgUrl) {
		GlideUtils.loadImgByAdjust(imgUrl, R.mipmap.img_default, image);
		return this;
	}

	/** 设置图片，使用本地资源 **/
	public ReminderDialog setImageRes(int ImgResId) {
		if (image != null){
			image.setImageResource(ImgResId);
		}
		return this;
	}

	/** 设置按钮文字 **/
	public ReminderDialog setButtonText(CharSequence text){
		if (button != null){
			button.setText(text);
		}
		return this;
	}

	/** 设置按钮点击事件 **/
	public ReminderDialog setButtonLayoutOnClick(final View.OnClickListener onClickListener) {
		if (button != null) {
			// The wrapper runs the caller's listener first and then always dismisses; passing null
			// gives a button that only dismisses.
			button.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (onClickListener != null){
						onClickListener.onClick(v);
					}
					dismiss();
				}
			});
		}
		return this;
	}

	/** 设置关闭点击事件 **/
	public ReminderDialog setCloseLayoutOnClick(final View.OnClickListener onClickListener) {
		if (closeLayout != null) {
			// Replaces the default close listener set in createDialog, keeping the dismiss after
			// the caller's callback.
			closeLayout.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (onClickListener != null){
						onClickListener.onClick(v);
					}
					dismiss();
				}
			});
		}
		return this;
	}

	/** 设置标题 **/
	public ReminderDialog setPopupTitleText(CharSequence text){
		if (popupTitle != null){
			popupTitle.setText(text);
		}
		return this;
	}

	/** 设置显示文字 **/
	public ReminderDialog setPopupMainTitleText(CharSequence text){
		if (popupMainTitle != null){
			popupMainTitle.setText(text);
		}
		return this;
	}

	/** 设置点击其他区域能否取消 **/
	public ReminderDialog setCanceledOnTouchOutside(boolean cancel) {
		// Once dismiss has run, guideDialog is null, so this and the other dialog-level setters do
		// nothing.
		if (guideDialog != null)
			guideDialog.setCanceledOnTouchOutside(cancel);
		return this;
	}

	/** 设置消失监听 **/
	public ReminderDialog setOnDismissListener(DialogInterface.OnDismissListener listener) {
		if (guideDialog != null) {
			guideDialog.setOnDismissListener(listener);
		}
		return this;
	}

	/** 隐藏关闭按钮 **/
	public ReminderDialog hideCloseLayout() {
		// Checks guideDialog rather than closeLayout, so after dismiss the close button is left as
		// it is.
		if (guideDialog != null) {
			closeLayout.setVisibility(View.GONE);
		}
		return this;
	}

	public void dismiss() {
		if (guideDialog != null) {
			guideDialog.dismiss();
			// Clearing the reference makes a second dismiss a no-op and turns the dialog-level
			// setters into no-ops, while the view setters still act on the stored views.
			guideDialog = null;
		}
	}
}
