/*
 * Builds fixed, hard-coded lists of MainModel entries. Each of the twelve static methods creates a
 * new ArrayList, fills each entry's public url and title fields, marks only the first entry with
 * isSelect = true, and returns the list. No state is shared between methods or calls, so they can
 * run in any order and any number of times. Every call allocates new MainModel objects, so a
 * caller that flips isSelect or edits a title on one returned list does not affect the next call's
 * result. List order is insertion order, which fixes both the preselected entry (index 0) and each
 * title's position.
 */
package com.valnorix.flydouzuowen.data;

import com.valnorix.flydouzuowen.model.MainModel;

import java.util.ArrayList;
import java.util.List;

/**
 * Has no fields or instance methods; all twelve methods are static factories of identical shape,
 * differing only in URLs, titles, entry count and which title comes first. Adding an entry means
 * inserting a new MainModel block before the return, and the block's place among the others
 * becomes its index in the returned list, shifting every later entry by one.
 */
public class GradeType {

    /**
     * Produces 15 entries, indices 0 to 14, whose URLs share one prefix and differ only in the
     * final path segment. Example: readyGradeOne().get(0) has title 写人 and isSelect true, and
     * get(14) has title 小说.
     */
    public static List<MainModel> readyGradeOne() {
        // A new list and new MainModel objects are created on every call, so the caller owns the
        // result outright; it is a plain mutable ArrayList, so adding, removing or reordering
        // entries is allowed and never leaks into a later call.
        List<MainModel> list = new ArrayList<>();
        // Every block follows the same steps: create the object, assign url and title, then
        // append. ArrayList keeps the reference, not a copy, so a write to this object after
        // list.add would still show in the returned list.
        MainModel modelOne = new MainModel();
        modelOne.url = "http://www.zuowen.com/xiaoxue/yinianji/xieren";
        modelOne.title = "写人";
        // The one entry this method marks selected. The other entries never have isSelect assigned
        // here and keep whatever value a new MainModel has; setting another entry to true without
        // clearing this one leaves at least two entries true.
        modelOne.isSelect = true;
        list.add(modelOne);

        MainModel modelTwo = new MainModel();
        modelTwo.url = "http://www.zuowen.com/xiaoxue/yinianji/xushi";
        modelTwo.title = "叙事";
        list.add(modelTwo);

        MainModel modelThree = new MainModel();
        modelThree.url = "http://www.zuowen.com/xiaoxue/yinianji/xiejing";
        modelThree.title = "写景";
        list.add(modelThree);

        MainModel modelFour = new MainModel();
        modelFour.url = "http://www.zuowen.com/xiaoxue/yinianji/xiangxiang";
        modelFour.title = "想象";
        list.add(modelFour);

        MainModel modelFive = new MainModel();
        modelFive.url = "http://www.zuowen.com/xiaoxue/yinianji/zhuangwu";
        modelFive.title = "状物";
        list.add(modelFive);

        MainModel modelSix = new MainModel();
        modelSix.url = "http://www.zuowen.com/xiaoxue/yinianji/kantuxiehua";
        modelSix.title = "看图写话";
        list.add(modelSix);

        MainModel modelSeven = new MainModel();
        modelSeven.url = "http://www.zuowen.com/xiaoxue/yinianji/tonghuayuyan";
        modelSeven.title = "童话寓言";
        list.add(modelSeven);

        MainModel modelEight = new MainModel();
        modelEight.url = "http://www.zuowen.com/xiaoxue/yinianji/duhougan";
        modelEight.title = "读后感";
        list.add(modelEight);

        MainModel modelNine = new MainModel();
        modelNine.url = "http://www.zuowen.com/xiaoxue/yinianji/riji";
        modelNine.title = "日记";
        list.add(modelNine);

        MainModel modelTen = new MainModel();
        modelTen.url = "http://www.zuowen.com/xiaoxue/yinianji/shuxin";
        modelTen.title = "书信";
        list.add(modelTen);

        MainModel modelEleven = new MainModel();
        modelEleven.url = "http://www.zuowen.com/xiaoxue/yinianji/erge";
        modelEleven.title = "儿歌";
        list.add(modelEleven);

        MainModel modelTwelve = new MainModel();
        // Here 期末考试 (index 11) comes before 期中考试 (index 12); readyGradeTwo and readyGradeThree
        // place them the other way round, so an index found in one list cannot be reused in
        // another.
        modelTwelve.url = "http://www.zuowen.com/xiaoxue/yinianji/qimo";
        modelTwelve.title = "期末考试";
        list.add(modelTwelve);

        MainModel modelThirteen = new MainModel();
        modelThirteen.url = "http://www.zuowen.com/xiaoxue/yinianji/qizhong";
        modelThirteen.title = "期中考试";
        list.add(modelThirteen);

        MainModel modelFourteen = new MainModel();
        modelFourteen.url = "http://www.zuowen.com/xiaoxue/yinianji/guanhougan";
        modelFourteen.title = "观后感";
        list.add(modelFourteen);

        MainModel modelFifteen = new MainModel();
        modelFifteen.url = "http://www.zuowen.com/xiaoxue/yinianji/xiaoshuo";
        modelFifteen.title = "小说";
        list.add(modelFifteen);

        // Always 15 elements, never null or empty; the count changes only by editing the blocks
        // above.
        return list;
    }

    /**
     * Produces 16 entries with 写人 preselected at index 0, as in readyGradeOne, but the rest of the
     * order differs: 看图写话 is index 4 here and index 5 there, and 想象 is index 13 here and index 3
     * there. Anything that stores a selected position must therefore store it per list rather than
     * as one shared number.
     */
    public static List<MainModel> readyGradeTwo() {
        List<MainModel> list = new ArrayList<>();
        MainModel modelOne = new MainModel();
        modelOne.url = "http://www.zuowen.com/xiaoxue/ernianji/xierenzuowen";
        modelOne.title = "写人";
        // The only isSelect assignment in this method; the other 15 entries are left as
        // constructed.
        modelOne.isSelect = true;
        list.add(modelOne);

        MainModel modelTwo = new MainModel();
        modelTwo.url = "http://www.zuowen.com/xiaoxue/ernianji/xushizuowen";
        modelTwo.title = "叙事";
        list.add(modelTwo);

        MainModel modelThree = new MainModel();
        modelThree.url = "http://www.zuowen.com/xiaoxue/ernianji/jingwu";
        modelThree.title = "写景";
        list.add(modelThree);

        MainModel modelFour = new MainModel();
        modelFour.url = "http://www.zuowen.com/xiaoxue/ernianji/zhuangwuzuowen";
        modelFour.title = "状物";
        list.add(modelFour);

        MainModel modelFive = new MainModel();
        modelFive.url = "http://www.zuowen.com/xiaoxue/ernianji/kantuzuowen";
        modelFive.title = "看图写话";
        list.add(modelFive);

        MainModel modelSix = new MainModel();
        modelSix.url = "http://www.zuowen.com/xiaoxue/ernianji/guanhougan";
        modelSix.title = "观后感";
        list.add(modelSix);

        MainModel modelSeven = new MainModel();
        modelSeven.url = "http://www.zuowen.com/xiaoxue/ernianji/shuxin";
        modelSeven.title = "书信";
        list.add(modelSeven);

        MainModel modelEight = new MainModel();
        modelEight.url = "http://www.zuowen.com/xiaoxue/ernianji/riji";
        modelEight.title = "日记";
        list.add(modelEight);

        MainModel modelNine = new MainModel();
        modelNine.url = "http://www.zuowen.com/xiaoxue/ernianji/duhougan";
        modelNine.title = "读后感";
        list.add(modelNine);

        MainModel modelTen = new MainModel();
        // 期中考试 (index 9) precedes 期末考试 (index 10) in this list, the reverse of readyGradeOne's
        // order.
        modelTen.url = "http://www.zuowen.com/xiaoxue/ernianji/qizhongkaoshizuowen";
        modelTen.title = "期中考试";
        list.add(modelTen);

        MainModel modelEleven = new MainModel();
        modelEleven.url = "http://www.zuowen.com/xiaoxue/ernianji/qimokaoshizuowen";
        modelEleven.title = "期末考试";
        list.add(modelEleven);

        MainModel modelTwelve = new MainModel();
        modelTwelve.url = "http://www.zuowen.com/xiaoxue/ernianji/erge";
        modelTwelve.title = "儿歌";
        list.add(modelTwelve);

        MainModel modelThirteen = new MainModel();
        // The exact string 改写扩写 appears in no other method of this class, so a lookup by this
        // title that works on this list finds nothing in the others.
        modelThirteen.url = "http://www.zuowen.com/xiaoxue/ernianji/gaixiexuxie";
        modelThirteen.title = "改写扩写";
        list.add(modelThirteen);

        MainModel modelFourteen = new MainModel();
        modelFourteen.url = "http://www.zuowen.com/xiaoxue/ernianji/xiangxiangzuowen";
        modelFourteen.title = "想象";
        list.add(modelFourteen);


        MainModel modelFifteen = new MainModel();
        modelFifteen.url = "http://www.zuowen.com/xiaoxue/ernianji/xiehuodong";
        modelFifteen.title = "活动";
        list.add(modelFifteen);

        MainModel modelSixteen = new MainModel();
        modelSixteen.url = "http://www.zuowen.com/xiaoxue/ernianji/tonghuayuyan";
        modelSixteen.title = "童话寓言";
        list.add(modelSixteen);

        // Returns all 16 entries in the order appended; index 15, the last, is 童话寓言.
        return list;
    }

    /**
     * Produces 16 entries, again with 写人 preselected at index 0. 看图 (index 5) is a shorter title
     * than the 看图写话 used by readyGradeOne and readyGradeTwo. 诗歌 ends this list, a title neither of
     * those two methods contains.
     */
    public static List<MainModel> readyGradeThree() {
        List<MainModel> list = new ArrayList<>();
        MainModel modelOne = new MainModel();
        modelOne.url = "http://www.zuowen.com/xiaoxue/sannianji/xieren";
        modelOne.title = "写人";
        // Only this entry starts selected; a caller that moves the selection should clear it
        // before marking another.
        modelOne.isSelect = true;
        list.add(modelOne);

        MainModel modelTwo = new MainModel();
        modelTwo.url = "http://www.zuowen.com/xiaoxue/sannianji/xushi";
        modelTwo.title = "叙事";
        list.add(modelTwo);

        MainModel modelThree = new MainModel();
        modelThree.url = "http://www.zuowen.com/xiaoxue/sannianji/xiejing";
        modelThree.title = "写景";
        list.add(modelThree);

        MainModel modelFour = new MainModel();
        modelFour.url = "http://www.zuowen.com/xiaoxue/sannianji/zhuangwu";
        modelFour.title = "状物";
        list.add(modelFour);

        MainModel modelFive = new MainModel();
        modelFive.url = "http://www.zuowen.com/xiaoxue/sannianji/xiangxiang";
        modelFive.title = "想象";
        list.add(modelFive);

        MainModel modelSix = new MainModel();
        modelSix.url = "http://www.zuowen.com/xiaoxue/sannianji/kantuzuowen";
        modelSix.title = "看图";
        list.add(modelSix);

        MainModel modelSeven = new MainModel();
        modelSeven.url = "http://www.zuowen.com/xiaoxue/sannianji/tonghuayuyan";
        modelSeven.title = "童话寓言";
        list.add(modelSeven);

        MainModel modelEight = new MainModel();
        modelEight.url = "http://www.zuowen.com/xiaoxue/sannianji/duhougan";
        modelEight.title = "读后感";
        list.add(modelEight);

        MainModel modelNine = new MainModel();
        modelNine.url = "http://www.zuowen.com/xiaoxue/sannianji/xuxiegaixie";
        modelNine.title = "续写改写";
        list.add(modelNine);

        MainModel modelTen = new MainModel();
        modelTen.url = "http://www.zuowen.com/xiaoxue/sannianji/riji";
        modelTen.title = "日记";
        list.add(modelTen);

        MainModel modelEleven = new MainModel();
        modelEleven.url = "http://www.zuowen.com/xiaoxue/sannianji/shuxin";
        modelEleven.title = "书信";
        list.add(modelEleven);

        MainModel modelTwelve = new MainModel();
        // 期中考试 (index 11) precedes 期末考试 (index 12) here, matching readyGradeTwo but not
        // readyGradeOne.
        modelTwelve.url = "http://www.zuowen.com/xiaoxue/sannianji/qizhong";
        modelTwelve.title = "期中考试";
        list.add(modelTwelve);

        MainModel modelThirteen = new MainModel();
        modelThirteen.url = "http://www.zuowen.com/xiaoxue/sannianji/qimo";
        modelThirteen.title = "期末考试";
        list.add(modelThirteen);

        MainModel modelFourteen = new MainModel();
        modelFourteen.url = "http://www.zuowen.com/xiaoxue/sannianji/guanhougan";
        modelFourteen.title = "观后感";
        list.add(modelFourteen);

        MainModel modelFifteen = new MainModel();
        modelFifteen.url = "http://www.zuowen.com/xiaoxue/sannianji/xiaoshuo";
        modelFifteen.title = "小说";
        list.add(modelFifteen);

        MainModel modelSixteen = new MainModel();
        modelSixteen.url = "http://www.zuowen.com/xiaoxue/sannianji/shige";
        modelSixteen.title = "诗歌";
        list.add(modelSixteen);

        // Always 16 elements; the last, index 15, is 诗歌.
        return list;
    }

    /**
     * Produces 19 entries. Unlike the three methods above, index 0 is 想象 and 写人 moves to index 1,
     * so a caller that assumes the first entry is always 写人 picks a different item here. The exam
     * entries use the short titles 期中 (index 13) and 期末 (index 14).
     */
    public static List<MainModel> readyGradeFour() {
        List<MainModel> list = new ArrayList<>();
        MainModel modelOne = new MainModel();
        modelOne.url = "http://www.zuowen.com/xiaoxue/sinianji/xiangxiangzuowen";
        modelOne.title = "想象";
        // 想象 is the preselected entry in this list, as it is in readyGradeFive.
        modelOne.isSelect = true;
        list.add(modelOne);

        MainModel modelTwo = new MainModel();
        modelTwo.url = "http://www.zuowen.com/xiaoxue/sinianji/xierenzuowen";
        modelTwo.title = "写人";
        list.add(modelTwo);

        MainModel modelThree = new MainModel();
        modelThree.url = "http://www.zuowen.com/xiaoxue/sinianji/xushizuowen";
        modelThree.title = "叙事";
        list.add(modelThree);

        MainModel modelFour = new MainModel();
        modelFour.url = "http://www.zuowen.com/xiaoxue/sinianji/xiejingzuowen";
        modelFour.title = "写景";
        list.add(modelFour);

        MainModel modelFive = new MainModel();
        modelFive.url = "http://www.zuowen.com/xiaoxue/sinianji/zhuangwuzuowen";
        modelFive.title = "状物";
        list.add(modelFive);

        MainModel modelSix = new MainModel();
        modelSix.url = "http://www.zuowen.com/xiaoxue/sinianji/shuqing";
        modelSix.title = "抒情";
        list.add(modelSix);

        MainModel modelSeven = new MainModel();
        // This list holds both 扩写缩写 (index 6) and 续写改写 (index 10) as separate entries with
        // different URLs.
        modelSeven.url = "http://www.zuowen.com/xiaoxue/sinianji/kuoxieshuoxie";
        modelSeven.title = "扩写缩写";
        list.add(modelSeven);

        MainModel modelEight = new MainModel();
        modelEight.url = "http://www.zuowen.com/xiaoxue/sinianji/tanjiukaocha";
        modelEight.title = "探究";
        list.add(modelEight);

        MainModel modelNine = new MainModel();
        modelNine.url = "http://www.zuowen.com/xiaoxue/sinianji/tonghuaxiaoshuo";
        modelNine.title = "童话寓言";
        list.add(modelNine);

        MainModel modelTen = new MainModel();
        modelTen.url = "http://www.zuowen.com/xiaoxue/sinianji/duhougan";
        modelTen.title = "读后感";
        list.add(modelTen);

        MainModel modelEleven = new MainModel();
        modelEleven.url = "http://www.zuowen.com/xiaoxue/sinianji/gaixiexuxie";
        modelEleven.title = "续写改写";
        list.add(modelEleven);

        MainModel modelTwelve = new MainModel();
        modelTwelve.url = "http://www.zuowen.com/xiaoxue/sinianji/riji";
        modelTwelve.title = "日记";
        list.add(modelTwelve);

        MainModel modelThirteen = new MainModel();
        modelThirteen.url = "http://www.zuowen.com/xiaoxue/sinianji/shuxin";
        modelThirteen.title = "书信";
        list.add(modelThirteen);

        MainModel modelFourteen = new MainModel();
        modelFourteen.url = "http://www.zuowen.com/xiaoxue/sinianji/qizhongkaoshizuowen";
        modelFourteen.title = "期中";
        list.add(modelFourteen);

        MainModel modelFifteen = new MainModel();
        modelFifteen.url = "http://www.zuowen.com/xiaoxue/sinianji/qimokaoshizuowen";
        modelFifteen.title = "期末";
        list.add(modelFifteen);

        MainModel modelSixteen = new MainModel();
        modelSixteen.url = "http://www.zuowen.com/xiaoxue/sinianji/kantuzuowen";
        modelSixteen.title = "看图";
        list.add(modelSixteen);

        // The variable name modelSaventeen, used as written here and in later methods, is local
        // only and never reaches the returned objects.
        MainModel modelSaventeen = new MainModel();
        modelSaventeen.url = "http://www.zuowen.com/xiaoxue/sinianji/guanhougan";
        modelSaventeen.title = "观后感";
        list.add(modelSaventeen);

        MainModel modelEighteen = new MainModel();
        modelEighteen.url = "http://www.zuowen.com/xiaoxue/sinianji/xiaoshuo";
        modelEighteen.title = "小说";
        list.add(modelEighteen);

        MainModel modelNineteen = new MainModel();
        modelNineteen.url = "http://www.zuowen.com/xiaoxue/sinianji/shige";
        modelNineteen.title = "诗歌";
        list.add(modelNineteen);

        // Always 19 elements, indices 0 to 18, ending with 诗歌.
        return list;
    }

    /**
     * Produces 21 entries, with 想象 preselected at index 0 as in readyGradeFour. The titles 材料 (5),
     * 话题 (6), 演讲 (7), 古文 (11), 古诗 (12) and 游记 (15) first appear here; of these, only 游记 appears in
     * no other method.
     */
    public static List<MainModel> readyGradeFive() {
        List<MainModel> list = new ArrayList<>();
        MainModel modelOne = new MainModel();
        modelOne.url = "http://www.zuowen.com/xiaoxue/wunianji/xiangxiang";
        modelOne.title = "想象";
        // The only isSelect assignment among the 21 blocks.
        modelOne.isSelect = true;
        list.add(modelOne);

        MainModel modelTwo = new MainModel();
        modelTwo.url = "http://www.zuowen.com/xiaoxue/wunianji/xieren";
        modelTwo.title = "写人";
        list.add(modelTwo);

        MainModel modelThree = new MainModel();
        modelThree.url = "http://www.zuowen.com/xiaoxue/wunianji/xushi";
        modelThree.title = "叙事";
        list.add(modelThree);

        MainModel modelFour = new MainModel();
        modelFour.url = "http://www.zuowen.com/xiaoxue/wunianji/xiejing";
        modelFour.title = "写景";
        list.add(modelFour);

        MainModel modelFive = new MainModel();
        modelFive.url = "http://www.zuowen.com/xiaoxue/wunianji/zhuangwu";
        modelFive.title = "状物";
        list.add(modelFive);

        MainModel modelSix = new MainModel();
        modelSix.url = "http://www.zuowen.com/xiaoxue/wunianji/cailiao";
        modelSix.title = "材料";
        list.add(modelSix);

        MainModel modelSeven = new MainModel();
        modelSeven.url = "http://www.zuowen.com/xiaoxue/wunianji/huati";
        modelSeven.title = "话题";
        list.add(modelSeven);

        MainModel modelEight = new MainModel();
        modelEight.url = "http://www.zuowen.com/xiaoxue/wunianji/yanjianggao";
        modelEight.title = "演讲";
        list.add(modelEight);

        MainModel modelNine = new MainModel();
        // url and title are assigned independently and nothing in this class checks that they
        // belong together, so changing one without the other goes undetected.
        modelNine.url = "http://www.zuowen.com/xiaoxue/wunianji/sanwenshige";
        modelNine.title = "散文";
        list.add(modelNine);

        MainModel modelTen = new MainModel();
        modelTen.url = "http://www.zuowen.com/xiaoxue/wunianji/tonghuayuyan";
        modelTen.title = "童话";
        list.add(modelTen);

        MainModel modelEleven = new MainModel();
        modelEleven.url = "http://www.zuowen.com/xiaoxue/wunianji/duhougan";
        modelEleven.title = "读后感";
        list.add(modelEleven);

        MainModel modelTwelve = new MainModel();
        modelTwelve.url = "http://www.zuowen.com/xiaoxue/wunianji/wenyanwengaixie";
        modelTwelve.title = "古文";
        list.add(modelTwelve);

        MainModel modelThirteen = new MainModel();
        modelThirteen.url = "http://www.zuowen.com/xiaoxue/wunianji/gushigaixie";
        modelThirteen.title = "古诗";
        list.add(modelThirteen);

        MainModel modelFourteen = new MainModel();
        modelFourteen.url = "http://www.zuowen.com/xiaoxue/wunianji/riji";
        modelFourteen.title = "日记";
        list.add(modelFourteen);

        MainModel modelFifteen = new MainModel();
        modelFifteen.url = "http://www.zuowen.com/xiaoxue/wunianji/shuxin";
        modelFifteen.title = "书信";
        list.add(modelFifteen);

        MainModel modelSixteen = new MainModel();
        modelSixteen.url = "http://www.zuowen.com/xiaoxue/wunianji/youji";
        modelSixteen.title = "游记";
        list.add(modelSixteen);

        MainModel modelSaventeen = new MainModel();
        modelSaventeen.url = "http://www.zuowen.com/xiaoxue/wunianji/qizhong";
        modelSaventeen.title = "期中";
        list.add(modelSaventeen);

        MainModel modelEighteen = new MainModel();
        modelEighteen.url = "http://www.zuowen.com/xiaoxue/wunianji/qimo";
        modelEighteen.title = "期末";
        list.add(modelEighteen);

        MainModel modelNineteen = new MainModel();
        modelNineteen.url = "http://www.zuowen.com/xiaoxue/wunianji/kantuzuowen";
        modelNineteen.title = "看图";
        list.add(modelNineteen);

        MainModel modelTwenty = new MainModel();
        modelTwenty.url = "http://www.zuowen.com/xiaoxue/wunianji/guanhougan";
        modelTwenty.title = "观后感";
        list.add(modelTwenty);

        MainModel modelTwentyOne = new MainModel();
        modelTwentyOne.url = "http://www.zuowen.com/xiaoxue/wunianji/xiaoshuo";
        modelTwentyOne.title = "小说";
        list.add(modelTwentyOne);

        // Always 21 elements; 小说 at index 20 is last.
        return list;
    }

    /**
     * Produces 24 entries, the longest list in the class, with 议论 preselected at index 0. Example:
     * get(19).title is 漫画, get(20).title is 活动 and get(23).title is 诗歌.
     */
    public static List<MainModel> readyGradeSix() {
        List<MainModel> list = new ArrayList<>();
        MainModel modelOne = new MainModel();
        modelOne.url = "http://www.zuowen.com/xiaoxue/liunianji/yilunshuqing";
        modelOne.title = "议论";
        // The sole selected entry among the 24.
        modelOne.isSelect = true;
        list.add(modelOne);

        MainModel modelTwo = new MainModel();
        modelTwo.url = "http://www.zuowen.com/xiaoxue/liunianji/xiangxiangzuowen";
        modelTwo.title = "想象";
        list.add(modelTwo);

        MainModel modelThree = new MainModel();
        modelThree.url = "http://www.zuowen.com/xiaoxue/liunianji/xierenzuowen";
        modelThree.title = "写人";
        list.add(modelThree);

        MainModel modelFour = new MainModel();
        modelFour.url = "http://www.zuowen.com/xiaoxue/liunianji/xushizuowen";
        modelFour.title = "叙事";
        list.add(modelFour);

        MainModel modelFive = new MainModel();
        modelFive.url = "http://www.zuowen.com/xiaoxue/liunianji/xiejingzuowen";
        modelFive.title = "写景";
        list.add(modelFive);

        MainModel modelSix = new MainModel();
        modelSix.url = "http://www.zuowen.com/xiaoxue/liunianji/zhuangwuzuowen";
        modelSix.title = "状物";
        list.add(modelSix);

        MainModel modelSeven = new MainModel();
        modelSeven.url = "http://www.zuowen.com/xiaoxue/liunianji/cailiao";
        modelSeven.title = "材料";
        list.add(modelSeven);

        MainModel modelEight = new MainModel();
        modelEight.url = "http://www.zuowen.com/xiaoxue/liunianji/huati";
        modelEight.title = "话题";
        list.add(modelEight);

        MainModel modelNine = new MainModel();
        modelNine.url = "http://www.zuowen.com/xiaoxue/liunianji/tanjiukaochalei";
        modelNine.title = "探究";
        list.add(modelNine);

        MainModel modelTen = new MainModel();
        modelTen.url = "http://www.zuowen.com/xiaoxue/liunianji/tonghuayuyan";
        modelTen.title = "童话";
        list.add(modelTen);

        MainModel modelEleven = new MainModel();
        modelEleven.url = "http://www.zuowen.com/xiaoxue/liunianji/duhougan";
        modelEleven.title = "读后感";
        list.add(modelEleven);

        MainModel modelTwelve = new MainModel();
        modelTwelve.url = "http://www.zuowen.com/xiaoxue/liunianji/wenyanwengaixie";
        modelTwelve.title = "古文";
        list.add(modelTwelve);

        MainModel modelThirteen = new MainModel();
        modelThirteen.url = "http://www.zuowen.com/xiaoxue/liunianji/gushigaixie";
        modelThirteen.title = "古诗";
        list.add(modelThirteen);

        MainModel modelFourteen = new MainModel();
        // 演讲 (index 13) uses the same short title as readyGradeFive, whereas readyGradeChuyi,
        // readyGradeChuer, readyGradeChusan, readyGradeGaoyi, readyGradeGaoer and readyGradeGaosan
        // all use 演讲稿.
        modelFourteen.url = "http://www.zuowen.com/xiaoxue/liunianji/yanjianggao";
        modelFourteen.title = "演讲";
        list.add(modelFourteen);

        MainModel modelFifteen = new MainModel();
        modelFifteen.url = "http://www.zuowen.com/xiaoxue/liunianji/sanwen";
        modelFifteen.title = "散文";
        list.add(modelFifteen);

        MainModel modelSixteen = new MainModel();
        modelSixteen.url = "http://www.zuowen.com/xiaoxue/liunianji/riji";
        modelSixteen.title = "日记";
        list.add(modelSixteen);

        MainModel modelSaventeen = new MainModel();
        modelSaventeen.url = "http://www.zuowen.com/xiaoxue/liunianji/shuxin";
        modelSaventeen.title = "书信";
        list.add(modelSaventeen);

        MainModel modelEighteen = new MainModel();
        modelEighteen.url = "http://www.zuowen.com/xiaoxue/liunianji/qizhongkaoshizuowen";
        modelEighteen.title = "期中";
        list.add(modelEighteen);

        MainModel modelNineteen = new MainModel();
        modelNineteen.url = "http://www.zuowen.com/xiaoxue/liunianji/qimokaoshizuowen";
        modelNineteen.title = "期末";
        list.add(modelNineteen);

        MainModel modelTwenty = new MainModel();
        modelTwenty.url = "http://www.zuowen.com/xiaoxue/liunianji/manhuazuowen";
        modelTwenty.title = "漫画";
        list.add(modelTwenty);

        MainModel modelTwentyOne = new MainModel();
        modelTwentyOne.url = "http://www.zuowen.com/xiaoxue/liunianji/huodongzuowen";
        modelTwentyOne.title = "活动";
        list.add(modelTwentyOne);

        MainModel modelTwentyTwo = new MainModel();
        modelTwentyTwo.url = "http://www.zuowen.com/xiaoxue/liunianji/guanhougan";
        modelTwentyTwo.title = "观后感";
        list.add(modelTwentyTwo);

        MainModel modelTwentyThree = new MainModel();
        modelTwentyThree.url = "http://www.zuowen.com/xiaoxue/liunianji/xiaoshuo";
        modelTwentyThree.title = "小说";
        list.add(modelTwentyThree);

        MainModel modelTwentyFour = new MainModel();
        modelTwentyFour.url = "http://www.zuowen.com/xiaoxue/liunianji/shige";
        modelTwentyFour.title = "诗歌";
        list.add(modelTwentyFour);

        // Always 24 elements, indices 0 to 23.
        return list;
    }

    /**
     * Produces 19 entries whose URLs share a second prefix, different from the one used by the six
     * methods above. Index 0 is 叙事 and is preselected; 议论 follows at index 1.
     */
    public static List<MainModel> readyGradeChuyi() {
        List<MainModel> list = new ArrayList<>();
        MainModel modelOne = new MainModel();
        modelOne.url = "http://www.zuowen.com/chuzhong/chuyi/jishizuowen";
        modelOne.title = "叙事";
        // The only isSelect assignment in this method.
        modelOne.isSelect = true;
        list.add(modelOne);

        MainModel modelTwo = new MainModel();
        modelTwo.url = "http://www.zuowen.com/chuzhong/chuyi/yilunwen";
        modelTwo.title = "议论";
        list.add(modelTwo);

        MainModel modelThree = new MainModel();
        modelThree.url = "http://www.zuowen.com/chuzhong/chuyi/xierenzuowen";
        modelThree.title = "写人";
        list.add(modelThree);

        MainModel modelFour = new MainModel();
        modelFour.url = "http://www.zuowen.com/chuzhong/chuyi/jingwu";
        modelFour.title = "写景";
        list.add(modelFour);

        MainModel modelFive = new MainModel();
        modelFive.url = "http://www.zuowen.com/chuzhong/chuyi/riji";
        modelFive.title = "日记";
        list.add(modelFive);

        MainModel modelSix = new MainModel();
        modelSix.url = "http://www.zuowen.com/chuzhong/chuyi/duhougan";
        modelSix.title = "读后感";
        list.add(modelSix);

        MainModel modelSeven = new MainModel();
        modelSeven.url = "http://www.zuowen.com/chuzhong/chuyi/shuxin";
        modelSeven.title = "书信";
        list.add(modelSeven);

        MainModel modelEight = new MainModel();
        modelEight.url = "http://www.zuowen.com/chuzhong/chuyi/qizhongkaoshizuowen";
        modelEight.title = "期中";
        list.add(modelEight);

        MainModel modelNine = new MainModel();
        modelNine.url = "http://www.zuowen.com/chuzhong/chuyi/qimokaoshizuowen";
        modelNine.title = "期末";
        list.add(modelNine);

        MainModel modelTen = new MainModel();
        modelTen.url = "http://www.zuowen.com/chuzhong/chuyi/xuxiegaixie";
        // 续写 (index 9) is a shorter title than the 续写改写 that readyGradeChuer gives an entry whose
        // URL has the same final path segment; readyGradeChusan uses 续写 for its matching segment.
        modelTen.title = "续写";
        list.add(modelTen);

        MainModel modelEleven = new MainModel();
        modelEleven.url = "http://www.zuowen.com/chuzhong/chuyi/shuomingwen";
        modelEleven.title = "说明";
        list.add(modelEleven);

        MainModel modelTwelve = new MainModel();
        modelTwelve.url = "http://www.zuowen.com/chuzhong/chuyi/yanjianggao";
        modelTwelve.title = "演讲稿";
        list.add(modelTwelve);

        MainModel modelThirteen = new MainModel();
        modelThirteen.url = "http://www.zuowen.com/chuzhong/chuyi/xiangxiang";
        modelThirteen.title = "想象";
        list.add(modelThirteen);

        MainModel modelFourteen = new MainModel();
        modelFourteen.url = "http://www.zuowen.com/chuzhong/chuyi/huatizuowen";
        modelFourteen.title = "话题";
        list.add(modelFourteen);


        MainModel modelFifteen = new MainModel();
        modelFifteen.url = "http://www.zuowen.com/chuzhong/chuyi/dushubiji";
        modelFifteen.title = "读书笔记";
        list.add(modelFifteen);

        MainModel modelSixteen = new MainModel();
        modelSixteen.url = "http://www.zuowen.com/chuzhong/chuyi/xiaoshuo";
        modelSixteen.title = "小说";
        list.add(modelSixteen);


        MainModel modelSaventeen = new MainModel();
        modelSaventeen.url = "http://www.zuowen.com/chuzhong/chuyi/zhuangwu";
        modelSaventeen.title = "状物";
        list.add(modelSaventeen);

        MainModel modelEighteen = new MainModel();
        modelEighteen.url = "http://www.zuowen.com/chuzhong/chuyi/guanhougan";
        modelEighteen.title = "观后感";
        list.add(modelEighteen);

        MainModel modelNineteen = new MainModel();
        modelNineteen.url = "http://www.zuowen.com/chuzhong/chuyi/shige";
        modelNineteen.title = "诗歌";
        list.add(modelNineteen);

        // Always 19 elements, with 诗歌 last at index 18.
        return list;
    }

    /**
     * Produces 20 entries on the same prefix as readyGradeChuyi, but with 写景 preselected at index
     * 0. 读书笔记 moves up to index 2, where readyGradeChuyi has it at index 14.
     */
    public static List<MainModel> readyGradeChuer() {
        List<MainModel> list = new ArrayList<>();
        MainModel modelOne = new MainModel();
        modelOne.url = "http://www.zuowen.com/chuzhong/chuer/xiejingzuowen";
        modelOne.title = "写景";
        // This entry is the one selected by default.
        modelOne.isSelect = true;
        list.add(modelOne);

        MainModel modelTwo = new MainModel();
        modelTwo.url = "http://www.zuowen.com/chuzhong/chuer/yilun";
        modelTwo.title = "议论";
        list.add(modelTwo);

        MainModel modelThree = new MainModel();
        modelThree.url = "http://www.zuowen.com/chuzhong/chuer/dushubiji";
        modelThree.title = "读书笔记";
        list.add(modelThree);

        MainModel modelFour = new MainModel();
        modelFour.url = "http://www.zuowen.com/chuzhong/chuer/jishizuowen";
        modelFour.title = "叙事";
        list.add(modelFour);

        MainModel modelFive = new MainModel();
        modelFive.url = "http://www.zuowen.com/chuzhong/chuer/xierenzuowen";
        modelFive.title = "写人";
        list.add(modelFive);

        MainModel modelSix = new MainModel();
        modelSix.url = "http://www.zuowen.com/chuzhong/chuer/qizhongkaoshizuowen";
        modelSix.title = "期中";
        list.add(modelSix);

        MainModel modelSeven = new MainModel();
        modelSeven.url = "http://www.zuowen.com/chuzhong/chuer/qimokaoshizuowen";
        modelSeven.title = "期末";
        list.add(modelSeven);

        MainModel modelEight = new MainModel();
        modelEight.url = "http://www.zuowen.com/chuzhong/chuer/xuxiegaixie";
        modelEight.title = "续写改写";
        list.add(modelEight);

        MainModel modelNine = new MainModel();
        modelNine.url = "http://www.zuowen.com/chuzhong/chuer/duhougan";
        modelNine.title = "读后感";
        list.add(modelNine);

        MainModel modelTen = new MainModel();
        modelTen.url = "http://www.zuowen.com/chuzhong/chuer/riji";
        modelTen.title = "日记";
        list.add(modelTen);

        MainModel modelEleven = new MainModel();
        modelEleven.url = "http://www.zuowen.com/chuzhong/chuer/shuxin";
        modelEleven.title = "书信";
        list.add(modelEleven);

        MainModel modelTwelve = new MainModel();
        // 散文 is set on an entry whose URL's final segment also appears in readyGradeChusan at
        // index 8, where it carries the same title.
        modelTwelve.url = "http://www.zuowen.com/chuzhong/chuer/shuqingshanwen";
        modelTwelve.title = "散文";
        list.add(modelTwelve);

        MainModel modelThirteen = new MainModel();
        modelThirteen.url = "http://www.zuowen.com/chuzhong/chuer/shuomingwen";
        modelThirteen.title = "说明";
        list.add(modelThirteen);

        MainModel modelFourteen = new MainModel();
        modelFourteen.url = "http://www.zuowen.com/chuzhong/chuer/yanjianggao";
        modelFourteen.title = "演讲稿";
        list.add(modelFourteen);

        MainModel modelFifteen = new MainModel();
        modelFifteen.url = "http://www.zuowen.com/chuzhong/chuer/xiangxiang";
        modelFifteen.title = "想象";
        list.add(modelFifteen);

        MainModel modelSixteen = new MainModel();
        modelSixteen.url = "http://www.zuowen.com/chuzhong/chuer/huatizuowen";
        modelSixteen.title = "话题";
        list.add(modelSixteen);

        MainModel modelSaventeen = new MainModel();
        modelSaventeen.url = "http://www.zuowen.com/chuzhong/chuer/xiaoshuo";
        modelSaventeen.title = "小说";
        list.add(modelSaventeen);

        MainModel modelEighteen = new MainModel();
        modelEighteen.url = "http://www.zuowen.com/chuzhong/chuer/zhuangwu";
        modelEighteen.title = "状物";
        list.add(modelEighteen);

        MainModel modelNineteen = new MainModel();
        modelNineteen.url = "http://www.zuowen.com/chuzhong/chuer/guanhougan";
        modelNineteen.title = "观后感";
        list.add(modelNineteen);

        MainModel modelTwenty = new MainModel();
        modelTwenty.url = "http://www.zuowen.com/chuzhong/chuer/shige";
        modelTwenty.title = "诗歌";
        list.add(modelTwenty);

        // Always 20 elements; index 19 is 诗歌.
        return list;
    }

    /**
     * Produces 20 entries with 状物 preselected at index 0, while 演讲稿 sits as early as index 3.
     * Example: get(12).title is 续写 and get(17).title is 读书笔记.
     */
    public static List<MainModel> readyGradeChusan() {
        List<MainModel> list = new ArrayList<>();
        MainModel modelOne = new MainModel();
        modelOne.url = "http://www.zuowen.com/chuzhong/chusan/zhuangwuzuowen";
        modelOne.title = "状物";
        // The only flag set to true in this list.
        modelOne.isSelect = true;
        list.add(modelOne);

        MainModel modelTwo = new MainModel();
        modelTwo.url = "http://www.zuowen.com/chuzhong/chusan/xiejingzuowen";
        modelTwo.title = "写景";
        list.add(modelTwo);

        MainModel modelThree = new MainModel();
        modelThree.url = "http://www.zuowen.com/chuzhong/chusan/yilunwen";
        modelThree.title = "议论";
        list.add(modelThree);

        MainModel modelFour = new MainModel();
        modelFour.url = "http://www.zuowen.com/chuzhong/chusan/yanjianggao";
        modelFour.title = "演讲稿";
        list.add(modelFour);

        MainModel modelFive = new MainModel();
        modelFive.url = "http://www.zuowen.com/chuzhong/chusan/jishizuowen";
        modelFive.title = "叙事";
        list.add(modelFive);

        MainModel modelSix = new MainModel();
        modelSix.url = "http://www.zuowen.com/chuzhong/chusan/xierenzuowen";
        modelSix.title = "写人";
        list.add(modelSix);

        MainModel modelSeven = new MainModel();
        modelSeven.url = "http://www.zuowen.com/chuzhong/chusan/qizhongkaoshizuowen";
        modelSeven.title = "期中";
        list.add(modelSeven);

        MainModel modelEight = new MainModel();
        modelEight.url = "http://www.zuowen.com/chuzhong/chusan/qimokaoshizuowen";
        modelEight.title = "期末";
        list.add(modelEight);

        MainModel modelNine = new MainModel();
        modelNine.url = "http://www.zuowen.com/chuzhong/chusan/shuqingshanwen";
        modelNine.title = "散文";
        list.add(modelNine);

        MainModel modelTen = new MainModel();
        modelTen.url = "http://www.zuowen.com/chuzhong/chusan/xiangxiang";
        modelTen.title = "想象";
        list.add(modelTen);

        MainModel modelEleven = new MainModel();
        modelEleven.url = "http://www.zuowen.com/chuzhong/chusan/huati";
        modelEleven.title = "话题";
        list.add(modelEleven);

        MainModel modelTwelve = new MainModel();
        modelTwelve.url = "http://www.zuowen.com/chuzhong/chusan/xiaoshuo";
        modelTwelve.title = "小说";
        list.add(modelTwelve);

        MainModel modelThirteen = new MainModel();
        modelThirteen.url = "http://www.zuowen.com/chuzhong/chusan/xuxiegaixie";
        modelThirteen.title = "续写";
        list.add(modelThirteen);

        MainModel modelFourteen = new MainModel();
        modelFourteen.url = "http://www.zuowen.com/chuzhong/chusan/duhougan";
        modelFourteen.title = "读后感";
        list.add(modelFourteen);

        MainModel modelFifteen = new MainModel();
        modelFifteen.url = "http://www.zuowen.com/chuzhong/chusan/riji";
        modelFifteen.title = "日记";
        list.add(modelFifteen);

        MainModel modelSixteen = new MainModel();
        modelSixteen.url = "http://www.zuowen.com/chuzhong/chusan/shuxin";
        modelSixteen.title = "书信";
        list.add(modelSixteen);

        MainModel modelSaventeen = new MainModel();
        modelSaventeen.url = "http://www.zuowen.com/chuzhong/chusan/shuomingwen";
        modelSaventeen.title = "说明";
        list.add(modelSaventeen);

        MainModel modelEighteen = new MainModel();
        modelEighteen.url = "http://www.zuowen.com/chuzhong/chusan/dushubiji";
        modelEighteen.title = "读书笔记";
        list.add(modelEighteen);

        MainModel modelNineteen = new MainModel();
        modelNineteen.url = "http://www.zuowen.com/chuzhong/chusan/guanhougan";
        modelNineteen.title = "观后感";
        list.add(modelNineteen);

        MainModel modelTwenty = new MainModel();
        modelTwenty.url = "http://www.zuowen.com/chuzhong/chusan/shige";
        modelTwenty.title = "诗歌";
        list.add(modelTwenty);

        // Always 20 elements, ending with 诗歌 at index 19.
        return list;
    }

    /**
     * Produces 19 entries whose URLs share a third prefix. Index 0 is 叙事 and preselected. The
     * title 议论 appears twice, at index 5 and index 12, each with its own URL, so title is not a
     * unique key in this list.
     */
    public static List<MainModel> readyGradeGaoyi() {
        List<MainModel> list = new ArrayList<>();
        MainModel modelOne = new MainModel();
        modelOne.url = "http://www.zuowen.com/gaozhong/gaoyi/xunshi";
        modelOne.title = "叙事";
        // The sole selected entry of the 19.
        modelOne.isSelect = true;
        list.add(modelOne);

        MainModel modelTwo = new MainModel();
        modelTwo.url = "http://www.zuowen.com/gaozhong/gaoyi/xieren";
        modelTwo.title = "写人";
        list.add(modelTwo);

        MainModel modelThree = new MainModel();
        modelThree.url = "http://www.zuowen.com/gaozhong/gaoyi/zhuangwuzuowen";
        modelThree.title = "状物";
        list.add(modelThree);

        MainModel modelFour = new MainModel();
        modelFour.url = "http://www.zuowen.com/gaozhong/gaoyi/shuomingwen";
        modelFour.title = "说明";
        list.add(modelFour);

        MainModel modelFive = new MainModel();
        modelFive.url = "http://www.zuowen.com/gaozhong/gaoyi/riji";
        modelFive.title = "日记";
        list.add(modelFive);

        MainModel modelSix = new MainModel();
        modelSix.url = "http://www.zuowen.com/gaozhong/gaoyi/yilunwen";
        modelSix.title = "议论";
        list.add(modelSix);

        MainModel modelSeven = new MainModel();
        modelSeven.url = "http://www.zuowen.com/gaozhong/gaoyi/xiejingzuowen";
        modelSeven.title = "写景";
        list.add(modelSeven);

        MainModel modelEight = new MainModel();
        modelEight.url = "http://www.zuowen.com/gaozhong/gaoyi/qizhongkaoshizuowen";
        modelEight.title = "期中";
        list.add(modelEight);

        MainModel modelNine = new MainModel();
        modelNine.url = "http://www.zuowen.com/gaozhong/gaoyi/qimokaoshizuowen";
        modelNine.title = "期末";
        list.add(modelNine);

        MainModel modelTen = new MainModel();
        modelTen.url = "http://www.zuowen.com/gaozhong/gaoyi/xiangxiangzw";
        modelTen.title = "想象";
        list.add(modelTen);

        MainModel modelEleven = new MainModel();
        modelEleven.url = "http://www.zuowen.com/gaozhong/gaoyi/huatizuowen";
        modelEleven.title = "话题";
        list.add(modelEleven);

        MainModel modelTwelve = new MainModel();
        modelTwelve.url = "http://www.zuowen.com/gaozhong/gaoyi/shuqingshanwen";
        modelTwelve.title = "抒情";
        list.add(modelTwelve);

        // The second entry titled 议论; a lookup by title that stops at the first match returns
        // index 5 and never reaches this one.
        MainModel modelThirteen = new MainModel();
        modelThirteen.url = "http://www.zuowen.com/gaozhong/gaoyi/yilunshanwen";
        modelThirteen.title = "议论";
        list.add(modelThirteen);

        MainModel modelFourteen = new MainModel();
        modelFourteen.url = "http://www.zuowen.com/gaozhong/gaoyi/xiaoshuo";
        modelFourteen.title = "小说";
        list.add(modelFourteen);

        MainModel modelFifteen = new MainModel();
        modelFifteen.url = "http://www.zuowen.com/gaozhong/gaoyi/shuxin";
        modelFifteen.title = "书信";
        list.add(modelFifteen);

        MainModel modelSixteen = new MainModel();
        modelSixteen.url = "http://www.zuowen.com/gaozhong/gaoyi/yanjianggao";
        modelSixteen.title = "演讲稿";
        list.add(modelSixteen);

        MainModel modelSaventeen = new MainModel();
        modelSaventeen.url = "http://www.zuowen.com/gaozhong/gaoyi/duhougan";
        modelSaventeen.title = "读后感";
        list.add(modelSaventeen);

        MainModel modelEighteen = new MainModel();
        modelEighteen.url = "http://www.zuowen.com/gaozhong/gaoyi/guanhougan";
        modelEighteen.title = "观后感";
        list.add(modelEighteen);

        MainModel modelNineteen = new MainModel();
        modelNineteen.url = "http://www.zuowen.com/gaozhong/gaoyi/shige";
        modelNineteen.title = "诗歌";
        list.add(modelNineteen);

        // Always 19 elements, ending with 诗歌 at index 18.
        return list;
    }


    /**
     * Produces 20 entries with 写人 preselected at index 0. Two titles repeat: 叙事 at indices 1 and
     * 13, and 议论 at indices 3 and 12, each pair with distinct URLs.
     */
    public static List<MainModel> readyGradeGaoer() {
        List<MainModel> list = new ArrayList<>();
        MainModel modelOne = new MainModel();
        modelOne.url = "http://www.zuowen.com/gaozhong/gaoer/xieren";
        modelOne.title = "写人";
        // The only isSelect assignment here.
        modelOne.isSelect = true;
        list.add(modelOne);

        MainModel modelTwo = new MainModel();
        modelTwo.url = "http://www.zuowen.com/gaozhong/gaoer/xushi";
        modelTwo.title = "叙事";
        list.add(modelTwo);

        MainModel modelThree = new MainModel();
        modelThree.url = "http://www.zuowen.com/gaozhong/gaoer/xiejing";
        modelThree.title = "写景";
        list.add(modelThree);

        MainModel modelFour = new MainModel();
        modelFour.url = "http://www.zuowen.com/gaozhong/gaoer/yilunwen";
        modelFour.title = "议论";
        list.add(modelFour);

        MainModel modelFive = new MainModel();
        modelFive.url = "http://www.zuowen.com/gaozhong/gaoer/duhougan";
        modelFive.title = "读后感";
        list.add(modelFive);

        MainModel modelSix = new MainModel();
        modelSix.url = "http://www.zuowen.com/gaozhong/gaoer/qizhongkaoshizuowen";
        modelSix.title = "期中";
        list.add(modelSix);

        MainModel modelSeven = new MainModel();
        modelSeven.url = "http://www.zuowen.com/gaozhong/gaoer/qimokaoshizuowen";
        modelSeven.title = "期末";
        list.add(modelSeven);

        MainModel modelEight = new MainModel();
        modelEight.url = "http://www.zuowen.com/gaozhong/gaoer/xiangxiang";
        modelEight.title = "想象";
        list.add(modelEight);

        MainModel modelNine = new MainModel();
        modelNine.url = "http://www.zuowen.com/gaozhong/gaoer/zhuangwu";
        modelNine.title = "状物";
        list.add(modelNine);

        MainModel modelTen = new MainModel();
        modelTen.url = "http://www.zuowen.com/gaozhong/gaoer/huatizuowen";
        modelTen.title = "话题";
        list.add(modelTen);

        MainModel modelEleven = new MainModel();
        modelEleven.url = "http://www.zuowen.com/gaozhong/gaoer/shuomingwen";
        modelEleven.title = "说明";
        list.add(modelEleven);

        MainModel modelTwelve = new MainModel();
        modelTwelve.url = "http://www.zuowen.com/gaozhong/gaoer/shuqingsanwen";
        modelTwelve.title = "抒情";
        list.add(modelTwelve);

        // Repeats the 议论 title of index 3 under a different URL.
        MainModel modelThirteen = new MainModel();
        modelThirteen.url = "http://www.zuowen.com/gaozhong/gaoer/yilunsanwen";
        modelThirteen.title = "议论";
        list.add(modelThirteen);

        // Repeats the 叙事 title of index 1 with a different URL; code that must tell the two apart
        // has to use url or position.
        MainModel modelFourteen = new MainModel();
        modelFourteen.url = "http://www.zuowen.com/gaozhong/gaoer/xushisanwen";
        modelFourteen.title = "叙事";
        list.add(modelFourteen);

        MainModel modelFifteen = new MainModel();
        modelFifteen.url = "http://www.zuowen.com/gaozhong/gaoer/xiaoshuo";
        modelFifteen.title = "小说";
        list.add(modelFifteen);

        MainModel modelSixteen = new MainModel();
        modelSixteen.url = "http://www.zuowen.com/gaozhong/gaoer/riji";
        modelSixteen.title = "日记";
        list.add(modelSixteen);

        MainModel modelSaventeen = new MainModel();
        modelSaventeen.url = "http://www.zuowen.com/gaozhong/gaoer/shuxin";
        modelSaventeen.title = "书信";
        list.add(modelSaventeen);

        MainModel modelEighteen = new MainModel();
        modelEighteen.url = "http://www.zuowen.com/gaozhong/gaoer/yanjianggao";
        modelEighteen.title = "演讲稿";
        list.add(modelEighteen);

        MainModel modelNineteen = new MainModel();
        modelNineteen.url = "http://www.zuowen.com/gaozhong/gaoer/guanhougan";
        modelNineteen.title = "观后感";
        list.add(modelNineteen);

        MainModel modelTwenty = new MainModel();
        modelTwenty.url = "http://www.zuowen.com/gaozhong/gaoer/shige";
        modelTwenty.title = "诗歌";
        list.add(modelTwenty);

        // Always 20 elements; 诗歌 at index 19 is last.
        return list;
    }


    /**
     * Produces 21 entries, the longest list on the third prefix. 写人 is preselected at index 0, and
     * 申请书 at index 4 occurs in no other method. The titles 叙事 (indices 1 and 13) and 议论 (indices 2
     * and 12) each repeat with separate URLs.
     */
    public static List<MainModel> readyGradeGaosan() {
        List<MainModel> list = new ArrayList<>();
        MainModel modelOne = new MainModel();
        modelOne.url = "http://www.zuowen.com/gaozhong/gaosan/xieren";
        modelOne.title = "写人";
        // Only this entry starts selected.
        modelOne.isSelect = true;
        list.add(modelOne);

        MainModel modelTwo = new MainModel();
        modelTwo.url = "http://www.zuowen.com/gaozhong/gaosan/xushi";
        modelTwo.title = "叙事";
        list.add(modelTwo);

        MainModel modelThree = new MainModel();
        modelThree.url = "http://www.zuowen.com/gaozhong/gaosan/yilunwen";
        modelThree.title = "议论";
        list.add(modelThree);

        MainModel modelFour = new MainModel();
        modelFour.url = "http://www.zuowen.com/gaozhong/gaosan/xiejing";
        modelFour.title = "写景";
        list.add(modelFour);

        MainModel modelFive = new MainModel();
        modelFive.url = "http://www.zuowen.com/gaozhong/gaosan/shenqingshu";
        modelFive.title = "申请书";
        list.add(modelFive);

        MainModel modelSix = new MainModel();
        // 抒情 is set on an entry whose URL's final segment matches the one readyGradeFive titles
        // 散文, so the same segment carries different titles in different lists.
        modelSix.url = "http://www.zuowen.com/gaozhong/gaosan/sanwenshige";
        modelSix.title = "抒情";
        list.add(modelSix);

        MainModel modelSeven = new MainModel();
        modelSeven.url = "http://www.zuowen.com/gaozhong/gaosan/qizhongkaoshizuowen";
        modelSeven.title = "期中";
        list.add(modelSeven);

        MainModel modelEight = new MainModel();
        modelEight.url = "http://www.zuowen.com/gaozhong/gaosan/qimokaoshizuowen";
        modelEight.title = "期末";
        list.add(modelEight);

        MainModel modelNine = new MainModel();
        modelNine.url = "http://www.zuowen.com/gaozhong/gaosan/xiangxiang";
        modelNine.title = "想象";
        list.add(modelNine);

        MainModel modelTen = new MainModel();
        modelTen.url = "http://www.zuowen.com/gaozhong/gaosan/zhuangwu";
        modelTen.title = "状物";
        list.add(modelTen);

        MainModel modelEleven = new MainModel();
        modelEleven.url = "http://www.zuowen.com/gaozhong/gaosan/huatizuowen";
        modelEleven.title = "话题";
        list.add(modelEleven);

        MainModel modelTwelve = new MainModel();
        modelTwelve.url = "http://www.zuowen.com/gaozhong/gaosan/shuomingwen";
        modelTwelve.title = "说明";
        list.add(modelTwelve);

        // The second 议论 entry in this list, after index 2.
        MainModel modelThirteen = new MainModel();
        modelThirteen.url = "http://www.zuowen.com/gaozhong/gaosan/yilunsanwen";
        modelThirteen.title = "议论";
        list.add(modelThirteen);

        MainModel modelFourteen = new MainModel();
        modelFourteen.url = "http://www.zuowen.com/gaozhong/gaosan/xushisanwen";
        modelFourteen.title = "叙事";
        list.add(modelFourteen);

        MainModel modelFifteen = new MainModel();
        modelFifteen.url = "http://www.zuowen.com/gaozhong/gaosan/xiaoshuo";
        modelFifteen.title = "小说";
        list.add(modelFifteen);

        MainModel modelSixteen = new MainModel();
        modelSixteen.url = "http://www.zuowen.com/gaozhong/gaosan/riji";
        modelSixteen.title = "日记";
        list.add(modelSixteen);

        MainModel modelSaventeen = new MainModel();
        modelSaventeen.url = "http://www.zuowen.com/gaozhong/gaosan/shuxin";
        modelSaventeen.title = "书信";
        list.add(modelSaventeen);

        MainModel modelEighteen = new MainModel();
        modelEighteen.url = "http://www.zuowen.com/gaozhong/gaosan/yanjianggao";
        modelEighteen.title = "演讲稿";
        list.add(modelEighteen);

        MainModel modelNineteen = new MainModel();
        modelNineteen.url = "http://www.zuowen.com/gaozhong/gaosan/duhougan";
        modelNineteen.title = "读后感";
        list.add(modelNineteen);

        MainModel modelTwenty = new MainModel();
        modelTwenty.url = "http://www.zuowen.com/gaozhong/gaosan/guanhougan";
        modelTwenty.title = "观后感";
        list.add(modelTwenty);

        MainModel modelTwentyOne = new MainModel();
        modelTwentyOne.url = "http://www.zuowen.com/gaozhong/gaosan/shige";
        modelTwentyOne.title = "诗歌";
        list.add(modelTwentyOne);

        // Always 21 elements; the last, index 20, is 诗歌. One call to each of the twelve methods
        // yields 230 entries, each a distinct new object.
        return list;
    }

}
