/*
 * Declares page operations on TrainingReformer objects: converting from a PlanReformer, stepping
 * to the previous or next action with a boolean result, and loading the current stage and action.
 */
package com.lorvelix.fit.common.interfaces.presenter.find;

import com.lorvelix.fit.common.reformer.PlanReformer;
import com.lorvelix.fit.common.reformer.TrainingReformer;

public abstract interface FindPagePresenterInterface
{
  public abstract void getCurrentStageAndActionModel(TrainingReformer paramTrainingReformer);
  
  public  TrainingReformer planReformerToTrainingReformer(PlanReformer paramPlanReformer);
  
  public  boolean lastActionEvent(TrainingReformer paramTrainingReformer);
  
  public  boolean nextActionEvent(TrainingReformer paramTrainingReformer) ;
}
