/*
 * Shows a training photo album as a sticky-header list with one row and one month header per
 * FitnessPicModel. Each row holds a non-scrolling grid of that month's photos, filled by the inner
 * MyAdapter. Tapping a photo records a statistics event, then opens Mine04TrainPhotoInfoActivity
 * with that photo's fields as extras. Headers read lstAlbum, which is the list handed to
 * SuperAdapter, so months appended through addMonthArray reach the headers through the same list.
 */
package com.lorvelix.fit.business.mine.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;

import com.facebook.drawee.view.SimpleDraweeView;
import com.lorvelix.fit.R;
import com.lorvelix.fit.business.mine.activity.Mine04TrainPhotoInfoActivity;
import com.lorvelix.fit.fitmoudle.widget.NoScrollGridView;
import com.lorvelix.fit.common.interfaces.FitInterfaceUtils;
import com.lorvelix.fit.common.model.FitnessPicItemModel;
import com.lorvelix.fit.common.model.FitnessPicModel;
import com.lorvelix.fit.common.utils.ImageUtils;
import com.lorvelix.fit.common.utils.QiniuManager;
import com.lorvelix.fit.fitmoudle.AnimationUtil;
import com.lorvelix.fit.fitmoudle.widget.CustomTextView;
import se.emilsjolander.stickylistheaders.StickyListHeadersAdapter;
import com.lorvelix.fit.middlelib.MiddleManager;

import java.util.ArrayList;

import org.byteam.superadapter.list.BaseViewHolder;
import org.byteam.superadapter.list.SuperAdapter;

/**
 * The Context must be an Activity, because photo clicks cast it to Activity for the page
 * transition.
 */
public class Mine02PhotoAlbumAdapter extends SuperAdapter<FitnessPicModel> implements StickyListHeadersAdapter{

	private Context mContext;
	private FitInterfaceUtils.UIInitListener listener;
	public ArrayList<FitnessPicModel> lstAlbum;

	/**
	 * data is kept both by SuperAdapter and as lstAlbum; the layoutId layout must contain the
	 * photo_item_gridview grid.
	 */
	public Mine02PhotoAlbumAdapter(FitInterfaceUtils.UIInitListener mListener, Context context, ArrayList<FitnessPicModel> data, int layoutId) {
		super(context, data, layoutId);
		this.mContext = context;
		this.lstAlbum = data;
		this.listener = mListener;
	}

	@Override
	protected void onBind(int viewType, BaseViewHolder holder, int position, final FitnessPicModel item) {
		final NoScrollGridView gridView = (NoScrollGridView) holder.getView(R.id.photo_item_gridview);
		MyAdapter adapter = new MyAdapter(item.lstPhoto);
		gridView.setAdapter(adapter);
		gridView.setOnItemClickListener(new AdapterView.OnItemClickListener()
		{
			@Override
			public void onItemClick(AdapterView<?> parent, View view,int position, long id) {
				// The stats call comes first, so a tap is recorded before the detail page starts.
				MiddleManager.getInstance().getFindPresenterImpl(listener,null).statsTrainInfoImgClick(item.lstPhoto.get(position).olapInfo);
				Intent intent = new Intent(mContext, Mine04TrainPhotoInfoActivity.class);
				intent.putExtra("imageUrl", item.lstPhoto.get(position).imageURL);
				intent.putExtra("trainName", item.lstPhoto.get(position).planName);
				intent.putExtra("photoInfo", item.lstPhoto.get(position).comment);
				intent.putExtra(Mine04TrainPhotoInfoActivity.TRAIN_HISTORY_ID, item.lstPhoto.get(position).historyId);
				intent.putExtra("title", item.lstPhoto.get(position).moveTime);
				intent.putExtra("olapInfo", item.lstPhoto.get(position).olapInfo);
				mContext.startActivity(intent);
				// The animation is applied after startActivity, as the transition for the newly
				// started page.
				AnimationUtil.pageJumpAnim((Activity) mContext, 0);
			}
		});
	}

	/**
	 * This only appends to the list and does not refresh the view, so the caller must trigger a
	 * redraw afterwards.
	 */
	public void addMonthArray(ArrayList<FitnessPicModel> _monthArray){
		this.lstAlbum.addAll(_monthArray);
	}

    @Override
    public View getHeaderView(int position, View convertView, ViewGroup parent) {
        // A recycled header is reused as it is, and only its month text is replaced.
        RelativeLayout view = (RelativeLayout)convertView;
        if (view == null) {
            view = (RelativeLayout)LayoutInflater.from(mContext).inflate(R.layout.mine02_photo_month_item, parent, false);
        }

        FitnessPicModel monthModel = lstAlbum.get(position);
        // The last two characters of mouth plus 月 form the label, so a value ending in 07 shows
        // 07月; a value shorter than two characters throws.
        String disPlayMonth = monthModel.mouth.substring(monthModel.mouth.length()-2,monthModel.mouth.length()) + "月";

        ((CustomTextView)view.findViewById(R.id.mine_photo_month)).setText(disPlayMonth);

        return view;
    }

	@Override
	public long getHeaderId(int position) {
		// Each position is its own header id, so every month row gets its own sticky header.
		return position;
	}

/***********************************************************************************************************************
 *
 *  inner class - to set image upon GridView
 *
 **********************************************************************************************************************/
	class MyAdapter extends BaseAdapter
    {
        private ArrayList<FitnessPicItemModel> monthLstPhoto;

        MyAdapter(ArrayList<FitnessPicItemModel> monthlstPhoto){
            monthLstPhoto = monthlstPhoto;
        }

        public int getCount()
        {
            return monthLstPhoto.size();
        }

        public Object getItem(int item)
        {
            // This returns the position itself, not the photo model.
            return item;
        }

        public long getItemId(int id)
        {
            return id;
        }

        public View getView(int position, View convertView, ViewGroup parent)
        {
            ViewHolder holder;
            // A new cell is inflated only when no recycled view exists; the ViewHolder is stored
            // as the tag so later calls skip findViewById.
            if (convertView == null)
            {
                holder = new ViewHolder();

                convertView = LayoutInflater.from(mContext).inflate(
                        R.layout.mine02_photo_album_item02, null, false);
                holder.imageView = (SimpleDraweeView)convertView.findViewById(R.id.photo_item_photo);
                convertView.setTag(holder);
            }
            else
            {
                holder = (ViewHolder)convertView.getTag();
            }

            // The image URL is passed through QiniuManager.getImgUrl with 250 before Fresco loads
            // it into the cell.
            ImageUtils.loadSimpleDraweeView(holder.imageView, 1f, QiniuManager.getImgUrl(monthLstPhoto.get(position).imageURL, 250));
            return convertView;
        }

        private class ViewHolder
        {
            SimpleDraweeView imageView;
        }

    }

}
