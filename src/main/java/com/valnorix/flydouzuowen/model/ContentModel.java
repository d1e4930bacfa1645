/*
 * Mutable record of four strings; GradeActivity reads only title and href from it.
 */
package com.valnorix.flydouzuowen.model;

public class ContentModel {

    public String title;
    public String content;
    public String date;
    public String href;
}
