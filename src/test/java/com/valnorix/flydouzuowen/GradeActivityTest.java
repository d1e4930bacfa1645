/*
 * Opens GradeActivity with title, href, pos and click extras and drives it under Robolectric: it
 * waits for lv_unit_content to fill, opens the left menu and taps its rows, then checks the title
 * text, list sizes, essay rows, the menu rows' colours and enabled state, and the intent started
 * when an essay is tapped.
 */
package com.valnorix.flydouzuowen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.valnorix.flydouzuowen.ui.GradeActivity;
import com.valnorix.flydouzuowen.ui.ZuowenInfoActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Grade, type and topic lists with their left menu. */
@RunWith(RobolectricTestRunner.class)
public class GradeActivityTest {

    @Before
    public void site() throws Exception {
        // Runs before each test.
        Wait.siteUp();
    }

    private static GradeActivity open(String title, String href, int pos, int click) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GradeActivity.class)
                .putExtra("title", title).putExtra("href", href).putExtra("pos", pos).putExtra("click", click);
        // setup() takes the activity through create, start and resume, so the first load has begun
        // when it returns.
        return Robolectric.buildActivity(GradeActivity.class, intent).setup().get();
    }

    private static View row(RecyclerView rows, int position) throws Exception {
        // findViewHolderForAdapterPosition is null until the row has been laid out, so this waits
        // for that before returning the row.
        Wait.until(() -> rows.findViewHolderForAdapterPosition(position) != null);
        return rows.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void pickingAMenuRowReloadsTheListAndATapOpensTheEssay() throws Exception {
        // click 2 is the grade mode and pos 2 the third grade counted from 0; the title then reads
        // grade, then category.
        GradeActivity activity = open("三年级", "http://www.zuowen.com/xiaoxue/sannianji/xieren", 2, 2);
        ListView list = activity.findViewById(R.id.lv_unit_content);
        TextView title = activity.findViewById(R.id.tv_unit_title);
        Wait.until(() -> list.getCount() == 6);
        assertEquals("三年级——写人", title.getText().toString());

        activity.findViewById(R.id.iv_unit_menu).performClick();
        RecyclerView rows = activity.findViewById(R.id.rv_unit_left);
        // The grade menu lists 16 categories.
        assertEquals(16, rows.getAdapter().getItemCount());
        row(rows, 1).performClick();
        // Picking row 1 changes the title at once, while the list reloads from 6 rows down to 2.
        assertEquals("三年级——叙事", title.getText().toString());
        Wait.until(() -> list.getCount() == 2);

        // A null convertView makes the adapter inflate a fresh row; the label stays hidden on this
        // screen.
        View essay = list.getAdapter().getView(0, null, list);
        assertEquals("一次有趣的游戏", ((TextView) essay.findViewById(R.id.tv_content_title)).getText().toString());
        assertEquals(View.GONE, essay.findViewById(R.id.tv_content_label).getVisibility());
        // The card's click goes through the adapter's listener, which opens the essay with its
        // href.
        essay.findViewById(R.id.card_view).performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(ZuowenInfoActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("http://www.zuowen.com/e/13.shtml", started.getStringExtra("href"));
    }

    @Test
    public void eachGradesCategoryRowLoadsThatGradesOwnPage() throws Exception {
        // grade index, menu row, the essay that only this row's page holds
        Object[][] picks = {{4, 1, "老街的剃头匠"}, {5, 13, "做一个守时的人"}, {9, 11, "故乡的月"}, {9, 17, "《长津湖》观后感"}};
        for (Object[] pick : picks) {
            // The title and href are generic; the grade comes only from pos, so each pick tests
            // that the menu row loads that grade's own page.
            GradeActivity activity = open("年级", "http://www.zuowen.com/xiaoxue/", (int) pick[0], 2);
            ListView list = activity.findViewById(R.id.lv_unit_content);
            activity.findViewById(R.id.iv_unit_menu).performClick();
            RecyclerView rows = activity.findViewById(R.id.rv_unit_left);
            // Rows 13 and 17 are below the first screen, so the list is scrolled first to get them
            // laid out.
            rows.scrollToPosition((int) pick[1]);
            row(rows, (int) pick[1]).performClick();
            // Each of these pages holds exactly one essay.
            Wait.until(() -> list.getCount() == 1);
            assertEquals(pick[2], ((TextView) list.getAdapter().getView(0, null, list).findViewById(R.id.tv_content_title)).getText().toString());
        }
    }

    @Test
    public void typeMenuListsTwelveGradesAndGreysOutThoseWithoutTheType() throws Exception {
        // click 1 is the type mode, where the title reads type first, then grade.
        GradeActivity activity = open("童话寓言", "http://www.zuowen.com/xiaoxue/yinianji/tonghuayuyan", 6, 1);
        assertEquals("童话寓言——一年级", ((TextView) activity.findViewById(R.id.tv_unit_title)).getText().toString());
        activity.findViewById(R.id.iv_unit_menu).performClick();
        RecyclerView rows = activity.findViewById(R.id.rv_unit_left);
        // In the type mode the menu lists the twelve grades.
        assertEquals(12, rows.getAdapter().getItemCount());
        TextView first = row(rows, 0).findViewById(R.id.tv_cardview_title);
        // The current grade's row is drawn in white.
        assertEquals(Color.parseColor("#FFFFFF"), first.getCurrentTextColor());
        assertTrue(row(rows, 3).isEnabled());
        View fifth = row(rows, 4);
        assertEquals("五年级", ((TextView) fifth.findViewById(R.id.tv_cardview_title)).getText().toString());
        // The fifth grade has no such type, so its row is disabled and drawn in grey.
        assertFalse(fifth.isEnabled());
        assertEquals(Color.parseColor("#7A7A7A"), ((TextView) fifth.findViewById(R.id.tv_cardview_title)).getCurrentTextColor());
    }
}
