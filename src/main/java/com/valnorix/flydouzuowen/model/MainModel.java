/*
 * Serializable list entry whose isSelect starts false and isEnable starts true; GradeActivity
 * changes both for its side menu.
 */
package com.valnorix.flydouzuowen.model;

import java.io.Serializable;

public class MainModel implements Serializable {

    public String title;
    public String url;
    public int img;
    public int type;
    public boolean isSelect=false;
    public boolean isEnable=true;
}
