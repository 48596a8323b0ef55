/*
 * Converts questionnaire option lists from a ResponseModel into QuestionnaireModel and
 * SportPartModel lists, and looks up option names and difficulty comments by code.
 * dataToQuestionnaireReformer fills each list through setArray. When given "T0002", setArray also
 * appends each difficulty option's pipe-split comment to customizedDifficultcomment, so that list
 * has to exist first. The getDifficultcomment overloads find a goal's position in the target list
 * of the shared BaseApplication.quReformer and use it to pick one piece of a difficulty comment.
 */
package com.lorvelix.fit.common.reformer;

import com.lorvelix.fit.common.BaseApplication;
import com.lorvelix.fit.common.model.QuestionnaireModel;
import com.lorvelix.fit.common.model.SportPartModel;
import com.lorvelix.fit.common.model.response.ResponseModel;

import java.util.ArrayList;
import java.util.Iterator;

public class QuestionnaireReformer {
    public ArrayList<QuestionnaireModel> _customizedTargetArray, _customizedDifficultArray, _customizedPositionArray,
            _customizedFrequencyArray,_feedbackDifficultArray,_feedbackFeelArray,_feedbackAcheArray;
    public ArrayList<SportPartModel> _sportPartArray;
    private String  customizedTargetName,customizedDifficultName;
    public String customizedTargetCode,customizedDifficultCode,customizedPositionCode,customizedFrequencyCode,
    feedbackDifficultCode,feedbackFeelCode,feedbackAcheCode;
    public ArrayList<String[]> customizedDifficultcomment;

    /**
     * Linear search by code that returns the first match's name, or the customizedTargetName field
     * when the list is null or nothing matches; every entry's code must be non-null.
     */
    public String getCustomizedTargetName(String _customizedTargetCode) {
        if (_customizedTargetArray != null) {
            for (QuestionnaireModel lan : _customizedTargetArray) {
                if (lan.code.equals(_customizedTargetCode)) {
                    return lan.name;
                }
            }
        }
        return customizedTargetName;
    }

    /**
     * Same lookup over the difficulty options, falling back to customizedDifficultName.
     */
    public String getCustomizedDifficultName(String _customizedDifficultCode) {
        if (_customizedDifficultArray != null) {
            for (QuestionnaireModel lan : _customizedDifficultArray) {
                if (lan.code.equals(_customizedDifficultCode)) {
                    return lan.name;
                }
            }
        }
        return customizedDifficultName;
    }

    /**
     * Counts the entries before the one whose code equals the user's fitGoal: with codes A, B, C
     * and goal B the position is 1, and a comment "x|y|z" yields "y". With no match the position
     * equals the list size, which is past the end unless the comment has that many more pieces.
     * The target list comes from BaseApplication.quReformer, while the difficulty list is this
     * instance's.
     */
    public String getDifficultcomment(int index) {
        int numeber = 0;
        for (QuestionnaireModel questionnaireModel : BaseApplication.quReformer._customizedTargetArray) {
            if (BaseApplication.userModel.fitGoal.equals(questionnaireModel.code)) {
                break;
            } else {
                numeber += 1;
            }
        }
        // The pattern "[|]" matches a literal pipe, where a bare "|" would be regex alternation.
        return _customizedDifficultArray.get(index).comment.split("[|]")[numeber];
    }

    public String getDifficultcomment(String goal,int index) {
        Iterator<QuestionnaireModel> iterator = BaseApplication.quReformer._customizedTargetArray.iterator();
        int numeber = 0;
        // next() runs once per step, so counting stops at the matching entry's position without
        // including it; goal must be non-null.
        while (iterator.hasNext() && !goal.equals(iterator.next().code)) {
            numeber += 1;
        }
        return _customizedDifficultArray.get(index).comment.split("[|]")[numeber];
    }

    public void dataToQuestionnaireReformer(ResponseModel responseModel){
        _customizedTargetArray = setArray(responseModel.lstFit,"T0001");
        // Must be created before the "T0002" setArray call below, which appends to it.
        customizedDifficultcomment = new ArrayList<String[]>();
        _customizedDifficultArray = setArray(responseModel.lstDiff,"T0002");
        _customizedPositionArray = setArray(responseModel.lstPart,"T0007");
        _customizedFrequencyArray = setArray(responseModel.lstTimes,"T0009");
        _feedbackDifficultArray = setArray(responseModel.lstFinishDiff,"T0010");
        _feedbackAcheArray = setArray(responseModel.lstAche,"T0006");

        // setPartArray adds into this list, so it must be created first.
        _sportPartArray = new ArrayList<SportPartModel>();
        setPartArray(responseModel);
    }

    public ArrayList<QuestionnaireModel> setArray(ArrayList<ResponseModel.ScreenData> lstScreen,String setCode){
        ArrayList<QuestionnaireModel> lstArray = new ArrayList<>();
        for(ResponseModel.ScreenData SubLstBean:lstScreen){
            QuestionnaireModel questionnaireModel = new QuestionnaireModel();
            questionnaireModel.name = SubLstBean.name;
            questionnaireModel.code = SubLstBean.code;
            questionnaireModel.comment = SubLstBean.comment;
            questionnaireModel.olapInfo = SubLstBean.olapInfo;
            // For difficulty options only, the pipe-split comment pieces are also kept in option
            // order, so entry i matches the i-th difficulty option; the comment must be non-null.
            if ("T0002".equals(setCode)){
                customizedDifficultcomment.add(SubLstBean.comment.split("[|]"));
            }
            lstArray.add(questionnaireModel);
        }
        return lstArray;
    }

    public void setPartArray(ResponseModel responseModel){
        for (ResponseModel.SportPartData partBean : responseModel.lstDetPart) {
            SportPartModel SportPartModel = new SportPartModel();
            SportPartModel.mainCode = partBean.mainCode;
            SportPartModel.mainName = partBean.mainName;
            SportPartModel.mainComment = partBean.mainComment;
            SportPartModel.listPart = new ArrayList<>();
            // Sub-parts go through setArray with the part code, replacing the empty list assigned
            // just above.
            SportPartModel.listPart = setArray(partBean.subLstPart,"T0007");
            _sportPartArray.add(SportPartModel);
        }
    }
}
