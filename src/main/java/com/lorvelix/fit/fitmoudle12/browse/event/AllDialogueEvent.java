/*
 * Pairs an action string, such as DELETE_COMMENT or ADD_COMMENT, with the id of the comment it
 * applies to.
 */
package com.lorvelix.fit.fitmoudle12.browse.event;

public class AllDialogueEvent {

    public static String DELETE_COMMENT = "delete.comment";
    public static String ADD_COMMENT = "add.comment";
    public String actionType;
    public String commentId;

    public AllDialogueEvent(String actionType,String commentId){
        this.actionType  = actionType;
        this.commentId  = commentId;
    }
}
