/*
 * Loads an article page and flattens it into ContentModel rows, where title "true" marks a header
 * row and "false" marks a body row. Pages with a content_txt block take the first path: an
 * optional header from the first data element, then one row per paragraph. Pages without it fall
 * back to the wrapper_left layout, where the header comes from the paragraphs of a composition
 * block and the body from con_content blocks, which may be split into several rows. A fixed notice
 * string is dropped as a whole paragraph in the first path and cut out of the text in the second.
 * The result or failure goes to the GetDataListener with the caller's type code.
 */
package com.valnorix.flydouzuowen.control;

import com.valnorix.flydouzuowen.listener.GetDataListener;
import com.valnorix.flydouzuowen.model.ContentModel;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.select.Elements;

public class UnitInfoControl {
    /**
     * 获取信息内容数据
     *
     * @param strHref 请求的链接
     */
    public static void getUnitInfoContent(GetDataListener getDataListener, String strHref, int type) {
        try {
            // Waits at most 9000 ms. An IOException is reported through onFailed.
            Document doc = Jsoup.connect(strHref).userAgent("Mozilla").timeout(9000).get();
            if (doc == null) {
                if (getDataListener != null) {
                    getDataListener.onFailed("获取数据失败，请稍后重试。", type);
                }
                return;
            }

            // 先获取原始内容
            Elements elemsTag = doc.getElementsByClass("content_txt");
            // 获取内容信息的tag
            Elements elemsData = doc.getElementsByClass("data");
            List<ContentModel> listContent = new ArrayList<>();
            // The data header is built before the branch, but it only reaches the listener in the
            // content_txt path; the fallback path fills a separate list.
            if (elemsData != null && elemsData.size() > 0) {
                ContentModel contentModel = new ContentModel();
                contentModel.title = "true";
                contentModel.content = elemsData.get(0).text();
                listContent.add(contentModel);
            }
            if (elemsTag != null && elemsTag.size() > 0) {
                // 获取内容的tag
                elemsTag = elemsTag.get(0).getElementsByTag("p");
                if (elemsTag != null && elemsTag.size() > 0) {
                    for (int i = 0; i < elemsTag.size(); i++) {
                        ContentModel contentModel = new ContentModel();
                        contentModel.title = "false";
                        // A paragraph is dropped only when its whole text equals the notice; a
                        // paragraph that merely contains it is kept unchanged.
                        if (elemsTag.get(i).text() != null && (!elemsTag.get(i).text().equals("作文网专稿 未经允许不得转载"))) {
                            contentModel.content = elemsTag.get(i).text();
                            listContent.add(contentModel);
                        }
                    }
                }
                // This path always reports success, even when the list is empty.
                if (getDataListener != null) {
                    getDataListener.onSuccessed(listContent, type);
                }
            } else {
                Elements elemContent = doc.getElementsByClass("wrapper_left");
                if (elemContent == null || elemContent.size() <= 0) {
                    if (getDataListener != null) {
                        getDataListener.onFailed("抱歉，暂无数据。", type);
                    }
                    return;
                }
                List<ContentModel> listComposition = new ArrayList<>();
                // 获取内容title
                Elements elemsComposition = elemContent.get(0).getElementsByClass("composition");
                // Without a composition block the fallback reports no data, even when con_main has
                // content.
                if (elemsComposition != null && elemsComposition.size() > 0) {
                    elemsComposition = elemsComposition.get(0).getElementsByTag("p");
                    if (elemsComposition != null && elemsComposition.size() > 0) {
                        ContentModel contentModel = new ContentModel();
                        contentModel.title = "true";
                        // Paragraph texts are joined with four spaces into one header row, e.g.
                        // "A" and "B" give "A    B".
                        for (int i = 0; i < elemsComposition.size(); i++) {
                            if (i == 0) {
                                contentModel.content = elemsComposition.get(i).text();
                            } else {
                                contentModel.content = contentModel.content + "    " + elemsComposition.get(i).text();
                            }
                        }
                        listComposition.add(contentModel);
                    }
                    // 获取内容
                    Elements elemsInfo = elemContent.get(0).getElementsByClass("con_main");
                    if (elemsInfo != null && elemsInfo.size() > 0) {
                        Elements elemsConContent = elemsInfo.get(0).getElementsByClass("con_content");
                        if (elemsConContent != null && elemsConContent.size() > 0) {
                            // Each con_content block yields one row, or several rows when it
                            // contains the separator below.
                            for (int i = 0; i < elemsConContent.size(); i++) {
                                ContentModel contentModel;
                                String strContent = elemsConContent.get(i).text();
                                if (strContent != null && strContent.contains(" 　　")) {
                                    String[] strArr = strContent.split(" 　　");
                                    for (int j = 0; j < strArr.length; j++) {
                                        if (strArr[j] == null || strArr.length <= 0) {
                                            continue;
                                        }
                                        // String.trim() only strips characters up to U+0020, so
                                        // leftover ideographic-space pairs are removed with
                                        // replace.
                                        strContent = strArr[j].trim().replace(" 　　", "").replace("　　", "");
                                        if (strContent.contains("作文网专稿 未经允许不得转载")) {
                                            strContent = strContent.replace("作文网专稿 未经允许不得转载", "");
                                        }

                                        contentModel = new ContentModel();
                                        contentModel.title = "false";
                                        // Split pieces get a four-space indent, while an unsplit
                                        // block below is added without one.
                                        contentModel.content = "    " + strContent;
                                        listComposition.add(contentModel);
                                    }
                                } else {
                                    contentModel = new ContentModel();
                                    contentModel.title = "false";
                                    // An unsplit block keeps its text, with the notice cut out
                                    // wherever it appears.
                                    if (strContent.contains("作文网专稿 未经允许不得转载")) {
                                        strContent = strContent.replace("作文网专稿 未经允许不得转载", "");
                                    }
                                    contentModel.content = strContent;
                                    listComposition.add(contentModel);
                                }
                            }
                        }
                    }
                    if (getDataListener != null) {
                        getDataListener.onSuccessed(listComposition, type);
                    }
                } else {
                    if (getDataListener != null) {
                        getDataListener.onFailed("抱歉，暂无数据。", type);
                    }
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
            if (getDataListener != null) {
                getDataListener.onFailed("获取数据失败，请稍后重试。", type);
            }
        }
    }

}
