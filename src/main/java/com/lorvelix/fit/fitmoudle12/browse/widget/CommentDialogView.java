/*
 * Builds a horizontal row of icon-and-label buttons inside a RelativeLayout that CommentDialog
 * uses as its content; a type string picks which buttons appear. The three-argument constructor
 * stores the listener and Context before onCreateView runs. onCreateView inflates one
 * comment_dialog_item_view per button and wires each click to report a fixed code. The code
 * follows the icon, not the position: btn_respond reports 0, btn_detail 1 (or 4 with the
 * model12_041 label), btn_report 2 and btn_delete_2 3. The view never closes itself; the
 * listener's owner decides what a click does.
 */
package com.lorvelix.fit.fitmoudle12.browse.widget;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lorvelix.fit.common.interfaces.FitInterfaceUtils;
import com.lorvelix.fit.common.utils.CompDeviceInfoUtils;
import com.lorvelix.fit.common.utils.StringUtils;
import com.lorvelix.fit.fitmoudle12.R;

public class CommentDialogView
        extends RelativeLayout
{
    /**
     * Receives every button click. It may be null, in which case clicks do nothing.
     */
    private FitInterfaceUtils.DialogListener mListener;
    /**
     * Used for inflation and dp conversion inside onCreateView. It stays null when the
     * one-argument constructor is used.
     */
    private Context mContext;

    /**
     * Adds no children and sets no listener, so this view stays empty and inert.
     */
    public CommentDialogView(Context context)
    {
        super(context);
    }

    public CommentDialogView(FitInterfaceUtils.DialogListener listener, Context context, String strType)
    {
        super(context);
        this.mListener = listener;
        this.mContext = context;
        // Both fields are assigned first because onCreateView reads them. The returned row becomes
        // this view's only child.
        addView(onCreateView(strType));
    }

    /**
     * Returns the row even when no buttons are added. A null strType makes the String switch throw
     * NullPointerException.
     */
    private View onCreateView(String strType)
    {
        LinearLayout layout = new LinearLayout(this.mContext);
        layout.setBackgroundResource(R.drawable.comment_dialog_bg);
        layout.setOrientation(LinearLayout.HORIZONTAL);
        // Padding applies only to detail buttons: 22 dp on the sides and 15 dp on top and bottom,
        // in pixels for the current density. Type "5" narrows the sides to 10 dp.
        int horizontalPadding = CompDeviceInfoUtils.convertOfDip(this.mContext, 22.0F);
        int verticalPadding = CompDeviceInfoUtils.convertOfDip(this.mContext, 15.0F);
        View itemView;
        int index;
        switch(strType)
        {
            // Although default is listed first, it still runs only when no case matches. It
            // returns the background row with no buttons.
            default:
                return layout;
            case "1":
                // In every branch the weight sum equals the button count: 3, 2, 2, 1 and 3 for
                // types "1" to "5".
                layout.setWeightSum(3.0F);
                index = 0;
                // Each pass inflates a fresh item, and the index checks pick its icon, label and
                // code. Type "1" gives respond (0), detail (1) and report (2), in that order.
                while (index < 3)
                {
                    itemView = View.inflate(this.mContext, R.layout.comment_dialog_item_view, null);
                    ImageView itemImage = (ImageView)itemView.findViewById(R.id.item_img);
                    TextView itemText = (TextView)itemView.findViewById(R.id.item_text);
                    // The three checks are separate ifs, and each pass matches exactly one of them
                    // because index runs from 0 to 2.
                    if (index == 0)
                    {
                        itemImage.setImageResource(R.mipmap.btn_respond);
                        itemText.setText(StringUtils.getStringResources(R.string.model12_038));
                        itemView.setOnClickListener(new View.OnClickListener()
                        {
                            public void onClick(View v)
                            {
                                if (CommentDialogView.this.mListener != null) {
                                    // Codes are reported with a null DialogInterface.
                                    // CommentDialog forwards them unchanged and then dismisses.
                                    CommentDialogView.this.mListener.onDialogClick(null, 0);
                                }
                            }
                        });
                    }
                    if (index == 1)
                    {
                        itemImage.setImageResource(R.mipmap.btn_detail);
                        itemText.setText(StringUtils.getStringResources(R.string.model12_039));
                        // In this type only the middle item, detail, gets the extra padding.
                        itemView.setPadding(horizontalPadding, verticalPadding, horizontalPadding, verticalPadding);
                        itemView.setOnClickListener(new View.OnClickListener()
                        {
                            public void onClick(View v)
                            {
                                if (CommentDialogView.this.mListener != null) {
                                    CommentDialogView.this.mListener.onDialogClick(null, 1);
                                }
                            }
                        });
                    }
                    if (index == 2)
                    {
                        itemImage.setImageResource(R.mipmap.btn_report);
                        itemText.setText(StringUtils.getStringResources(R.string.model12_040));
                        itemView.setOnClickListener(new View.OnClickListener()
                        {
                            public void onClick(View v)
                            {
                                if (CommentDialogView.this.mListener != null) {
                                    CommentDialogView.this.mListener.onDialogClick(null, 2);
                                }
                            }
                        });
                    }
                    // The item was inflated without a parent, so it is added with default
                    // LinearLayout params.
                    layout.addView(itemView);
                    index += 1;
                }
                break;
            // Type "2" has no detail button, so its codes are 0 and 2, and code 1 is never sent.
            case "2":
                layout.setWeightSum(2.0F);
                index = 0;
                while (index < 2)
                {
                    itemView = View.inflate(this.mContext, R.layout.comment_dialog_item_view, null);
                    ImageView itemImage = (ImageView)itemView.findViewById(R.id.item_img);
                    TextView itemText = (TextView)itemView.findViewById(R.id.item_text);
                    if (index == 0)
                    {
                        itemImage.setImageResource(R.mipmap.btn_respond);
                        itemText.setText(StringUtils.getStringResources(R.string.model12_038));
                        itemView.setOnClickListener(new View.OnClickListener()
                        {
                            public void onClick(View v)
                            {
                                if (CommentDialogView.this.mListener != null) {
                                    CommentDialogView.this.mListener.onDialogClick(null, 0);
                                }
                            }
                        });
                    }
                    if (index == 1)
                    {
                        itemImage.setImageResource(R.mipmap.btn_report);
                        itemText.setText(StringUtils.getStringResources(R.string.model12_040));
                        itemView.setOnClickListener(new View.OnClickListener()
                        {
                            public void onClick(View v)
                            {
                                if (CommentDialogView.this.mListener != null) {
                                    // Report keeps code 2 even though it is the second item here,
                                    // so a caller can map codes to actions without knowing the
                                    // type.
                                    CommentDialogView.this.mListener.onDialogClick(null, 2);
                                }
                            }
                        });
                    }
                    layout.addView(itemView);
                    index += 1;
                }
                break;
            // Type "3" offers detail (1) and delete (3), with no respond or report button.
            case "3":
                layout.setWeightSum(2.0F);
                index = 0;
                while (index < 2)
                {
                    itemView = View.inflate(this.mContext, R.layout.comment_dialog_item_view, null);
                    ImageView itemImage = (ImageView)itemView.findViewById(R.id.item_img);
                    TextView itemText = (TextView)itemView.findViewById(R.id.item_text);
                    if (index == 0)
                    {
                        itemImage.setImageResource(R.mipmap.btn_detail);
                        itemText.setText(StringUtils.getStringResources(R.string.model12_039));
                        // Detail gets the same 22 dp by 15 dp padding as in type "1".
                        itemView.setPadding(horizontalPadding, verticalPadding, horizontalPadding, verticalPadding);
                        itemView.setOnClickListener(new View.OnClickListener()
                        {
                            public void onClick(View v)
                            {
                                if (CommentDialogView.this.mListener != null) {
                                    CommentDialogView.this.mListener.onDialogClick(null, 1);
                                }
                            }
                        });
                    }
                    if (index == 1)
                    {
                        itemImage.setImageResource(R.mipmap.btn_delete_2);
                        itemText.setText(StringUtils.getStringResources(R.string.common_038));
                        itemView.setOnClickListener(new View.OnClickListener()
                        {
                            public void onClick(View v)
                            {
                                if (CommentDialogView.this.mListener != null) {
                                    // Delete reports 3 in both type "3" and type "4".
                                    CommentDialogView.this.mListener.onDialogClick(null, 3);
                                }
                            }
                        });
                    }
                    layout.addView(itemView);
                    index += 1;
                }
                break;
            case "4":
            {
                // A single delete button built without a loop. This case returns here instead of
                // reaching a break.
                layout.setWeightSum(1.0F);
                itemView = View.inflate(this.mContext, R.layout.comment_dialog_item_view, null);
                ImageView itemImage = (ImageView)itemView.findViewById(R.id.item_img);
                TextView itemText = (TextView)itemView.findViewById(R.id.item_text);
                itemImage.setImageResource(R.mipmap.btn_delete_2);
                itemText.setText(StringUtils.getStringResources(R.string.common_038));
                itemView.setOnClickListener(new View.OnClickListener()
                {
                    public void onClick(View v)
                    {
                        if (CommentDialogView.this.mListener != null) {
                            CommentDialogView.this.mListener.onDialogClick(null, 3);
                        }
                    }
                });
                layout.addView(itemView);
                return layout;
            }
            // Type "5" gives detail the model12_041 label and code 4, so the caller can tell it
            // apart from the detail button of types "1" and "3", even though the icon is the same.
            case "5":
                layout.setWeightSum(3.0F);
                // Recomputed before the loop so that this type's detail item gets 10 dp sides; the
                // vertical padding stays 15 dp.
                horizontalPadding = CompDeviceInfoUtils.convertOfDip(this.mContext, 10.0F);
                verticalPadding = CompDeviceInfoUtils.convertOfDip(this.mContext, 15.0F);
                index = 0;
                while (index < 3)
                {
                    itemView = View.inflate(this.mContext, R.layout.comment_dialog_item_view, null);
                    ImageView itemImage = (ImageView)itemView.findViewById(R.id.item_img);
                    TextView itemText = (TextView)itemView.findViewById(R.id.item_text);
                    if (index == 0)
                    {
                        itemImage.setImageResource(R.mipmap.btn_respond);
                        itemText.setText(StringUtils.getStringResources(R.string.model12_038));
                        itemView.setOnClickListener(new View.OnClickListener()
                        {
                            public void onClick(View v)
                            {
                                if (CommentDialogView.this.mListener != null) {
                                    CommentDialogView.this.mListener.onDialogClick(null, 0);
                                }
                            }
                        });
                    }
                    if (index == 1)
                    {
                        itemImage.setImageResource(R.mipmap.btn_detail);
                        itemText.setText(StringUtils.getStringResources(R.string.model12_041));
                        itemView.setPadding(horizontalPadding, verticalPadding, horizontalPadding, verticalPadding);
                        itemView.setOnClickListener(new View.OnClickListener()
                        {
                            public void onClick(View v)
                            {
                                if (CommentDialogView.this.mListener != null) {
                                    CommentDialogView.this.mListener.onDialogClick(null, 4);
                                }
                            }
                        });
                    }
                    if (index == 2)
                    {
                        itemImage.setImageResource(R.mipmap.btn_report);
                        itemText.setText(StringUtils.getStringResources(R.string.model12_040));
                        itemView.setOnClickListener(new View.OnClickListener()
                        {
                            public void onClick(View v)
                            {
                                if (CommentDialogView.this.mListener != null) {
                                    CommentDialogView.this.mListener.onDialogClick(null, 2);
                                }
                            }
                        });
                    }
                    layout.addView(itemView);
                    index += 1;
                }
                break;
        }
        // Types "1", "2", "3" and "5" reach this return after their loops.
        return layout;
    }
}
