/*
 * Keeps one chart series per girth type: surroundMap maps each type key to a SurroundModel with
 * its own labels, points, models and Y range. addData(type, EntweightData) rejects non-positive
 * weights, builds a WeightModel2, charts it and passes it to WeightCommender, while
 * addData(WeightModel2) appends to the series for model.girthType. setData rewrites an existing
 * point found by record date. checkMap creates a series on first use, and the constructor creates
 * types "1" to "6" up front.
 */
package com.lorvelix.fit.fitmoudle10.organize.presenter.refermer;

import com.rong.map.linechartview.AxisValue;
import com.rong.map.linechartview.PointValue;
import com.lorvelix.fit.common.BaseApplication;
import com.lorvelix.fit.common.BaseReformer;
import com.lorvelix.fit.common.utils.LogUtils;
import com.lorvelix.fit.fitmoudle10.organize.manager.ChartViewManager;
import com.lorvelix.fit.fitmoudle10.organize.presenter.DimensionPresenter;
import com.lorvelix.fit.fitmoudle10.organize.presenter.commender.WeightCommender;
import com.lorvelix.fit.fitmoudle10.organize.presenter.model.EntweightData;
import com.lorvelix.fit.fitmoudle10.organize.presenter.model.WeightModel2;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SurroundReformer extends BaseReformer implements Serializable
{
    public String lastRecordDate; //最近一条数据的记录日期
    /**
     * Keys are girth type strings; as a HashMap, its iteration order does not follow the keys.
     */
    public Map<String, SurroundModel> surroundMap; //数据源

    public SurroundReformer()
    {
        surroundMap = new HashMap<>();
        // Creating these six series up front means get on keys "1" to "6" never returns null, even
        // before any data arrives.
        checkMap("1");
        checkMap("2");
        checkMap("3");
        checkMap("4");
        checkMap("5");
        checkMap("6");
    }

    //添加一条体成数据
    public void addData(String type, EntweightData data)
    {
        // Only a positive weight is charted; parseFloat throws on empty or non-numeric text.
        if (Float.parseFloat(data.weight) <= 0)
            return;
        WeightModel2 model = new WeightModel2();
        model.recordDate = data.recordDate;
        model.weight = data.weight;
        model.girthType = type;
        model.setDMY(model.recordDate);
        addData(model);
        //将数据保存到列表中
        WeightCommender.getInstance().addSurround(model);
    }

    //添加一条体成数据
    public void addData(WeightModel2 model)
    {
        // Ensures a series exists for this girth type, so the get calls below cannot return null.
        checkMap(model.girthType);
        // Each girth type numbers its points separately: the first reading of type "2" gets index
        // 0 even when type "1" already holds five.
        int index = surroundMap.get(model.girthType).weightModel2s.size();
        float value = Float.parseFloat(model.weight);

        AxisValue axisValue = new AxisValue(index);
        // Labels always use the day format; this class has no tab type.
        String label = ChartViewManager.getAxisXLabelDate(model);
        axisValue.setLabel(label);//设置X轴标签
        surroundMap.get(model.girthType).axisValuesX.add(axisValue);//添加数据到X轴集合
        setRangeY(model.weight, model.girthType);//确定Y轴最大值和最小值
        String lable = model.weight;
        // Unlike BodyFastReformer, the point is created directly at its value rather than at 0
        // with a target.
        surroundMap.get(model.girthType).values.add(new PointValue(index, value).setLabel(lable));//添加数据到Y轴数据集合
        //添加数据到数据源集合中
        surroundMap.get(model.girthType).weightModel2s.add(model);
        // haveData is per series, so one type can report data while another does not.
        surroundMap.get(model.girthType).haveData = true;
    }

    //对某一条数据的更改
    public void setData(WeightModel2 model)
    {
        //查询到其所在的位置
        int index = indexOf(model);
        //更新该位置上的数值
        float v = Float.parseFloat(model.weight);
        // Only widens the Y range of this girth type; lowering a value never shrinks it.
        setRangeY(model.weight, model.girthType);
        surroundMap.get(model.girthType).values.get(index).setTarget(index, v).setLabel(model.weight);
        //更新数据源中的数值
        surroundMap.get(model.girthType).weightModel2s.get(index).weight = model.weight;
    }

    //获取某一条数据的索引值
    public int indexOf(WeightModel2 model)
    {
        try
        {
            // Searches only the series of the model's own girth type, matching by record date
            // string.
            for (int i = 0; i < surroundMap.get(model.girthType).weightModel2s.size(); i++)
                if (model.recordDate.equals(surroundMap.get(model.girthType).weightModel2s.get(i).recordDate))
                    return i;
        }catch (Exception e){
            LogUtils.e(e);
        }
        return 0;
    }

    //设置Y轴最大值最小值
    public void setRangeY(String weight, String girthType)
    {
        checkMap(girthType);
        // Same rule as BodyFastReformer: a min of 0 counts as unset, and ySpace is a quarter of
        // max minus min by integer division, so 52 and 40 give 3.
        float data = Float.parseFloat(weight);
        if (surroundMap.get(girthType).min == 0)
            surroundMap.get(girthType).min = ChartViewManager.getYMin(data);
        else
            surroundMap.get(girthType).min = Math.min(surroundMap.get(girthType).min, ChartViewManager.getYMin(data));
        surroundMap.get(girthType).max = Math.max(surroundMap.get(girthType).max, ChartViewManager.getYMax(data));
        surroundMap.get(girthType).ySpace = (surroundMap.get(girthType).max - surroundMap.get(girthType).min) / 4;
    }

    /**
     * A non-static inner class, so each instance refers to its enclosing SurroundReformer, and
     * serializing one also serializes that reformer.
     */
    public class SurroundModel implements Serializable
    {
        public int min; //当前数据源最小值
        public int max; //最大值
        public int ySpace = 0; //Y轴间隔
        public List<AxisValue> axisValuesX; //X轴数据集合
        public List<PointValue> values; //Y轴数据集合
        public ArrayList<WeightModel2> weightModel2s; //数据集合
        public boolean haveData = false;
    }

    //获取当前显示围度的个数和数据集合
    public List<String> getSurroundCtrlList()
    {
        // Builds a fresh DimensionPresenter on every call, passing the application context and
        // null, and returns its getShowLst result.
        DimensionPresenter dp = new DimensionPresenter(BaseApplication.appliContext, null);
        return dp.getShowLst();
    }

    // 用于检查某个类型surround 是否存在
    private void checkMap(String key)
    {
        // Adds a series with three empty lists only when the key is absent, so repeated calls
        // never reset existing data.
        if (!surroundMap.containsKey(key))
        {
            SurroundModel model = new SurroundModel();
            model.axisValuesX = new ArrayList<>();
            model.values = new ArrayList<>();
            model.weightModel2s = new ArrayList<>();
            surroundMap.put(key, model);
        }
    }
}
