package com.lorvelix.fit.fitmoudle5.model;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 大师课：one class; with its sections (lstSection) in the details answer.
 */
public class LessonModel implements Serializable {
    public String lessonId;
    public String title;
    public String coach;
    public String intro;
    public String price;
    public String sectionNum;
    /** "1" bought by this user. */
    public String isBuy;
    public ArrayList<SectionModel> lstSection;

    public static class SectionModel implements Serializable {
        public String sectionId;
        public String lessonId;
        public String title;
        public String duration;
        /** "1" locked until the class is bought. */
        public String isLock;
        public String videoUrl;
    }
}
