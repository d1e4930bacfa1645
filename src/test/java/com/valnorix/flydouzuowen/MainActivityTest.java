/*
 * Robolectric test that starts MainActivity and goes through its four ViewPager pages in turn. For
 * each page it finds the page fragment by the tag FragmentPagerAdapter gives it, waits for the
 * first card to be laid out, checks the card count, the first card's title and image, and the
 * intent that clicking it starts. It then checks that the search and setting buttons open their
 * screens.
 */
package com.valnorix.flydouzuowen;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.valnorix.flydouzuowen.ui.GradeActivity;
import com.valnorix.flydouzuowen.ui.MainActivity;
import com.valnorix.flydouzuowen.ui.SearchActivity;
import com.valnorix.flydouzuowen.ui.SettingActivity;
import com.valnorix.flydouzuowen.ui.UnitActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The start screen's four pages of cards and its two buttons. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void eachPageOpensItsScreenWithTheCardsExtras() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ViewPager pager = activity.findViewById(R.id.vp_main);
        assertEquals("教材同步", pager.getAdapter().getPageTitle(0));

        // Per page: target screen class, title and href of the first card.
        String[][] firstCards = {
                {UnitActivity.class.getName(), "三年级上册", "http://www.zuowen.com/danyuanzw/xiaoxueyuwen/rj3s"},
                {GradeActivity.class.getName(), "写人", "http://www.zuowen.com/xiaoxue/yinianji/xieren"},
                {GradeActivity.class.getName(), "一年级", "http://www.zuowen.com/xiaoxue/yinianji/xieren"},
                {GradeActivity.class.getName(), "圣诞节", "http://www.zuowen.com/redianhuti/shengdiangjiezw"}};
        for (int page = 0; page < 4; page++) {
            // Without smooth scrolling the page changes at once.
            pager.setCurrentItem(page, false);
            // The tag has the form android:switcher:<pager id>:<page>, which is how each page's
            // fragment is found.
            RecyclerView cards = activity.getSupportFragmentManager()
                    .findFragmentByTag("android:switcher:" + R.id.vp_main + ":" + page).getView().findViewById(R.id.recyclerView);
            // Card views exist only after the looper has run a layout pass, so the test waits for
            // position 0's holder.
            Wait.until(() -> cards.findViewHolderForAdapterPosition(0) != null);
            View card = cards.findViewHolderForAdapterPosition(0).itemView;
            // Card counts per page are 20, 40, 12 and 43.
            assertEquals(new int[]{20, 40, 12, 43}[page], cards.getAdapter().getItemCount());
            assertEquals(firstCards[page][1], ((TextView) card.findViewById(R.id.tv_cardview_title)).getText().toString());
            // Only page 0's cards show an image.
            assertEquals(page == 0 ? View.VISIBLE : View.GONE, card.findViewById(R.id.iv_cardview_img).getVisibility());
            card.performClick();
            // Pages 1 and 2 start cards with the same href but different titles; they differ too
            // in the click extra.
            Intent started = shadowOf(activity).getNextStartedActivity();
            assertEquals(firstCards[page][0], started.getComponent().getClassName());
            assertEquals(firstCards[page][1], started.getStringExtra("title"));
            assertEquals(firstCards[page][2], started.getStringExtra("href"));
            // pos is the card's position on its page and click is the page index.
            assertEquals(0, started.getIntExtra("pos", -1));
            assertEquals(page, started.getIntExtra("click", -1));
        }

        // Each button starts one screen, read from the shadow's queue of started activities.
        activity.findViewById(R.id.tv_main_search).performClick();
        assertEquals(SearchActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        activity.findViewById(R.id.tv_main_setting).performClick();
        assertEquals(SettingActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
