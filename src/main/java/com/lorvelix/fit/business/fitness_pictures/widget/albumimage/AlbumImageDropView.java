/*
 * Shows the picker's album folders as a dropdown list that slides open and shut. initDropElementUI
 * must run first: it turns the folder data from AlbumImageTools into one label and one cover path
 * per folder, stores the context, finds the list and sizes it. setAlbumFileNameDropList then binds
 * those two lists to an AlbumImageAdapter and routes taps to the caller. startDropLayoutAnim plays
 * the open or close animation and reports through OnAnimListener. clearDropData collapses the list
 * to zero height and binds an adapter built with null lists.
 */
package com.lorvelix.fit.business.fitness_pictures.widget.albumimage;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.lorvelix.fit.R;
import com.lorvelix.fit.business.FitApplication;
import com.lorvelix.fit.business.fitness_pictures.adapter.AlbumImageAdapter;
import com.lorvelix.fit.common.utils.CompDeviceInfoUtils;

import java.util.ArrayList;
import java.util.List;

public class AlbumImageDropView extends RelativeLayout
{
    private Context context;
    private ListView list_view;
    private AlbumImageAdapter adapter;
    /**
     * Parallel lists filled by initDropElementUI: entry i of each belongs to the same folder, as
     * its label and the path of its cover image.
     */
    private List<String> albumFileNameList, albumFileImgPathList;

    public AlbumImageDropView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 初始化文件夹布局UI控件，传入上下文及图片文件详情列表
     * @param mContext
     * @param entity
     * @return
     */
    public AlbumImageDropView initDropElementUI(Context mContext, AlbumImageTools.AlbumEntity entity)
    {
        context = mContext;
        List<String> mAlbumImgPathList = new ArrayList<String>();
        albumFileNameList = null; albumFileImgPathList = null;
        albumFileNameList = new ArrayList<String>();
        int index;
        // AlbumImageTools creates each inner list with the folder's first picture, so get(0)
        // always has an element, and that path becomes the cover. indexOf recovers the list's
        // position to read the matching name from the parallel name list. The label joins name and
        // picture count, so a folder with 12 pictures reads "Camera (12)".
        for(ArrayList<String> list : entity.getAlbumImgPathList()){
            mAlbumImgPathList.add(list.get(0));
            index = entity.getAlbumImgPathList().indexOf(list);
            albumFileNameList.add(entity.getAlbumNameList().get(index) + " (" + list.size() + ")");
        }
        albumFileImgPathList = mAlbumImgPathList;

        // The list shows at most five 60dp rows before it scrolls. At a density of 3, three
        // folders give 3 × 180 = 540 px and eight folders give 5 × 180 = 900 px. No folders give a
        // height of zero. list_view must already be inflated as a child of this layout.
        list_view = (ListView) findViewById(R.id.list_view);
        int itemHeight = CompDeviceInfoUtils.convertOfDip(context,60);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                FitApplication.screenWidth, albumFileImgPathList.size() < 5 ? albumFileImgPathList.size()*itemHeight : itemHeight*5);
        list_view.setLayoutParams(params);
        return this;
    }

    public interface OnAnimListener{
        void openDropView();
        void closeDropView();
    }
    /**
     * 启动动画
     * @param listener 回调
     * @param cmd 动画控制码，1为关闭列表，0为开启列表
     */
    public void startDropLayoutAnim(final OnAnimListener listener, int cmd)
    {
        Animation alphaAnim;
        // A visible dropdown is always closed, whatever cmd says, and cmd 1 also forces a close
        // while it is hidden. The view turns GONE and closeDropView fires only once the roll-up
        // animation ends.
        if(getVisibility() == View.VISIBLE || cmd == 1){
            alphaAnim = AnimationUtils.loadAnimation(context, R.anim.water_mark_roll_up);
            list_view.startAnimation(alphaAnim);
            alphaAnim.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    setVisibility(View.GONE);
                    listener.closeDropView();
                }
            });
        } else {
            // Opening makes the view visible before it animates and scrolls back to the first
            // folder. openDropView is called at once, not when the animation ends.
            this.setVisibility(View.VISIBLE);
            alphaAnim = AnimationUtils.loadAnimation(context, R.anim.water_mark_roll_down);
            list_view.startAnimation(alphaAnim);
            list_view.setSelection(0);
            listener.openDropView();
        }
    }

    public interface OnDropItemClickListener
    {
        void onlyCloseDropView();
        void onDropItemClick(int index);
    }
    /**
     * 设置文件列表及点击事件
     */
    public void setAlbumFileNameDropList(final OnDropItemClickListener listener){
        // Does nothing until initDropElementUI has filled the folder lists.
        if(albumFileNameList != null){
            adapter = new AlbumImageAdapter(context, albumFileNameList,albumFileImgPathList);
            list_view.setAdapter(adapter);

            list_view.setOnItemClickListener(new AdapterView.OnItemClickListener()
            {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                    // Every tap closes the dropdown. Only a tap on a row other than the selected
                    // one moves the highlight and reports the new folder index, so picking the
                    // current folder again just closes the list.
                    if(listener != null)listener.onlyCloseDropView();
                    if(position != adapter.getSelPosition()){
                        adapter.setSelPosition(position);
                        adapter.notifyDataSetChanged();
                        if(listener != null)listener.onDropItemClick(position);
                    }
                }
            });
        }
    }

    public void clearDropData()
    {
        // The folder fields are left as they are, so a later setAlbumFileNameDropList rebinds the
        // old folders unless initDropElementUI runs again.
        if(list_view != null){
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                    FitApplication.screenWidth,0);
            list_view.setLayoutParams(params);
            adapter = new AlbumImageAdapter(context,null,null);
            list_view.setAdapter(adapter);
        }
    }
}
