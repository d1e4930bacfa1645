/*
 * Loads one search-result detail page and flattens it into a list of ContentModel rows. The first
 * row is an optional header built from the spans of the first doc-info block, and one row follows
 * for each paragraph of the first doc-content-wrap block. The title field is used as a marker:
 * "true" for the header row and "false" for body rows. The outcome goes to the GetDataListener
 * with the caller's type code. If there is no doc-info block, the no-data failure is sent even
 * when paragraphs exist.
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

public class SearchInfoControl {
    /**
     * 获取搜索详情数据
     *
     * @param strHref 请求的链接
     */
    public static void getSearchInfoContent(GetDataListener getDataListener, String strHref, int type) {
        try {
            // Waits at most 9000 ms. An IOException is reported through onFailed.
            Document doc = Jsoup.connect(strHref).userAgent("Mozilla").timeout(9000).get();
            if (doc == null) {
                if (getDataListener != null) {
                    getDataListener.onFailed("获取数据失败，请稍后重试。", type);
                }
                return;
            }

            // 获取内容的tag
            Elements elemContent = doc.getElementsByClass("content-wrap");
            if (elemContent == null || elemContent.size() <= 0) {
                if (getDataListener != null) {
                    getDataListener.onFailed("抱歉，暂无数据。", type);
                }
                return;
            }

            List<ContentModel> listContent = new ArrayList<>();
            // 获取内容title
            Elements elemsTag = elemContent.get(0).getElementsByClass("doc-info");
            // Everything below depends on doc-info being present; if it exists but has no spans
            // and no paragraphs are found, onSuccessed still fires with an empty list.
            if (elemsTag != null && elemsTag.size() > 0) {
                elemsTag = elemsTag.get(0).getElementsByTag("span");
                if (elemsTag != null && elemsTag.size() > 0) {
                    ContentModel contentModel = new ContentModel();
                    contentModel.title = "true";
                    // Span texts are joined with four spaces, e.g. spans "Grade 5" and "600 words"
                    // give the header "Grade 5    600 words".
                    for (int i = 0; i < elemsTag.size(); i++) {
                        if (i == 0) {
                            contentModel.content = elemsTag.get(i).text();
                        } else {
                            contentModel.content = contentModel.content + "    " + elemsTag.get(i).text();
                        }
                    }
                    listContent.add(contentModel);
                }
                // 获取内容
                Elements elemsInfo = elemContent.get(0).getElementsByClass("doc-content-wrap");
                // Only the first doc-content-wrap is read, and each of its p elements, nested ones
                // included, becomes one body row in document order.
                if (elemsInfo != null && elemsInfo.size() > 0) {
                    Elements elemsP = elemsInfo.get(0).getElementsByTag("p");
                    if (elemsP != null && elemsP.size() > 0) {
                        for (int i = 0; i < elemsP.size(); i++) {
                            ContentModel contentModel = new ContentModel();
                            contentModel.title = "false";
                            contentModel.content = elemsP.get(i).text();
                            listContent.add(contentModel);
                        }
                    }
                }
                if (getDataListener != null) {
                    getDataListener.onSuccessed(listContent, type);
                }
            } else {
                if (getDataListener != null) {
                    getDataListener.onFailed("抱歉，暂无数据。", type);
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
