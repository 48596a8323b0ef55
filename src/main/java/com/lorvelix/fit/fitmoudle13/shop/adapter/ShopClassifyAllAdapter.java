/*
 * Binds the rows of a category grid. Each row model has an optional title and up to four category
 * cells. onBind shows or hides the title bar, then passes each of the four cell views with its
 * model to setItem. A filled cell shows its image and name. Tapping it opens
 * ShopRecommendListActivity with an EntrecInfoData holding the category code and name, plus a
 * from-type of "0".
 */
package com.lorvelix.fit.fitmoudle13.shop.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorvelix.fit.common.utils.GlideUtils;
import com.lorvelix.fit.common.utils.StringUtils;
import com.lorvelix.fit.fitmoudle.AnimationUtil;
import com.lorvelix.fit.fitmoudle.widget.superloadmore.SuperLoadMoreAdapter;
import com.lorvelix.fit.fitmoudle13.shop.R;
import com.lorvelix.fit.fitmoudle13.shop.activity.ShopRecommendListActivity;
import com.lorvelix.fit.fitmoudle13.shop.model.EntbrandInfoData;
import com.lorvelix.fit.fitmoudle13.shop.model.EntrecInfoData;
import com.lorvelix.fit.fitmoudle13.shop.model.uimodel.ShopClassifyAllModel;

import java.util.List;

import org.byteam.superadapter.SuperViewHolder;

public class ShopClassifyAllAdapter extends SuperLoadMoreAdapter<ShopClassifyAllModel> {
    private Context mContext;
    private String classType;

    /**
     * The context is kept for starting activities from click handlers. It must be an Activity,
     * because setItem casts it to run the page transition animation.
     */
    public ShopClassifyAllAdapter(Context context, List<ShopClassifyAllModel> items, int layoutId) {
        super(context, items, layoutId);
        mContext = context;
    }

    @Override
    public void onBind(SuperViewHolder viewHolder, int viewType, int layoutPosition, final ShopClassifyAllModel shopClassifyAllModel) {
        //1.初始化标题
        if (!StringUtils.isNull(shopClassifyAllModel.proClassName)) {
            viewHolder.setText(R.id.item_title_tv, shopClassifyAllModel.proClassName);
            viewHolder.setVisibility(R.id.title_ll, View.VISIBLE);
        } else {
            viewHolder.setVisibility(R.id.title_ll, View.GONE);
        }

        //2.根据不同的行数显示的区域初始化
        View view = viewHolder.findViewById(R.id.rl00);
        // The four cells rl00 to rl03 are wired the same way, each from its own model slot. A null
        // model in any slot hides just that cell.
        ImageView img = (ImageView)viewHolder.findViewById(R.id.img00);
        TextView tv = (TextView)viewHolder.findViewById(R.id.tv00);
        setItem(view, img, tv, shopClassifyAllModel.shopClassifyItemModel0);

        view = viewHolder.findViewById(R.id.rl01);
        img = (ImageView)viewHolder.findViewById(R.id.img01);
        tv = (TextView)viewHolder.findViewById(R.id.tv01);
        setItem(view, img, tv, shopClassifyAllModel.shopClassifyItemModel1);

        view = viewHolder.findViewById(R.id.rl02);
        img = (ImageView)viewHolder.findViewById(R.id.img02);
        tv = (TextView)viewHolder.findViewById(R.id.tv02);
        setItem(view, img, tv, shopClassifyAllModel.shopClassifyItemModel2);

        view = viewHolder.findViewById(R.id.rl03);
        img = (ImageView)viewHolder.findViewById(R.id.img03);
        tv = (TextView)viewHolder.findViewById(R.id.tv03);
        setItem(view, img, tv, shopClassifyAllModel.shopClassifyItemModel3);

    }
    //是否显示和跳转
    private void setItem(View itemRl, ImageView img, TextView titleTv,  final  EntbrandInfoData model){
        // INVISIBLE rather than GONE keeps the empty cell's space, so the other cells in the row
        // stay in their positions.
        if (model == null){
            itemRl.setVisibility(View.INVISIBLE);
        } else {
            itemRl.setVisibility(View.VISIBLE);
            GlideUtils.loadImgByDefault(model.proClassImg, R.mipmap.img_default, img);
            titleTv.setText(model.proClassName);
            // A new listener is set on every bind, so the captured model always matches the data
            // now shown in this recycled view.
            itemRl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //不同跳转
                    Intent intent = new Intent(mContext, ShopRecommendListActivity.class);
                    EntrecInfoData recInfoData = new EntrecInfoData();
                    recInfoData.recCode = model.proClassCode;
                    recInfoData.recName = model.proClassName;
                    // From-type "0" marks the launch as coming from this grid. The hot-category
                    // adapter sends "1" under the same extra key, with the record under the same
                    // key as well.
                    intent.putExtra("key.fromType", "0");
                    intent.putExtra("ShopRecommendListActivity.key.entrecinfodata", recInfoData);
                    mContext.startActivity(intent);
                    // This runs after startActivity so the transition applies to the page switch.
                    // The cast fails if the adapter was built with a non-Activity context.
                    AnimationUtil.pageJumpAnim((Activity) mContext, 0);
                }
            });

        }

    }

}
