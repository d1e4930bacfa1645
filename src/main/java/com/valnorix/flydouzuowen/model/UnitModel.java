/*
 * Four-level tree of nested lists: unit, grade, type and detail. Each level's type field defaults
 * to its depth, 1 to 4, and only the detail leaf holds an href.
 */
package com.valnorix.flydouzuowen.model;

import java.util.List;

public class UnitModel {

    public String title;
    public int type = 1;
    public List<UnitGradeModel> listUnitGrade;

    public static class UnitGradeModel {
        public String title;
        public int type = 2;
        public List<UnitTypeModel> listUnitType;
    }

    public static class UnitTypeModel {
        public String title;
        public int type = 3;
        public List<DetailModel> listDetailModel;

    }
    public static class DetailModel {
        public String title;
        public int type = 4;
        public String href;


    }




}
