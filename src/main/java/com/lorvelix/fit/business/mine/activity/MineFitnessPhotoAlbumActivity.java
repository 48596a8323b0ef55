/*
 * Hosts two album pages in a ViewPager: index 0 is built by OrdinaryPhotoView and index 1 by the
 * inner BodyPhotoView. It routes photo taps, camera launches and deletions between them. A tap
 * opens FitnessImagePreview for a result; a "delete" result sends deleteTrainPhoto, and a
 * DelFitnessPhotoEvent on the bus reloads the page for that photo type. onRestart reloads both
 * pages on every return from another screen. In BodyPhotoView the compare button switches a
 * choosing mode on and off, and the two chosen photos go to showComparison, which builds a
 * full-screen dialog that can save the pair as one bitmap or share it.
 */
package com.lorvelix.fit.business.mine.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.viewpager.widget.PagerAdapter;

import com.airbnb.lottie.LottieAnimationView;
import com.lorvelix.fit.R;
import com.lorvelix.fit.business.mine.adapter.MinePhotoAlbumAdapter;
import com.lorvelix.fit.business.mine.widget.OrdinaryPhotoView;
import com.lorvelix.fit.common.model.FitnessPicItemModel;
import com.lorvelix.fit.common.model.FitnessPicModel;
import com.lorvelix.fit.common.model.request.RequestModel;
import com.lorvelix.fit.common.reformer.FitnessAlbumPhotoReformer;
import com.lorvelix.fit.common.utils.DateUtils;
import com.lorvelix.fit.common.utils.GlideUtils;
import com.lorvelix.fit.common.utils.ImageUtils;
import com.lorvelix.fit.common.utils.StringUtils;
import com.lorvelix.fit.common.utils.ToastUtils;
import com.lorvelix.fit.common.utils.loadMoreAdapter.LoadMoreAdapter;
import com.lorvelix.fit.common.utils.loadMoreAdapter.LoadMoreWrapper;
import com.lorvelix.fit.common.utils.stickrecycleradapter.StickyRecyclerHeadersDecoration;
import com.lorvelix.fit.databinding.FitnessAlbumBinding;
import com.lorvelix.fit.databinding.MineFitnessCompareLayoutBinding;
import com.lorvelix.fit.databinding.MineFitnessViewpagerItemBinding;
import com.lorvelix.fit.fitmoudle.AnimationUtil;
import com.lorvelix.fit.fitmoudle.BaseActivity;
import com.lorvelix.fit.fitmoudle.BaseNavView;
import com.lorvelix.fit.fitmoudle.event.DelFitnessPhotoEvent;
import com.lorvelix.fit.fitmoudle.dialogmanager.DialogManager;
import com.lorvelix.fit.fitmoudle.sharemanager.ShareManager;
import com.lorvelix.fit.fitmoudle.sharemanager.dataModel.UseShareModel;
import com.lorvelix.fit.fitmoudle2.camera.activity.CameraActivity;
import com.lorvelix.fit.fitmoudle2.camera.activity.FitnessImagePreview;
import com.lorvelix.fit.middlelib.MiddleManager;
import com.lorvelix.fit.middlelib.statistics.FitAction;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;

/**
 * 体态相册 (Mine tab, the Train tab's camera, the "26" jump): the check-in photos (photoType "0",
 * OrdinaryPhotoView) and the body photos (photoType "1"), month by month; two body photos chosen
 * are shown side by side, to save or share. A photo tapped opens full size, where it can be
 * deleted; the camera takes new ones.
 */
public class MineFitnessPhotoAlbumActivity extends BaseActivity implements MinePhotoAlbumAdapter.OnPhotoClickListener {
    /**
     * Request code that ties the preview result in onActivityResult to the launch in onPhotoClick.
     */
    private static final int PHOTO_PREVIEW = 1;

    /** The page's loading animation, which the album pages show while they load. */
    public LottieAnimationView loader_icon;
    private FitnessAlbumBinding binding;
    private OrdinaryPhotoView ordinaryPhotoView;
    private BodyPhotoView bodyPhotoView;
    /**
     * The photo last sent to the preview, kept so that a "delete" result knows which imgId and
     * photoType to delete; it is not cleared afterwards.
     */
    private FitnessPicItemModel openedPhoto;

    @Override
    public void initLayout(Bundle savedInstanceState) {
        binding = FitnessAlbumBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        dialog = new DialogManager();
        loader_icon = binding.loaderIcon;
        binding.titleLayout.findViewById(R.id.back_image).setOnClickListener(new FitAction(this));
        binding.titleLayout.findViewById(R.id.take_photo).setOnClickListener(new FitAction(this));

        ordinaryPhotoView = new OrdinaryPhotoView(this);
        bodyPhotoView = new BodyPhotoView(this);
        // The two pages are built once and reused for the pager's whole life; index 0 is the
        // check-in page, which fitOnClick relies on when it picks the camera mode.
        final View[] pages = {ordinaryPhotoView, bodyPhotoView};
        binding.viewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return pages.length;
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                // The same view instance is added each time, which works only because destroyItem
                // removed it first; adding a view that still has a parent throws.
                container.addView(pages[position]);
                return pages[position];
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        // The titles must stay in the same order as pages.
        binding.customTabLayout.setViewPager(binding.viewPager, new String[]{getString(R.string.mine_album_ordinary), getString(R.string.mine_album_body)});
        EventBus.getDefault().register(this);
        ordinaryPhotoView.setOrdinaryPhotoData();
        bodyPhotoView.refresh();
        // the Train tab's 体态打卡 comes for the camera (its mode in "is.open.camera")
        if (getIntent().hasExtra("is.open.camera")) openCamera(getIntent().getIntExtra("is.open.camera", 0));
    }

    /** The camera: body photos (mode 0) or check-in photos (mode 1). */
    private void openCamera(int mode) {
        // Passes the mode under the same key that initLayout reads; when that extra exists but
        // holds no int, initLayout falls back to 0, the body-photo mode.
        startActivity(new Intent(this, CameraActivity.class).putExtra("is.open.camera", mode));
        AnimationUtil.pageJumpAnim(this, 0);
    }

    /** Back from the camera or a photo: the pages load again. */
    @Override
    protected void onRestart() {
        super.onRestart();
        // Runs on every return, including from the camera and from the preview; after a preview
        // this runs before onActivityResult sends the delete request, so this reload can still
        // include the deleted photo.
        ordinaryPhotoView.refreshData();
        bodyPhotoView.refresh();
    }

    @Override
    public void fitOnClick(View v) {
        if (v.getId() == R.id.back_image) {
            finish();
            AnimationUtil.pageJumpAnim(this, 1);
        } else if (v.getId() == R.id.take_photo) {
            // the check-in tab takes check-in photos, the body tab body photos
            openCamera(binding.viewPager.getCurrentItem() == 0 ? 1 : 0);
        }
    }

    /** A photo tapped: shown full size (FitnessImagePreview), which may ask to delete it. */
    @Override
    public void onPhotoClick(FitnessPicItemModel photo) {
        // Also reached from BodyPhotoView.onPhotoClick whenever no comparison is being chosen.
        openedPhoto = photo;
        Intent intent = new Intent(this, FitnessImagePreview.class);
        intent.putExtra("fitness.img", photo.imageURL);
        startActivityForResult(intent, PHOTO_PREVIEW);
        AnimationUtil.pageJumpAnim(this, 0);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Deletion needs all five conditions: this request code, RESULT_OK, an intent, a
        // "delete_status" of "delete", and a remembered photo. Anything else, such as backing out
        // of the preview, deletes nothing.
        if (requestCode == PHOTO_PREVIEW && resultCode == RESULT_OK && data != null
                && "delete".equals(data.getStringExtra("delete_status")) && openedPhoto != null) {
            RequestModel requestModel = new RequestModel();
            requestModel.imgId = openedPhoto.imgId;
            requestModel.photoType = openedPhoto.photoType;
            // Reloading the affected page is left to onEventMainThread when a DelFitnessPhotoEvent
            // arrives.
            MiddleManager.getInstance().getMinePresenterImpl(this).deleteTrainPhoto(requestModel, this);
        }
    }

    @Override
    public <T> void getDataFail(T one) {
        // Only a non-empty String failure is shown; failures of any other type are dropped without
        // a message.
        if (one instanceof String && !StringUtils.isNull((String) one)) ToastUtils.makeToast(this, (String) one);
    }

    /** A photo deleted: its page loads again. */
    @Subscribe
    public void onEventMainThread(DelFitnessPhotoEvent event) {
        // Any photoType other than "1", including null, reloads the check-in page.
        if ("1".equals(event.photoType)) {
            bodyPhotoView.refresh();
        } else {
            ordinaryPhotoView.refreshData();
        }
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * The body photos: "对比" lets two be chosen (a third is refused with a hint), then shows them
     * side by side, the older on the left.
     */
    private class BodyPhotoView extends BaseNavView implements LoadMoreWrapper.OnLoadMoreWarpperListener, MinePhotoAlbumAdapter.OnPhotoClickListener {
        private final MineFitnessViewpagerItemBinding page;
        /**
         * The same list instance the adapter was given, so clearing or appending here changes what
         * the adapter shows once it is notified.
         */
        private final ArrayList<FitnessPicModel> months = new ArrayList<>();
        private final MinePhotoAlbumAdapter adapter;
        private final LoadMoreWrapper loadMoreWrapper;
        /**
         * Null when not choosing; any list, even an empty one, means choosing mode is on, and that
         * list is handed to the adapter to draw the marks.
         */
        private ArrayList<FitnessPicItemModel> selected;
        /**
         * Paging cursor sent as recordDate; an empty value asks for the first page and also stops
         * onLoadMore.
         */
        private String lastId = "";
        /**
         * True while a load-more request is out, so its reply is appended instead of replacing
         * months.
         */
        private boolean loadingMore;

        BodyPhotoView(Context context) {
            super(context);
            page = MineFitnessViewpagerItemBinding.inflate(getLayoutInflater(), this, true);
            adapter = new MinePhotoAlbumAdapter(this, context, months);
            page.recyclerView.setLayoutManager(new LinearLayoutManager(context));
            final StickyRecyclerHeadersDecoration headers = new StickyRecyclerHeadersDecoration(adapter);
            page.recyclerView.addItemDecoration(headers);
            // The sticky header decoration caches its headers, so they are invalidated whenever
            // the whole data set changes; notifyDataSetChanged and setSelected both reach
            // onChanged.
            adapter.registerAdapterDataObserver(new androidx.recyclerview.widget.RecyclerView.AdapterDataObserver() {
                @Override
                public void onChanged() {
                    headers.invalidateHeaders();
                }
            });
            // The adapter is wrapped to get the load-more footer, and the "no more" footer is
            // turned off.
            loadMoreWrapper = new LoadMoreWrapper(new LoadMoreAdapter(adapter), this);
            loadMoreWrapper.setShowNoMoreEnabled(false);
            loadMoreWrapper.into(page.recyclerView);
            // This page turns the compare button on and handles its clicks.
            page.fitnessComparisonBtn.setVisibility(View.VISIBLE);
            page.fitnessComparisonBtn.setOnClickListener(new FitAction(this));
            page.refreshBtn.setOnClickListener(new FitAction(this));
        }

        void refresh() {
            // Clearing the cursor and the flag makes the next reply replace months, starting from
            // the first page.
            lastId = "";
            loadingMore = false;
            request();
        }

        private void request() {
            RequestModel requestModel = new RequestModel();
            requestModel.recordDate = lastId;
            requestModel.photoType = "1";
            // The page type here is always "1", so replies hold body photos only.
            MiddleManager.getInstance().getMinePresenterImpl(this).getTrainPhotoAlbum(requestModel, getContext());
        }

        @Override
        public void onLoadMore() {
            // An empty cursor means no page is known to follow, so scrolling to the end sends
            // nothing.
            if (StringUtils.isNull(lastId)) return;
            loadingMore = true;
            request();
        }

        @Override
        public <T> void getDataSuccess(T result) {
            // The cast is unchecked. A null reply keeps lastId, still clears months on a fresh
            // load, and turns load-more off.
            FitnessAlbumPhotoReformer reformer = (FitnessAlbumPhotoReformer) result;
            // Trace: refresh sets loadingMore to false, so months is cleared and refilled;
            // onLoadMore sets it to true, so the new months are appended after the old ones.
            if (!loadingMore) months.clear();
            loadingMore = false;
            if (reformer != null) {
                months.addAll(reformer.lstAlbum);
                lastId = reformer.strHisotry;
            }
            loadMoreWrapper.setLoadMoreEnabled(reformer != null);
            // The empty view and the list are shown in turn, and a successful reply always hides
            // the no-network view.
            page.emptyLayout.setVisibility(months.isEmpty() ? View.VISIBLE : View.GONE);
            page.noNetworkLayout.setVisibility(View.GONE);
            page.recyclerView.setVisibility(months.isEmpty() ? View.GONE : View.VISIBLE);
            adapter.notifyDataSetChanged();
        }

        @Override
        public <T> void getDataFail(T errMsg) {
            loadingMore = false;
            // A failure keeps what is already shown, and the no-network view appears only when
            // there is nothing to show; loadingMore was reset above, so a later reply is not taken
            // for an append.
            if (months.isEmpty()) {
                page.noNetworkLayout.setVisibility(View.VISIBLE);
                page.recyclerView.setVisibility(View.GONE);
            }
        }

        @Override
        public void fitOnClick(View v) {
            if (v.getId() == R.id.refresh_btn) {
                refresh();
            } else if (v.getId() == R.id.fitness_comparison_btn) {
                // Three states: when not choosing, a click starts choosing; with exactly two
                // chosen, a click shows them and ends choosing; with zero or one chosen, choosing
                // goes on and a toast asks for two.
                if (selected == null) {
                    // choosing starts
                    selected = new ArrayList<>();
                    page.fitnessComparisonBtn.setText(R.string.mine_album_compare_done);
                    adapter.setSelected(selected);
                } else if (selected.size() == 2) {
                    showComparison(selected.get(0), selected.get(1));
                    endChoosing();
                } else {
                    ToastUtils.makeToast(getContext(), getString(R.string.mine_album_choose_two));
                }
            }
        }

        private void endChoosing() {
            // Setting selected to null is what turns choosing mode off for onPhotoClick and for
            // the compare button.
            selected = null;
            page.selectLimitHint.setVisibility(View.GONE);
            page.fitnessComparisonBtn.setText(R.string.mine_album_compare);
            adapter.setSelected(null);
        }

        @Override
        public void onPhotoClick(FitnessPicItemModel photo) {
            if (selected == null) {
                MineFitnessPhotoAlbumActivity.this.onPhotoClick(photo);
                return;
            }
            // Trace with two chosen: tapping one of them removes it and hides the limit hint,
            // while tapping a third leaves the list at two and shows the hint. With fewer than two
            // chosen, the tapped photo is added. Removal depends on the photo's equals.
            if (selected.remove(photo)) {
                page.selectLimitHint.setVisibility(View.GONE);
            } else if (selected.size() < 2) {
                selected.add(photo);
            } else {
                page.selectLimitHint.setVisibility(View.VISIBLE);
            }
            // The same list is handed back so the adapter redraws the marks.
            adapter.setSelected(selected);
        }
    }

    /** The two photos side by side (older left), the days between them and each weight. */
    private void showComparison(FitnessPicItemModel one, FitnessPicItemModel two) {
        ArrayList<FitnessPicItemModel> pair = new ArrayList<>();
        pair.add(one);
        pair.add(two);
        // Sorts by moveTime as plain strings, which puts the older photo first when both strings
        // share one fixed-width format.
        Collections.sort(pair, (a, b) -> a.moveTime.compareTo(b.moveTime));
        final MineFitnessCompareLayoutBinding compare = MineFitnessCompareLayoutBinding.inflate(getLayoutInflater());
        GlideUtils.loadImgByDefault(pair.get(0).imageURL, compare.compareLeftImg);
        GlideUtils.loadImgByDefault(pair.get(1).imageURL, compare.compareRightImg);
        // The first ten characters of moveTime are shown here and parsed below as the date.
        compare.leftImgDate.setText(pair.get(0).moveTime.substring(0, 10));
        compare.rightImgDate.setText(pair.get(1).moveTime.substring(0, 10));
        compare.leftImgWeight.setText(weight(pair.get(0)));
        compare.rightImgWeight.setText(weight(pair.get(1)));
        Date from = DateUtils.stringToDate(pair.get(0).moveTime.substring(0, 10)), to = DateUtils.stringToDate(pair.get(1).moveTime.substring(0, 10));
        // The day count is the millisecond difference divided by 86,400,000 and truncated, so a
        // difference of 1,209,600,000 ms gives 14; if either date fails to parse, it is 0.
        long days = from == null || to == null ? 0 : (to.getTime() - from.getTime()) / (24L * 3600 * 1000);
        compare.apartDaysView.setText(getString(R.string.mine_album_apart_days, days));
        // This local dialog hides the activity's dialog field inside this method; shareComparison
        // uses the field.
        final Dialog dialog = new Dialog(this, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        dialog.setContentView(compare.getRoot());
        // A tap on couponTitle dismisses the full-screen dialog.
        compare.couponTitle.setOnClickListener(v -> dialog.dismiss());
        // The pair is drawn into a bitmap at tap time and saved; an empty path back from
        // saveImgToAlbum shows the failure text.
        compare.saveFitnessPhotoView.setOnClickListener(v -> ImageUtils.saveImgToAlbum(path -> ToastUtils.makeToast(this,
                getString(StringUtils.isNull(path) ? R.string.mine_album_save_failed : R.string.common_115)), comparisonImage(compare), this));
        compare.shareToWechatmoments.setOnClickListener(v -> shareComparison(compare, 1));
        compare.shareToWechat.setOnClickListener(v -> shareComparison(compare, 0));
        compare.shareToSina.setOnClickListener(v -> shareComparison(compare, 2));
        dialog.show();
    }

    private String weight(FitnessPicItemModel photo) {
        // A weight of "60" becomes "60kg", and a missing weight shows nothing.
        return StringUtils.isNull(photo.currentWeight) ? "" : photo.currentWeight + "kg";
    }

    /** The two photos with their dates and weights, as one picture. */
    private Bitmap comparisonImage(MineFitnessCompareLayoutBinding compare) {
        View shown = compare.showComparePhotoLayout;
        // Width and height are at least 1 because Bitmap.createBitmap rejects a zero size, as it
        // would get for a view not yet laid out.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(shown.getWidth(), 1), Math.max(shown.getHeight(), 1), Bitmap.Config.ARGB_8888);
        // Draws the layout as it stands on screen, so any image Glide has not finished loading is
        // captured as it currently looks.
        shown.draw(new Canvas(bitmap));
        return bitmap;
    }

    /** Shares the picture as a camera photo (page 15) to one channel: Moments 1, WeChat 0, Weibo 2. */
    private void shareComparison(MineFitnessCompareLayoutBinding compare, final int channel) {
        // The picture is saved first and the share gets the saved file path; if saving returns no
        // path, nothing is shared.
        ImageUtils.saveImgToAlbum(path -> {
            if (StringUtils.isNull(path)) return;
            UseShareModel shareModel = new UseShareModel();
            shareModel.shareCameraImg = path;
            shareModel.photoType = "1";
            // Uses the activity's DialogManager field, not the comparison dialog.
            new ShareManager(this, dialog).shareFitData(shareModel, 15, channel);
        }, comparisonImage(compare), this);
    }
}
