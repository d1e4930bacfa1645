/*
 * Opens each of seven screens under Robolectric with one shared intent, checks that its rl_ad
 * container holds a BannerView as first child, and finally reads the "Ads" log tag for one
 * interstitial-loaded line per screen's simple name.
 */
package com.valnorix.flydouzuowen;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;

import com.valnorix.flydouzuowen.ui.GradeActivity;
import com.valnorix.flydouzuowen.ui.SearchActivity;
import com.valnorix.flydouzuowen.ui.SearchInfoActivity;
import com.valnorix.flydouzuowen.ui.SettingActivity;
import com.valnorix.flydouzuowen.ui.UnitActivity;
import com.valnorix.flydouzuowen.ui.UnitInfoActivity;
import com.valnorix.flydouzuowen.ui.ZuowenInfoActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.util.Arrays;
import java.util.List;

import standin.ads.BannerView;

/** Every screen places its banner and prepares its interstitial without breaking. */
@RunWith(RobolectricTestRunner.class)
public class AdsTest {

    @Test
    public void everyScreenPlacesABannerAndLoadsAnInterstitial() throws Exception {
        // Called before any screen is started.
        Wait.siteUp();
        List<Class<? extends Activity>> screens = Arrays.asList(UnitActivity.class, GradeActivity.class, SearchActivity.class,
                SettingActivity.class, UnitInfoActivity.class, ZuowenInfoActivity.class, SearchInfoActivity.class);
        for (Class<? extends Activity> screen : screens) {
            // One intent serves every screen: each reads only the extras it needs, and click 3 is
            // the hot-topic mode in the start screen's numbering.
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen).putExtra("title", "我的妈妈")
                    .putExtra("href", "http://www.zuowen.com/e/1.shtml").putExtra("click", 3);
            // setup() drives the activity through create, start and resume before the container is
            // inspected.
            Activity activity = Robolectric.buildActivity(screen, intent).setup().get();
            // The banner must be the first child; AdLoadUtils.getBanner clears the container
            // before adding it, so nothing else comes before it.
            assertTrue(((ViewGroup) activity.findViewById(R.id.rl_ad)).getChildAt(0) instanceof BannerView);
            Wait.settle();
        }
        // The log is read only after every screen has run, so an interstitial load logged after
        // its own loop turn still counts.
        String log = ShadowLog.getLogsForTag("Ads").toString();
        for (Class<? extends Activity> screen : screens) {
            assertTrue(screen.getSimpleName(), log.contains("interstitial loaded for " + screen.getSimpleName()));
        }
    }
}
