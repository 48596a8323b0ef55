/*
 * Loads the image at imgUrl and hands it to a FilterListener, either unchanged for type 0 or after
 * applying one of seven GPUImage colour filters. A caller sets the filter through
 * updFilterProStatus and then calls execute. filterExecuteFlg blocks a new run while one is in
 * progress. It is cleared when the listener gets a result or the filter reports an error.
 * Filtering is asynchronous: filterImage signals startLoading, and the result then arrives through
 * a QueueCallback.
 */
package com.lorvelix.fit.fitmoudle2.camera.widget.watermarkfilter.filter;

import android.content.Context;
import android.graphics.Bitmap;

import com.lorvelix.fit.common.utils.ImageUtils;
import com.lorvelix.fit.common.utils.imageloader.QueueCallback;

public class FilterHandler {

    private Context context;
    private FilterListener listener;
    // 是否滤镜处理中标志
    private boolean filterExecuteFlg = false;
    /**
     * middleType is -1 when the last requested filter equals the current one, which makes execute
     * skip. useFilterType is only passed through to the listener.
     */
    private int filterType, middleType, useFilterType;
    private String imgUrl;

    public interface FilterListener{
       void startLoading();

       void onFilterSuccess(Bitmap bitmap, int type, int useType);
    }

    public FilterHandler(FilterListener listener, String url, Context mContext){
        this.context = mContext;
        this.listener = listener;
        this.imgUrl = url;
    }

    public FilterHandler updFilterProStatus(int filterType, int useType){
        // filterType starts at 0, so a first request for type 0 also counts as unchanged and
        // execute does nothing.
        this.middleType = this.filterType == filterType ? -1 : filterType;
        this.filterType = filterType;
        this.useFilterType = useType;
        return this;
    }

    public void execute(){
        if(middleType == -1)
            return;
        // Only one filter run happens at a time. A call made while the flag is set is dropped, not
        // queued.
        if (!filterExecuteFlg) {
            filterExecuteFlg = true;
            final Bitmap bitmap = ImageUtils.getImageBitmap(imgUrl, 2);
            if (bitmap == null)
                filterExecuteFlg = false;
            if (bitmap != null) {
                switch (filterType) {
                    // Type 0 hands back the loaded bitmap unfiltered and synchronously.
                    case 0:
                        if(listener != null){
                            filterExecuteFlg = false;
                            listener.onFilterSuccess(bitmap, 0, useFilterType);
                        }
                        break;
                    case 6:
                        filterImage(GPUImageFilterTools.FilterType.AMARO, bitmap);
                        break;
                    case 4:
                        filterImage(GPUImageFilterTools.FilterType.EARLYBIRD, bitmap);
                        break;
                    case 5:
                        filterImage(GPUImageFilterTools.FilterType.HUDSON, bitmap);
                        break;
                    case 3:
                        filterImage(GPUImageFilterTools.FilterType.VALENCIA, bitmap);
                        break;
                    case 1:
                        filterImage(GPUImageFilterTools.FilterType.XPRO2, bitmap);
                        break;
                    case 2:
                        filterImage(GPUImageFilterTools.FilterType.SIERRA, bitmap);
                        break;
                    case 7:
                        filterImage(GPUImageFilterTools.FilterType.WILLOW, bitmap);
                        break;
                }
            }
        }
    }

    private void filterImage(GPUImageFilterTools.FilterType type, final Bitmap iBitmap) {
        if(listener == null)
            return;
        listener.startLoading();
        GPUImageFilterTools.getFilterBitmap(context, iBitmap, type, new QueueCallback() {

            @Override
            public void onResponse(Object response) {
                if (response != null) {
                    // The source is recycled only after a non-null filtered result arrives, so it
                    // must not be used once onFilterSuccess has been called.
                    if (iBitmap != null)
                        iBitmap.recycle();
                    Bitmap sBitmap = (Bitmap) response;
                    // Reports the handler's filterType field as it stands when the callback runs.
                    listener.onFilterSuccess(sBitmap, filterType, useFilterType);
                    filterExecuteFlg = false;
                }
            }

            @Override
            public void onErrorResponse() {
                filterExecuteFlg = false;
            }
        });
    }

    /**
     * Lets callers check whether a filter run is still waiting for its result.
     */
    public boolean isFilterExecuteFlg() {
        return filterExecuteFlg;
    }
}
