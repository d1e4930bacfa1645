package com.valnorix.flydouzuowen.data;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Option tables of the search filter. Each entry holds the spinner's "title" and the "value" put
 * into the search URL; the first entry, "全部" with "undefined", means no filter.
 */
public class SearchFilterData {

    /**
     * 年级：grade=1 (一年级) to 12 (高三)
     */
    public List<HashMap<String, String>> readyFilterGrade() {
        return filter(new String[]{"一年级", "二年级", "三年级", "四年级", "五年级", "六年级", "初一", "初二", "初三", "高一", "高二", "高三"},
                new String[]{"1", "2", "3", "4", "5", "6", "7", "8", "9", "10", "11", "12"});
    }

    /**
     * 字数：size=N keeps essays of at most N characters
     */
    public List<HashMap<String, String>> readyFilterZs() {
        return filter(new String[]{"100字以内", "200字以内", "300字以内", "400字以内", "500字以内", "800字以内"},
                new String[]{"100", "200", "300", "400", "500", "800"});
    }

    /**
     * 体裁：style
     */
    public List<HashMap<String, String>> readyFilterTc() {
        return filter(new String[]{"记叙文", "写景", "状物", "想象", "日记", "书信", "读后感"},
                new String[]{"jixu", "xiejing", "zhuangwu", "xiangxiang", "riji", "shuxin", "duhougan"});
    }

    private List<HashMap<String, String>> filter(String[] titles, String[] values) {
        List<HashMap<String, String>> list = new ArrayList<>();
        HashMap<String, String> all = new HashMap<>();
        all.put("title", "全部");
        all.put("value", "undefined");
        list.add(all);
        for (int i = 0; i < titles.length; i++) {
            HashMap<String, String> map = new HashMap<>();
            map.put("title", titles[i]);
            map.put("value", values[i]);
            list.add(map);
        }
        return list;
    }
}
