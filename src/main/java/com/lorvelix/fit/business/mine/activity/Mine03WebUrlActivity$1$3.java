package com.lorvelix.fit.business.mine.activity;

import android.graphics.Bitmap;

import com.lorvelix.fit.R;
import com.lorvelix.fit.common.utils.CompDeviceInfoUtils;
import com.lorvelix.fit.common.utils.ImageUtils;
import com.lorvelix.fit.common.utils.StringUtils;
import com.lorvelix.fit.common.utils.ToastUtils;
import com.lorvelix.fit.common.utils.imageloader.QueueCallback;

/**
 * Saves a loaded bitmap to the album. onErrorResponse is empty, so a failed load shows nothing.
 */
class Mine03WebUrlActivity$1$3
  implements QueueCallback
{
  final Mine03WebUrlActivity$1 parent;

  Mine03WebUrlActivity$1$3(final Mine03WebUrlActivity$1 parent)
  {
    this.parent = parent;
  }

  @Override
  public void onErrorResponse()
  {
  }

  @Override
  public void onResponse(Object response)
  {
    final Bitmap bitmap = (Bitmap)response;
    // A null bitmap, a denied permission and an empty saved path all end in the same common_116
    // toast. Only a non-empty saved path gives common_115.
    if (bitmap != null)
    {
      // Saving to the album needs storage permission
      CompDeviceInfoUtils.applyPermission(granted -> {
        if (granted) {
          ImageUtils.saveImgToAlbum(savedPath -> {
            if (!StringUtils.isNull(savedPath))
              ToastUtils.makeToast(this.parent.this$0, StringUtils.getStringResources(R.string.common_115));
            else
              ToastUtils.makeToast(this.parent.this$0, StringUtils.getStringResources(R.string.common_116));
          }
          , bitmap, this.parent.this$0);
        } else {
          ToastUtils.makeToast(this.parent.this$0, StringUtils.getStringResources(R.string.common_116));
        }
      }
      , this.parent.this$0, "android.permission.WRITE_EXTERNAL_STORAGE");
    }
    else
    {
      ToastUtils.makeToast(this.parent.this$0, StringUtils.getStringResources(R.string.common_116));
    }
  }
}
