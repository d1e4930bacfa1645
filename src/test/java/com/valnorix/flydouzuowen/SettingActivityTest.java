/*
 * Robolectric test that opens SettingActivity, checks the defaults of its spinners and version
 * label, then changes the voice, the speed and the switch and checks the values written to
 * MyPreferences under xzyd, ysxz and srk. A second activity then shows the saved values, so
 * loading and saving are checked in both directions.
 */
package com.valnorix.flydouzuowen;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.widget.TextView;

import com.valnorix.flydouzuowen.ui.SettingActivity;
import com.valnorix.flydouzuowen.utils.MyPreferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

/** The settings screen loads and saves the speech settings. */
@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {

    private static String text(SettingActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void spinnersAndSwitchLoadAndSaveThePreferences() {
        SettingActivity activity = Robolectric.buildActivity(SettingActivity.class).setup().get();
        // Defaults when nothing is saved.
        assertEquals("普通话", text(activity, R.id.yyxz_spinner));
        assertEquals("小燕—女青、中英、普通话", text(activity, R.id.ydxz_spinner));
        assertEquals("V1.0", text(activity, R.id.tv_setting_version));

        activity.findViewById(R.id.ydxz_spinner).performClick();
        // Item 2 of the voice list is stored as catherine under xzyd.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestListPopupWindow().performItemClick(2);
        activity.findViewById(R.id.ysxz_spinner).performClick();
        // Item 7 of the speed list is shown and stored as 8.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestListPopupWindow().performItemClick(7);
        // Clicking the switch stores srk 0 and shows the closed image.
        activity.findViewById(R.id.tv_setting_show).performClick();
        assertEquals(R.mipmap.image_setting_switch_close,
                shadowOf(activity.findViewById(R.id.tv_setting_show).getBackground()).getCreatedFromResId());
        assertEquals("catherine", new MyPreferences(activity).getPreferences().get("xzyd"));
        assertEquals("8", new MyPreferences(activity).getPreferences().get("ysxz"));
        assertEquals("0", new MyPreferences(activity).getPreferences().get("srk"));

        activity.findViewById(R.id.rl_setting_feedback).performClick();
        // Feedback is checked through the first log line under the FeedbackAPI tag.
        assertEquals("feedback screen requested", ShadowLog.getLogsForTag("FeedbackAPI").get(0).msg);

        // A new activity reads the saved values: voice label, speed 8 and the closed switch.
        SettingActivity again = Robolectric.buildActivity(SettingActivity.class).setup().get();
        assertEquals("凯瑟琳—女青、英", text(again, R.id.ydxz_spinner));
        assertEquals("8", text(again, R.id.ysxz_spinner));
        assertEquals(R.mipmap.image_setting_switch_close,
                shadowOf(again.findViewById(R.id.tv_setting_show).getBackground()).getCreatedFromResId());
    }
}
