/*
 * Fetches a search-results page with Jsoup and turns each anchor inside the first doc-list-contain
 * element into a ContentModel holding its href, title, description and date text. The result list
 * or a failure message goes back through the GetDataListener, tagged with the caller's type code.
 * Jsoup's get() blocks, so the whole call runs on whichever thread invokes it.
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

public class SearchControl {
    /**
     * 获取搜索列表数据
     *
     * @param strHref 请求的链接
     */
    public static void getSearchContent(GetDataListener getDataListener, String strHref, int type) {
        try {
            // The request gives up after 9000 ms. An IOException from the request or the parse is
            // reported through onFailed.
            Document doc = Jsoup.connect(strHref).userAgent("Mozilla").timeout(9000).get();
            // A null document gives the load-failure message, while a page that loads but lacks
            // the list gives the no-data message, so a listener can tell the two cases apart by
            // the text.
            if (doc == null) {
                if (getDataListener != null) {
                    getDataListener.onFailed("获取数据失败，请稍后重试。", type);
                }
                return;
            }

            Elements elemContent = doc.getElementsByClass("doc-list-contain");
            if (elemContent == null || elemContent.size() <= 0) {
                if (getDataListener != null) {
                    getDataListener.onFailed("抱歉，暂无数据。", type);
                }
                return;
            }
            List<ContentModel> listContent = new ArrayList<>();
            // 获取所有的A标签
            Elements elemsA = elemContent.get(0).getElementsByTag("A");
            if (elemsA == null || elemsA.size() <= 0) {
                if (getDataListener != null) {
                    getDataListener.onFailed("抱歉，暂无数据。", type);
                }
                return;
            }
            // Every anchor becomes one item, even when it has none of the three child classes;
            // such an item carries only its href.
            for (int i = 0; i < elemsA.size(); i++) {
                ContentModel contentModel = new ContentModel();
                contentModel.href = elemsA.get(i).attr("href");

                Elements elemsTitle = elemsA.get(i).getElementsByClass("doc-item-title");
                if (elemsTitle != null && elemsTitle.size() > 0) {
                    // Elements.text() joins the text of all matches with spaces, so two
                    // doc-item-title nodes under one anchor give one combined title.
                    contentModel.title = elemsTitle.text();
                }
                Elements elemsContent = elemsA.get(i).getElementsByClass("doc-item-des");
                if (elemsContent != null && elemsContent.size() > 0) {
                    contentModel.content = elemsContent.text();
                }
                Elements elemsDate = elemsA.get(i).getElementsByClass("doc-item-ls");
                if (elemsDate != null && elemsDate.size() > 0) {
                    contentModel.date = elemsDate.text();
                }

                listContent.add(contentModel);
            }
            // The listener is called at most once per request, and only after the whole list is
            // built.
            if (getDataListener != null) {
                getDataListener.onSuccessed(listContent, type);
            }
        } catch (IOException e) {
            e.printStackTrace();
            if (getDataListener != null) {
                getDataListener.onFailed("获取数据失败，请稍后重试。", type);
            }
        }
    }

}
