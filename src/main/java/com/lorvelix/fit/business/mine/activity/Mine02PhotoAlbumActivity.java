/*
 * Shows a paged photo album in a sticky-header list. initLayout binds the views, registers with
 * EventBus, shows a progress dialog and asks the presenter for the first page. The presenter
 * answers through getDataSuccess or getDataFail. lastId holds the cursor from the last page, and
 * pageRequest sends it. loadMore marks a request started by scrolling, so its reply is appended
 * rather than replacing the adapter. A "hide.train_photo_icon" event resets the cursor and reloads
 * from the first page.
 */
package com.lorvelix.fit.business.mine.activity;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewStub;
import android.widget.AbsListView;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.lorvelix.fit.R;
import com.lorvelix.fit.fitmoudle.BaseActivity;
import com.lorvelix.fit.fitmoudle.widget.CustomToolBar;
import com.lorvelix.fit.business.mine.adapter.Mine02PhotoAlbumAdapter;
import com.lorvelix.fit.common.interfaces.FitInterfaceUtils;
import com.lorvelix.fit.common.model.request.RequestModel;
import com.lorvelix.fit.common.reformer.FitnessAlbumPhotoReformer;
import com.lorvelix.fit.common.utils.CompDeviceInfoUtils;
import com.lorvelix.fit.common.utils.StringUtils;
import com.lorvelix.fit.common.utils.ToastUtils;
import com.lorvelix.fit.fitmoudle.AnimationUtil;
import com.lorvelix.fit.fitmoudle.dialogmanager.DialogManager;
import se.emilsjolander.stickylistheaders.StickyListHeadersListView;
import com.lorvelix.fit.middlelib.MiddleManager;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class Mine02PhotoAlbumActivity extends BaseActivity implements FitInterfaceUtils.UIInitListener, AbsListView.OnScrollListener
{
    private String lastId = "";
    private boolean loadMore = false;
    private boolean isFirstRequest = false;
    private int dateSize;
    private Mine02PhotoAlbumAdapter adapter;
    private FitnessAlbumPhotoReformer reformer;
    @Bind(R.id.toolbar)
    CustomToolBar toolbar;
    @Bind(R.id.mine02_photo_album)
    StickyListHeadersListView mine02_photo_album;
    @Bind(R.id.mine02_photo_album_l)
    RelativeLayout mine02_photo_album_l;

    public void initLayout(Bundle savedInstanceState)
    {
        this.setContentView(R.layout.mine02_photo_album);
        ButterKnife.bind(this);
        // Registration lets onEventMainThread receive events; onDestroy undoes it.
        EventBus.getDefault().register(this);
        this.dialog = new DialogManager();
        this.toolbar.setTitle(R.string.mine02_photo_album);
        this.toolbar.setNavIcon(-1);
        this.toolbar.setTitleTextColor(-1);
        this.toolbar.setBackgroundResource(R.color.app_title_color);
        this.setSupportActionBar(this.toolbar);
        this.mine02_photo_album.setDividerHeight(0);
        this.mine02_photo_album.setSelectionAfterHeaderView();
        this.mine02_photo_album.setOnScrollListener(this);
        // Both getDataSuccess and getDataFail close this dialog.
        this.dialog.createProgressDialog(this, "请稍后...");
        // lastId is still "", so this asks for the first page.
        MiddleManager.getInstance().getMinePresenterImpl(this).getTrainPhotoAlbum(pageRequest(), this);
    }

    public <T> void getDataSuccess(T mReformer)
    {
        this.dialog.closeDialog();
        // A null reply skips the first branch and is handled like an empty page.
        this.reformer = (FitnessAlbumPhotoReformer)mReformer;
        if((this.reformer != null) && (this.reformer.lstAlbum.size() != 0))
        {
            // Set once any page has had items. After that, an empty page with a cursor set leaves
            // the list as it is instead of showing the empty layout.
            isFirstRequest = true;
            mine02_photo_album_l.setVisibility(View.VISIBLE);
            // The cursor sent by the next pageRequest.
            this.lastId = this.reformer.strHisotry;
            // Holds the size of the latest page only. Scrolling to the last item of the whole list
            // asks for more.
            this.dateSize = this.reformer.lstAlbum.size();
            // First load, or a reload after the event: a new adapter replaces whatever was shown.
            if(!this.loadMore)
            {
                this.adapter = new Mine02PhotoAlbumAdapter(this, this, this.reformer.lstAlbum, R.layout.mine02_photo_album_item01);
                this.mine02_photo_album.setAdapter(this.adapter);
            }
            else
            {
                // Cleared whenever a reply arrives, so no further page is requested until then.
                loadMore = false;
                // Appends the page to the existing adapter, so earlier pages stay in the list.
                this.adapter.addMonthArray(this.reformer.lstAlbum);
                this.adapter.addAll(this.reformer.lstAlbum);
                this.adapter.notifyDataSetChanged();
            }
        }
        else if(!isFirstRequest || StringUtils.isNull(this.lastId))
        {
            if (StringUtils.isNull(this.lastId) && this.adapter != null)
                this.adapter.clear();

            ViewStub viewStub = (ViewStub) this.findViewById(R.id.empty_layout);
            viewStub.inflate();
        }
        // Cleared on empty replies too, so a later scroll can ask again.
        this.loadMore = false;
    }

    public <T> void getDataFail(T strMsg)
    {
        this.dialog.closeDialog();
        // A failed page only resets the flag; the next scroll to the bottom retries the same
        // cursor.
        this.loadMore = false;
    }

    @Subscribe
    public void onEventMainThread(String event)
    {
        if ("hide.train_photo_icon".equals(event))
        {
            // With the cursor cleared, pageRequest asks for the first page. loadMore is not set,
            // so the reply builds a fresh adapter.
            this.lastId = "";
            if(adapter != null)
            {
                this.adapter.clear();
            }
            MiddleManager.getInstance().getMinePresenterImpl(this).getTrainPhotoAlbum(pageRequest(), this);
        }
    }

    public boolean onOptionsItemSelected(MenuItem item)
    {
        switch (item.getItemId())
        {
            case android.R.id.home:
                // Leaves the screen with the same closing animation as the back key.
                finish();
                AnimationUtil.pageJumpAnim(this, 1);
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        // Every key returns false.
        if (keyCode == KeyEvent.KEYCODE_BACK)
        {
            finish();
            AnimationUtil.pageJumpAnim(this, 1);
        }
        return false;
    }

    protected void onDestroy()
    {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount)
    {
    }

    public void onScrollStateChanged(AbsListView absListView, int newState)
    {
        int last = absListView.getLastVisiblePosition();
        // Fires only when scrolling stops on the last row. Example: 20 rows, last visible position
        // 19 → a request for the next page.
        if ((newState == SCROLL_STATE_IDLE) && (last == absListView.getCount() - 1))
            if (!this.loadMore)
            {
                // Set before the request, so repeated idle events at the bottom don't send
                // duplicate requests while one is pending.
                this.loadMore = true;
                if(CompDeviceInfoUtils.checkNetwork())
                {
                    MiddleManager.getInstance().getMinePresenterImpl(this).getTrainPhotoAlbum(pageRequest(), this);
                }
                else
                {
                    // No request went out, so the flag is reset and the user is told there is no
                    // network.
                    this.loadMore = false;
                    ToastUtils.makeToast(this, getResources().getString(R.string.no_network_hint));
                }
            }
    }

    /** The album page from the cursor lastId ("" for the first): the check-in photos. */
    private RequestModel pageRequest()
    {
        RequestModel requestModel = new RequestModel();
        requestModel.recordDate = this.lastId;
        requestModel.photoType = "0";
        return requestModel;
    }
}
