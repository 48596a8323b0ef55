package com.lorvelix.fit.business.mine.activity;

import com.lorvelix.fit.R;
import com.lorvelix.fit.common.utils.ToastUtils;

/**
 * Does the same as Mine03WebUrlActivity$1$1$1, but is reached from Mine03WebUrlActivity$1: it
 * stores the QR image URL, closes the dialog and toasts.
 */
class Mine03WebUrlActivity$1$2
  implements Runnable
{
  final Mine03WebUrlActivity$1 parent;
  final String imgUrl;

  Mine03WebUrlActivity$1$2(final Mine03WebUrlActivity$1 parent, final String imgUrl)
  {
    this.parent = parent;
    this.imgUrl = imgUrl;
  }

  @Override
  public void run()
  {
    this.parent.this$0.qrImgUrl = this.imgUrl;
    ((Mine03WebUrlActivity)this.parent.this$0).dialog.closeDialog();
    ToastUtils.makeToast(this.parent.this$0, this.parent.this$0.getString(R.string.model7_167));
  }
}
