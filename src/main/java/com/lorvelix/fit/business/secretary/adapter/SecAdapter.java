/*
 * RecyclerView adapter for a chat list of PersonalCoachModel entries with four row layouts: text
 * or image, each on the left or the right. getItemViewType asks SecUtils for the layout code,
 * onCreateViewHolder inflates the matching layout and holder, and onBindViewHolder routes the
 * holder to one shared item object per kind. Each item object is created on first use and reused
 * for every later row of that kind, with list, position and end flag reset before each bind.
 */
package com.lorvelix.fit.business.secretary.adapter;

import android.content.Context;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lorvelix.fit.R;
import com.lorvelix.fit.business.secretary.adapter.holder.ImgLeftHolder;
import com.lorvelix.fit.business.secretary.adapter.holder.ImgRightHolder;
import com.lorvelix.fit.business.secretary.adapter.holder.TxtLeftHolder;
import com.lorvelix.fit.business.secretary.adapter.holder.TxtRightHolder;
import com.lorvelix.fit.business.secretary.util.SecUtils;
import com.lorvelix.fit.common.interfaces.FitInterfaceUtils;
import com.lorvelix.fit.common.interfaces.dialog.DialogInterface;
import com.lorvelix.fit.common.model.PersonalCoachModel;

import java.util.ArrayList;

public class SecAdapter extends RecyclerView.Adapter{
    private Context mContext;
    /**
     * These four codes must match the values SecUtils.getUseXML returns, since they pick the
     * layout in onCreateViewHolder.
     */
    private final int TXTLEFTLAYOUT = 0;
    private final int TXTRIGHTLAYOUT = 1;
    private final int IMGLEFTLAYOUT = 2;
    private final int IMGRIGHTLAYOUT = 3;
    private DialogInterface dialog;
    private FitInterfaceUtils.UIInitListener listener;

    private ArrayList<PersonalCoachModel> infoList;
    private SecUtils secUtils;
    /**
     * Holds the last model read by getItemViewType.
     */
    PersonalCoachModel model;
    /**
     * One reusable item per row kind; because a single object binds many rows, its fields hold
     * whatever the latest bind set.
     */
    SecTxtLeftItem secTxtLeftItem;
    SecTxtRightItem secTxtRightItem;
    SecImgLeftItem secImgLeftItem;
    SecImgRightItem secImgRightItem;


    public SecAdapter(Context context, ArrayList<PersonalCoachModel> infoList, DialogInterface dialog, FitInterfaceUtils.UIInitListener listener){
        this.mContext = context;
        this.infoList = infoList;
        // Built once here and shared with every item object.
        secUtils = new SecUtils(mContext);
        this.dialog = dialog;
        this.listener = listener;
    }

    public ArrayList<PersonalCoachModel> getInfoList() {
        return infoList;
    }

    /**
     * Replaces the list used for counts and types; item objects pick up the new list on their next
     * bind.
     */
    public void setInfoList(ArrayList<PersonalCoachModel> infoList) {
        this.infoList = infoList;
    }

    @Override
    public int getItemViewType(int position) {
        // Also stores the entry in the model field as a side effect.
        model = infoList.get(position);
        return secUtils.getUseXML(model);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder = null;
        View view;
        // A view type outside 0..3 leaves viewHolder null.
        switch (viewType){
            case TXTLEFTLAYOUT:
                // Inflated with a null parent, so the XML root's layout params are not resolved
                // against the RecyclerView.
                view = LayoutInflater.from(mContext).inflate(R.layout.sec_txt_left, null);
                viewHolder = new TxtLeftHolder(view);
                break;
            case TXTRIGHTLAYOUT:
                view = LayoutInflater.from(mContext).inflate(R.layout.sec_txt_right, null);
                viewHolder = new TxtRightHolder(view);
                break;
            case IMGLEFTLAYOUT:
                view = LayoutInflater.from(mContext).inflate(R.layout.sec_img_left, null);
                viewHolder = new ImgLeftHolder(view);
                break;
            case IMGRIGHTLAYOUT:
                view = LayoutInflater.from(mContext).inflate(R.layout.sec_img_right, null);
                viewHolder = new ImgRightHolder(view);
                break;
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if(holder instanceof TxtLeftHolder){
            // On first use the constructor sets list and position; later binds update them through
            // setItemInfoList. setItemInfo then refreshes dialog, listener and end flag before the
            // bind call reads them.
            if(secTxtLeftItem==null){
                secTxtLeftItem = new SecTxtLeftItem(mContext, infoList, position, secUtils);
            }else {
                setItemInfoList(secTxtLeftItem, infoList,position);
            }
            setItemInfo(secTxtLeftItem, infoList,position);
            secTxtLeftItem.txtLeftOnBind((TxtLeftHolder) holder);
        }else if(holder instanceof TxtRightHolder){
            if(secTxtRightItem == null){
                secTxtRightItem = new SecTxtRightItem(mContext, infoList, position, secUtils);
            }else {
                setItemInfoList(secTxtRightItem,infoList,position);
            }
            setItemInfo(secTxtRightItem, infoList,position);
            secTxtRightItem.txtRightOnBind((TxtRightHolder) holder);
        }else if(holder instanceof ImgLeftHolder){
            if(secImgLeftItem == null){
                secImgLeftItem = new SecImgLeftItem(mContext, infoList, position, secUtils);
            }else {
                setItemInfoList(secImgLeftItem, infoList,position);
            }
            setItemInfo(secImgLeftItem, infoList,position);
            secImgLeftItem.imgLeftOnBind((ImgLeftHolder) holder);
        }else if(holder instanceof ImgRightHolder){
            if(secImgRightItem == null){
                secImgRightItem = new SecImgRightItem(mContext, infoList, position, secUtils);
            }else {
                setItemInfoList(secImgRightItem, infoList,position);
            }
            setItemInfo(secImgRightItem, infoList,position);
            secImgRightItem.imgRightOnBind((ImgRightHolder) holder);
        }
    }

    /**
     * 设置基类的List信息
     */
    private void setItemInfoList(BaseItem baseItem, ArrayList<PersonalCoachModel> list, int p){
        baseItem.setList(list);
        baseItem.setPostion(p);
    }

    private void setItemInfo(BaseItem baseItem, ArrayList<PersonalCoachModel> list, int position){
        baseItem.dialog = dialog;
        baseItem.setListeners(listener);
        // Only the last index gets the flag, e.g. with 10 entries only position 9 shows the bottom
        // spacer.
        if((list.size()-1)==position){ //列表最后一项显示底部留白
            baseItem.setEndFlg(true);
        }else {
            baseItem.setEndFlg(false);
        }
    }

    @Override
    public int getItemCount() {
        return infoList.size();
    }
}
