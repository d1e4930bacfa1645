/*
 * Tests what each control reports through a recording listener: a page without the expected block,
 * a port nothing listens on, two real article layouts, and small pages served by a local
 * HttpServer. The first two tests pin, for each control, the message text and the code it reports.
 */
package com.valnorix.flydouzuowen;

import static org.junit.Assert.assertEquals;

import com.sun.net.httpserver.HttpServer;
import com.valnorix.flydouzuowen.control.SearchControl;
import com.valnorix.flydouzuowen.control.SearchInfoControl;
import com.valnorix.flydouzuowen.control.UnitControl;
import com.valnorix.flydouzuowen.control.UnitInfoControl;
import com.valnorix.flydouzuowen.control.ZuowenInfoControl;
import com.valnorix.flydouzuowen.listener.GetDataListener;
import com.valnorix.flydouzuowen.model.ContentModel;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.Consumer;

/** The control classes' rules on the site stand-in and on pages made to test one rule each. */
@RunWith(RobolectricTestRunner.class)
public class ControlTest {

    /**
     * A page that lacks the block each control parses, so every control falls through to its
     * no-data report.
     */
    private static final String MISSING = "http://www.zuowen.com/e/999.shtml";
    /**
     * Base address ending in a slash, set in serve once the server has its port; test pages are
     * reached as fixtures plus a page name.
     */
    private static String fixtures;

    /** Serves each test page at /<name>, the page being the name's entry in PAGES. */
    private static final String[][] PAGES = {
            {"short-dl", "<div class=\"listCon\"><dl><dd><a href=\"/1\">整段</a></dd><dd>摘要</dd></dl><dl><dd><a href=\"/2\">缺摘要</a></dd></dl></div>"},
            {"image-only", "<div class=\"up\"><a href=\"http://www.zuowen.com/img/rj3s-1.png\">插图</a></div>"},
            {"breaks", "<div class=\"wrapper_left\"><div class=\"composition\"><p>题目</p><p>三年级</p></div><div class=\"con_main\">"
                    + "<div class=\"con_content\"> 　　第一段 　　第二段作文网专稿 未经允许不得转载</div>"
                    + "<div class=\"con_content\">无分隔作文网专稿 未经允许不得转载</div></div></div>"}};

    /** Records what a control reports. */
    private static class Result implements GetDataListener {
        /**
         * Null until a success; each success replaces the whole list.
         */
        List<String> contents;
        /**
         * Keeps the last failure message; a later success does not clear it.
         */
        String failure;
        /**
         * The code from whichever callback ran last.
         */
        int code;

        @Override
        public void onSuccessed(Object object, int iCode) {
            contents = new ArrayList<>();
            // The payload is cast to a ContentModel list; each row becomes "title|content" so
            // whole rows compare as strings.
            for (ContentModel model : (List<ContentModel>) object) {
                contents.add(model.title + "|" + model.content);
            }
            code = iCode;
        }

        @Override
        public void onFailed(String strSystemData, int iCode) {
            failure = strSystemData;
            code = iCode;
        }
    }

    @BeforeClass
    public static void serve() throws Exception {
        Wait.siteUp();
        // Port 0 lets the system choose a free port; the backlog of 0 uses the system default.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        for (String[] page : PAGES) {
            // Each context captures its own page, so every path serves only its own body.
            server.createContext("/" + page[0], exchange -> {
                byte[] body = ("<html><body>" + page[1] + "</body></html>").getBytes(StandardCharsets.UTF_8);
                exchange.getResponseHeaders().set("Content-Type", "text/html; charset=utf-8");
                // The length is sent up front, so the body is written as a fixed-length response.
                exchange.sendResponseHeaders(200, body.length);
                // Closing the response stream ends the exchange.
                try (OutputStream out = exchange.getResponseBody()) {
                    out.write(body);
                }
            });
        }
        server.start();
        // The real port is known only after binding, so the base address is built here.
        fixtures = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    @Test
    public void everyControlReportsNoDataForAPageWithoutItsBlock() {
        List<String> failures = new ArrayList<>();
        Result result = new Result();
        // One Result is reused and read right after each call, so each entry holds that call's
        // message and code.
        UnitControl.getUnitContent(result, MISSING);
        failures.add(result.failure + result.code);
        UnitControl.getUnitLoadContent(result, MISSING);
        failures.add(result.failure + result.code);
        UnitInfoControl.getUnitInfoContent(result, MISSING, 5);
        failures.add(result.failure + result.code);
        ZuowenInfoControl.getZuowenInfoContent(result, MISSING, 6);
        failures.add(result.failure + result.code);
        SearchControl.getSearchContent(result, MISSING, 7);
        failures.add(result.failure + result.code);
        SearchInfoControl.getSearchInfoContent(result, MISSING, 8);
        failures.add(result.failure + result.code);
        // The two UnitControl calls take no code and report 2 and 100; the other four echo the
        // code they were given.
        assertEquals(Arrays.asList("抱歉，暂无数据。2", "抱歉，暂无数据。100", "抱歉，暂无数据。5", "抱歉，暂无数据。6",
                "抱歉，暂无数据。7", "抱歉，暂无数据。8"), failures);
    }

    private static String failure(Consumer<Result> call) {
        Result result = new Result();
        call.accept(result);
        return result.failure + result.code;
    }

    @Test
    public void everyControlReportsAConnectionThatFails() throws Exception {
        String closed;
        // Binding to port 0 and closing at once leaves a port with nothing listening, so
        // connections to it are normally refused.
        try (ServerSocket socket = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            closed = "http://127.0.0.1:" + socket.getLocalPort() + "/";
        }
        String failed = "获取数据失败，请稍后重试。";
        // getUnitLoadOther reports 100 on a failed connection and also returns an empty string.
        assertEquals(Arrays.asList(failed + 2, failed + 100, failed + 100, failed + 5, failed + 6, failed + 7, failed + 8), Arrays.asList(
                failure(result -> UnitControl.getUnitContent(result, closed)),
                failure(result -> UnitControl.getUnitLoadContent(result, closed)),
                failure(result -> assertEquals("", UnitControl.getUnitLoadOther(result, closed))),
                failure(result -> UnitInfoControl.getUnitInfoContent(result, closed, 5)),
                failure(result -> ZuowenInfoControl.getZuowenInfoContent(result, closed, 6)),
                failure(result -> SearchControl.getSearchContent(result, closed, 7)),
                failure(result -> SearchInfoControl.getSearchInfoContent(result, closed, 8))));
    }

    @Test
    public void unitArticlesAreReadInBothLayouts() {
        Result textbook = new Result();
        UnitInfoControl.getUnitInfoContent(textbook, "http://www.zuowen.com/danyuanzw/e/2.shtml", 1);
        // The first row carries the header, with "true" in its title field; the textbook layout
        // joins the header parts with single spaces and leaves paragraphs unindented.
        assertEquals(Arrays.asList("true|三年级 2018-09-04", "false|我的同桌叫小明，他圆圆的脸上长着一对小酒窝。",
                "false|上课的时候他坐得笔直，下课了他就变成了一只快乐的小猴子。"), textbook.contents);

        Result composition = new Result();
        UnitInfoControl.getUnitInfoContent(composition, "http://www.zuowen.com/e/2.shtml", 1);
        // The composition layout joins the header parts with four spaces and indents each
        // paragraph with four spaces.
        assertEquals(Arrays.asList("true|我的同桌    三年级    2018-09-04", "false|    我的同桌叫小明，他圆圆的脸上长着一对小酒窝。",
                "false|    上课的时候他坐得笔直，下课了他就变成了一只快乐的小猴子。"), composition.contents);
    }

    @Test
    public void paragraphBreaksSplitTheTextAndTheSiteNoticeIsCutOut() {
        Result result = new Result();
        ZuowenInfoControl.getZuowenInfoContent(result, fixtures + "breaks", 1);
        // Runs of full-width spaces split a block into paragraphs, each indented with four spaces,
        // and the site notice is cut from the end; a block without such a run stays whole and
        // unindented.
        assertEquals(Arrays.asList("true|题目    三年级", "false|    第一段", "false|    第二段", "false|无分隔"), result.contents);
    }

    @Test
    public void unitDetailListsDropShortEntriesAndTheImageLinkSurvivesAFailedList() {
        Result list = new Result();
        UnitControl.getUnitLoadContent(list, fixtures + "short-dl");
        // The second dl has a link but no summary dd, so it is dropped rather than reported with
        // empty content.
        assertEquals(Arrays.asList("整段|摘要"), list.contents);

        Result other = new Result();
        assertEquals("http://www.zuowen.com/img/rj3s-1.png", UnitControl.getUnitLoadOther(other, fixtures + "image-only"));
        // The image link is returned even though the list part of the page found nothing and
        // reported no data.
        assertEquals("抱歉，暂无数据。", other.failure);
    }
}
