/*
 * Writes bitmaps as JPEG files into a camare folder under the app's external files directory, and
 * closes streams without throwing. makeTempFile and makeTempFile2 take the same steps and differ
 * only in how a caught exception is reported; both leave the final close to closeIO. A private
 * helper turns a video into a square thumbnail.
 */
package com.lorvelix.fit.manager.sharemanager.sharetools;

import android.graphics.Bitmap;
import android.media.ThumbnailUtils;

import com.lorvelix.fit.business.FitApplication;
import com.lorvelix.fit.common.utils.LogUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

public class CropUtil
{
  /**
   * Closes input before output inside one try, so an exception from the input close skips the
   * output close and is only logged; either argument may be null.
   */
  public static void closeIO(InputStream input, OutputStream output)
  {
    try
    {
      if (input != null)
        input.close();
      if (output != null)
        output.close();
    }
    catch (Exception ex)
    {
      LogUtils.e(ex);
    }
  }

  /**
   * Takes a thumbnail frame from the video and crops it to a square whose side is the screen
   * width, e.g. a width of 1080 gives 1080 by 1080; the uncropped frame is recycled afterwards.
   */
  private static Bitmap retrieveVideoImageData(String videoPath)
  {
    int size = FitApplication.screenWidth;
    Bitmap videoThumbnail = ThumbnailUtils.createVideoThumbnail(videoPath, 1);
    Bitmap squareThumbnail = ThumbnailUtils.extractThumbnail(videoThumbnail, size, size, 2);
    if (videoThumbnail != null)
      videoThumbnail.recycle();
    return squareThumbnail;
  }

  // Writes the bitmap as JPEG into the temp folder; returns null when nothing was written
  public static File makeTempFile(Bitmap photo, String nameKey)
  {
    if (photo == null)
      return null;
    // The folder sits in the app's external files; if mkdirs fails unnoticed, FileOutputStream
    // below throws.
    File tmpDir = new File(FitApplication.appliContext.getExternalFilesDir(null), "camare");
    if (!tmpDir.exists())
      tmpDir.mkdirs();
    File outFile = new File(tmpDir, nameKey);
    FileOutputStream output = null;
    try
    {
      output = new FileOutputStream(outFile);
      // Quality is 100. When compress returns false, the stream stays open for the finally block,
      // and the check below decides the result from the file's length, so an empty file gives
      // null.
      if (photo.compress(Bitmap.CompressFormat.JPEG, 100, output))
      {
        output.flush();
        output.close();
      }
      if ((outFile.exists()) && (outFile.length() > 0L))
        return outFile;
    }
    catch (Exception ex)
    {
      LogUtils.e(ex);
    }
    finally
    {
      // This also runs after the explicit close on the success path, where closing again has no
      // effect; after an exception it is the only close.
      closeIO(null, output);
    }
    return null;
  }

  // Same as makeTempFile, but prints failures to the standard error stream
  public static File makeTempFile2(Bitmap photo, String nameKey)
  {
    if (photo == null)
      return null;
    File tmpDir = new File(FitApplication.appliContext.getExternalFilesDir(null), "camare");
    if (!tmpDir.exists())
      tmpDir.mkdirs();
    File outFile = new File(tmpDir, nameKey);
    FileOutputStream output = null;
    try
    {
      output = new FileOutputStream(outFile);
      if (photo.compress(Bitmap.CompressFormat.JPEG, 100, output))
      {
        output.flush();
        output.close();
      }
      if ((outFile.exists()) && (outFile.length() > 0L))
        return outFile;
    }
    catch (Exception ex)
    {
      ex.printStackTrace();
    }
    finally
    {
      closeIO(null, output);
    }
    return null;
  }
}
