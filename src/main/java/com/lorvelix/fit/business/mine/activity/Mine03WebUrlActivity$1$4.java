package com.lorvelix.fit.business.mine.activity;

import android.content.Intent;
import android.graphics.Bitmap;

import com.lorvelix.fit.R;
import com.lorvelix.fit.common.constant.Constant;
import com.lorvelix.fit.common.utils.CompDeviceInfoUtils;
import com.lorvelix.fit.common.utils.DateUtils;
import com.lorvelix.fit.common.utils.FileUtils;
import com.lorvelix.fit.common.utils.ImageUtils;
import com.lorvelix.fit.common.utils.ToastUtils;
import com.lorvelix.fit.common.utils.imageloader.QueueCallback;

import java.io.File;

/**
 * Writes the loaded bitmap into Constant.STR_IMAGE_STORE_NAME and then calls openWeixinToQE_Code
 * when isOpenWeixin is "1". onErrorResponse does nothing, so any open dialog stays as it is.
 */
class Mine03WebUrlActivity$1$4
  implements QueueCallback
{
  final Mine03WebUrlActivity$1 parent;
  final String isOpenWeixin;

  Mine03WebUrlActivity$1$4(final Mine03WebUrlActivity$1 parent, final String isOpenWeixin)
  {
    this.parent = parent;
    this.isOpenWeixin = isOpenWeixin;
  }

  @Override
  public void onErrorResponse()
  {
  }

  @Override
  public void onResponse(Object response)
  {
    if (response == null)
    {
      ToastUtils.makeToast(this.parent.this$0, this.parent.this$0.getString(R.string.common_116));
    }
    else
    {
      String fileName = DateUtils.getCurDateTime() + ".jpg";
      File file = ImageUtils.bitmapToImg((Bitmap)response, Constant.STR_IMAGE_STORE_NAME, fileName, "1");
      // Any exception here is only printed. The success toast is then skipped, but the Weixin step
      // and the dialog close below still run.
      try
      {
        // Let the media scanner pick up the saved image
        this.parent.this$0.sendBroadcast(new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE", FileUtils.getTakePhotoUri(file.getAbsolutePath())));
        ToastUtils.makeToast(this.parent.this$0, this.parent.this$0.getString(R.string.common_115));
      }
      catch (Exception e)
      {
        e.printStackTrace();
      }
      // Only the exact string "1" triggers this. Null or any other value skips it.
      if ("1".equals(this.isOpenWeixin))
        CompDeviceInfoUtils.openWeixinToQE_Code(this.parent.this$0);
      ((Mine03WebUrlActivity)this.parent.this$0).dialog.closeDialog();
    }
  }
}
