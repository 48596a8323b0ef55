/*
 * Lists the user's bound scales, each with an unbind button. Row content is read from
 * bindScaleModelList by position, not from the String items given to the adapter. So
 * setBindScaleModelList must be called before binding, with at least as many entries as items. A
 * tap checks the network, notifies the listener, clears locally stored data and sends a bindScale
 * request through the presenter.
 */
package com.lorvelix.fit.fitmoudle10.organize.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.lorvelix.fit.common.model.GetBindScaleModel;
import com.lorvelix.fit.common.model.request.RequestModel;
import com.lorvelix.fit.common.utils.CompDeviceInfoUtils;
import com.lorvelix.fit.common.utils.ToastUtils;
import com.lorvelix.fit.fitmoudle10.R;
import com.lorvelix.fit.fitmoudle10.organize.activity.bodyfat.BodyFatUnBindActivity;
import com.lorvelix.fit.fitmoudle10.organize.presenter.FitMoudle10ApiPresenter;
import com.lorvelix.fit.fitmoudle10.organize.utils.BodyFastBindStoreUtils;
import com.lorvelix.fit.middlelib.statistics.FitAction;

import java.util.ArrayList;
import java.util.List;

import org.byteam.superadapter.SuperAdapter;
import org.byteam.superadapter.SuperViewHolder;

public class BodyFatUnBindAdapter extends SuperAdapter<String>
{
    /**
     * Kept parallel to the adapter's item list; onBind indexes it with layoutPosition.
     */
    private ArrayList<GetBindScaleModel> bindScaleModelList;
    private Context mContext;
    private OnUnBindListener listener;

    public BodyFatUnBindAdapter(Context context, List<String> items, int layoutResId)
    {
        super(context, items, layoutResId);
        this.mContext = context;
    }

    @Override
    public void onBind(SuperViewHolder holder, int viewType, int layoutPosition, String item)
    {
        // A list that was never set throws NullPointerException here, and a list shorter than the
        // items throws IndexOutOfBoundsException.
        final GetBindScaleModel getBindScaleModel = bindScaleModelList.get(layoutPosition);

        ((TextView)holder.findViewById(R.id.steelyard_title)).setText(getBindScaleModel.scaleName);
        holder.findViewById(R.id.steelyard_unbind).setOnClickListener(new FitAction(null)
        {
            @Override
            public void onClick(View v)
            {
                // Without a network only a toast is shown: the listener is not called, local data
                // is kept and no request is sent.
                if(!CompDeviceInfoUtils.checkNetwork())
                {
                    ToastUtils.makeToast(mContext, mContext.getResources().getString(R.string.common_005));
                    return;
                }
                // The listener fires before the local delete and the request, so the screen can
                // react first.
                if(listener != null)
                {
                    listener.onUnBind();
                }
                // The stored data is cleared with "-1" before the request is issued.
                BodyFastBindStoreUtils.delBodyFastData("-1", mContext);
                // The request carries this row's scale device id and name, plus flag "0".
                RequestModel requestModel = new RequestModel();
                requestModel.scaleDeviceId = getBindScaleModel.scaleDeviceId;
                requestModel.scaleName = getBindScaleModel.scaleName;
                requestModel.flag = "0";
                // mContext must be a BodyFatUnBindActivity, or the cast throws ClassCastException.
                new FitMoudle10ApiPresenter((BodyFatUnBindActivity) mContext).bindScale(mContext, requestModel);
                // FitAction's own click handling runs last, after the request has been sent.
                super.onClick(v);
            }
        });
    }

    public void setListener(OnUnBindListener listener)
    {
        this.listener = listener;
    }

    public interface OnUnBindListener
    {
        void onUnBind();
    }

    /**
     * Replaces the reference without notifying the adapter; the caller refreshes the list.
     */
    public void setBindScaleModelList(ArrayList<GetBindScaleModel> bindScaleModelList)
    {
        this.bindScaleModelList = bindScaleModelList;
    }

}
