package com.lorvelix.fit.fitmoudle10.organize.presenter.refermer;

import com.lorvelix.fit.common.BaseReformer;
import com.lorvelix.fit.common.model.WeightModel;
import com.lorvelix.fit.common.model.response.ResponseModel;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 每日体重（MinePresenterImpl.getWeight）: the server's records, and per span of days (7, 30)
 * the last records to show.
 */
public class WeightReformer extends BaseReformer implements Serializable {
    private static final long serialVersionUID = 1L;

    public String remark;
    /** the records of the server's answer, to be stored */
    public ArrayList<WeightModel> _weightArray = new ArrayList<>();
    /** days (7, 30) -> the last records within them, oldest first */
    public HashMap<Integer, ArrayList<WeightModel>> dateLists = new HashMap<>();

    public WeightReformer(String remark) {
        this.remark = remark;
    }

    public void dateToWeightReformer(ResponseModel model) {
        _weightArray = new ArrayList<>();
        if (model == null || model.lstWeight == null)
            return;
        for (ResponseModel.WeightData data : model.lstWeight) {
            WeightModel weightModel = new WeightModel();
            weightModel.recordDate = data.recordDate;
            weightModel.weight = data.weight;
            weightModel.isShowDot = data.isShowDot;
            _weightArray.add(weightModel);
        }
    }

    /**
     * The records to show: those with a weight, each marked with its date.
     */
    public ArrayList<WeightModel> setShowArray(List<WeightModel> all) {
        ArrayList<WeightModel> show = new ArrayList<>();
        for (WeightModel model : all) {
            if (model.weight == null || model.weight.isEmpty())
                continue;
            model.dbRecordDate = model.recordDate;
            show.add(model);
        }
        return show;
    }

    /**
     * Keeps the last `days` records of the list under `days`; the last is drawn as the end of the
     * line.
     */
    public void getWeightDateList(int days, ArrayList<WeightModel> list) {
        ArrayList<WeightModel> last = new ArrayList<>(list.subList(Math.max(0, list.size() - days), list.size()));
        for (int i = 0; i < last.size(); i++) {
            last.get(i).lineFlg = i == last.size() - 1 ? "0" : "1";
        }
        dateLists.put(days, last);
    }
}
