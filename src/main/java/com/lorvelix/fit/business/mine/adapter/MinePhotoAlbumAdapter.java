/*
 * RecyclerView adapter over a list of months. It binds each row to a three-column
 * NonScrollGridView of that month's photos and supplies the sticky month headers through
 * StickyRecyclerHeadersAdapter. Each row gets a fresh MonthAdapter over its photo list, and every
 * photo cell reads selected to show or hide its mark. The month list is held by reference, so its
 * owner edits the list and then notifies the adapter.
 */
package com.lorvelix.fit.business.mine.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.lorvelix.fit.business.mine.widget.NonScrollGridView;
import com.lorvelix.fit.common.model.FitnessPicItemModel;
import com.lorvelix.fit.common.model.FitnessPicModel;
import com.lorvelix.fit.common.utils.GlideUtils;
import com.lorvelix.fit.common.utils.stickrecycleradapter.StickyRecyclerHeadersAdapter;
import com.lorvelix.fit.databinding.Mine02PhotoMonthItemBinding;
import com.lorvelix.fit.databinding.MinePhotoGridviewItemBinding;

import java.util.ArrayList;
import java.util.List;

/**
 * The album: one row per month (a grid of that month's photos) under a sticky month header. A
 * photo tapped goes to the listener (else to the screen, which opens it); while a selection is given, each photo shows whether it is in
 * it.
 */
public class MinePhotoAlbumAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements StickyRecyclerHeadersAdapter<RecyclerView.ViewHolder> {

    public interface OnPhotoClickListener {
        void onPhotoClick(FitnessPicItemModel photo);
    }

    private final Context mContext;
    /**
     * May be null, in which case the context must implement OnPhotoClickListener, since taps are
     * then cast to it.
     */
    private final OnPhotoClickListener listener;
    /**
     * Not copied; setList only swaps the reference and does not notify, so the caller must.
     */
    private List<FitnessPicModel> mList;
    /**
     * Null hides the marks; membership is tested with contains, which uses the photo's equals.
     */
    private List<FitnessPicItemModel> selected;

    public MinePhotoAlbumAdapter(OnPhotoClickListener mListener, Context context, List<FitnessPicModel> list) {
        this.listener = mListener;
        this.mContext = context;
        this.mList = list;
    }

    public void setList(List<FitnessPicModel> list) {
        this.mList = list;
    }

    /** The photos marked as chosen, or null to show no marks. */
    public void setSelected(List<FitnessPicItemModel> selected) {
        this.selected = selected;
        // Redraws every row so each grid picks up the new marks.
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return mList == null ? 0 : mList.size();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Every row is the same kind of view, a three-column grid sized to its content, so
        // viewType is not used.
        NonScrollGridView grid = new NonScrollGridView(mContext);
        grid.setNumColumns(3);
        grid.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new RecyclerView.ViewHolder(grid) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        final List<FitnessPicItemModel> photos = mList.get(position).lstPhoto;
        NonScrollGridView grid = (NonScrollGridView) holder.itemView;
        // A new MonthAdapter is set on each bind, so a recycled row never keeps another month's
        // photos.
        grid.setAdapter(new MonthAdapter(photos));
        grid.setOnItemClickListener((parent, view, index, id) -> {
            // without a listener of its own, the screen (the album) opens the photo
            (listener != null ? listener : (OnPhotoClickListener) mContext).onPhotoClick(photos.get(index));
        });
    }

    @Override
    public long getHeaderId(int position) {
        // one header a month; the load-more row below the months has none
        return position < getItemCount() ? position : -1;
    }

    @Override
    public RecyclerView.ViewHolder onCreateHeaderViewHolder(ViewGroup parent) {
        return new RecyclerView.ViewHolder(Mine02PhotoMonthItemBinding.inflate(android.view.LayoutInflater.from(mContext), parent, false).getRoot()) {
        };
    }

    @Override
    public void onBindHeaderViewHolder(RecyclerView.ViewHolder holder, int position) {
        // "2026-07" shows "07月", as the month list always did
        String month = mList.get(position).mouth;
        // Needs a month string of at least two characters.
        Mine02PhotoMonthItemBinding.bind(holder.itemView).minePhotoMonth.setText(month.substring(month.length() - 2) + "月");
    }

    /** The photos of one month. */
    private class MonthAdapter extends BaseAdapter {
        private final List<FitnessPicItemModel> photos;

        MonthAdapter(List<FitnessPicItemModel> photos) {
            // A month with a null photo list shows an empty grid instead of failing in getCount.
            this.photos = photos == null ? new ArrayList<>() : photos;
        }

        @Override
        public int getCount() {
            return photos.size();
        }

        @Override
        public Object getItem(int position) {
            return photos.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            MinePhotoGridviewItemBinding item = convertView == null
                    ? MinePhotoGridviewItemBinding.inflate(android.view.LayoutInflater.from(mContext), parent, false)
                    : MinePhotoGridviewItemBinding.bind(convertView);
            FitnessPicItemModel photo = photos.get(position);
            GlideUtils.loadImgByDefault(photo.imageURL, item.photoItemPhoto);
            // The mark area shows only while a selection list is set, and the icon is selected
            // when that list contains this photo.
            item.imgSelectLayout.setVisibility(selected == null ? View.GONE : View.VISIBLE);
            item.imgSelectIcon.setSelected(selected != null && selected.contains(photo));
            return item.getRoot();
        }
    }
}
