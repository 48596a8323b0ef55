/*
 * Binds rows of the share dialog's video list. Each row loads a thumbnail and gets a five-second
 * square countdown; when that countdown ends, it posts a next-video string on the default
 * EventBus. Only the row at position 0 runs its countdown, and that bar is kept so the dialog's
 * owner can start, pause or stop it through the three public methods. Tapping any row stops that
 * bar and posts a PlayVideoOLEvent with the tapped position.
 */
package com.lorvelix.fit.fitmoudle11.video.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.lorvelix.fit.common.model.BrowseEntity;
import com.lorvelix.fit.common.utils.GlideUtils;
import com.lorvelix.fit.fitmoudle.BaseFitAdapter;
import com.lorvelix.fit.fitmoudle11.video.R;
import com.lorvelix.fit.fitmoudle11.video.event.PlayVideoOLEvent;
import com.lorvelix.fit.fitmoudle11.video.widget.squareprogressbar.SquareProgressView;

import java.util.List;

import org.byteam.superadapter.OnItemClickListener;
import org.byteam.superadapter.SuperViewHolder;
import org.greenrobot.eventbus.EventBus;

public class VideoOLShareDialogAdapter extends BaseFitAdapter<BrowseEntity> {

    /**
     * Bar of row 0, set when that row is bound; until then it is null and the start, pause and
     * stop methods do nothing.
     */
    private SquareProgressView firstSquareProgressView;

    public VideoOLShareDialogAdapter(Context mContext, List<BrowseEntity> dataArray, int mLayoutId) {
        super(mContext, dataArray, mLayoutId);
    }

    @Override
    public void onBind(SuperViewHolder holder, int viewType, final int layoutPosition, BrowseEntity item) {
        GlideUtils.loadImgByDefault(item.imageUrl, R.mipmap.img_default, (ImageView) holder.findViewById(R.id.image));
        SquareProgressView squareProgressView = (SquareProgressView) holder.getView(R.id.squareProgressBar);
        squareProgressView.setTimeMillis(5000);
        squareProgressView.setOnProgressChangeListener(new SquareProgressView.OnProgressChangeListener() {
            @Override
            public void onProgressChange(SquareProgressView squareProgressView, double p) {

            }

            @Override
            public void onFinished(SquareProgressView squareProgressView) {
                EventBus.getDefault().post("SptVideoPlayerOL.event.next.video");
            }
        });
        // Every other row is stopped so that only one countdown can post the next-video event.
        if (layoutPosition == 0) {
            firstSquareProgressView = squareProgressView;
            squareProgressView.start();
        } else {
            squareProgressView.stop();
        }

        // Replaces the adapter-wide listener on each bind; every instance behaves the same, using
        // the position passed to the click rather than the bound one.
        setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View itemView, int viewType, int layoutPosition) {
                // 跳转不同的视频
                squareProgressViewStop();
                EventBus.getDefault().post(new PlayVideoOLEvent(layoutPosition));
            }
        });
    }

    public void squareProgressViewStart() {
        if (firstSquareProgressView != null) {
            firstSquareProgressView.start();
        }
    }

    public void squareProgressViewPause() {
        if (firstSquareProgressView != null) {
            firstSquareProgressView.pause();
        }
    }

    public void squareProgressViewStop() {
        if (firstSquareProgressView != null) {
            firstSquareProgressView.stop();
        }
    }

    @Override
    public void showSkeletonView() {

    }
}
