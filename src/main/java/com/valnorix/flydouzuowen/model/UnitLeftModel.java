/*
 * Selectable side-list entry holding a title and href, with type defaulting to 1.
 */
package com.valnorix.flydouzuowen.model;

public class UnitLeftModel {

    public String title;
    public String href;
    public int type = 1;
    public boolean isSelect =false;
}
