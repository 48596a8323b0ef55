/*
 * Binds each PlanReformer record into a list row and wires its gestures. onBind fills the title,
 * the start date and a three-part info line, and picks the badge. A click opens the finish screen
 * for that record. A long press shows a two-option dialog. The first option asks MinePresenterImpl
 * to delete the record keyed by its startDate, and only on success posts a NoPuchEvent; the
 * adapter itself never removes the item from its list.
 */
package com.lorvelix.fit.fitmoudle10.organize.adapter;

import android.content.Context;
import android.view.View;

import com.lorvelix.fit.common.interfaces.FitInterfaceUtils;
import com.lorvelix.fit.common.interfaces.dialog.DialogInterface;
import com.lorvelix.fit.common.reformer.PlanReformer;
import com.lorvelix.fit.common.utils.DateUtils;
import com.lorvelix.fit.fitmoudle.BaseFitAdapter;
import com.lorvelix.fit.common.utils.StringUtils;
import com.lorvelix.fit.fitmoudle.compdevicemanager.UseStringUtils;
import com.lorvelix.fit.fitmoudle.dialogmanager.DialogManager;
import com.lorvelix.fit.fitmoudle.event.NoPuchEvent;
import com.lorvelix.fit.fitmoudle.fitjump.FitJumpImpl;
import com.lorvelix.fit.fitmoudle10.R;
import com.lorvelix.fit.fitmoudle10.organize.presenter.MinePresenterImpl;
import com.lorvelix.fit.middlelib.statistics.FitAction;

import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Locale;

import org.byteam.superadapter.SuperViewHolder;
import org.greenrobot.eventbus.EventBus;

public class Mine03NotPunchAdapter extends BaseFitAdapter<PlanReformer> {

    /**
     * The two dialog labels are resolved once, in the constructor. Their order matches the button
     * index tested in the long-press handler, where index 0 deletes.
     */
    private final String[] itemList;
    /**
     * One DialogManager is shared by the long press of every row.
     */
    private DialogInterface dialog;
    private MinePresenterImpl minePresenterImp;

    public Context mContext;

    public Mine03NotPunchAdapter(Context context, List<PlanReformer> items, int layoutResId, MinePresenterImpl minePresenterImp) {
        super(context, items, layoutResId);
        this.mContext = context;
        dialog = new DialogManager();
        itemList = new String[]{UseStringUtils.getStr(context, R.string.common_038), UseStringUtils.getStr(context, R.string.common_003)};
        this.minePresenterImp = minePresenterImp;
    }

    @Override
    public void onBind(SuperViewHolder holder, int viewType, int layoutPosition, final PlanReformer model) {

        holder.setText(R.id.title_tv, model._individualInfo.planName);

        // The pattern comes from common_025 and always uses a fixed zh-CN locale, so it does not
        // follow the device locale. A new formatter is built on each bind.
        SimpleDateFormat format = new SimpleDateFormat(mContext.getString(R.string.common_025), new Locale("zh", "CN"));
        holder.setText(R.id.time_txt, format.format(DateUtils.stringToDate2(model.startDate)));
        // Joins three parts with three spaces. The first is finishSection parsed to int plus one,
        // so "2" shows 3. The second is the duration from costTime. The third is costCalorie
        // rounded to a whole number, so "123.6" shows "124". Float.valueOf throws
        // NumberFormatException if costCalorie is not numeric.
        holder.setText(R.id.info_tv, UseStringUtils.getStr(R.string.model10_123, new String[]{String.valueOf(
                StringUtils.string2Int(model._individualInfo.finishSection) + 1)}) + "   "
                + UseStringUtils.getStr(R.string.model10_124, new String[]{StringUtils.getTrainDuration(model.costTime)}) + "   "
                + UseStringUtils.getStr(mContext, R.string.model10_125, new String[]{String.format("%.0f", Float.valueOf(model.costCalorie))}));

        if ("1".equals(model._individualInfo.energyFlag))
            holder.setImageResource(R.id.power_img, R.mipmap.vip_icon);
        else if ("1".equals(model._individualInfo.campFlag)) //能量优先级比较高
            holder.setImageResource(R.id.power_img, R.mipmap.icon_exclusive_lesson);

        // Visibility is set on its own because neither icon branch above runs when both flags are
        // not "1". GONE then hides whatever image a recycled row still holds.
        holder.setVisibility(R.id.power_img, ("1".equals(model._individualInfo.energyFlag)
                || "1".equals(model._individualInfo.campFlag)) ? View.VISIBLE : View.GONE);

        View actionLayout = holder.findViewById(R.id.click_line);
        actionLayout.setOnClickListener(new FitAction(null) {
            @Override
            public void onClick(View v) {
                // Passes the whole record, its _customDetailId and the source tag "from.record" to
                // the jump helper, then lets FitAction handle the click.
                FitJumpImpl.getInstance().jumpVideo02FinishActivity(mContext, model, 1, "from.record", model._customDetailId, true);
                super.onClick(v);
            }
        });

        actionLayout.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                dialog.createDialog(new FitInterfaceUtils.DialogListener() {
                    @Override
                    public void onDialogClick(android.content.DialogInterface dialog, int button) {
                        if (button == 0) {
                            // Deletion is keyed by startDate, so every stored record sharing that
                            // start date is targeted the same way. The event is posted only when
                            // the presenter reports success.
                            boolean b = minePresenterImp.deletNotPunchInfo(model.startDate);
                            if (b) {
                                EventBus.getDefault().post(new NoPuchEvent(NoPuchEvent.DELETDO));
                            }
                        } else {
                            // The callback's own parameter named dialog shadows the field, hence
                            // the qualified Mine03NotPunchAdapter.this.dialog.
                            Mine03NotPunchAdapter.this.dialog.closeDialog();
                        }
                    }
                }, mContext, itemList);
                // Returns true, so the long press is consumed and no click follows.
                return true;
            }
        });
    }
}
