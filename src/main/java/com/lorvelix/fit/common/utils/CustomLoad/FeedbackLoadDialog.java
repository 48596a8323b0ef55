/*
 * Wraps a dialog that shows a loading spinner (LoadingProgress) and then a DoneProgress check mark
 * above a hint text. createDialog must run first, because both start methods dereference mDialog
 * and stateHint without checks. startLoadAnima shows the spinner and hides and cancels the check.
 * startSuccessAnima swaps the spinner for the check and starts it. The listener passed to
 * createDialog is forwarded to DoneProgress, so it fires about 1.5 seconds after
 * startSuccessAnima.
 */
package com.lorvelix.fit.common.utils.CustomLoad;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.lorvelix.fit.common.BaseApplication;
import com.lorvelix.fit.common.utils.StringUtils;
import com.lorvelix.fit.uicommon.R;

public class FeedbackLoadDialog {
	private Dialog mDialog;
	private LoadingProgress lvCircularZoom;
	private DoneProgress progress;
	private TextView stateHint;
	private Context mContext;

	public FeedbackLoadDialog(Context context) {
		mContext = context;
	}
	
	public void createDialog(DoneProgress.DoneProgressInterface doneProgressInterface){
		mDialog = new Dialog(mContext, R.style.DialogStyle);
		mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		mDialog.setCanceledOnTouchOutside(true);
		mDialog.setCancelable(true);
		mDialog.setContentView(R.layout.animation_layout);
		WindowManager.LayoutParams params = mDialog.getWindow().getAttributes();
		// For screenWidth 1080 the width is 629px and the height 467px.
		params.width = (int) (BaseApplication.screenWidth * 0.5833);
		params.height = (int) (params.width * 0.7428);
		params.gravity = Gravity.CENTER;
		mDialog.getWindow().setAttributes(params);
		// These later calls set the final state: back can cancel the dialog, but touches outside
		// it cannot.
		mDialog.setCancelable(true);
		mDialog.setCanceledOnTouchOutside(false);

		lvCircularZoom = (LoadingProgress) mDialog.findViewById(R.id.lv_circularZoom);
		progress = (DoneProgress) mDialog.findViewById(R.id.done_animation);
		progress.setDoneProgressInterface(doneProgressInterface);
		stateHint = (TextView) mDialog.findViewById(R.id.state_hint);
		// Initial state: spinner visible, check hidden until startSuccessAnima.
		lvCircularZoom.setVisibility(View.VISIBLE);
		progress.setVisibility(View.INVISIBLE);
	}
	/**启动开始动画*/
	public void startLoadAnima(String loadString){
		if (!mDialog.isShowing()){
			mDialog.show();
		}
		// Shows empty text whenever StringUtils.isNull reports the argument.
		stateHint.setText(StringUtils.isNull(loadString)?"":loadString);
		if (null != progress){
			// Cancelling first keeps an unfinished check from later firing its completion
			// callback.
			progress.stopAnim();
			progress.setVisibility(View.INVISIBLE);
		}
		if (null != lvCircularZoom){
			lvCircularZoom.setVisibility(View.VISIBLE);
			lvCircularZoom.startAnim();
		}
	}
	/**启动完成动画*/
	public void startSuccessAnima(String successString){
		if (!mDialog.isShowing()){
			mDialog.show();
		}
		if (null != lvCircularZoom){
			// Spinner stopped and hidden before the check is shown in its place.
			lvCircularZoom.stopAnim();
			lvCircularZoom.setVisibility(View.INVISIBLE);
		}
		stateHint.setText(StringUtils.isNull(successString)?"":successString);
		if (null != progress){
			progress.setVisibility(View.VISIBLE);
			progress.start();
		}
	}
	/**关闭整个dialog*/
	public void closeDialog(){
		if (null != mDialog){
			mDialog.dismiss();
		}
		// After this both start methods skip their animation steps through the null checks;
		// createDialog must run again to rebuild the views.
		lvCircularZoom = null;
		progress = null;
	}
}
