/*
 * A share panel that shows a fixed horizontal row of four channel icons and a title pair chosen by
 * type. Callers set the click listener first and then call init, which builds the list, creates
 * the adapter and hands it the listener. The channel names are static strings resolved from
 * resources when the class loads, and the same names are passed back through FinishShareInterface
 * when an icon is tapped.
 */
package com.lorvelix.fit.fitmoudle10.organize.widget.finish_share_view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lorvelix.fit.common.utils.StringUtils;
import com.lorvelix.fit.fitmoudle.compdevicemanager.UseStringUtils;
import com.lorvelix.fit.fitmoudle10.R;
import com.lorvelix.fit.fitmoudle10.organize.widget.histogram.HistogramLinearLayoutManager;

import java.util.ArrayList;

public class FinishShareView extends RelativeLayout {
    public static String ICON_FRIEND_NAME = StringUtils.getStringResources(R.string.common_266);
    public static String ICON_CHATTING_NAME = StringUtils.getStringResources(R.string.common_042);
    public static String ICON_SINA_NAME = StringUtils.getStringResources(R.string.common_043);
    public static String ICON_QQ_NAME = "QQ";

    private Context mContext;
    private FinishShareInterface finishShareInterface;

    public FinishShareView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
    }

    /**
     * This must be called before init. init passes the current listener to a new adapter, so a
     * listener set later does not reach it.
     */
    public void setFinishShareInterface(FinishShareInterface finishShareInterface) {
        this.finishShareInterface = finishShareInterface;
    }

    /**
     * Looks up views among this layout's own children, so it must run after they have been
     * inflated. Each call builds a new adapter. Types 0 and 1 share the first title, and any other
     * type leaves both texts unchanged.
     */
    public void init(int type){
        ArrayList<ShareViewModel> showList;
        RecyclerView recycler = findViewById(R.id.share_recycler);
        LinearLayoutManager layoutManager = new HistogramLinearLayoutManager(mContext);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recycler.setLayoutManager(layoutManager);
        showList = getShowList();
        ShareViewAdapter shareViewAdapter = new ShareViewAdapter(mContext,showList);
        shareViewAdapter.setFinishShareInterface(finishShareInterface);
        recycler.setAdapter(shareViewAdapter);

        TextView page_name_tv_t =findViewById(R.id.page_name_tv_t);
        TextView page_name_tv =findViewById(R.id.page_name_tv);
        switch (type){
            case 0:
                page_name_tv_t.setText(UseStringUtils.getStr(R.string.model10_185));
                page_name_tv.setText(UseStringUtils.getStr(R.string.model10_186));
                break;
            case 1:
                page_name_tv_t.setText(UseStringUtils.getStr(R.string.model10_185));
                page_name_tv.setText(UseStringUtils.getStr(R.string.model10_187));
                break;
        }
    }

    /**
     * Always returns four entries in this order: friends, chat, Weibo, QQ. The position in the
     * loop picks each name and icon.
     */
    private ArrayList<ShareViewModel> getShowList(){
        ArrayList<ShareViewModel> showList = new ArrayList<>();
        for (int i = 0; i < 4; i++) {
            ShareViewModel shareViewModel = new ShareViewModel();
            switch (i){
                case 0:
                    shareViewModel.channelName = ICON_FRIEND_NAME;
                    shareViewModel.channelIcon = R.mipmap.icn_friends;
                    break;
                case 1:
                    shareViewModel.channelName = ICON_CHATTING_NAME;
                    shareViewModel.channelIcon = R.mipmap.icn_wechat;
                    break;
                case 2:
                    shareViewModel.channelName = ICON_SINA_NAME;
                    shareViewModel.channelIcon = R.mipmap.icn_weibo;
                    break;
                case 3:
                    shareViewModel.channelName = ICON_QQ_NAME;
                    shareViewModel.channelIcon = R.mipmap.icn_qq1;
                    break;
            }
            showList.add(shareViewModel);
        }
        return  showList;
    }
}
