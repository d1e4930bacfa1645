/*
 * Robolectric tests for UnitActivity, opened on a textbook volume once the site server is up;
 * setup waits for the first page of 20 essays. One test checks a row, the screen a tap on it
 * starts, and paging. The other drives the side menu down through school, volume, unit and detail
 * by clicking rows, then checks the essay list, the illustration's height and the check mark on
 * the chosen detail. pick waits for a row's holder before clicking, and assertRows polls until the
 * titles match, since menu rows are rebuilt through the looper.
 */
package com.valnorix.flydouzuowen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.valnorix.flydouzuowen.ui.UnitActivity;
import com.valnorix.flydouzuowen.ui.UnitInfoActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** A textbook volume's essays, and the textbook unit menu. */
@RunWith(RobolectricTestRunner.class)
public class UnitActivityTest {

    private UnitActivity activity;
    private ListView list;

    @Before
    public void open() throws Exception {
        Wait.siteUp();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), UnitActivity.class)
                .putExtra("title", "三年级上册").putExtra("href", "http://www.zuowen.com/danyuanzw/xiaoxueyuwen/rj3s");
        activity = Robolectric.buildActivity(UnitActivity.class, intent).setup().get();
        list = activity.findViewById(R.id.lv_unit_content);
        // Every test starts from page one fully loaded.
        Wait.until(() -> list.getCount() == 20);
    }

    @Test
    public void volumeListsTwentyEssaysAPageAndOpensOneOnTap() throws Exception {
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("我的妈妈", ((TextView) row.findViewById(R.id.tv_content_title)).getText().toString());
        assertEquals("人教版三年级上册", ((TextView) row.findViewById(R.id.tv_content_label)).getText().toString());
        // The click goes to card_view inside the row, and the started UnitInfoActivity gets the
        // row's title and href.
        row.findViewById(R.id.card_view).performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(UnitInfoActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("我的妈妈", started.getStringExtra("title"));
        assertEquals("http://www.zuowen.com/danyuanzw/e/1.shtml", started.getStringExtra("href"));

        // The end of page 1 loads index_2.shtml, which holds the last essay: fewer than 20, so no page 3.
        list.setSelection(19);
        // Page 2 adds one essay: 20 + 1 gives 21.
        Wait.until(() -> list.getCount() == 21);
        // Reaching the new last row asks for nothing more: the count stays 21 and no toast
        // appeared.
        list.setSelection(20);
        Wait.settle();
        assertEquals(21, list.getCount());
        assertNull(ShadowToast.getLatestToast());
    }

    @Test
    public void unitMenuDrillsDownAndTheLastDetailShowsItsListAndIllustration() throws Exception {
        activity.findViewById(R.id.iv_unit_menu).performClick();
        // Opening the menu shows electric_fan_view first, which goes GONE by itself before the
        // first pick.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.electric_fan_view).getVisibility());
        RecyclerView rows = activity.findViewById(R.id.rv_unit_left);
        assertRows(rows, "小学\nPrimary school", "初中\nJunior high school", "高中\nHigh school");
        Wait.until(() -> activity.findViewById(R.id.electric_fan_view).getVisibility() == View.GONE);
        // Each pick goes one level down: school, then volume, then unit, then detail; picking the
        // first detail loads its 3 essays.
        pick(rows, 0);
        assertRows(rows, "三年级上册", "三年级下册");
        pick(rows, 0);
        assertRows(rows, "第一单元", "第二单元");
        pick(rows, 0);
        assertRows(rows, "习作：猜猜他是谁", "习作例文", "单元插图与范文");
        pick(rows, 0);
        Wait.until(() -> list.getCount() == 3);

        // The unit has three details but the grade only two unit types: the last detail stays in range.
        View menu = activity.findViewById(R.id.cl_unit_left);
        // The menu closes after a detail pick and must be gone before it is opened again.
        Wait.until(() -> menu.getVisibility() == View.GONE);
        activity.findViewById(R.id.iv_unit_menu).performClick();
        pick(rows, 2);
        ImageView image = activity.findViewById(R.id.iv_unit_content);
        // The third detail loads 2 essays and shows the illustration.
        Wait.until(() -> list.getCount() == 2 && image.getVisibility() == View.VISIBLE);
        // The illustration starts at a third of the screen height and a click makes it two thirds;
        // for an 800 px screen, 266 then 533 by integer division.
        int screenHeight = activity.getWindowManager().getDefaultDisplay().getHeight();
        assertEquals(screenHeight / 3, image.getLayoutParams().height);
        // Waits for layout to apply the height before the click.
        Wait.until(() -> image.getHeight() == screenHeight / 3);
        image.performClick();
        assertEquals(screenHeight * 2 / 3, image.getLayoutParams().height);

        Wait.until(() -> menu.getVisibility() == View.GONE);
        activity.findViewById(R.id.iv_unit_menu).performClick();
        // Reopening the menu returns to the detail level with only the picked third detail
        // checked.
        assertRows(rows, "习作：猜猜他是谁", "习作例文", "单元插图与范文");
        List<Integer> checks = new ArrayList<>();
        for (int i = 0; i < 3; i++) {
            checks.add(rows.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.iv_unit_left_check).getVisibility());
        }
        assertEquals(Arrays.asList(View.GONE, View.GONE, View.VISIBLE), checks);

        // tv_unit_school goes back to the top level.
        activity.findViewById(R.id.tv_unit_school).performClick();
        assertRows(rows, "小学\nPrimary school", "初中\nJunior high school", "高中\nHigh school");
    }

    private static void pick(RecyclerView rows, int position) throws Exception {
        // A row's holder exists only after layout, so it is waited for before the click.
        Wait.until(() -> rows.findViewHolderForAdapterPosition(position) != null);
        rows.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    private static void assertRows(RecyclerView rows, String... titles) throws Exception {
        // Polls until every title matches, order included.
        Wait.until(() -> Arrays.asList(titles).equals(titles(rows)));
    }

    private static List<String> titles(RecyclerView rows) {
        List<String> titles = new ArrayList<>();
        for (int i = 0; rows.getAdapter() != null && i < rows.getAdapter().getItemCount(); i++) {
            RecyclerView.ViewHolder holder = rows.findViewHolderForAdapterPosition(i);
            // A row with no bound holder yet gives null, so assertRows keeps waiting until all
            // rows are laid out.
            titles.add(holder == null ? null : ((TextView) holder.itemView.findViewById(R.id.tv_cardview_title)).getText().toString());
        }
        return titles;
    }
}
