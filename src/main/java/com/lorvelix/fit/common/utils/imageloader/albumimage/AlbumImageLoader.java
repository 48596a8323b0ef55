package com.lorvelix.fit.common.utils.imageloader.albumimage;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.lorvelix.fit.common.utils.ImageUtils;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Loads album thumbnails off the main thread: each picture file is decoded at the given sample
 * size and handed to the handler as message 0 with the bitmap under "image.bitmap".
 */
public class AlbumImageLoader {
    private static ExecutorService pool;

    public static synchronized void initialize() {
        if (pool == null) pool = Executors.newFixedThreadPool(2);
    }

    public static void start(final String path, final Handler handler, final int sampleSize) {
        initialize();
        pool.execute(() -> {
            Bitmap bitmap = ImageUtils.getImageBitmap(path, sampleSize);
            Message message = handler.obtainMessage(0);
            Bundle data = new Bundle();
            data.putParcelable("image.bitmap", bitmap);
            message.setData(data);
            handler.sendMessage(message);
        });
    }
}
