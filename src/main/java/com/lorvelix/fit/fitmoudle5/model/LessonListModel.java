/*
 * Holds the master classes that a class-list answer carries.
 */
package com.lorvelix.fit.fitmoudle5.model;

import java.io.Serializable;
import java.util.ArrayList;

public class LessonListModel implements Serializable {
    public ArrayList<LessonModel> lstLesson;
}
