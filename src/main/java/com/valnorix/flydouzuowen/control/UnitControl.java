/*
 * Scrapes the grade menu and the article listings. getUnitInfo reads the side menu of one fixed
 * page and, through getUnitDetail, builds a three-level tree for each school stage: grade items,
 * their categories, and each category's links. getUnitContent, getUnitLoadContent and
 * getUnitLoadOther turn list pages of three different layouts into flat ContentModel lists. Each
 * method blocks on a Jsoup request with a 9000 ms timeout and reports at most one outcome to the
 * GetDataListener under a fixed type code: 1 for the menu, 2 for getUnitContent, and 100 for the
 * last two. getUnitLoadOther also returns the href of the page's first "up" link.
 */
package com.valnorix.flydouzuowen.control;

import com.valnorix.flydouzuowen.listener.GetDataListener;
import com.valnorix.flydouzuowen.model.ContentModel;
import com.valnorix.flydouzuowen.model.UnitModel;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.select.Elements;

public class UnitControl {
    /**
     * 获取年级的最外层列表数据
     */
    public static void getUnitInfo(GetDataListener getDataListener) {
        try {
            // The menu always comes from this fixed page. An IOException is reported through
            // onFailed.
            Document doc = Jsoup.connect("http://www.zuowen.com/e/20130409/5163c819b3271.shtml").userAgent("Mozilla").timeout(9000).get();
            if (doc == null) {
                if (getDataListener != null) {
                    getDataListener.onFailed("获取数据失败，请稍后重试。", 1);
                }
                return;
            }
            // Only the first sidMenu element is used, and its dd descendants are taken as the
            // stage sections in page order.
            Elements elemContent = doc.getElementsByClass("sidMenu");
            if (elemContent == null || elemContent.size() <= 0) {
                if (getDataListener != null) {
                    getDataListener.onFailed("抱歉，暂无数据。", 1);
                }
                return;
            }
            List<UnitModel> listUnit = new ArrayList<>();
            Elements elemsInfo = elemContent.get(0).getElementsByTag("dd");
            if (elemsInfo == null || elemsInfo.size() <= 0) {
                if (getDataListener != null) {
                    getDataListener.onFailed("抱歉，暂无数据。", 1);
                }
                return;
            }
            // Only indexes 0, 1 and 2 become stages, labeled primary, junior high and high school.
            // Any further dd elements are skipped, and a page with fewer than three yields fewer
            // stages without an error.
            for (int i = 0; i < elemsInfo.size(); i++) {
                if (i == 0){
                    UnitModel unitModel = new UnitModel();
                    // Each stage label holds a Chinese name and an English name separated by a
                    // newline.
                    getUnitDetail(i , unitModel , elemsInfo , listUnit ,"小学\nPrimary school");
                } else if (i == 1){
                    UnitModel unitModel = new UnitModel();
                    getUnitDetail(i , unitModel , elemsInfo , listUnit ,"初中\nJunior high school");
                } else if (i == 2){
                    UnitModel unitModel = new UnitModel();
                    getUnitDetail(i , unitModel , elemsInfo , listUnit ,"高中\nHigh school");
                }
            }
            // All stages are delivered together under type code 1, whether or not their grade
            // lists are empty.
            if (getDataListener != null) {
                getDataListener.onSuccessed(listUnit, 1);
            }
        } catch (IOException e) {
            e.printStackTrace();
            if (getDataListener != null) {
                getDataListener.onFailed("获取数据失败，请稍后重试。", 1);
            }
        }
    }

    /**
     * 获取文章内容数据
     */
    public static void getUnitContent(GetDataListener getDataListener, String href) {
        try {
            Document doc = Jsoup.connect(href).userAgent("Mozilla").timeout(9000).get();
            if (doc == null) {
                if (getDataListener != null) {
                    getDataListener.onFailed("获取数据失败，请稍后重试。", 2);
                }
                return;
            }
            // Only the first artlist container is searched; each artbox_l block inside it becomes
            // one item, so the list size equals the number of blocks.
            Elements elemContent = doc.getElementsByClass("artlist");
            if (elemContent == null || elemContent.size() <= 0) {
                if (getDataListener != null) {
                    getDataListener.onFailed("抱歉，暂无数据。", 2);
                }
                return;
            }
            List<ContentModel> listContent = new ArrayList<>();
            Elements elemsInfo = elemContent.get(0).getElementsByClass("artbox_l");
            if (elemsInfo == null || elemsInfo.size() <= 0) {
                if (getDataListener != null) {
                    getDataListener.onFailed("抱歉，暂无数据。", 2);
                }
                return;
            }

            for (int i = 0; i < elemsInfo.size(); i++) {
                ContentModel contentModel = new ContentModel();
                // A block without artbox_l_t leaves title, href and date unset, but it is still
                // added to the list.
                Elements elemsTitle = elemsInfo.get(i).getElementsByClass("artbox_l_t");
                if (elemsTitle != null && elemsTitle.size() > 0) {
                    // 标题
                    Elements elems = elemsTitle.get(0).getElementsByTag("a");
                    if (elems != null && elems.size() > 0) {
                        // text() joins the text of every anchor in the title block with spaces,
                        // while attr("href") takes the first anchor that has an href.
                        contentModel.title = elems.text();
                        contentModel.href = elems.attr("href");
                    }
                    // 日期
                    elems = elemsTitle.get(0).getElementsByTag("span");
                    if (elems != null && elems.size() > 0) {
                        // All span texts in the title block are joined into the date string.
                        contentModel.date = elems.text();
                    }
                }
                // 内容
                Elements elemsContent = elemsInfo.get(i).getElementsByClass("artbox_l_c");
                if (elemsContent != null && elemsContent.size() > 0) {
                    // The content joins the text of every artbox_l_c element in the block.
                    contentModel.content = elemsContent.text();
                }
                listContent.add(contentModel);
            }
            if (getDataListener != null) {
                getDataListener.onSuccessed(listContent, 2);
            }
        } catch (IOException e) {
            e.printStackTrace();
            if (getDataListener != null) {
                getDataListener.onFailed("获取数据失败，请稍后重试。", 2);
            }
        }
    }

    /**
     * 获取年级下面的信息并加工
     */
    private static void getUnitDetail(int i , UnitModel unitModel , Elements elemsInfo , List<UnitModel> listUnit , String str){
        // Fills unitModel in place and appends it to listUnit. The index i picks which dd of
        // elemsInfo is read, so a caller must pass an index below elemsInfo.size(), as the loop in
        // getUnitInfo does.
        unitModel.title = str;
        Elements elemUnits = elemsInfo.get(i).getElementsByClass("item");
        // listUnitGrade is always created, so a stage with no item elements is still added, with
        // an empty grade list.
        unitModel.listUnitGrade = new ArrayList<>();
        if (elemUnits != null && elemUnits.size() > 0){
            for (int j = 0; j < elemUnits.size(); j++){
                UnitModel.UnitGradeModel unitGradeModel = new UnitModel.UnitGradeModel();
                // The grade title joins the text of every span in the item with spaces.
                unitGradeModel.title = elemUnits.get(j).getElementsByTag("span").text();
                // The grade is added before its categories are filled in. The list holds this same
                // object, so the categories added below are visible through it.
                unitModel.listUnitGrade.add(unitGradeModel);

                Elements elemType = elemUnits.get(j).getElementsByClass("tree-t");
                if (elemType != null && elemType.size() > 0){
                    // listUnitType is only assigned when at least one tree-t exists; otherwise
                    // this method leaves that field untouched.
                    unitGradeModel.listUnitType = new ArrayList<>();
                    for (int k = 0; k < elemType.size(); k++){
                        UnitModel.UnitTypeModel unitTypeModel = new UnitModel.UnitTypeModel();
                        unitTypeModel.title = elemType.get(k).getElementsByClass("tree-m").text();
                        unitTypeModel.listDetailModel = new ArrayList<>();
                        // Links come from the first tree-d element inside the category; each
                        // anchor there becomes a DetailModel with its text and href.
                        Elements elemDetail = elemType.get(k).getElementsByClass("tree-d").get(0).getElementsByTag("a");
                        if (elemDetail != null && elemDetail.size() > 0){
                            for (int l = 0; l < elemDetail.size(); l++){
                                UnitModel.DetailModel detailModel = new UnitModel.DetailModel();
                                detailModel.title = elemDetail.get(l).text();
                                detailModel.href = elemDetail.get(l).attr("href");
                                unitTypeModel.listDetailModel.add(detailModel);
                            }
                        }
                        unitGradeModel.listUnitType.add(unitTypeModel);
                    }
                }
            }
        }
        // The stage is appended last, so stages keep the order of the dd elements.
        listUnit.add(unitModel);
    }

    /**
     * 获取文章内容的数据 请求
     */
    public static void getUnitLoadContent(GetDataListener getDataListener, String href) {
        try {
            Document doc = Jsoup.connect(href).userAgent("Mozilla").timeout(9000).get();
            if (doc == null) {
                if (getDataListener != null) {
                    getDataListener.onFailed("获取数据失败，请稍后重试。", 100);
                }
                return;
            }
            // Reads dl entries under the first listCon element only.
            Elements elemContent = doc.getElementsByClass("listCon");
            if (elemContent == null || elemContent.size() <= 0) {
                if (getDataListener != null) {
                    getDataListener.onFailed("抱歉，暂无数据。", 100);
                }
                return;
            }
            List<ContentModel> listContent = new ArrayList<>();
            Elements elemsInfo = elemContent.get(0).getElementsByTag("dl");
            if (elemsInfo == null || elemsInfo.size() <= 0) {
                if (getDataListener != null) {
                    getDataListener.onFailed("抱歉，暂无数据。", 100);
                }
                return;
            }

            for (int i = 0; i < elemsInfo.size(); i++) {
                ContentModel contentModel = new ContentModel();
                Elements elemsTitle = elemsInfo.get(i).getElementsByTag("dd");
                // An entry needs at least two dd children: the first supplies the link title and
                // href, and the second supplies the summary text. Entries with zero or one dd are
                // skipped, so the list can come out empty and still be sent through onSuccessed.
                if (elemsTitle != null && elemsTitle.size() > 1) {
                    // 标题
                    Elements elems = elemsTitle.get(0).getElementsByTag("a");
                    if (elems != null && elems.size() > 0) {
                        contentModel.title = elems.text();
                        contentModel.href = elems.attr("href");
                    }
                    // 内容
                    contentModel.content = elemsTitle.get(1).text();
                    listContent.add(contentModel);
                }
            }
            if (getDataListener != null) {
                getDataListener.onSuccessed(listContent, 100);
            }
        } catch (IOException e) {
            e.printStackTrace();
            if (getDataListener != null) {
                getDataListener.onFailed("获取数据失败，请稍后重试。", 100);
            }
        }
    }

    /**
     * 获取文章内容的数据 请求
     */
    public static String getUnitLoadOther(GetDataListener getDataListener, String href) {
        // Returns the href of the first link in the first "up" element. It returns "" when there
        // is no such link, when the page fails to load, or on IOException (after onFailed).
        String strImgHref = "";
        try {
            Document doc = Jsoup.connect(href).userAgent("Mozilla").timeout(9000).get();
            if (doc == null) {
                if (getDataListener != null) {
                    getDataListener.onFailed("获取数据失败，请稍后重试。", 100);
                }
                return "";
            }
            // The "up" link is read before any no-data check, so the two no-data returns below
            // still hand it back to the caller.
            Elements elemsImg = doc.getElementsByClass("up");
            if (elemsImg != null && elemsImg.size() > 0) {
                // attr on the anchors gives the href of the first anchor that has one, or an empty
                // string when none does.
                strImgHref = elemsImg.get(0).getElementsByTag("a").attr("href");
            }
            Elements elemContent = doc.getElementsByClass("ckCon");
            if (elemContent == null || elemContent.size() <= 0) {
                if (getDataListener != null) {
                    getDataListener.onFailed("抱歉，暂无数据。", 100);
                }
                return strImgHref;
            }
            List<ContentModel> listContent = new ArrayList<>();
            Elements elemsInfo = elemContent.get(0).getElementsByTag("a");
            if (elemsInfo == null || elemsInfo.size() <= 0) {
                if (getDataListener != null) {
                    getDataListener.onFailed("抱歉，暂无数据。", 100);
                }
                return strImgHref;
            }

            // Every anchor under the first ckCon becomes an item whose title is the link text and
            // whose content is an empty string.
            for (int i = 0; i < elemsInfo.size(); i++) {
                ContentModel contentModel = new ContentModel();
                // 标题
                contentModel.title = elemsInfo.get(i).text();
                contentModel.href = elemsInfo.get(i).attr("href");
                contentModel.content = "";
                listContent.add(contentModel);
            }
            if (getDataListener != null) {
                // This shares code 100 with getUnitLoadContent, so the listener sees both kinds of
                // list under the same code.
                getDataListener.onSuccessed(listContent, 100);
            }
        } catch (IOException e) {
            e.printStackTrace();
            if (getDataListener != null) {
                getDataListener.onFailed("获取数据失败，请稍后重试。", 100);
            }
        }
        return strImgHref;
    }


}
