/*
 * Robolectric tests for SearchActivity, each starting the site server and a new activity first.
 * They drive the FloatingSearchView through its menu children by index: 0 searches, 1 opens the
 * filter panel, 2 starts voice input. search sets the text, taps search and waits for the results
 * ListView to reach an exact count; filter options are picked by clicking a spinner and then an
 * item in the latest list popup. Words for voice input are supplied through the system property
 * speech.heard, which is cleared after each test.
 */
package com.valnorix.flydouzuowen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.arlib.floatingsearchview.FloatingSearchView;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.valnorix.flydouzuowen.data.DBDaoUtils;
import com.valnorix.flydouzuowen.ui.SearchActivity;
import com.valnorix.flydouzuowen.ui.SearchInfoActivity;
import com.valnorix.flydouzuowen.utils.MyPreferences;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.HashMap;

/** Search with suggestions and history, the search filter, and voice input. */
@RunWith(RobolectricTestRunner.class)
public class SearchActivityTest {

    /**
     * Indexes of the menu children of the search view's menu_view, in the order menu() clicks
     * them.
     */
    private static final int SEARCH = 0, FILTER = 1, VOICE = 2;

    private SearchActivity activity;
    private FloatingSearchView searchView;
    private ListView results;

    @Before
    public void open() throws Exception {
        Wait.siteUp();
        activity = Robolectric.buildActivity(SearchActivity.class).setup().get();
        searchView = activity.findViewById(R.id.floating_search_view);
        results = activity.findViewById(R.id.lv_search_content);
    }

    @After
    public void noWords() {
        // speech.heard is a JVM-wide property, so it must not carry over into the next test.
        System.clearProperty("speech.heard");
    }

    private void menu(int item) {
        ((ViewGroup) searchView.findViewById(com.arlib.floatingsearchview.R.id.menu_view)).getChildAt(item).performClick();
    }

    private void search(String words, int rows) throws Exception {
        searchView.setSearchText(words);
        menu(SEARCH);
        // The count is exact, since results arrive from the server after the looper runs.
        Wait.until(() -> results.getAdapter() != null && results.getCount() == rows);
    }

    private String title(int row) {
        // A new view per call, read through the tv_content_title inside the row.
        return ((TextView) results.getAdapter().getView(row, null, results).findViewById(R.id.tv_content_title)).getText().toString();
    }

    private void pick(int spinner, int row) {
        activity.findViewById(spinner).performClick();
        // The spinner's click opens a popup list; the latest one belongs to that spinner.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestListPopupWindow().performItemClick(row);
    }

    private int suggestions() {
        RecyclerView list = searchView.findViewById(com.arlib.floatingsearchview.R.id.suggestions_list);
        // Before the first suggestions arrive the list has no adapter, which counts as zero.
        return list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
    }

    @Test
    public void typingSuggestsAndASearchPagesItsResultsAndEntersHistoryOnce() throws Exception {
        // An empty box only toasts 请输入内容后再搜索.
        menu(SEARCH);
        assertEquals("请输入内容后再搜索", ShadowToast.getTextOfLatestToast());

        // Typing alone, without searching, brings four suggestions.
        searchView.setSearchText("我的");
        Wait.until(() -> suggestions() == 4);

        // The first page holds 8 results.
        search("我的", 8);
        assertEquals("我的妈妈", title(0));
        // Page 2 (pn=2) holds the last two results: fewer than 8, so no page 3 is asked for.
        results.setSelection(7);
        // Selecting the last row loads page 2: 8 + 2 gives 10.
        Wait.until(() -> results.getCount() == 10);
        // Reaching row 9 after the short page asks for nothing: the count stays 10 and the latest
        // toast is still the one from the empty search.
        results.setSelection(9);
        Wait.settle();
        assertEquals(10, results.getCount());
        assertEquals("请输入内容后再搜索", ShadowToast.getTextOfLatestToast());
        // From the top of the list, so that the end of it loads no page by itself.
        results.setSelection(0);
        // Searching the same words again leaves one history entry, not two.
        search("我的", 8);
        assertEquals(1, new DBDaoUtils(activity).getHistory().size());
        // The new search pages on although the last one ran out, and a pull reloads its first page.
        results.setSelection(7);
        Wait.until(() -> results.getCount() == 10);
        results.setSelection(0);
        ((RefreshLayout) activity.findViewById(R.id.refreshLayout)).autoRefresh();
        // After the pull the list holds 8 rows again, so a refresh replaces the rows instead of
        // adding to them.
        Wait.until(() -> results.getCount() == 8);

        // Losing and regaining focus brings one suggestion, matching the single history entry.
        searchView.setSearchFocused(false);
        searchView.setSearchFocused(true);
        Wait.until(() -> suggestions() == 1);

        // The click goes to card_view inside row 1, and the started SearchInfoActivity gets that
        // row's href.
        results.getAdapter().getView(1, null, results).findViewById(R.id.card_view).performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(SearchInfoActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("https://gl.baidu.com/zuowen/view/2", started.getStringExtra("href"));
    }

    @Test
    public void filterNeedsResultsThenRefinesByKindAndGrade() throws Exception {
        // With no results the filter only toasts.
        menu(FILTER);
        assertEquals("没有内容，不支持过滤功能", ShadowToast.getTextOfLatestToast());

        search("春天", 1);
        assertEquals("春天来了", title(0));
        View panel = activity.findViewById(R.id.cl_activity_search_choose);
        menu(FILTER);
        // The panel must finish sliding in, ending at translationY 0, before options are picked.
        Wait.until(() -> panel.getVisibility() == View.VISIBLE && panel.getTranslationY() == 0);
        // A style picked for compositions stays in the URL but does not narrow material.
        pick(R.id.tc_spinner, 1);
        // Clicking tv_choose_item_sucai hides ll_choose_content.
        activity.findViewById(R.id.tv_choose_item_sucai).performClick();
        assertEquals(View.GONE, activity.findViewById(R.id.ll_choose_content).getVisibility());
        activity.findViewById(R.id.tv_filter_submit).performClick();
        // Submitting searches again and closes the panel; the first result becomes 春天的好词好句.
        Wait.until(() -> title(0).equals("春天的好词好句") && panel.getVisibility() == View.GONE);

        menu(FILTER);
        Wait.until(() -> panel.getVisibility() == View.VISIBLE && panel.getTranslationY() == 0);
        // Back to compositions, with new words 我, style row 0 and grade row 1, which the spinner
        // shows as 一年级.
        activity.findViewById(R.id.tv_choose_item_zuowen).performClick();
        searchView.setSearchText("我");
        pick(R.id.tc_spinner, 0);
        pick(R.id.nj_spinner, 1);
        assertEquals("一年级", ((TextView) activity.findViewById(R.id.nj_spinner)).getText().toString());
        activity.findViewById(R.id.tv_filter_submit).performClick();
        // Submitting this filter gives exactly two results.
        Wait.until(() -> results.getCount() == 2);
        assertEquals(Arrays.asList("春天来了", "我的好朋友"), Arrays.asList(title(0), title(1)));
    }

    @Test
    public void voiceAsksForTheMicrophoneThenPutsTheHeardWordsInTheSearchBox() throws Exception {
        // Without the permission, voice input requests RECORD_AUDIO.
        menu(VOICE);
        assertTrue(Arrays.asList(shadowOf(activity).getLastRequestedPermission().requestedPermissions)
                .contains(Manifest.permission.RECORD_AUDIO));

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        // Once granted, the heard 春天 来了 lands in the box with its space removed.
        System.setProperty("speech.heard", "春天 来了");
        menu(VOICE);
        Wait.until(() -> "春天来了".equals(searchView.getQuery()));

        MyPreferences preferences = new MyPreferences(activity);
        HashMap<String, String> settings = preferences.getPreferences();
        // With srk set to 0, heard words still reach the box, and the latest toast is 结束说话.
        settings.put("srk", "0");
        preferences.save(settings);
        System.setProperty("speech.heard", "秋天");
        menu(VOICE);
        Wait.until(() -> "秋天".equals(searchView.getQuery()));
        assertEquals("结束说话", ShadowToast.getTextOfLatestToast());

        // With no heard words the toast starts with 没有听到说话.
        System.clearProperty("speech.heard");
        menu(VOICE);
        Wait.until(() -> ShadowToast.getTextOfLatestToast().startsWith("没有听到说话"));
    }
}
