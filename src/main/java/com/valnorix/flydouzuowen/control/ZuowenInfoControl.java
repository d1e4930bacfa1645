/*
 * Downloads an essay page with Jsoup and flattens it into a list of ContentModel rows, reporting
 * the outcome to a GetDataListener along with the caller's type value. The first row, when
 * present, joins the paragraphs of the page's first "composition" block and carries "true" in
 * title. Each later row is one body paragraph from "con_content" blocks and carries "false". The
 * call does blocking network I/O, and every outcome it checks or catches ends in one listener call
 * when the listener is non-null.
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

/**
 * @ClassName: ZuowenInfoControl
 * @Description: 获取网络数据业务类
 */
public class ZuowenInfoControl
{

    /**
     * @Title: getZuowenInfoContent
     * @Description: 获取作文详情内容
     * @param strHref
     */
    public static void getZuowenInfoContent(GetDataListener getDataListener, String strHref, int type)
    {
        Document doc = null;
        try
        {
            //连接并获取网页数据
            doc = Jsoup.connect(strHref).userAgent("Mozilla").timeout(9000).get();

            //未获取到数据
            if (doc == null)
            {
                if (getDataListener != null)
                    getDataListener.onFailed("获取数据失败，请稍后重试。", type);
            }
            else
            {
                //获取指定元素
                Elements elemContent = doc.getElementsByClass("wrapper_left");
                // Only the first "wrapper_left" element is read, and a page without one is
                // reported as having no data.
                if (elemContent != null && elemContent.size() > 0)
                {
                    List<ContentModel> listContent = new ArrayList<ContentModel>();
                    Elements elemsTag = elemContent.get(0).getElementsByClass("composition");
                    // This block acts as a gate: the con_main body parsing runs only inside this
                    // branch, so a page without "composition" fails even if it has con_content
                    // blocks.
                    if (elemsTag != null && elemsTag.size() > 0)
                    {
                        elemsTag = elemsTag.get(0).getElementsByTag("p");
                        // A composition block with no p tags adds no heading row, but body parsing
                        // still continues.
                        if (elemsTag != null && elemsTag.size() > 0)
                        {
                            ContentModel contentModel = new ContentModel();
                            contentModel.title = "true";

                            // Paragraphs are joined with four spaces, so paragraphs "A" and "B"
                            // give the content "A    B".
                            for (int i = 0; i < elemsTag.size(); i++)
                            {
                                //拼接标题字符串
                                if (i == 0)
                                    contentModel.content = elemsTag.get(i).text();
                                else
                                    contentModel.content += "    " + elemsTag.get(i).text();
                            }

                            listContent.add(contentModel);
                        }

                        Elements elemsInfo = elemContent.get(0).getElementsByClass("con_main");
                        if (elemsInfo != null && elemsInfo.size() > 0)
                        {
                            Elements elemsP = elemsInfo.get(0).getElementsByClass("con_content");
                            if (elemsP != null && elemsP.size() > 0)
                            {
                                for (int i = 0; i < elemsP.size(); i++)
                                {
                                    String strContent = elemsP.get(i).text();

                                    if (strContent != null && strContent.contains(" 　　"))
                                    {
                                        String[] strArr = strContent.split(" 　　");

                                        for (int j = 0; j < strArr.length; j++)
                                        {
                                            if (strArr[j] != null && strArr.length > 0)
                                            {
                                                // After trimming, any leftover separators and bare
                                                // full-width double spaces are stripped, and then
                                                // the fixed notice text is removed.
                                                strContent = strArr[j].trim().replace(" 　　", "").replace("　　", "");
                                                if (strContent.contains("作文网专稿 未经允许不得转载"))
                                                    strContent = strContent.replace("作文网专稿 未经允许不得转载", "");

                                                ContentModel contentModel = new ContentModel();
                                                contentModel.title = "false";
                                                contentModel.content = "    " + strContent;
                                                listContent.add(contentModel);
                                            }
                                        }
                                    }
                                    else
                                    {
                                        ContentModel contentModel = new ContentModel();
                                        contentModel.title = "false";
                                        if (strContent.contains("作文网专稿 未经允许不得转载"))
                                            strContent = strContent.replace("作文网专稿 未经允许不得转载", "");

                                        contentModel.content = strContent;
                                        listContent.add(contentModel);
                                    }
                                }
                            }
                        }

                        // Success is reported even with an empty list, for example when
                        // composition is present but there are no p tags and no con_content
                        // blocks.
                        if (getDataListener != null)
                            getDataListener.onSuccessed(listContent, type);
                    }
                    else
                    {
                        if (getDataListener != null)
                            getDataListener.onFailed("抱歉，暂无数据。", type);
                    }

                }
                else
                {
                    if (getDataListener != null)
                        getDataListener.onFailed("抱歉，暂无数据。", type);
                }
            }
        }
        catch (IOException e)
        {
            // The listener receives the same retry message as in the null-document case.
            e.printStackTrace();
            if (getDataListener != null)
                getDataListener.onFailed("获取数据失败，请稍后重试。", type);
        }
    }
}
