/*
 * Builds line-chart series for body-fat readings: each accepted reading becomes one X-axis label,
 * one point and one entry in bodyFastModels, all at the same index, while min, max and ySpace
 * track the Y range. addData(EntweightData) filters a raw record, wraps it in a WeightModel2 and
 * also hands it to WeightCommender; addData(WeightModel2) does the chart work. replaceAll clears
 * the state and re-adds a list, and setData finds a point by record date and rewrites it. Readings
 * may be JSON or plain text, and convertWeightValue pulls the body-fat figure out of either.
 */
package com.lorvelix.fit.fitmoudle10.organize.presenter.refermer;

import com.google.gson.Gson;
import com.rong.map.linechartview.AxisValue;
import com.rong.map.linechartview.PointValue;
import com.lorvelix.fit.common.BaseReformer;
import com.lorvelix.fit.common.utils.LogUtils;
import com.lorvelix.fit.common.utils.StringUtils;
import com.lorvelix.fit.fitmoudle10.organize.manager.ChartViewManager;
import com.lorvelix.fit.fitmoudle10.organize.presenter.commender.WeightCommender;
import com.lorvelix.fit.fitmoudle10.organize.presenter.model.EntweightData;
import com.lorvelix.fit.fitmoudle10.organize.presenter.model.NormItemModel;
import com.lorvelix.fit.fitmoudle10.organize.presenter.model.UserDataModel;
import com.lorvelix.fit.fitmoudle10.organize.presenter.model.WeightModel2;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class BodyFastReformer extends BaseReformer implements Serializable
{
    public static final int YEAR = 2; //年
    public static final int DATE = 0; //日
    public static final int MONTH = 1; //月
    /**
     * Read by getLabel for every new point; changing it later does not relabel points already
     * added.
     */
    public int tabType = 0; //当前页标识 0为日，1为月，2为年
    public List<WeightModel2> bodyFastModels ; //数据源
    /**
     * A min of 0 means no reading yet: setRangeY then replaces it outright instead of taking the
     * smaller value.
     */
    public int min = 0, max = 0, ySpace = 0; //当前数据源最大值，最小值，Y轴间隔
    public List<AxisValue> axisValuesX = new ArrayList<>(); //X轴数据集合
    public List<PointValue> values = new ArrayList<>(); //Y轴数据集合
    public String lastRecordDate; //最近一条数据的记录日期
    /**
     * Turns true after the first point is added and goes back to false only in reset.
     */
    public boolean haveDate = false;

    public BodyFastReformer(int tabType)
    {
        bodyFastModels = new ArrayList<>();
        this.tabType = tabType;
    }

    //添加一条体成数据
    public void addData(EntweightData data)
    {
        // Empty or non-positive readings are dropped before they reach the chart or
        // WeightCommender.
        String strWeight = convertWeightValue(data.dataJson);
        if (StringUtils.isNull(strWeight) || Float.parseFloat(strWeight) <= 0)
            return;
        WeightModel2 model = new WeightModel2();
        model.recordDate = data.recordDate;
        model.weight = data.dataJson;
        // Fixed girth type "7", outside the keys "1" to "6" that SurroundReformer creates up
        // front.
        model.girthType = "7";
        model.setDMY(model.recordDate);
        // The model is charted first and then passed to WeightCommender; its weight still holds
        // the raw dataJson, not the extracted figure.
        addData(model);
        //将数据保存到列表中
        WeightCommender.getInstance().addBodyFast(model);
    }

    //添加一条体成数据
    public void addData(WeightModel2 model)
    {
        // The new point's index is the current list size, so axisValuesX, values and
        // bodyFastModels stay aligned: the third accepted reading gets index 2 in all three.
        int index = bodyFastModels.size();
        String strWeight = convertWeightValue(model.weight);
        // An empty result returns before anything is added, which keeps the three lists the same
        // length.
        if (StringUtils.isNull(strWeight))
            return;
        float value = Float.parseFloat(strWeight);

        AxisValue axisValue = new AxisValue(index);
        String label = getLabel(model);
        axisValue.setLabel(label);//设置X轴标签
        axisValuesX.add(axisValue);//添加数据到X轴集合
        setRangeY(strWeight);//确定Y轴最大值和最小值
        String lable = strWeight;
        // The point starts at y 0 with its target set to the reading, and its label is the
        // extracted figure rather than the raw JSON.
        values.add(new PointValue(index, 0).setTarget(index, value).setLabel(lable));//添加数据到Y轴数据集合
        // strBodyFatJson keeps the unconverted weight text, which may be the full JSON.
        model.strBodyFatJson = model.weight;
        //添加数据到数据源集合中
        bodyFastModels.add(model);
        haveDate = true;
    }

    //替换所有数据
    public void replaceAll(List<WeightModel2> lst)
    {
        // Clearing first restarts indices at 0, so the new series is numbered 0 to n-1; models
        // whose conversion gives an empty string are skipped, so the series can be shorter than
        // lst.
        reset();
        for (WeightModel2 model : lst)
            addData(model);
    }

    //清空数据
    private void reset()
    {
        lastRecordDate = "";
        bodyFastModels.clear();
        min = 0;
        max = 0;
        ySpace = 0;
        axisValuesX.clear();
        values.clear();
        haveDate = false;
    }

    //对某一条数据的更改
    public void setData(WeightModel2 model)
    {
        //查询到其所在的位置
        int index = indexOf(model);
        if (index < 0)
            return;
        //更新该位置上的数值
        String m =model.weight;
        float v = Float.parseFloat(m);
        // The Y range only widens: after min is set, min and max never shrink when a value is
        // lowered.
        setRangeY(model.weight);
        // The point gets the new value and label, but its X-axis label stays as it was; the stored
        // model's weight is then updated to match.
        values.get(index).setTarget(index, v).setLabel(model.weight);
        //更新数据源中的数值
        bodyFastModels.get(index).weight = model.weight;
    }

    //获取某一条数据的索引值
    private int indexOf(WeightModel2 model)
    {
        try
        {
            // Compares record date strings with equals, so the first entry with the same date
            // wins; a null recordDate on the argument throws and is caught below.
            for (int i = 0; i < bodyFastModels.size(); i++)
                if (model.recordDate.equals(bodyFastModels.get(i).recordDate))
                    return i;
        }
        catch (Exception e)
        {
            LogUtils.e(e);
        }
        // Returns -1 when no record date matches or the lookup throws, so setData then updates
        // nothing.
        return -1;
    }

    //设置Y轴最大值最小值
    private void setRangeY(String weight)
    {
        float data = Float.parseFloat(weight);
        // Treating 0 as unset lets the first reading set min directly; Math.min against 0 would
        // otherwise keep it at 0.
        if (min == 0)
            min = ChartViewManager.getYMin(data);
        else
            min = Math.min(min, ChartViewManager.getYMin(data));
        max = Math.max(max, ChartViewManager.getYMax(data));
        // Integer division splits the range into four steps: max 31 and min 10 give ySpace 5, and
        // the remainder is dropped.
        ySpace = (max - min) / 4;
    }

    //获取Lable
    private String getLabel(WeightModel2 model)
    {
        switch (tabType)
        {
            case DATE:
                return ChartViewManager.getAxisXLabelDate(model);
            case MONTH:
                return ChartViewManager.getAxisXLabelMonth(model);
            case YEAR:
                return ChartViewManager.getAxisXLabelYear(model);
            // Any tab type other than 0, 1 or 2 falls back to the day label.
            default:
                return ChartViewManager.getAxisXLabelDate(model);
        }
    }

    /**
     * Returns the body-fat figure from a JSON reading, an empty string when the input is empty or
     * the JSON has no matching item, and the input itself when parsing throws.
     */
    private String convertWeightValue(String strBodyFastJson)
    {
        if (StringUtils.isNull(strBodyFastJson))
            return "";
        else
        {
            try
            {
                UserDataModel userModel = new Gson().fromJson(strBodyFastJson, UserDataModel.class);
                // The first item of type "bodyfat" or "4" in array order supplies the value: a
                // jsonArr holding an item of type "4" with value "22.5" yields "22.5".
                if (userModel != null && userModel.jsonArr.size() != 0)
                    for (NormItemModel itemModel : userModel.jsonArr)
                        if ("bodyfat".equals(itemModel.type) || "4".equals(itemModel.type))
                            return itemModel.value;
                return "";
            }catch (Exception e){
                LogUtils.e("体脂率Json：", "无需解析的场合");
            }
        }
        // Reached only after an exception, for example when the text is a plain number rather than
        // a JSON object, so such text is returned as the reading itself.
        return strBodyFastJson;
    }
}
