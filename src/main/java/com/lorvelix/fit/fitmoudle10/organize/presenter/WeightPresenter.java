/*
 * Base presenter for the weight screens. It reads every locally stored body record from
 * WeightCommender and sorts them into weight, body-fat and girth reformers off the main thread. It
 * then posts the combined WeightReformer2 back to the UIInitListener on the main thread. getWeight
 * shows local data first when any exists and always asks FitMoudle10ApiPresenter for server data,
 * passing a flag that says whether the local store was empty. getAxisY builds the Y axis that
 * subclasses such as SurroundPresent reuse, and checkSurroundSet seeds default visible and hidden
 * girth lists in preferences.
 */
package com.lorvelix.fit.fitmoudle10.organize.presenter;

import android.content.Context;
import android.graphics.DashPathEffect;
import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.rong.map.linechartview.Axis;
import com.rong.map.linechartview.AxisValue;
import com.lorvelix.fit.common.BaseApplication;
import com.lorvelix.fit.common.interfaces.FitInterfaceUtils;
import com.lorvelix.fit.common.utils.FitGsonFactory;
import com.lorvelix.fit.common.utils.StringUtils;
import com.lorvelix.fit.fitmoudle10.R;
import com.lorvelix.fit.fitmoudle10.organize.presenter.commender.WeightCommender;
import com.lorvelix.fit.fitmoudle10.organize.presenter.model.WeightModel2;
import com.lorvelix.fit.fitmoudle10.organize.presenter.refermer.BodyFastReformer;
import com.lorvelix.fit.fitmoudle10.organize.presenter.refermer.SurroundReformer;
import com.lorvelix.fit.fitmoudle10.organize.presenter.refermer.WeightReformer2;
import com.lorvelix.fit.fitmoudle10.organize.presenter.refermer.WeightReformer3;
import com.lorvelix.fit.fitmoudle10.organize.utils.MinesecSharePreUtils;

import java.util.ArrayList;
import java.util.List;

public class WeightPresenter {
    protected FitInterfaceUtils.UIInitListener uiInitListener;
    protected FitMoudle10ApiPresenter apiPresenter;

    public WeightPresenter(FitInterfaceUtils.UIInitListener uiInitListener) {
        this.uiInitListener = uiInitListener;
        this.apiPresenter = new FitMoudle10ApiPresenter(uiInitListener);
    }

    /**
     * With local rows, the stored view is delivered first and the request is sent with "0"; with
     * none, it is sent with "1". Both results arrive through the same uiInitListener.
     */
    public void getWeight(Context context) {
        boolean haveData = haveData();
        boolean dateFlag = haveData ? false : true;
        if (haveData) {
            getAllData();
        }
        apiPresenter.getWeight(context, dateFlag? "1" : "0");
    }

    /**
     * The database query runs on the calling thread and only the sorting runs on a new thread. The
     * callback is posted to the main looper so listeners may touch views. The reformer2 built here
     * is a local variable and does not change the field returned by getReformer2.
     */
    public void getAllData() {
        final WeightReformer2 reformer2 = new WeightReformer2();
        reformer2.isNeedGetDataFromDB = false;
        final WeightReformer3 reformer3 = new WeightReformer3(0);
        reformer3.weightModels = new ArrayList<>();
        final SurroundReformer surroundReformer = new SurroundReformer();
        final BodyFastReformer bodyFastReformer = new BodyFastReformer(0);

        final List<WeightModel2> weightModels = WeightCommender.getInstance().getAllData();
        new Thread(new Runnable() {
            @Override
            public void run() {
                if (weightModels != null) {
                    // "0" 为体重，"7" 为体脂，其余为围度
                    for (WeightModel2 item : weightModels) {
                        if ("0".equals(item.girthType)) {
                            reformer3.addData(item);
                        } else if ("7".equals(item.girthType)) {
                            bodyFastReformer.addData(item);
                        } else {
                            surroundReformer.addData(item);
                        }
                    }
                }
                reformer2.weightReformer3 = reformer3;
                reformer2.surroundReformer = surroundReformer;
                reformer2.bodyFastReformer = bodyFastReformer;
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        uiInitListener.getDataSuccess(reformer2);
                    }
                });
            }
        }).start();
    }

    public boolean haveData() {
        return WeightCommender.getInstance().getAllCount() > 0;
    }

    private WeightReformer2 reformer2;

    public WeightReformer2 getReformer2() {
        return reformer2;
    }

    public void setReformer2(WeightReformer2 reformer2) {
        this.reformer2 = reformer2;
    }

    /**
     * Places ticks from minY upward in steps of ySpace, leaving the bottom tick unlabelled; ySpace
     * must be positive for the loop to advance. Example: min 60, max 80, step 5 gives ticks 60,
     * 65, 70, 75 and 80, all labelled except 60. With step 8 the loop stops after 76, leaving only
     * three ticks, so a labelled tick at 80 is appended to mark the top.
     */
    public Axis getAxisY(int maxY, int minY, int ySpace) {
        Axis yAxis = new Axis();
        List<AxisValue> axisValues = new ArrayList<>();

        int i = minY;
        for (; i <= maxY; i += ySpace) {
            AxisValue axisValue = new AxisValue(i);
            if (minY == i) {
                axisValue.setLabel("");
            } else {
                axisValue.setLabel(String.valueOf(i));
            }
            axisValues.add(axisValue);
        }
        // The appended tick is unlabelled only when minY exceeds maxY, because then the loop never
        // runs and i still equals minY.
        if (axisValues.size() < 5) {
            AxisValue axisValue = new AxisValue(maxY);
            if (minY == i) {
                axisValue.setLabel("");
            } else {
                axisValue.setLabel(String.valueOf(maxY));
            }
            axisValues.add(axisValue);
        }

        yAxis.setValues(axisValues);
        return yAxis.setHasLines(true)
                .setLineColor(R.color.color_e6e6e6)
                .setPathEffect(new DashPathEffect(new float[]{10, 10}, 0));
    }

    /**
     * Seeds defaults only when both preference entries are empty; once either holds a value, the
     * stored choice is left alone. Each list is stored as a JSON array of three localized strings.
     */
    public void checkSurroundSet(){
        if((!StringUtils.isNull(com.lorvelix.fit.fitmoudle10.organize.utils.MinesecSharePreUtils.getShowDimension(BaseApplication.appliContext))) ||
                (!StringUtils.isNull(com.lorvelix.fit.fitmoudle10.organize.utils.MinesecSharePreUtils.getNoShowDimension(BaseApplication.appliContext)))) {
            return;
        }

        ArrayList<String> showList = new ArrayList<>();
        showList.add(StringUtils.getStringResources(R.string.model10_137));
        showList.add(StringUtils.getStringResources(R.string.model10_138));
        showList.add(StringUtils.getStringResources(R.string.model10_139));

        ArrayList<String> noShowList = new ArrayList<>();
        noShowList.add(StringUtils.getStringResources(R.string.model10_136));
        noShowList.add(StringUtils.getStringResources(R.string.model10_140));
        noShowList.add(StringUtils.getStringResources(R.string.model10_141));

        Gson gson = FitGsonFactory.create();
        com.lorvelix.fit.fitmoudle10.organize.utils.MinesecSharePreUtils.putShowDimension(BaseApplication.appliContext, gson.toJson(showList));
        com.lorvelix.fit.fitmoudle10.organize.utils.MinesecSharePreUtils.putNoShowDimension(BaseApplication.appliContext, gson.toJson(noShowList));
    }
}
