/*
 * Holds fixed option tables for the settings screens: a list of voice display strings with a
 * matching list of title/value maps, the same pair for languages, and a list of the strings one to
 * ten. Every method builds a new list on each call, so a caller that changes what it gets does not
 * affect later results. The position lookups scan the title/value maps. The display lists and the
 * map lists must therefore keep the same entries in the same order, or an index taken from one
 * will select the wrong entry in the other.
 */
package com.valnorix.flydouzuowen.data;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class SettingData {

    /**
     * 获取语音发音人数据集合
     */
    public static List<String> getSettingXzyd() {
        // Eighteen entries. Each string equals the title of the map at the same index in
        // settingXzydValue, so an index chosen from this list can be turned into a value code
        // there. Adding or reordering entries in one list but not the other breaks that mapping.
        List<String> xzydList = new ArrayList<String>();
        xzydList.add("小燕—女青、中英、普通话");
        xzydList.add("小宇—男青、中英、普通话");
        xzydList.add("凯瑟琳—女青、英");
        xzydList.add("亨利—男青、英");
        xzydList.add("玛丽—女青、英");
        xzydList.add("小研—女青、中英、普通话");
        xzydList.add("小琪—女青、中英、普通话");
        xzydList.add("小峰—男青、中英、普通话");
        xzydList.add("小梅—女青、中英、粤语");
        xzydList.add("小莉—女青、中英、台湾普通话");
        xzydList.add("小蓉—女青、中、四川话");
        xzydList.add("小芸—女青、中、东北话");
        xzydList.add("小坤—男青、中、河南话");
        xzydList.add("小强—男青、中、湖南话");
        xzydList.add("小莹—女青、中、陕西话");
        xzydList.add("小新—男童、中、普通话");
        xzydList.add("楠楠—女童、中、普通话");
        xzydList.add("老孙—男老、中、普通话");
        return xzydList;
    }

    /**
     * Returns the index of the first map whose title equals the argument, found by a linear scan
     * over a freshly built list. A title that matches nothing yields 0, the same as the first
     * entry, so a caller can't tell the two cases apart. A null title throws NullPointerException
     * because equals is called on it.
     */
    public static int xzydPosByTitle(String title) {
        // Default returned when no entry matches.
        int pos = 0;

        List<HashMap<String, String>> xzydList = settingXzydValue();
        for (int i = 0; i < xzydList.size(); i++) {
            if (title.equals(xzydList.get(i).get("title"))) {
                pos = i;
                break;
            }
        }
        return pos;
    }

    /**
     * Same scan as xzydPosByTitle, but it compares the value codes; for example "xiaoqi" returns 6
     * and an unknown code returns 0.
     */
    public static int xzydPosByValue(String value) {
        int pos = 0;

        List<HashMap<String, String>> xzydList = settingXzydValue();
        for (int i = 0; i < xzydList.size(); i++) {
            if (value.equals(xzydList.get(i).get("value"))) {
                pos = i;
                break;
            }
        }
        return pos;
    }

    /**
     * Builds the eighteen entries, each a map with a "title" key for display and a "value" key
     * holding the code. The list order defines the indexes that the position lookups return.
     */
    public static List<HashMap<String, String>> settingXzydValue() {
        List<HashMap<String, String>> xzydList = new ArrayList<HashMap<String, String>>();

        HashMap<String, String> xiaoyan = new HashMap<String, String>();
        xiaoyan.put("title", "小燕—女青、中英、普通话");
        xiaoyan.put("value", "xiaoyan");
        xzydList.add(xiaoyan);

        HashMap<String, String> xiaoyu = new HashMap<String, String>();
        xiaoyu.put("title", "小宇—男青、中英、普通话");
        xiaoyu.put("value", "xiaoyu");
        xzydList.add(xiaoyu);

        HashMap<String, String> catherine = new HashMap<String, String>();
        catherine.put("title", "凯瑟琳—女青、英");
        catherine.put("value", "catherine");
        xzydList.add(catherine);

        HashMap<String, String> henry = new HashMap<String, String>();
        henry.put("title", "亨利—男青、英");
        henry.put("value", "henry");
        xzydList.add(henry);

        HashMap<String, String> vimary = new HashMap<String, String>();
        vimary.put("title", "玛丽—女青、英");
        vimary.put("value", "vimary");
        xzydList.add(vimary);

        HashMap<String, String> vixy = new HashMap<String, String>();
        vixy.put("title", "小研—女青、中英、普通话");
        vixy.put("value", "vixy");
        xzydList.add(vixy);

        HashMap<String, String> xiaoqi = new HashMap<String, String>();
        xiaoqi.put("title", "小琪—女青、中英、普通话");
        xiaoqi.put("value", "xiaoqi");
        xzydList.add(xiaoqi);

        HashMap<String, String> vixf = new HashMap<String, String>();
        vixf.put("title", "小峰—男青、中英、普通话");
        vixf.put("value", "vixf");
        xzydList.add(vixf);

        HashMap<String, String> xiaomei = new HashMap<String, String>();
        xiaomei.put("title", "小梅—女青、中英、粤语");
        xiaomei.put("value", "xiaomei");
        xzydList.add(xiaomei);

        HashMap<String, String> xiaolin = new HashMap<String, String>();
        xiaolin.put("title", "小莉—女青、中英、台湾普通话");
        xiaolin.put("value", "xiaolin");
        xzydList.add(xiaolin);

        HashMap<String, String> xiaorong = new HashMap<String, String>();
        xiaorong.put("title", "小蓉—女青、中、四川话");
        xiaorong.put("value", "xiaorong");
        xzydList.add(xiaorong);

        HashMap<String, String> xiaoqian = new HashMap<String, String>();
        xiaoqian.put("title", "小芸—女青、中、东北话");
        xiaoqian.put("value", "xiaoqian");
        xzydList.add(xiaoqian);

        HashMap<String, String> xiaokun = new HashMap<String, String>();
        xiaokun.put("title", "小坤—男青、中、河南话");
        xiaokun.put("value", "xiaokun");
        xzydList.add(xiaokun);

        HashMap<String, String> xiaoqiang = new HashMap<String, String>();
        xiaoqiang.put("title", "小强—男青、中、湖南话");
        xiaoqiang.put("value", "xiaoqiang");
        xzydList.add(xiaoqiang);

        HashMap<String, String> vixying = new HashMap<String, String>();
        vixying.put("title", "小莹—女青、中、陕西话");
        vixying.put("value", "vixying");
        xzydList.add(vixying);

        HashMap<String, String> xiaoxin = new HashMap<String, String>();
        xiaoxin.put("title", "小新—男童、中、普通话");
        xiaoxin.put("value", "xiaoxin");
        xzydList.add(xiaoxin);

        HashMap<String, String> nannan = new HashMap<String, String>();
        nannan.put("title", "楠楠—女童、中、普通话");
        nannan.put("value", "nannan");
        xzydList.add(nannan);

        HashMap<String, String> vils = new HashMap<String, String>();
        vils.put("title", "老孙—男老、中、普通话");
        vils.put("value", "vils");
        xzydList.add(vils);

        return xzydList;
    }

    /**
     * Returns the index of the language map whose value equals the argument, or 0 when none does.
     * For example, "henanese" gives 2, and an unknown code falls back to 0, the mandarin entry. A
     * null argument throws NullPointerException.
     */
    public static int xzyyPosByValue(String value) {
        int pos = 0;

        List<HashMap<String, String>> xzyyList = settingXzyyValue();
        for (int i = 0; i < xzyyList.size(); i++) {
            if (value.equals(xzyyList.get(i).get("value"))) {
                pos = i;
                break;
            }
        }
        return pos;
    }

    /**
     * 获取语音语言数据集合
     */
    public static List<String> getSettingXzyy() {
        // Four display names, in the same order as the titles in settingXzyyValue.
        List<String> xzyyList = new ArrayList<String>();
        xzyyList.add("普通话");
        xzyyList.add("粤语");
        xzyyList.add("河南话");
        xzyyList.add("英语");
        return xzyyList;
    }

    /**
     * Language table with the same title/value layout as settingXzydValue; its order fixes the
     * indexes that xzyyPosByValue returns.
     */
    public static List<HashMap<String, String>> settingXzyyValue() {
        List<HashMap<String, String>> xzyyList = new ArrayList<HashMap<String, String>>();
        HashMap<String, String> mandarin = new HashMap<String, String>();
        mandarin.put("title", "普通话");
        mandarin.put("value", "mandarin");
        xzyyList.add(mandarin);

        HashMap<String, String> cantonese = new HashMap<String, String>();
        cantonese.put("title", "粤语");
        cantonese.put("value", "cantonese");
        xzyyList.add(cantonese);

        HashMap<String, String> henanese = new HashMap<String, String>();
        henanese.put("title", "河南话");
        henanese.put("value", "henanese");
        xzyyList.add(henanese);

        HashMap<String, String> en_us = new HashMap<String, String>();
        en_us.put("title", "英语");
        en_us.put("value", "en_us");
        xzyyList.add(en_us);

        return xzyyList;
    }

    /**
     * 获取其他信息数据集合
     */
    public static List<String> settingOther() {
        // Ten strings, "1" through "10" in ascending order, so the item at index i is the text of
        // i + 1.
        List<String> otherList = new ArrayList<String>();
        otherList.add("1");
        otherList.add("2");
        otherList.add("3");
        otherList.add("4");
        otherList.add("5");
        otherList.add("6");
        otherList.add("7");
        otherList.add("8");
        otherList.add("9");
        otherList.add("10");
        return otherList;
    }
}
