/*
 * Builds the fixed lists of MainModel entries that the app's main screens display, all from
 * constants written into the code, with no file or network access. readyMainUnit and
 * readyMainGrade each create fresh objects on every call. Their entries set title, url and type,
 * and readyMainUnit also sets an image resource. readyMainTc concatenates the lists returned by
 * GradeType's grade methods and keeps only the first entry for each title, through the private
 * helper dataAdd. readyMainHt returns a topic list that sets only title and url. No method depends
 * on another having been called first, and the class keeps no state between calls.
 */
package com.valnorix.flydouzuowen.data;

import com.valnorix.flydouzuowen.R;
import com.valnorix.flydouzuowen.model.MainModel;

import java.util.ArrayList;
import java.util.List;

/**
 * Has no fields and only static methods, so the lists can be read from anywhere without creating
 * or initialising an instance.
 */
public class MainData {


    /*
    * 读取主列表数据
    * */
    public static List<MainModel> readyMainUnit(){

        // A new ArrayList is created on each call, so a caller may sort, filter or append to the
        // result without changing what later calls return.
        List<MainModel> list = new ArrayList<>();

        // One variable is reassigned to a fresh MainModel before each entry, and every object is
        // added once. Reusing an object instead of calling new would make several list slots share
        // the last values written.
        MainModel mainModel;
        mainModel = new MainModel();
        // Entries come in volume order, first volume (上册) then second (下册) for each grade from
        // three to nine, then six senior-school volumes, 20 entries in all. The position in the
        // list is the display order.
        mainModel.title = "三年级上册";
        mainModel.url = "http://www.zuowen.com/danyuanzw/xiaoxueyuwen/rj3s";
        mainModel.type = 1;
        // img holds an R.mipmap resource id, an int resolved at build time, so a renamed or
        // missing drawable fails compilation rather than at run time.
        mainModel.img = R.mipmap.image_3njs;
        list.add(mainModel);
        mainModel = new MainModel();
        mainModel.title = "三年级下册";
        mainModel.url = "http://www.zuowen.com/danyuanzw/xiaoxueyuwen/rj3x";
        // Here img is assigned before type. Field assignment order has no effect because the
        // object is only read after list.add.
        mainModel.img = R.mipmap.image_3njx;

        // Every entry in this list uses type 1. Unlike readyMainGrade, the type value here carries
        // no position information.
        mainModel.type = 1;
        list.add(mainModel);
        mainModel = new MainModel();
        mainModel.title = "四年级上册";
        mainModel.url = "http://www.zuowen.com/danyuanzw/xiaoxueyuwen/rj4s";
        mainModel.type = 1;
        mainModel.img = R.mipmap.image_4njs;
        list.add(mainModel);
        mainModel = new MainModel();
        mainModel.title = "四年级下册";
        mainModel.url = "http://www.zuowen.com/danyuanzw/xiaoxueyuwen/rj4x";
        mainModel.type = 1;
        mainModel.img = R.mipmap.image_4njx;
        list.add(mainModel);
        mainModel = new MainModel();
        mainModel.title = "五年级上册";
        mainModel.url = "http://www.zuowen.com/danyuanzw/xiaoxueyuwen/rj5s";
        mainModel.type = 1;
        mainModel.img = R.mipmap.image_5njs;
        list.add(mainModel);
        mainModel = new MainModel();
        mainModel.title = "五年级下册";
        mainModel.url = "http://www.zuowen.com/danyuanzw/xiaoxueyuwen/rj5x";
        mainModel.type = 1;
        mainModel.img = R.mipmap.image_5njx;
        list.add(mainModel);
        mainModel = new MainModel();
        mainModel.title = "六年级上册";
        mainModel.url = "http://www.zuowen.com/danyuanzw/xiaoxueyuwen/rj6s";
        mainModel.type = 1;
        mainModel.img = R.mipmap.image_6njs;
        list.add(mainModel);
        mainModel = new MainModel();
        mainModel.title = "六年级下册";
        mainModel.url = "http://www.zuowen.com/danyuanzw/xiaoxueyuwen/rj6x";
        mainModel.type = 1;
        mainModel.img = R.mipmap.image_6njx;
        list.add(mainModel);
        mainModel = new MainModel();
        mainModel.title = "七年级上册";
        // From seventh grade on, the url path segment changes from the primary-school one to a
        // junior-school one. Entries added for a grade must use the segment that matches that
        // grade's group.
        mainModel.url = "http://www.zuowen.com/danyuanzw/chuzhongyuwen/rj7s";
        mainModel.type = 1;
        mainModel.img = R.mipmap.image_7njs;
        list.add(mainModel);
        mainModel = new MainModel();
        mainModel.title = "七年级下册";
        mainModel.url = "http://www.zuowen.com/danyuanzw/chuzhongyuwen/rj7x";
        mainModel.type = 1;
        mainModel.img = R.mipmap.image_7njx;
        list.add(mainModel);
        mainModel = new MainModel();
        mainModel.title = "八年级上册";
        mainModel.url = "http://www.zuowen.com/danyuanzw/chuzhongyuwen/rj8s";
        mainModel.type = 1;
        mainModel.img = R.mipmap.image_8njs;
        list.add(mainModel);
        mainModel = new MainModel();
        mainModel.title = "八年级下册";
        mainModel.url = "http://www.zuowen.com/danyuanzw/chuzhongyuwen/rj8x";
        mainModel.img = R.mipmap.image_8njx;
        mainModel.type = 1;
        list.add(mainModel);
        mainModel = new MainModel();
        mainModel.title = "九年级上册";
        mainModel.url = "http://www.zuowen.com/danyuanzw/chuzhongyuwen/rj9s";
        mainModel.type = 1;
        mainModel.img = R.mipmap.image_9njs;
        list.add(mainModel);
        mainModel = new MainModel();
        mainModel.title = "九年级下册";
        mainModel.url = "http://www.zuowen.com/danyuanzw/chuzhongyuwen/rj9x";
        mainModel.type = 1;
        mainModel.img = R.mipmap.image_9njx;
        list.add(mainModel);
        mainModel = new MainModel();
        mainModel.title = "高中第一册";
        // The six senior-school volumes map pairwise onto three path codes. 第一册 and 第二册 share the
        // g1 code, ending in s and x respectively, and the pattern repeats for g2 and g3.
        mainModel.url = "http://www.zuowen.com/danyuanzw/gaozhongyuwen/rjg1s";
        mainModel.type = 1;
        mainModel.img = R.mipmap.image_g1njs;
        list.add(mainModel);
        mainModel = new MainModel();
        mainModel.title = "高中第二册";
        mainModel.url = "http://www.zuowen.com/danyuanzw/gaozhongyuwen/rjg1x";
        mainModel.type = 1;
        mainModel.img = R.mipmap.image_g1njx;
        list.add(mainModel);
        mainModel = new MainModel();
        mainModel.title = "高中第三册";
        mainModel.url = "http://www.zuowen.com/danyuanzw/gaozhongyuwen/rjg2s";
        mainModel.type = 1;
        mainModel.img = R.mipmap.image_g2njs;
        list.add(mainModel);
        mainModel = new MainModel();
        mainModel.title = "高中第四册";
        mainModel.url = "http://www.zuowen.com/danyuanzw/gaozhongyuwen/rjg2x";
        mainModel.type = 1;
        mainModel.img = R.mipmap.image_g2njx;
        list.add(mainModel);
        mainModel = new MainModel();
        mainModel.title = "高中第五册";
        mainModel.url = "http://www.zuowen.com/danyuanzw/gaozhongyuwen/rjg3s";
        mainModel.type = 1;
        mainModel.img = R.mipmap.image_g3njs;
        list.add(mainModel);
        mainModel = new MainModel();
        mainModel.title = "高中第六册";
        mainModel.url = "http://www.zuowen.com/danyuanzw/gaozhongyuwen/rjg3x";
        mainModel.type = 1;
        mainModel.img = R.mipmap.image_g3njx;
        list.add(mainModel);

        // Returns 20 entries, each with title, url, type 1 and an image id set.
        return list;

    }
    /**
     * Creates one entry per school year, twelve in total, with no image set. img therefore keeps
     * its field default (0 if it is an int, as the R.mipmap assignments above suggest).
     */
    public static List<MainModel> readyMainGrade(){

        List<MainModel> list = new ArrayList<>();

        MainModel mainModel;
        mainModel = new MainModel();
        mainModel.title = "一年级";
        mainModel.url = "http://www.zuowen.com/xiaoxue/yinianji/xieren";
        // type is the one-based position of the year in this list. 一年级 is 1, 初一 is 7 (after six
        // primary years) and 高三 is 12. Inserting or reordering entries must renumber the later
        // types to keep that correspondence.
        mainModel.type = 1;
        list.add(mainModel);

        mainModel = new MainModel();
        mainModel.title = "二年级";
        mainModel.url = "http://www.zuowen.com/xiaoxue/ernianji/xierenzuowen";
        mainModel.type = 2;
        list.add(mainModel);

        mainModel = new MainModel();
        mainModel.title = "三年级";
        mainModel.url = "http://www.zuowen.com/xiaoxue/sannianji/xieren";
        mainModel.type = 3;
        list.add(mainModel);

        mainModel = new MainModel();
        mainModel.title = "四年级";
        mainModel.url = "http://www.zuowen.com/xiaoxue/sinianji/xiangxiangzuowen";
        mainModel.type = 4;
        list.add(mainModel);

        mainModel = new MainModel();
        mainModel.title = "五年级";
        mainModel.url = "http://www.zuowen.com/xiaoxue/wunianji/xiangxiang";
        mainModel.type = 5;
        list.add(mainModel);

        mainModel = new MainModel();
        mainModel.title = "六年级";
        mainModel.url = "http://www.zuowen.com/xiaoxue/liunianji/yilunshuqing";
        mainModel.type = 6;
        list.add(mainModel);

        mainModel = new MainModel();
        mainModel.title = "初一";
        mainModel.url = "http://www.zuowen.com/chuzhong/chuyi/jishizuowen";
        mainModel.type = 7;
        list.add(mainModel);

        mainModel = new MainModel();
        mainModel.title = "初二";
        mainModel.url = "http://www.zuowen.com/chuzhong/chuer/xiejingzuowen";
        mainModel.type = 8;
        list.add(mainModel);

        mainModel = new MainModel();
        mainModel.title = "初三";
        mainModel.url = "http://www.zuowen.com/chuzhong/chusan/zhuangwuzuowen";
        mainModel.type = 9;
        list.add(mainModel);

        mainModel = new MainModel();
        mainModel.title = "高一";
        mainModel.url = "http://www.zuowen.com/gaozhong/gaoyi/xunshi";
        mainModel.type = 10;
        list.add(mainModel);

        mainModel = new MainModel();
        mainModel.title = "高二";
        mainModel.url = "http://www.zuowen.com/gaozhong/gaoer/xieren";
        mainModel.type = 11;
        list.add(mainModel);

        mainModel = new MainModel();
        mainModel.title = "高三";
        mainModel.url = "http://www.zuowen.com/gaozhong/gaosan/xieren";
        mainModel.type = 12;
        list.add(mainModel);

        // Returns the twelve entries in school-year order, from 一年级 first to 高三 last.
        return list;

    }
    /**
     * Builds one combined list from the twelve GradeType lists, in school-year order, where each
     * title appears at most once. An entry whose title already appears in an earlier grade's list
     * is dropped, and the first occurrence wins.
     */
    public static List<MainModel> readyMainTc(){

        List<MainModel> list = new ArrayList<>();
        // The first list is copied in with addAll and not passed through dataAdd, so duplicate
        // titles inside readyGradeOne's own list are all kept. Only the later lists are filtered.
        list.addAll(GradeType.readyGradeOne());
        // dataAdd changes list in place, so its return value is not needed here. The order of
        // these calls decides which grade's entry survives when titles collide.
        dataAdd(list,GradeType.readyGradeTwo());
        dataAdd(list,GradeType.readyGradeThree());
        dataAdd(list,GradeType.readyGradeFour());
        dataAdd(list,GradeType.readyGradeFive());
        dataAdd(list,GradeType.readyGradeSix());
        dataAdd(list,GradeType.readyGradeChuyi());
        dataAdd(list,GradeType.readyGradeChuer());
        dataAdd(list,GradeType.readyGradeChusan());
        dataAdd(list,GradeType.readyGradeGaoyi());
        dataAdd(list,GradeType.readyGradeGaoer());
        dataAdd(list,GradeType.readyGradeGaosan());
        return list;

    }
    /**
     * Appends to listResult each entry of list whose title is not yet present in listResult, and
     * returns the same listResult object it was given. A null list throws NullPointerException at
     * list.size().
     */
    private static List<MainModel> dataAdd(List<MainModel> listResult,List<MainModel> list){

        // Checks each incoming entry against the current contents of listResult, which includes
        // entries added earlier in this same loop. Repeats within list are therefore filtered too.
        // For example, listResult titles [A, B] and incoming [B, C, C] produce [A, B, C].
        for (int i = 0;i < list.size();i++){

            String title = list.get(i).title;
            boolean isHave = false;
            // A linear scan per incoming entry makes the cost grow with the product of both list
            // sizes. That is acceptable for short fixed lists but would slow down if the lists
            // grow large.
            for (int j = 0;j < listResult.size();j++){

                // Titles are compared with String.equals, so the match is exact and
                // case-sensitive. A null title on an incoming entry throws NullPointerException
                // here, while a null title already in listResult simply never matches.
                if (title.equals(listResult.get(j).title)){
                    isHave = true;
                    break;
                }

            }
            // Only entries with no matching title are appended. Each keeps its position relative
            // to the other new entries, and all are placed after the existing contents.
            if (!isHave){

                listResult.add(list.get(i));
            }

        }
        // This is the same object passed in, not a copy. Callers that keep the argument see the
        // additions without using the return value.
        return listResult;

    }
    /**
     * Builds the topic list, one entry per topic. Only title and url are set, so type and img keep
     * their field defaults. Screens that branch on type see the same default for every entry.
     */
    public static List<MainModel> readyMainHt(){

        List<MainModel> list = new ArrayList<>();

        MainModel mainModel;
        mainModel = new MainModel();
        mainModel.title = "圣诞节";
        mainModel.url = "http://www.zuowen.com/redianhuti/shengdiangjiezw";
        list.add(mainModel);

        mainModel = new MainModel();
        mainModel.title = "圣诞节(英文)";
        mainModel.url = "http://www.zuowen.com/redianhuti/shengdanyyzw";
        list.add(mainModel);

        mainModel = new MainModel();
        mainModel.title = "雾霾";
        mainModel.url = "http://www.zuowen.com/redianhuti/wumai";
        list.add(mainModel);

        mainModel = new MainModel();
        mainModel.title = "冬天";
        mainModel.url = "http://www.zuowen.com/redianhuti/dongtianzw/dongtian";
        list.add(mainModel);

        mainModel = new MainModel();
        mainModel.title = "运动会";
        mainModel.url = "http://www.zuowen.com/redianhuti/yundonghuizw/yundonghui";
        list.add(mainModel);

        mainModel = new MainModel();
        // From here on, url is assigned before title. Because each field is written once per
        // object, the order of the two assignments does not matter.
        mainModel.url = "http://www.zuowen.com/redianhuti/xuejingzw";
        mainModel.title = "雪景";
        list.add(mainModel);

        mainModel = new MainModel();
        mainModel.url = "http://www.zuowen.com/redianhuti/wanxuezw";
        mainModel.title = "玩雪";
        list.add(mainModel);

        mainModel = new MainModel();
        mainModel.url = "http://www.zuowen.com/redianhuti/saoxuezw";
        mainModel.title = "扫雪";
        list.add(mainModel);

        mainModel = new MainModel();
        mainModel.url = "http://www.zuowen.com/redianhuti/dongxuezw";
        mainModel.title = "冬雪";
        list.add(mainModel);

        mainModel = new MainModel();
        mainModel.url = "http://www.zuowen.com/redianhuti/chunxuezw";
        mainModel.title = "春雪";
        list.add(mainModel);

        mainModel = new MainModel();
        mainModel.url = "http://www.zuowen.com/redianhuti/bingxuezw";
        mainModel.title = "冰雪";
        list.add(mainModel);

        mainModel = new MainModel();
        mainModel.url = "http://www.zuowen.com/redianhuti/huaxuezw";
        mainModel.title = "滑雪";
        list.add(mainModel);

        mainModel = new MainModel();
        mainModel.url = "http://www.zuowen.com/redianhuti/xiaxuezw";
        mainModel.title = "下雪";
        list.add(mainModel);

        mainModel = new MainModel();
        mainModel.url = "http://www.zuowen.com/redianhuti/xuehuazw";
        mainModel.title = "雪花";
        list.add(mainModel);

        mainModel = new MainModel();
        mainModel.url = "http://www.zuowen.com/redianhuti/dxrzw";
        mainModel.title = "堆雪人";
        list.add(mainModel);

        mainModel = new MainModel();
        mainModel.url = "http://www.zuowen.com/redianhuti/dxzzw";
        mainModel.title = "打雪仗";
        list.add(mainModel);

        mainModel = new MainModel();
        mainModel.url = "http://www.zuowen.com/redianhuti/dycxzw";
        mainModel.title = "第一场雪";
        list.add(mainModel);

        mainModel = new MainModel();
        mainModel.url = "http://www.zuowen.com/redianhuti/yuandanzw";
        mainModel.title = "元旦";
        list.add(mainModel);

        mainModel = new MainModel();
        mainModel.url = "http://www.zuowen.com/redianhuti/xinnianzw";
        mainModel.title = "新年";
        list.add(mainModel);
        // Entries continue without blank-line separators. Each block is still the same three
        // steps: new object, set fields, add.
        mainModel = new MainModel();
        mainModel.url = "http://www.zuowen.com/redianhuti/guonianzw";
        mainModel.title = "过年";
        list.add(mainModel);
        mainModel = new MainModel();
        mainModel.url = "http://www.zuowen.com/redianhuti/chunjiezw";
        mainModel.title = "春节";
        list.add(mainModel);
        mainModel = new MainModel();
        mainModel.url = "http://www.zuowen.com/redianhuti/chuxi";
        mainModel.title = "除夕";
        list.add(mainModel);
        mainModel = new MainModel();
        mainModel.url = "http://www.zuowen.com/redianhuti/danianzw";
        mainModel.title = "大年";
        list.add(mainModel);
        mainModel = new MainModel();
        mainModel.url = "http://www.zuowen.com/redianhuti/yasuiqianzw";
        mainModel.title = "压岁钱";
        list.add(mainModel);
        mainModel = new MainModel();
        mainModel.url = "http://www.zuowen.com/redianhuti/spring";
        mainModel.title = "春节英语";
        list.add(mainModel);
        mainModel = new MainModel();
        mainModel.url = "http://www.zuowen.com/redianhuti/dnsszw";
        mainModel.title = "大年三十";
        list.add(mainModel);
        mainModel = new MainModel();
        mainModel.url = "http://www.zuowen.com/redianhuti/gnxszw";
        mainModel.title = "春节习俗";
        list.add(mainModel);
        // This entry's title and url repeat an earlier 除夕 entry, and the next block repeats 过年.
        // Nothing in this method filters by title, so the returned list holds each of them twice,
        // at separate positions.
        mainModel = new MainModel();
        mainModel.url = "http://www.zuowen.com/redianhuti/chuxi";
        mainModel.title = "除夕";
        list.add(mainModel);
        mainModel = new MainModel();
        mainModel.url = "http://www.zuowen.com/redianhuti/guonianzw";
        mainModel.title = "过年";
        list.add(mainModel);
        mainModel = new MainModel();
        mainModel.url = "http://www.zuowen.com/redianhuti/ganenzw/ganen";
        mainModel.title = "感恩";
        list.add(mainModel);
        mainModel = new MainModel();
        mainModel.url = "http://www.zuowen.com/redianhuti/tongnianzw/tongnian";
        mainModel.title = "童年趣事";
        list.add(mainModel);
        mainModel = new MainModel();
        mainModel.url = "http://www.zuowen.com/redianhuti/gandongzw/gandong";
        mainModel.title = "感动";
        list.add(mainModel);
        mainModel = new MainModel();
        mainModel.url = "http://www.zuowen.com/redianhuti/qingchunzw";
        mainModel.title = "青春";
        list.add(mainModel);
        mainModel = new MainModel();
        mainModel.url = "http://www.zuowen.com/redianhuti/chengxinzw/chengxin";
        mainModel.title = "诚信";
        list.add(mainModel);
        mainModel = new MainModel();
        mainModel.url = "http://www.zuowen.com/redianhuti/youqingzw/youqing";
        mainModel.title = "友情";
        list.add(mainModel);
        mainModel = new MainModel();
        mainModel.url = "http://www.zuowen.com/redianhuti/fuaizw/fuai";
        mainModel.title = "父爱";
        list.add(mainModel);
        mainModel = new MainModel();
        mainModel.url = "http://www.zuowen.com/redianhuti/qinqingzw/qinqing";
        mainModel.title = "亲情";
        list.add(mainModel);
        mainModel = new MainModel();
        mainModel.url = "http://www.zuowen.com/redianhuti/weixiaozw/weixiao";
        mainModel.title = "微笑";
        list.add(mainModel);
        mainModel = new MainModel();
        mainModel.url = "http://www.zuowen.com/redianhuti/yishuzw";
        mainModel.title = "艺术";
        list.add(mainModel);
        mainModel = new MainModel();
        mainModel.url = "http://www.zuowen.com/redianhuti/aiguozw";
        mainModel.title = "爱国";
        list.add(mainModel);
        mainModel = new MainModel();
        mainModel.url = "http://www.zuowen.com/redianhuti/ziranzw/ziran";
        mainModel.title = "大自然";
        list.add(mainModel);
        mainModel = new MainModel();
        mainModel.url = "http://www.zuowen.com/redianhuti/laoshizw/laoshi";
        mainModel.title = "老师";
        list.add(mainModel);
        mainModel = new MainModel();
        mainModel.url = "http://www.zuowen.com/redianhuti/xingfuzw/xingfu";
        mainModel.title = "幸福";
        list.add(mainModel);

        // Returns every entry in insertion order with no de-duplication. A caller that needs
        // unique titles has to filter the list itself.
        return list;

    }

}
