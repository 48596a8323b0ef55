package com.lorvelix.fit.business.mine.activity;

import com.lorvelix.fit.R;
import com.lorvelix.fit.common.utils.ToastUtils;

/**
 * Runs on the UI thread after the invite QR code is built. It stores the image URL, closes the
 * wait dialog and shows the model7_167 toast.
 */
class Mine03WebUrlActivity$1$1$1
  implements Runnable
{
  final Mine03WebUrlActivity$1$1 parent;
  final String imgUrl;

  Mine03WebUrlActivity$1$1$1(final Mine03WebUrlActivity$1$1 parent, final String imgUrl)
  {
    this.parent = parent;
    this.imgUrl = imgUrl;
  }

  @Override
  public void run()
  {
    this.parent.parent.this$0.qrImgUrl = this.imgUrl;
    ((Mine03WebUrlActivity)this.parent.parent.this$0).dialog.closeDialog();
    ToastUtils.makeToast(this.parent.parent.this$0, this.parent.parent.this$0.getString(R.string.model7_167));
  }
}
