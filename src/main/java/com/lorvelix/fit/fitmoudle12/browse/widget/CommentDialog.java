/*
 * Builds and shows two centered, title-less dialogs on a transparent window that close on back or
 * on an outside touch. createCommentDialog hosts a CommentDialogView row of icon buttons and
 * forwards the code that view reports to the caller's listener, then dismisses. createReportDialog
 * inflates a titled list of entries picked by strType and reports the clicked row as a 1-based
 * index. In both, the listener receives a null DialogInterface, so callers must act on the index
 * alone.
 */
package com.lorvelix.fit.fitmoudle12.browse.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.TypedArray;
import android.os.Build;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorvelix.fit.common.BaseApplication;
import com.lorvelix.fit.common.interfaces.FitInterfaceUtils;
import com.lorvelix.fit.common.utils.CompDeviceInfoUtils;
import com.lorvelix.fit.common.utils.LogUtils;
import com.lorvelix.fit.common.utils.StringUtils;
import com.lorvelix.fit.fitmoudle12.R;
import com.lorvelix.fit.middlelib.statistics.FitAction;

public class CommentDialog
{
    /**
     * Returns without showing anything when StringUtils.isNull(strType) is true or the type is
     * "0". Any other value goes to CommentDialogView, which builds buttons only for "1" to "5";
     * other types give a dialog showing just the row background.
     */
    public void createCommentDialog(final FitInterfaceUtils.DialogListener listener, Context mContext, String strType)
    {
        if ((StringUtils.isNull(strType)) || ("0".equals(strType))) {
            return;
        }
        // The no-title feature is requested before setContentView, because Dialog accepts window
        // features only before content is set.
        final Dialog dialog = new Dialog(mContext);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(true);
        dialog.setContentView(new CommentDialogView(new FitInterfaceUtils.DialogListener()
        {
            // Forwards CommentDialogView's code (0 to 4) unchanged, then dismisses whether or not
            // a listener was given.
            public void onDialogClick(DialogInterface dialogInterface, int index)
            {
                if (listener != null) {
                    listener.onDialogClick(null, index);
                }
                dialog.dismiss();
            }
        }, mContext, strType));
        // The window attributes are read, changed and written back, so only gravity changes and
        // the other window settings stay as they were.
        WindowManager.LayoutParams attributes = dialog.getWindow().getAttributes();
        attributes.gravity = Gravity.CENTER;
        dialog.getWindow().setAttributes(attributes);
        dialog.show();
    }

    /**
     * strType picks the entry list. Any exception during building, such as a failed inflate, is
     * caught at the end, so no dialog appears.
     */
    public void createReportDialog(final FitInterfaceUtils.DialogListener listener, Context mContext, String strTitle, String strType)
    {
        try
        {
            final Dialog dialog = new Dialog(mContext);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            dialog.setCanceledOnTouchOutside(true);
            dialog.setCancelable(true);
            LinearLayout layout = (LinearLayout)LayoutInflater.from(mContext).inflate(R.layout.report_dialog_layout, null);
            ((TextView)layout.findViewById(R.id.dialog_title)).setText(strTitle);
            // The weight sum stays 5 for every list length. Rows are added with WRAP_CONTENT
            // height and no weight of their own.
            layout.setWeightSum(5.0F);
            final String[] contentList;
            // Every list ends with common_003, which the click handler treats as the closing
            // entry. For example, type "1" gives 3 rows, and only the first two report (1 and 2).
            // A type other than "0", "1" or "2" leaves only the closing entry.
            switch(strType)
            {
                case "0":
                    contentList = new String[]{mContext.getString(R.string.model12_015), mContext.getString(R.string.model12_016), mContext.getString(R.string.model12_017), mContext.getString(R.string.model12_018), mContext.getString(R.string.common_003)};
                    break;
                case "1":
                    contentList = new String[]{mContext.getString(R.string.model12_032), mContext.getString(R.string.model12_033), mContext.getString(R.string.common_003)};
                    break;
                case "2":
                    contentList = new String[]{mContext.getString(R.string.model12_034), mContext.getString(R.string.model12_035), mContext.getString(R.string.model12_036), mContext.getString(R.string.model12_037), mContext.getString(R.string.common_003)};
                    break;
                default:
                    contentList = new String[]{mContext.getString(R.string.common_003)};
                    break;
            }
            int i = 0;
            while (i < contentList.length)
            {
                TextView view = new TextView(mContext);
                TypedValue value = new TypedValue();
                // Resolves a theme attribute to a style resource, then reads the same attribute
                // from that style to get each row's background drawable. The TypedArray is
                // recycled right after use.
                mContext.getTheme().resolveAttribute(16843534, value, true);
                int[] attrs = { 16843534 };
                TypedArray array = mContext.getTheme().obtainStyledAttributes(value.resourceId, attrs);
                // setBackground needs API 16, so on older devices the row is left without this
                // background.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    view.setBackground(array.getDrawable(0));
                }
                array.recycle();
                view.setText(contentList[i]);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                // The padding is 24 dp on the sides and 12 dp on top and bottom, converted to
                // pixels for the current screen density.
                int horizontalPadding = CompDeviceInfoUtils.convertOfDip(mContext, 24.0F);
                int verticalPadding = CompDeviceInfoUtils.convertOfDip(mContext, 12.0F);
                view.setPadding(horizontalPadding, verticalPadding, horizontalPadding, verticalPadding);
                layout.addView(view, params);
                // i is copied into a final local so each anonymous listener keeps its own row
                // position, since i itself changes on every pass.
                final int index = i;
                view.setOnClickListener(new FitAction(null)
                {
                    public void onClick(View v)
                    {
                        // Dismiss runs first, so the dialog closes on any row, even if the
                        // listener later throws.
                        dialog.dismiss();
                        // the last entry only closes the dialog
                        if (index == contentList.length - 1) {
                            return;
                        }
                        if (listener != null) {
                            // The index is 1-based. For type "0", rows 0 to 3 report 1 to 4, and
                            // row 4 is the closing entry.
                            listener.onDialogClick(null, 1 + index);
                        }
                        // FitAction's own click handling runs after the listener, and only for
                        // rows other than the closing entry.
                        super.onClick(v);
                    }
                });
                i++;
            }
            dialog.setContentView(layout);
            WindowManager.LayoutParams attributes = dialog.getWindow().getAttributes();
            // The width is 79.17% of BaseApplication.screenWidth. For example, 1080 px gives
            // (int)855.04 = 855 px.
            attributes.width = ((int)(BaseApplication.screenWidth * 0.7917D));
            attributes.gravity = Gravity.CENTER;
            dialog.getWindow().setAttributes(attributes);
            dialog.show();
            return;
        }
        catch (Exception e)
        {
            // The exception is logged and swallowed, so the caller gets neither a dialog nor an
            // error.
            LogUtils.e(e);
        }
    }
}
