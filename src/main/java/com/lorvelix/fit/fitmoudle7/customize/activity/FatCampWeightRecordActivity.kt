/*
 * Shows a fat camp's daily weight records and lets the user record a weight for one of the listed
 * dates. initLayout asks CustomPresenterImpl for the records, and the result comes back through
 * getDataSuccess or getDataFail. A FatCampWeightRecordReformer result is stored in weightReformer
 * and drawn as a header summary above a list of entries. It also makes the add button visible. The
 * add dialog starts on entry 0; its callbacks switch it to entry 1 or 2, or save through the mine
 * presenter. A "Y" result closes the progress dialog, reloads the list and posts an EventBus
 * string.
 */
package com.lorvelix.fit.fitmoudle7.customize.activity

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.lottie.LottieAnimationView
import com.lorvelix.fit.common.model.request.RequestModel
import com.lorvelix.fit.common.utils.CompDeviceInfoUtils
import com.lorvelix.fit.common.utils.StringUtils
import com.lorvelix.fit.common.utils.ToastUtils
import com.lorvelix.fit.fitmoudle.AnimationUtil
import com.lorvelix.fit.fitmoudle.BaseActivity
import com.lorvelix.fit.fitmoudle.compdevicemanager.TextUtils
import com.lorvelix.fit.fitmoudle.dialogmanager.DialogManager
import com.lorvelix.fit.fitmoudle.widget.CustomToolBar
import com.lorvelix.fit.fitmoudle7.R
import com.lorvelix.fit.fitmoudle7.customize.persenter.CustomPresenterImpl
import com.lorvelix.fit.fitmoudle7.customize.refermer.model.FatCampWeightItemModel
import com.lorvelix.fit.fitmoudle7.customize.refermer.model.FatCampWeightModel
import com.lorvelix.fit.fitmoudle7.customize.refermer.reformer.FatCampWeightRecordReformer
import com.lorvelix.fit.middlelib.MiddleManager
import com.lorvelix.fit.middlelib.statistics.FitAction
import org.byteam.superadapter.SuperAdapter
import org.byteam.superadapter.SuperViewHolder
import org.greenrobot.eventbus.EventBus

class FatCampWeightRecordActivity : BaseActivity(), DialogManager.OnFatCampWeightRecordListener {

    /**
     * Set only in getDataSuccess. fitOnClick, onSave and the day-switch callbacks all read it, so
     * they depend on a successful load having happened first.
     */
    lateinit var weightReformer: FatCampWeightRecordReformer
    /**
     * Holds the dialog returned by showFatCampWeightRecordDialog. It stays null until the add
     * button is tapped, and while it is null the day-switch callbacks do nothing.
     */
    var weightDialog: Dialog? = null

    companion object {
        /**
         * Intent extra key for the camp id. The id is read again for each request: the first load,
         * the save and the reload after saving.
         */
        const val STR_JUMP_FAT_CAMP_ID = "str.jump.fat.camp.id"
    }

    override fun initLayout(savedInstanceState: Bundle?) {
        setContentView(R.layout.fat_camp_weight_record)

        // Creates the manager behind the record dialog, the progress dialog and the closeDialog
        // calls. It must be set here, before any of those calls.
        dialog = DialogManager()
        val toolbar: CustomToolBar = findViewById(R.id.toolbar)
        toolbar.setNavIcon(R.mipmap.comm_btn_back_b)
        toolbar.setTitle(R.string.model10_116)
        toolbar.setTitleTextColor(ContextCompat.getColor(this, R.color.color_1d2023))
        toolbar.setBackgroundColor(ContextCompat.getColor(this, R.color.white))
        setSupportActionBar(toolbar)
        applyImmersive(true, toolbar)

        findViewById<RecyclerView>(R.id.recycler_view).layoutManager = LinearLayoutManager(this)
        findViewById<RelativeLayout>(R.id.add_weight_relative).setOnClickListener(FitAction(this))
        // Kept invisible until a load succeeds, because the click handler reads weightReformer and
        // that field does not exist before then.
        findViewById<RelativeLayout>(R.id.add_weight_relative).visibility = View.INVISIBLE
        val requestModel = RequestModel()
        requestModel.fatCampId = intent.getStringExtra(STR_JUMP_FAT_CAMP_ID)
        // The activity itself is the callback, so the result reaches getDataSuccess or
        // getDataFail.
        CustomPresenterImpl(this).getCustomizedWeight(requestModel, this)
    }

    override fun showSkeletonView() {
        super.showSkeletonView()
        // Starts the Lottie loader that getDataSuccess and getDataFail later close with
        // closeInitLoadingUI.
        AnimationUtil.showLoadingUI(findViewById<LottieAnimationView>(R.id.loader_icon))
    }

    override fun fitOnClick(view: View?) {
        super.fitOnClick(view)
        view?.let {
            when (it.id) {
                R.id.add_weight_relative -> {
                    // Opens the dialog on the first entry and passes the list size. The list must
                    // hold at least one entry, or index 0 throws IndexOutOfBoundsException.
                    weightDialog = dialog?.showFatCampWeightRecordDialog(this, this, weightReformer.weightEntity.weightList[0].date,
                            weightReformer.weightEntity.weightList[0].weight, weightReformer.weightEntity.weightList.size)
                }
            }
        }
    }

    /**
     * dateIndex selects the entry whose exactDate becomes recordDate. For example, dateIndex 2
     * records the weight against the third entry. The progress dialog opened here is closed in the
     * "Y" branch of getDataSuccess or in getDataFail.
     */
    override fun onSave(dateIndex: Int, weight: String?) {
        weightDialog?.dismiss()
        dialog?.createProgressDialog(this)
        val requestModel = RequestModel()
        requestModel.fatCampId = intent.getStringExtra(STR_JUMP_FAT_CAMP_ID)
        requestModel.currentWeight = weight
        requestModel.recordDate = weightReformer.weightEntity.weightList[dateIndex].exactDate
        MiddleManager.getInstance().getMinePresenterImpl(this).updateUserInfo(requestModel, this)
    }

    /**
     * Switches the open dialog to entry 1 and passes index 1 with it, so the list needs at least
     * two entries.
     */
    override fun showYesterdayWeightInfo() {
        if (weightDialog != null) {
            dialog?.setWeightRecordValue(this, weightDialog, weightReformer.weightEntity.weightList[1].date,
                    weightReformer.weightEntity.weightList[1].weight, 1, weightReformer.weightEntity.weightList.size)
        }
    }

    /**
     * Same as the entry-1 switch, but for entry 2, so at least three entries are needed.
     */
    override fun showBeforeYesterdayWeightInfo() {
        if (weightDialog != null) {
            dialog?.setWeightRecordValue(this, weightDialog, weightReformer.weightEntity.weightList[2].date,
                    weightReformer.weightEntity.weightList[2].weight, 2, weightReformer.weightEntity.weightList.size)
        }
    }

    /**
     * Receives two kinds of result: a FatCampWeightRecordReformer from the initial load or reload,
     * or a value equal to "Y", which is handled by reloading.
     */
    override fun <T> getDataSuccess(reformer: T) {
        super.getDataSuccess(reformer)
        findViewById<RelativeLayout>(R.id.add_weight_relative).visibility = View.VISIBLE
        if (reformer is FatCampWeightRecordReformer) {
            weightReformer = reformer
            // weightEntity may be null. In that case no adapter is set, but the loader still
            // closes and the button still shows.
            reformer.weightEntity?.let {
                setWeightInfo(it)
            }
            AnimationUtil.closeInitLoadingUI(findViewById<LottieAnimationView>(R.id.loader_icon))
        } else if (reformer == "Y") {
            dialog?.closeDialog()
            val requestModel = RequestModel()
            requestModel.fatCampId = intent.getStringExtra(STR_JUMP_FAT_CAMP_ID)
            // Reloading runs getDataSuccess again, which rebuilds the adapter and header with the
            // new record.
            CustomPresenterImpl(this).getCustomizedWeight(requestModel, this)
            // Plain string event for any EventBus subscriber that needs to react to a newly added
            // weight.
            EventBus.getDefault().post("camp.add.weight.success")
        }
    }

    override fun <T> getDataFail(errMsg: T) {
        super.getDataFail(errMsg)
        // Closing the dialog and showing the toast touch the UI, so they are posted to the main
        // thread.
        runOnUiThread {
            dialog?.closeDialog()
            ToastUtils.makeToast(this@FatCampWeightRecordActivity, errMsg.toString())
        }
        AnimationUtil.closeInitLoadingUI(findViewById<LottieAnimationView>(R.id.loader_icon))
    }

    private fun setWeightInfo(weightEntity: FatCampWeightModel) {
        // A new adapter and header are created on every load, so a reload replaces the earlier
        // list and summary instead of adding to them.
        val adapter = FatCampWeightRecordAdapter(this, weightEntity.weightList, R.layout.fat_camp_weight_record_item_view)
        val headView = LayoutInflater.from(this).inflate(R.layout.fat_camp_weight_record_head_view, null)
        // Because the header sits at layout position 0, the data rows start at position 1. The
        // adapter's position checks depend on this.
        adapter.addHeaderView(headView)
        findViewById<RecyclerView>(R.id.recycler_view).adapter = adapter

        val todayWeightText = headView.findViewById<TextView>(R.id.today_weight)
        val hasTodayWeight = !weightEntity.todayWeight.isNullOrEmpty()
        todayWeightText.typeface = TextUtils.getFontFaceImpact()
        // Empty or null shows "—". "0.0" or "0.0kg" shows "0". Any other value is shown as given,
        // for example "62.5kg".
        todayWeightText.text = if (hasTodayWeight.not()) "—" else if ("0.0" == weightEntity.todayWeight || "0.0kg" == weightEntity.todayWeight) "0" else weightEntity.todayWeight
        todayWeightText.setTextColor(ContextCompat.getColor(this, if (hasTodayWeight.not()) R.color.color_c8c8c8 else R.color.color_1d2023))
        // The "—" placeholder gets a fixed 15dp width, while real values wrap their content.
        todayWeightText.layoutParams.width = if (hasTodayWeight.not()) CompDeviceInfoUtils.convertOfDip(this, 15F) else ViewGroup.LayoutParams.WRAP_CONTENT

        val CompareLastText = headView.findViewById<TextView>(R.id.compare_last_text)
        val hasCompareLast = !weightEntity.compareLastWeight.isNullOrEmpty()
        CompareLastText.typeface = TextUtils.getFontFaceImpact()
        // Uses the same text mapping as today's weight. For example, "-1.2kg" is shown unchanged.
        CompareLastText.text = if (hasCompareLast.not()) "—" else if ("0.0" == weightEntity.compareLastWeight || "0.0kg" == weightEntity.compareLastWeight) "0" else weightEntity.compareLastWeight
        // Color follows getCurrentColor: "-1.2kg" gives green, and "0.8kg" gives red.
        CompareLastText.setTextColor(ContextCompat.getColor(this, getCurrentColor(weightEntity.compareLastWeight)))
        // The placeholder here is 9dp wide, narrower than the 15dp used for today's weight.
        CompareLastText.layoutParams.width = if (hasCompareLast.not()) CompDeviceInfoUtils.convertOfDip(this, 9F) else ViewGroup.LayoutParams.WRAP_CONTENT

        val CumulativeText = headView.findViewById<TextView>(R.id.cumulative_text)
        val hasCumulative = !weightEntity.cumulative.isNullOrEmpty()
        CumulativeText.typeface = TextUtils.getFontFaceImpact()
        // Same text mapping, applied to the running total.
        CumulativeText.text = if (hasCumulative.not()) "—" else if ("0.0" == weightEntity.cumulative || "0.0kg" == weightEntity.cumulative) "0" else weightEntity.cumulative
        CumulativeText.setTextColor(ContextCompat.getColor(this, getCurrentColor(weightEntity.cumulative)))
        CumulativeText.layoutParams.width = if (hasCumulative.not()) CompDeviceInfoUtils.convertOfDip(this, 9F) else ViewGroup.LayoutParams.WRAP_CONTENT
    }

    // Gray for no value, green for a loss, red for a gain
    private fun getCurrentColor(num: String): Int {
        // Returns a color resource id, not a resolved color. Callers pass it through
        // ContextCompat.getColor.
        return when {
            num.isEmpty() -> return R.color.color_c8c8c8
            num.contains("-") -> return R.color.color_2ac77d
            else -> return R.color.color_fe533b
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            // Closes the page first, then applies the exit transition. The event is still passed
            // to super.
            this.finish()
            AnimationUtil.pageJumpAnim(this, 1)
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // The back key gets the same finish and transition as the toolbar home button.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            this.finish()
            AnimationUtil.pageJumpAnim(this, 1)
        }
        return super.onKeyDown(keyCode, event)
    }

    /**
     * Binds one weight entry per row. Because of the header, positions are offset by one.
     */
    private class FatCampWeightRecordAdapter(mContext: Context, weightList: List<FatCampWeightItemModel>, resId: Int) :
            SuperAdapter<FatCampWeightItemModel>(mContext, weightList, resId) {

        override fun onBind(holder: SuperViewHolder, viewType: Int, layoutPosition: Int, item: FatCampWeightItemModel) {
            // Layout position 1 is the first data row, so the section title appears only above it.
            holder.findViewById<LinearLayout>(R.id.item_title_layout).visibility = if (layoutPosition == 1) View.VISIBLE else View.GONE
            holder.findViewById<TextView>(R.id.date_text).text = item.date
            val weightText = holder.findViewById<TextView>(R.id.weight_value_text)
            weightText.text = when {
                item.weight.isNullOrEmpty() -> {
                    // A missing weight shows a resource string instead of a number.
                    StringUtils.getStringResources(R.string.fit_app_085)
                }
                item.weight.contains("kg").not() -> {
                    // Adds the unit when it is missing: "65.2" becomes "65.2kg".
                    item.weight + "kg"
                }
                else -> {
                    item.weight
                }
            }
            // Rows without a weight are grayed, matching the header placeholders.
            weightText.setTextColor(ContextCompat.getColor(context, if (item.weight.isNullOrEmpty()) R.color.color_c8c8c8 else R.color.color_1d2023))
            // The holiday label is hidden only when isHoliday is exactly "0". Null or any other
            // value shows it.
            holder.findViewById<TextView>(R.id.holiday_text).visibility = if ("0" == item.isHoliday) View.GONE else View.VISIBLE
            val changeText = holder.findViewById<TextView>(R.id.change_text)
            // Empty shows "—", zero shows "0kg", and a value without a unit gains one: "-0.5"
            // becomes "-0.5kg".
            changeText.text = when {
                item.weightChange.isNullOrEmpty() -> {
                    "—"
                }
                "0.0" == item.weightChange || "0.0kg" == item.weightChange -> {
                    "0kg"
                }
                item.weightChange.contains("kg").not() -> {
                    item.weightChange + "kg"
                }
                else -> {
                    item.weightChange
                }
            }
            // Same rule as getCurrentColor, but the null check happens first.
            val current = when {
                item.weightChange.isNullOrEmpty() -> R.color.color_c8c8c8
                item.weightChange.contains("-") -> R.color.color_2ac77d
                else -> R.color.color_fe533b
            }
            changeText.setTextColor(ContextCompat.getColor(context, current))
            // The last row's layout position equals data.size. For example, with 3 entries the
            // rows sit at 1 to 3 and the hint shows only at 3.
            holder.findViewById<TextView>(R.id.record_hint).visibility = if (layoutPosition == data.size) View.VISIBLE else View.GONE
        }

    }
}
