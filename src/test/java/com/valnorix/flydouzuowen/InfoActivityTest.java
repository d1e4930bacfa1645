/*
 * Robolectric tests that drive the three article screens against the site server started by
 * Wait.siteUp. Each screen is opened through open with a title and an href extra. loaded then
 * polls the main looper through Wait.until until the list R.id.lv_search_info holds an exact row
 * count, so no assertion runs before the article has arrived. Shared helpers read row text through
 * the adapter, send a tap as a down/up pair, and read which resource an ImageView's drawable came
 * from. The speech tests step the looper one task at a time with stepUntil, so they can act
 * between two spoken paragraphs.
 */
package com.valnorix.flydouzuowen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Looper;
import android.speech.tts.TextToSpeech;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.valnorix.flydouzuowen.adapter.SearchInfoAdapter;
import com.valnorix.flydouzuowen.data.DBDaoUtils;
import com.valnorix.flydouzuowen.model.ContentModel;
import com.valnorix.flydouzuowen.ui.SearchInfoActivity;
import com.valnorix.flydouzuowen.ui.UnitInfoActivity;
import com.valnorix.flydouzuowen.ui.ZuowenInfoActivity;
import com.valnorix.flydouzuowen.utils.MyPreferences;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowTextToSpeech;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

/** The three article screens: reading, collecting, copying and reading aloud. */
@RunWith(RobolectricTestRunner.class)
public class InfoActivityTest {

    /**
     * Article href used by the collect, copy and speech tests; its page has a header and two
     * paragraphs.
     */
    private static final String ESSAY = "http://www.zuowen.com/e/1.shtml";
    /**
     * SCREENS and ARTICLES are parallel lists: index i pairs each screen with the href it is
     * opened on in the first test, which is how the loops below open every screen on an article it
     * can show.
     */
    private static final List<Class<? extends Activity>> SCREENS = Arrays.asList(UnitInfoActivity.class, ZuowenInfoActivity.class, SearchInfoActivity.class);
    private static final List<String> ARTICLES = Arrays.asList("http://www.zuowen.com/danyuanzw/e/1.shtml", ESSAY, "https://gl.baidu.com/zuowen/view/20");

    @Before
    public void site() throws Exception {
        // Every test needs the site server before a screen is created, because each screen starts
        // loading its article as soon as it is set up.
        Wait.siteUp();
    }

    private static <T extends Activity> T open(Class<T> screen, String href) {
        // The title extra is always 我的妈妈, even for the search article whose header shows 给外婆的一封信,
        // so header text comes from the loaded page and not from this extra.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen).putExtra("title", "我的妈妈").putExtra("href", href);
        // setup() takes the activity through create, start and resume and makes it visible, so its
        // views and click listeners exist on return.
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    private static String text(ListView list, int row) {
        // Asks the adapter for a new view with no convertView, so the text reflects only that
        // row's model; every row is expected to be a bare TextView.
        return ((TextView) list.getAdapter().getView(row, null, list)).getText().toString();
    }

    private static ListView loaded(Activity activity, int rows) throws Exception {
        ListView list = activity.findViewById(R.id.lv_search_info);
        // Requires both a non-null adapter and the exact row count, so a list that is still
        // filling or holds too many rows fails after 15 seconds instead of passing early.
        Wait.until(() -> list.getAdapter() != null && list.getCount() == rows);
        return list;
    }

    private static void tap(Activity activity) {
        // A down and an up at the same point, 10 ms apart, sent through the activity so the
        // screen's own touch handling sees a tap.
        activity.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 160, 300, 0));
        activity.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, 160, 300, 0));
    }

    private static int icon(Activity activity, int id) {
        // Compares icons by the resource id their drawable was created from rather than by pixels.
        return shadowOf(((ImageView) activity.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void eachPageFormatShowsItsHeaderAndParagraphsAndATapSlidesTheMenu() throws Exception {
        ZuowenInfoActivity zuowen = open(ZuowenInfoActivity.class, ESSAY);
        // Three rows: the header and then the article's two paragraphs.
        ListView list = loaded(zuowen, 3);
        TextView header = (TextView) list.getAdapter().getView(0, null, list);
        // The article header joins title, grade and date, each preceded by four spaces.
        assertEquals("    我的妈妈    三年级    2018-09-03", header.getText().toString());
        assertEquals(Color.parseColor("#2299ee"), header.getCurrentTextColor());
        // Only the end of the first paragraph is checked; paragraphs keep a four-space indent.
        assertTrue(text(list, 1).endsWith("    我的妈妈有一双会笑的眼睛，她一笑，眼睛就弯成了月亮。"));

        View menu = zuowen.findViewById(R.id.rl_search_info_menu);
        tap(zuowen);
        // The first tap must both show the menu and finish its slide, which ends at translationY
        // 0, before the second tap can hide it again.
        Wait.until(() -> menu.getVisibility() == View.VISIBLE && menu.getTranslationY() == 0);
        tap(zuowen);
        Wait.until(() -> menu.getVisibility() == View.GONE);

        ListView unit = loaded(open(UnitInfoActivity.class, "http://www.zuowen.com/danyuanzw/e/1.shtml"), 3);
        // The unit format's header leaves out the title and separates grade and date by a single
        // space.
        assertEquals("    三年级 2018-09-03", text(unit, 0));
        assertEquals("    每天早上，妈妈都第一个起床给我们做早饭。我爱我的妈妈。", text(unit, 2));

        ListView search = loaded(open(SearchInfoActivity.class, "https://gl.baidu.com/zuowen/view/20"), 3);
        assertEquals("    给外婆的一封信    三年级    2018-11-20", text(search, 0));
        assertEquals("    寒假我就回老家看您，您要保重身体。祝您健康长寿！", text(search, 2));

        // An href the server has no article for is reported by the 抱歉，暂无数据。 toast.
        open(ZuowenInfoActivity.class, "http://www.zuowen.com/e/999.shtml");
        Wait.until(() -> "抱歉，暂无数据。".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void aRecycledRowWithNoTextKeepsNoneOfTheRowBefore() {
        // Both models carry the title "false", which the adapter renders as a plain paragraph row.
        ContentModel paragraph = new ContentModel();
        paragraph.title = "false";
        paragraph.content = "第一段";
        ContentModel notice = new ContentModel();
        notice.title = "false";
        notice.content = "E度网专稿 未经允许不得转载";
        ListView list = new ListView(RuntimeEnvironment.getApplication());
        SearchInfoAdapter adapter = new SearchInfoAdapter(list.getContext(), Arrays.asList(paragraph, notice));
        // Row 0's view is passed back as convertView for row 1, so the notice row must come out
        // empty instead of still showing 第一段 from the recycled view.
        View row = adapter.getView(0, null, list);
        assertEquals("", ((TextView) adapter.getView(1, row, list)).getText().toString());
    }

    @Test
    public void collectStoresTheArticleOnceAndReopeningShowsItCollected() throws Exception {
        UnitInfoActivity activity = open(UnitInfoActivity.class, ESSAY);
        // Before collecting, the save icon is btn_main_save; one click switches it to
        // image_info_save_exist.
        assertEquals(R.drawable.btn_main_save, icon(activity, R.id.iv_search_info_save));
        activity.findViewById(R.id.iv_search_info_save).performClick();
        assertEquals("收藏成功", ShadowToast.getTextOfLatestToast());
        assertEquals(R.mipmap.image_info_save_exist, icon(activity, R.id.iv_search_info_save));
        // A second click only toasts: the collect table still holds a single entry, and its href
        // is ESSAY.
        activity.findViewById(R.id.iv_search_info_save).performClick();
        assertEquals("你已经收藏过了", ShadowToast.getTextOfLatestToast());
        assertEquals(1, new DBDaoUtils(activity).getCollect().size());
        assertEquals(ESSAY, new DBDaoUtils(activity).getCollect().get(0).href);

        // Collected state follows the href across screens: SearchInfoActivity opened on the same
        // href shows the collected icon without any wait.
        assertEquals(R.mipmap.image_info_save_exist, icon(open(SearchInfoActivity.class, ESSAY), R.id.iv_search_info_save));
    }

    @Test
    public void copyPutsTheParagraphsOnTheClipboardOrSaysThereIsNothing() throws Exception {
        // With no article loaded there is nothing to copy, so the click toasts instead of filling
        // the clipboard.
        SearchInfoActivity empty = open(SearchInfoActivity.class, "https://gl.baidu.com/zuowen/view/999");
        Wait.until(() -> "抱歉，暂无数据。".equals(ShadowToast.getTextOfLatestToast()));
        empty.findViewById(R.id.iv_search_info_copy).performClick();
        assertEquals("无内容可复制", ShadowToast.getTextOfLatestToast());

        ZuowenInfoActivity activity = open(ZuowenInfoActivity.class, ESSAY);
        loaded(activity, 3);
        activity.findViewById(R.id.iv_search_info_copy).performClick();
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        // Only the two paragraphs are copied, without the header, joined by a newline and keeping
        // their four-space indent.
        assertEquals("    我的妈妈有一双会笑的眼睛，她一笑，眼睛就弯成了月亮。\n    每天早上，妈妈都第一个起床给我们做早饭。我爱我的妈妈。",
                clipboard.getText().toString());
        assertEquals("复制成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void playReadsTheParagraphsAloudWithTheSettingsAndACallPausesIt() throws Exception {
        // The voice is stored under xzyd before the screen opens, so the TextToSpeech the screen
        // creates is set to voice xiaoyu.
        MyPreferences preferences = new MyPreferences(RuntimeEnvironment.getApplication());
        HashMap<String, String> settings = preferences.getPreferences();
        settings.put("xzyd", "xiaoyu");
        preferences.save(settings);
        ZuowenInfoActivity activity = open(ZuowenInfoActivity.class, ESSAY);
        loaded(activity, 3);
        ProgressBar progress = activity.findViewById(R.id.pb_search_info_line);
        View play = activity.findViewById(R.id.iv_search_info_play);

        play.performClick();
        // The circular progress shows as soon as play is pressed, before any paragraph is spoken.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.pb_search_info_circle).getVisibility());
        // Progress is counted per paragraph: with two paragraphs, 1 of 2 finished gives 50.
        // Stepping one task at a time stops right there, before the second paragraph runs.
        stepUntil(() -> progress.getProgress() == 50);
        // The icon is image_info_play while speaking and image_info_pause when paused or finished.
        assertEquals(R.mipmap.image_info_play, icon(activity, R.id.iv_search_info_play));
        TextToSpeech tts = ShadowTextToSpeech.getLastTextToSpeechInstance();
        assertEquals("xiaoyu", tts.getVoice().getName());
        // A second click pauses: after half a second more of looper time progress still reads 50.
        play.performClick();
        assertEquals(R.mipmap.image_info_pause, icon(activity, R.id.iv_search_info_play));
        Wait.settle();
        assertEquals(50, progress.getProgress());
        // A third click resumes, and finishing brings progress to 100 with the 播放完成 toast.
        play.performClick();
        Wait.until(() -> progress.getProgress() == 100 && "播放完成".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(R.mipmap.image_info_pause, icon(activity, R.id.iv_search_info_play));
        // Only the first two utterances are compared, so the list may hold more after them.
        assertEquals(Arrays.asList("    我的妈妈有一双会笑的眼睛，她一笑，眼睛就弯成了月亮。",
                "    每天早上，妈妈都第一个起床给我们做早饭。我爱我的妈妈。"), shadowOf(tts).getSpokenTextList().subList(0, 2));

        // A ringing call stops speech at 50, and going back to idle lets it run on to 100.
        play.performClick();
        stepUntil(() -> progress.getProgress() == 50);
        TelephonyManager phone = (TelephonyManager) activity.getSystemService(Context.TELEPHONY_SERVICE);
        shadowOf(phone).setCallState(TelephonyManager.CALL_STATE_RINGING);
        Wait.settle();
        assertEquals(50, progress.getProgress());
        shadowOf(phone).setCallState(TelephonyManager.CALL_STATE_IDLE);
        Wait.until(() -> progress.getProgress() == 100);
        // Neither finishing nor the call shuts the TextToSpeech engine down.
        assertFalse(shadowOf(tts).isShutdown());
    }

    @Test
    public void afterSpeechFailsPartwayPlayReadsFromTheStartAgain() throws Exception {
        for (int i = 0; i < SCREENS.size(); i++) {
            Activity activity = open(SCREENS.get(i), ARTICLES.get(i));
            loaded(activity, 3);
            ProgressBar progress = activity.findViewById(R.id.pb_search_info_line);
            View play = activity.findViewById(R.id.iv_search_info_play);
            play.performClick();
            // After the first paragraph the utterance listener gets an error for utterance "1";
            // the next play must still run until progress reaches 100.
            stepUntil(() -> progress.getProgress() == 50);
            shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance()).getUtteranceProgressListener().onError("1");
            Wait.settle();
            play.performClick();
            Wait.until(() -> progress.getProgress() == 100);
        }
    }

    @Test
    public void aClosedScreenNoLongerListensForCalls() {
        for (int i = 0; i < SCREENS.size(); i++) {
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), SCREENS.get(i)).putExtra("title", "我的妈妈").putExtra("href", ARTICLES.get(i));
            // destroy() follows setup directly, without waiting for the article, since only the
            // listener registration is checked.
            Activity activity = Robolectric.buildActivity(SCREENS.get(i), intent).setup().destroy().get();
            TelephonyManager phone = (TelephonyManager) activity.getSystemService(Context.TELEPHONY_SERVICE);
            // getListenersForFlags is called by reflection on the TelephonyManager shadow to list
            // listeners still registered for call-state changes; none may remain once the screen
            // is destroyed.
            Iterable<?> listeners = ReflectionHelpers.callInstanceMethod(shadowOf(phone), "getListenersForFlags",
                    ClassParameter.from(int.class, PhoneStateListener.LISTEN_CALL_STATE));
            // The message names the screen class, so a failure shows which screen kept its
            // listener.
            assertFalse(SCREENS.get(i).getSimpleName(), listeners.iterator().hasNext());
        }
    }

    /** Runs the main looper one task at a time, so a test can act between two spoken lines. */
    private static void stepUntil(java.util.concurrent.Callable<Boolean> condition) throws Exception {
        // Same 15-second budget as Wait.until, but the looper runs one task per turn rather than
        // 20 ms slices, so the condition is checked after every single task.
        long end = System.currentTimeMillis() + 15000;
        while (!condition.call()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            // With nothing queued, the loop sleeps 10 ms so other threads can post the next task.
            if (shadowOf(Looper.getMainLooper()).isIdle()) {
                Thread.sleep(10);
            } else {
                shadowOf(Looper.getMainLooper()).runOneTask();
            }
        }
    }
}
