/*
 * Robolectric tests of DBDaoUtils' history and collect tables, DataHelper's history and suggestion
 * reads, the essay-type table from MainData and SettingData's position lookups, all using the
 * application context.
 */
package com.valnorix.flydouzuowen;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import com.valnorix.flydouzuowen.data.DBDaoUtils;
import com.valnorix.flydouzuowen.data.DataHelper;
import com.valnorix.flydouzuowen.data.MainData;
import com.valnorix.flydouzuowen.data.SettingData;
import com.valnorix.flydouzuowen.model.ContentModel;
import com.valnorix.flydouzuowen.model.MainModel;
import com.valnorix.flydouzuowen.model.SuggestionModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

/** The history and collect tables, suggestions and the data tables. */
@RunWith(RobolectricTestRunner.class)
public class DataTest {

    private final Context context = RuntimeEnvironment.getApplication();

    private static List<String> titles(List<ContentModel> rows) {
        List<String> titles = new ArrayList<>();
        for (ContentModel row : rows) {
            titles.add(row.title);
        }
        return titles;
    }

    @Test
    public void historyIsNewestFirstAndDeletesEveryRowWithTheTitle() {
        DBDaoUtils db = new DBDaoUtils(context);
        // The third argument is the time string that sets the order: rows come back sorted by it,
        // largest first, not in insert order.
        db.insertHistory("春天", "", "1000");
        db.insertHistory("妈妈", "", "3000");
        db.insertHistory("春天", "", "2000");
        assertEquals(Arrays.asList("妈妈", "春天", "春天"), titles(db.getHistory()));
        // Deleting by title removes every row with that title and returns the count, 2 here for
        // the two rows titled 春天.
        assertEquals(2, db.deleteHistory(new String[]{"春天"}));
        assertEquals(Arrays.asList("妈妈"), titles(db.getHistory()));
    }

    @Test
    public void collectIsStoredAndDeletedByHref() {
        DBDaoUtils db = new DBDaoUtils(context);
        db.insertCollect("我的妈妈", "http://www.zuowen.com/e/1.shtml", "1000");
        db.insertCollect("我的同桌", "http://www.zuowen.com/e/2.shtml", "2000");
        // Collect rows are also newest first, so the row saved at 2000 comes before the one at
        // 1000.
        assertEquals("http://www.zuowen.com/e/2.shtml", db.getCollect().get(0).href);
        // Collect rows are deleted by href, not by title, and the count deleted is returned.
        assertEquals(1, db.deleteCollect(new String[]{"http://www.zuowen.com/e/2.shtml"}));
        assertEquals(Arrays.asList("我的妈妈"), titles(db.getCollect()));
    }

    @Test
    public void searchHistoryKeepsTheSixNewestAndDeletesTheOlderRows() {
        DBDaoUtils db = new DBDaoUtils(context);
        for (int i = 1; i <= 8; i++) {
            // Times run from 1001 to 1008, so 词8 is the newest.
            db.insertHistory("词" + i, "", "100" + i);
        }
        List<String> shown = new ArrayList<>();
        for (SuggestionModel model : DataHelper.getHistory(context, 6)) {
            shown.add(model.getBody());
        }
        // Asking for six returns the six newest; 词1 and 词2 are left out.
        assertEquals(Arrays.asList("词8", "词7", "词6", "词5", "词4", "词3"), shown);
        // Reading the history with a limit also deletes the older rows, so the table itself holds
        // six afterwards.
        assertEquals(6, db.getHistory().size());
    }

    @Test
    public void suggestionsArePrefixMatchesUpToTheLimitAndNoneForAnEmptyQuery() throws Exception {
        List<List<String>> found = new ArrayList<>();
        for (String[] query : new String[][]{{"我的", "6"}, {"我", "3"}, {"", "6"}}) {
            // Fixed before the call, so each wait ends only when this query's own result has
            // arrived.
            int expected = found.size() + 1;
            // Results arrive through a callback, not as a return value, which is why each query is
            // waited for.
            DataHelper.findSuggestions(context, query[0], Integer.parseInt(query[1]), 0, results -> {
                List<String> bodies = new ArrayList<>();
                for (SuggestionModel model : results) {
                    bodies.add(model.getBody());
                }
                found.add(bodies);
            });
            Wait.until(() -> found.size() == expected);
        }
        // Only four rows begin with 我的, so fewer than the limit of six come back.
        assertEquals(Arrays.asList("我的", "我的老师", "我的爸爸", "我的妈妈"), found.get(0));
        // All candidates begin with 我; the limit of three cuts the list after 我的老师.
        assertEquals(Arrays.asList("我的", "我", "我的老师"), found.get(1));
        // An empty query returns an empty list rather than every entry.
        assertEquals(new ArrayList<String>(), found.get(2));
    }

    @Test
    public void essayTypesKeepTheFirstGradesEntryOfARepeatedTitle() {
        List<MainModel> types = MainData.readyMainTc();
        List<String> seen = new ArrayList<>();
        for (MainModel type : types) {
            seen.add(type.title);
        }
        // No title appears twice, so a type listed by several grades has one card.
        assertEquals(seen.size(), new HashSet<>(seen).size());
        // Each repeated title keeps the URL of the earliest grade that lists it, as these three
        // checks pin.
        assertEquals("http://www.zuowen.com/xiaoxue/yinianji/xieren", types.get(seen.indexOf("写人")).url);
        assertEquals("http://www.zuowen.com/xiaoxue/sinianji/shuqing", types.get(seen.indexOf("抒情")).url);
        assertEquals("http://www.zuowen.com/xiaoxue/sannianji/kantuzuowen", types.get(seen.indexOf("看图")).url);
    }

    @Test
    public void settingLookupsFindTheValuesPositionAndFallBackToTheFirst() {
        // Lookups return a position in the settings list: 17 for the value vils, 2 for that
        // speaker's title, 3 for the value en_us.
        assertEquals(17, SettingData.xzydPosByValue("vils"));
        assertEquals(2, SettingData.xzydPosByTitle("凯瑟琳—女青、英"));
        assertEquals(3, SettingData.xzyyPosByValue("en_us"));
        // An unknown value falls back to position 0, the list's first entry.
        assertEquals(0, SettingData.xzydPosByValue("nobody"));
        assertEquals(0, SettingData.xzyyPosByValue("nobody"));
    }
}
