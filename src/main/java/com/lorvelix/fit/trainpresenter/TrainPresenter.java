/*
 * Requests training data through the ApiInterface given to setTrainPresenter, reshapes each
 * response with a reformer or into a QuestionnaireModel, and hands the result to the view
 * callback. setTrainPresenter must run before any request method, because it stores apiInterface
 * and puts a no-op listener in place of a null one. getQuestionnaireInfo builds its data from an
 * embedded JSON string instead of the network. It stores the reformer in
 * BaseApplication.quReformer, which the customizedDifficultcomment methods then read and modify.
 * outOrder also writes to BaseApplication.userModel.
 */
package com.lorvelix.fit.trainpresenter;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.google.gson.Gson;
import com.lorvelix.fit.common.BaseApplication;
import com.lorvelix.fit.common.interfaces.FitInterfaceUtils;
import com.lorvelix.fit.common.interfaces.api.ApiInterface;
import com.lorvelix.fit.common.interfaces.presenter.train.TrainPresenterInterface;
import com.lorvelix.fit.common.model.QuestionnaireModel;
import com.lorvelix.fit.common.model.request.RequestModel;
import com.lorvelix.fit.common.model.response.ResponseModel;
import com.lorvelix.fit.common.reformer.CustomReformer;
import com.lorvelix.fit.common.reformer.QuestionnaireReformer;
import com.lorvelix.fit.common.reformer.RecommendInfoReformer;

import rx.Subscriber;

/**
 * Fetches training data through apiInterface and reports results to view. Network failures reach
 * onError. Only viewCustom, viewCustomNew and getTailorbranch report them to the view, through
 * getDataFail.
 */
public class TrainPresenter implements TrainPresenterInterface {

    private ApiInterface apiInterface;
    private FitInterfaceUtils.UIInitListener view;

    @Override
    public void setTrainPresenter(FitInterfaceUtils.UIInitListener iControllerListener, ApiInterface apiNewInterface) {
        this.apiInterface = apiNewInterface;
        this.view = iControllerListener;
        // A null listener is replaced by an empty implementation, so later callbacks have a target
        // and do nothing.
        if(iControllerListener == null){
            view = new FitInterfaceUtils.UIInitListener() {
                @Override
                public void initLayout(Bundle savedInstanceState) {

                }

                @Override
                public void fitOnClick(View view) {

                }

                @Override
                public void showSkeletonView() {

                }

                @Override
                public <T> void getDataSuccess(T t) {

                }

                @Override
                public <T> void getDataFail(T t) {

                }

                @Override
                public <T> void onRefresh(T data) {

                }
            };
        }
    }

    @Override
    public void viewCustom(RequestModel model, Context context) {
        // No scheduler is set here, so the callbacks run on whatever thread the returned
        // Observable delivers them on.
        apiInterface.getCusPlanPrevPlan(model,context).subscribe(new Subscriber<ResponseModel>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                if(view != null) view.getDataFail(e);
            }

            @Override
            public void onNext(ResponseModel responseModel) {
                // Each response gets a new CustomReformer, which is filled from the response
                // before the view receives it.
                CustomReformer customReformer = new CustomReformer();
                customReformer.dataToViewCustomReformer(responseModel);

                if(view != null) view.getDataSuccess(customReformer);
            }
        });
    }

    @Override
    public void viewCustomNew(RequestModel model, Context context) {
        // Handled the same way as viewCustom; only the API call differs, and both hand the view a
        // CustomReformer.
        apiInterface.getCusPlanPrevPlanWithRest(model,context).subscribe(new Subscriber<ResponseModel>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                if(view != null) view.getDataFail(e);
            }

            @Override
            public void onNext(ResponseModel responseModel) {
                CustomReformer customReformer = new CustomReformer();
                customReformer.dataToViewCustomReformer(responseModel);

                if(view != null) view.getDataSuccess(customReformer);
            }
        });
    }

    @Override
    public void getQuestionnaireInfo(Context context) {

        // The questionnaire data is fixed here as the lstAche, lstDetPart, lstDiff, lstFinishDiff,
        // lstFit, lstPart and lstTimes lists. Each lstDiff comment packs four texts separated by
        // '|', and lstFit has four entries.
        String questionnaireJson = "{\"lstAche\":[{\"code\":\"0\",\"comment\":\"基本没啥反应\",\"flag\":\"0\",\"id\":\"554\",\"name\":\"不酸\",\"olapInfo\":\"554\"},{\"code\":\"1\",\"comment\":\"锻炼部位有一定的酸痛感、身体能承担\",\"flag\":\"0\",\"id\":\"555\",\"name\":\"有一点\",\"olapInfo\":\"555\"},{\"code\":\"2\",\"comment\":\"锻炼部位有剧烈酸痛感、有点扛不住了\",\"flag\":\"0\",\"id\":\"556\",\"name\":\"很酸\",\"olapInfo\":\"556\"}],\"lstDetPart\":[{\"mainCode\":\"0\",\"mainComment\":\"全身肌肉群综合训练\",\"mainName\":\"全身肌肉群综合训练\",\"subLstPart\":[{\"code\":\"0\",\"comment\":\"训练部位子标签\",\"flag\":\"0\",\"id\":\"570\",\"name\":\"全身\",\"olapInfo\":\"570\"}]},{\"mainCode\":\"1\",\"mainComment\":\"手臂、肩部\",\"mainName\":\"上肢\",\"subLstPart\":[{\"code\":\"3\",\"comment\":\"训练部位标签\",\"flag\":\"0\",\"id\":\"560\",\"name\":\"手臂\",\"olapInfo\":\"560\"},{\"code\":\"6\",\"comment\":\"训练部位子标签\",\"flag\":\"0\",\"id\":\"563\",\"name\":\"肩部\",\"olapInfo\":\"563\"}]},{\"mainCode\":\"5\",\"mainComment\":\"胸肌、腹肌、背部\",\"mainName\":\"躯干\",\"subLstPart\":[{\"code\":\"8\",\"comment\":\"训练部位子标签\",\"flag\":\"0\",\"id\":\"565\",\"name\":\"胸部\",\"olapInfo\":\"565\"},{\"code\":\"9\",\"comment\":\"训练部位子标签\",\"flag\":\"0\",\"id\":\"566\",\"name\":\"腹部\",\"olapInfo\":\"566\"},{\"code\":\"7\",\"comment\":\"训练部位子标签\",\"flag\":\"0\",\"id\":\"564\",\"name\":\"背部\",\"olapInfo\":\"564\"}]},{\"mainCode\":\"2\",\"mainComment\":\"臀部、腿部\",\"mainName\":\"下肢\",\"subLstPart\":[{\"code\":\"11\",\"comment\":\"训练部位子标签\",\"flag\":\"0\",\"id\":\"568\",\"name\":\"臀部\",\"olapInfo\":\"568\"},{\"code\":\"12\",\"comment\":\"训练部位子标签\",\"flag\":\"0\",\"id\":\"569\",\"name\":\"腿部\",\"olapInfo\":\"569\"}]}],\"lstDiff\":[{\"code\":\"0\",\"comment\":\"从零开始，通过适应性训练，开启你的减脂之旅|从零开始，通过适应性训练，为塑造肌肉线条打好基础|从零开始，通过适应性训练，为肌肉力量训练打好基础|从零开始，通过适应性训练，为健康体质打好基础\",\"flag\":\"0\",\"id\":\"538\",\"name\":\"初级\",\"olapInfo\":\"538\"},{\"code\":\"1\",\"comment\":\"身体素质良好，需要系统化的减脂训练指引|有运动基础，追求力量、耐力及肌肉线条的全面进阶|有一定运动经验和力量基础，接受塑造肌肉线条的进阶训练|有运动基础，想要规律、科学地提升身体机能，缓解压力\",\"flag\":\"0\",\"id\":\"539\",\"name\":\"中级\",\"olapInfo\":\"539\"},{\"code\":\"2\",\"comment\":\"有运动基础，能接受高强度的减脂训练课程|有运动基础和健身经验，能接受高强度的塑形训练课程|肌肉线条清晰，有一定健身经验和力量基础，向完美进发|有一定的健身经验，想要维持健康体质、提升柔韧性与协调性\",\"flag\":\"0\",\"id\":\"540\",\"name\":\"高级\",\"olapInfo\":\"540\"}],\"lstFinishDiff\":[{\"code\":\"0\",\"comment\":\"轻松完成、毫无压力、尝试进阶课程\",\"flag\":\"0\",\"id\":\"577\",\"name\":\"太简单\",\"olapInfo\":\"577\"},{\"code\":\"1\",\"comment\":\"强度正好、一切都是刚刚好\",\"flag\":\"0\",\"id\":\"578\",\"name\":\"刚好\",\"olapInfo\":\"578\"},{\"code\":\"2\",\"comment\":\"感觉到疲惫、但能坚持完成\",\"flag\":\"0\",\"id\":\"579\",\"name\":\"有难度但仍可以完成\",\"olapInfo\":\"579\"},{\"code\":\"3\",\"comment\":\"臣妾做不到、降低难度重新尝试吧\",\"flag\":\"0\",\"id\":\"580\",\"name\":\"太难\",\"olapInfo\":\"580\"}],\"lstFit\":[{\"code\":\"0\",\"comment\":\"体脂偏高，想快速减掉赘肉，击退小肚腩\",\"flag\":\"0\",\"id\":\"535\",\"name\":\"减脂\",\"olapInfo\":\"535\"},{\"code\":\"1\",\"comment\":\"体型匀称，想塑造更清晰的肌肉线条\",\"flag\":\"0\",\"id\":\"536\",\"name\":\"塑形\",\"olapInfo\":\"536\"},{\"code\":\"2\",\"comment\":\"肌肉轮廓清晰，想强壮肌肉，提升力量，挑战自己\",\"flag\":\"0\",\"id\":\"537\",\"name\":\"增肌\",\"olapInfo\":\"537\"},{\"code\":\"9\",\"comment\":\"增强体质，提升免疫力，释放身心压力，提升身体柔韧性与协调性\",\"flag\":\"0\",\"id\":\"538\",\"name\":\"健康\",\"olapInfo\":\"538\"}],\"lstPart\":[{\"code\":\"0\",\"comment\":\"全身肌肉群综合训练\",\"flag\":\"0\",\"id\":\"557\",\"name\":\"全身\",\"olapInfo\":\"557\"},{\"code\":\"1\",\"comment\":\"手臂、肩部\",\"flag\":\"0\",\"id\":\"558\",\"name\":\"上肢\",\"olapInfo\":\"558\"},{\"code\":\"5\",\"comment\":\"胸肌、腹肌、背部\",\"flag\":\"0\",\"id\":\"562\",\"name\":\"躯干\",\"olapInfo\":\"562\"},{\"code\":\"2\",\"comment\":\"臀部、腿部\",\"flag\":\"0\",\"id\":\"559\",\"name\":\"下肢\",\"olapInfo\":\"559\"}],\"lstTimes\":[{\"code\":\"3\",\"comment\":\"\",\"flag\":\"0\",\"id\":\"574\",\"name\":\"3天\",\"olapInfo\":\"574\"},{\"code\":\"4\",\"comment\":\"\",\"flag\":\"0\",\"id\":\"575\",\"name\":\"4天\",\"olapInfo\":\"575\"},{\"code\":\"5\",\"comment\":\"\",\"flag\":\"0\",\"id\":\"576\",\"name\":\"5天\",\"olapInfo\":\"576\"}]}";
                // Gson maps the JSON onto ResponseModel, so the reformer gets the same type a
                // server response would give; the Context argument is not used.
                ResponseModel responseModel = new Gson().fromJson(questionnaireJson,ResponseModel.class);
                QuestionnaireReformer quReformer = new QuestionnaireReformer();
                quReformer.dataToQuestionnaireReformer(responseModel);
                // Stored globally, where customizedDifficultcomment reads it; the view is notified
                // with null and has to read the data from here.
                BaseApplication.quReformer = quReformer;

                if(view != null) view.getDataSuccess(null);

    }

    @Override
    public void customizedDifficultcomment(int index) {
        // Needs quReformer set by getQuestionnaireInfo first. For each difficulty entry i, the
        // comment becomes element index of the i-th array in customizedDifficultcomment. That list
        // must therefore be at least as long as _customizedDifficultArray, and each array must be
        // longer than index.
        for (int i = 0; i < BaseApplication.quReformer._customizedDifficultArray.size(); i++) {
            BaseApplication.quReformer._customizedDifficultArray.get(i).comment = BaseApplication.quReformer.customizedDifficultcomment.get(i)[index];
        }
    }

    @Override
    public void customizedDifficultcommentWithCode(String code) {
        // i ends as the position of the first target whose code equals the argument, or as the
        // list size if none does. Example: with target codes "0", "1", "2", "9" and code "9", the
        // loop breaks at i = 3.
        int i = 0;
        for (QuestionnaireModel model : BaseApplication.quReformer._customizedTargetArray) {
            if(code.equals(model.code)) break;
            i++;
        }
        customizedDifficultcomment(i);
    }

    @Override
    public void customizedDifficultcommentWithCode() {
        // Chooses the difficulty comments by the fitGoal stored in BaseApplication.userModel.
        customizedDifficultcommentWithCode(BaseApplication.userModel.fitGoal);
    }

    @Override
    public void getTailorbranch(Context context) {
        apiInterface.getTailorbranch(context).subscribe(new Subscriber<ResponseModel>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                if(view != null) view.getDataFail(e);
            }

            @Override
            public void onNext(ResponseModel responseModel) {
                QuestionnaireModel model = new QuestionnaireModel();
                // Only the difficulty and target code/name pairs are copied from the response; the
                // page name is chosen below.
                model.difficultCode = responseModel.difficultCode;
                model.difficultName = responseModel.difficultName;
                model.targetCode = responseModel.targetCode;
                model.targetName = responseModel.targetName;
                // Any branchFlg other than "0", including null, routes to
                // SelectMonthFeelController.
                if("0".equals(responseModel.branchFlg)){
                    model.pageName = "SelectFellController";
                }else {
                    model.pageName = "SelectMonthFeelController";
                }

                if(view != null) view.getDataSuccess(model);
            }
        });
    }

    @Override
    public void outOrder(Context context) {
        apiInterface.outOrder(context).subscribe(new Subscriber<ResponseModel>() {
            @Override
            public void onCompleted() {

            }

            // Errors are ignored here: the view is not told and orderf stays unchanged.
            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(ResponseModel responseModel) {
                RecommendInfoReformer recommendInfoReformer = new RecommendInfoReformer();
                // On success the global order flag is set to "0", and the view refreshes with a
                // newly built RecommendInfoReformer that is given no response data.
                BaseApplication.userModel.orderf = "0";
                if(view != null) view.onRefresh(recommendInfoReformer);
            }
        });
    }

    /**
     * Takes no action: no request is sent and the view is not called, and the same holds for the
     * three methods below.
     */
    @Override
    public void getCustomInfo(RequestModel requestModel, Context context) {

    }

    @Override
    public void getRecommendInfo(RequestModel requestModel, Context context) {

    }

    @Override
    public void recommendCourseAction(String userCode, String fitGoal) {

    }

    @Override
    public void trainShortTimeRemind(String trainEnergy, String spendTime) {

    }
}
