/*
 * Shows the text of one item fetched from a link passed in the launching intent, and lets the user
 * save the item to a local collection, copy its body lines to the clipboard, or have them read
 * aloud by a speech synthesizer. Pull-to-refresh starts a background fetch, and its result comes
 * back through the GetDataListener callbacks, which post messages to a main-thread Handler that
 * fills the list. The same Handler slides the top menu in 40-pixel steps every 30 ms and sets the
 * play button once a speech start succeeds or fails. A short tap anywhere toggles the menu, and a
 * phone-state listener pauses speech while a call rings and resumes it when the line goes idle.
 * The synthesizer is created after its listeners and released in onDestroy.
 */
package com.valnorix.flydouzuowen.ui;

import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.valnorix.flydouzuowen.R;
import com.valnorix.flydouzuowen.adapter.SearchInfoAdapter;
import com.valnorix.flydouzuowen.control.UnitInfoControl;
import com.valnorix.flydouzuowen.data.DBDaoUtils;
import com.valnorix.flydouzuowen.listener.GetDataListener;
import com.valnorix.flydouzuowen.model.ContentModel;
import com.valnorix.flydouzuowen.utils.AdLoadUtils;
import com.valnorix.flydouzuowen.utils.DimensionUtil;
import com.valnorix.flydouzuowen.utils.Speech;
import com.iflytek.cloud.ErrorCode;
import com.iflytek.cloud.InitListener;
import com.iflytek.cloud.SpeechError;
import com.iflytek.cloud.SpeechSynthesizer;
import com.iflytek.cloud.SynthesizerListener;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Random;

/**
 * Implements GetDataListener so the fetch in UnitInfoControl can report back to this activity.
 * Those callbacks arrive on the fetch thread, so they only post messages to mHandler.
 */
public class UnitInfoActivity extends AppCompatActivity implements GetDataListener {

  private RelativeLayout rlAd;
  private RelativeLayout rlSearchInfoMenu;
  /**
   * True while a menu slide is running. dispatchTouchEvent ignores taps during that time, so a
   * second slide cannot start halfway through the first.
   */
  private boolean isMove = false;
  private float downX;
  private float downY;
  /**
   * Current translationY of the menu. It runs from -chooseHeight (hidden above the top) to 0
   * (fully shown).
   */
  private int moveY;
  /**
   * Menu height in pixels (75dp). It also marks the band at the top of the screen where a finger
   * lift belongs to the menu and does not toggle it.
   */
  private int chooseHeight;
  /**
   * Largest movement in pixels (20dp) on either axis that still counts as a tap rather than a
   * drag.
   */
  private int clickRange;
  private Context mContext;
  private String strTitle;
  private String strHref;
  private RefreshLayout refreshLayout;
  private ListView lvSearchInfo;
  private ImageView ivSearchInfoBack;
  private ImageView ivSearchInfoSave;
  private TextView tvSearchInfoTitle;
  private DBDaoUtils dbDaoUtils;
  private List<ContentModel> listCollect;
  private boolean isCollect = false;
  private GetDataListener getDataListener;
  private List<ContentModel> listContent;
  private SearchInfoAdapter searchInfoAdapter;
  private ImageView ivSearchInfoCopy;
  private ImageView ivSearchInfoPlay;
  private ProgressBar pbSearchInfoCircle;
  private ProgressBar pbSearchInfoLine;
  private TextView tvSearchInfoTop;
  /**
   * Mirrors the play button state. The back button, the call listener and the play toggle read it
   * to decide whether speech is active.
   */
  private boolean isPlay = false;
  private SpeechSynthesizer mTts = null;
  private InitListener mTtsInitListener = null;
  private SynthesizerListener mTtsListener = null;
  /**
   * Set only when a ringing call paused the speech, so the idle state resumes speech that a call
   * paused and nothing else.
   */
  private boolean isPhone = false;
  private MyPhoneListener phoneListener;
  /**
   * Built during field initialisation on the main thread, so every message runs there. Codes: 1
   * starts a fetch, 3 delivers data, 10 reports a failure, 6 and 7 step the menu down and up, 11
   * and 12 set the play state after a start attempt.
   */
  private Handler mHandler = new Handler(new Handler.Callback() {
    @Override
    public boolean handleMessage(Message msg) {
      switch (msg.what) {
        case 1:
          initContentData();
          break;
        case 3:
          isShowAd();
          refreshLayout.finishRefresh();
          if (msg.obj != null) {
            if (listContent == null) {
              listContent = new ArrayList<>();
            }
            listContent.clear();
            // Clearing and refilling keeps the same list instance that the adapter already holds,
            // so notifyDataSetChanged shows the new rows. The cast relies on onSuccessed passing a
            // collection of ContentModel.
            listContent.addAll((Collection<ContentModel>) msg.obj);
            initContentAdapter();
          }
          break;
        case 6:
          // slide the menu down step by step until fully shown
          moveY += 40;
          // Example with chooseHeight 150 px: moveY goes -110, -70, -30, then 10, which is clamped
          // to 0. That is four steps, about 120 ms.
          if (moveY > 0) {
            moveY = 0;
            rlSearchInfoMenu.setTranslationY(moveY);
            isMove = false;
          } else {
            rlSearchInfoMenu.setTranslationY(moveY);
            Message message = new Message();
            message.what = 6;
            mHandler.sendMessageDelayed(message, 30);
          }
          break;
        case 7:
          // slide the menu up step by step until hidden
          moveY -= 40;
          // Example with chooseHeight 150 px: moveY goes -40, -80, -120, then -160, which is
          // clamped to -150, and the menu is hidden.
          if (moveY < -chooseHeight) {
            moveY = -chooseHeight;
            rlSearchInfoMenu.setTranslationY(moveY);
            rlSearchInfoMenu.setVisibility(View.GONE);
            isMove = false;
          } else {
            rlSearchInfoMenu.setTranslationY(moveY);
            Message message = new Message();
            message.what = 7;
            mHandler.sendMessageDelayed(message, 30);
          }
          break;
        case 10:
          isShowAd();
          refreshLayout.finishRefresh();
          if (msg.obj != null) {
            Toast.makeText(mContext, msg.obj.toString(), Toast.LENGTH_SHORT).show();
          }
          break;
        // The start succeeded. The image_info_play icon marks the speaking state, and the spinner
        // shown by the play tap is swapped back for the button.
        case 11:
          isShowAd();
          isPlay = true;
          ivSearchInfoPlay.setImageResource(R.mipmap.image_info_play);
          pbSearchInfoCircle.setVisibility(View.GONE);
          ivSearchInfoPlay.setVisibility(View.VISIBLE);
          break;
        // The start failed or there was no text to read. The button returns to its idle icon so
        // the user can try again.
        case 12:
          isShowAd();
          isPlay = false;
          ivSearchInfoPlay.setImageResource(R.mipmap.image_info_pause);
          pbSearchInfoCircle.setVisibility(View.GONE);
          ivSearchInfoPlay.setVisibility(View.VISIBLE);
          break;
        default:
          break;
      }
      return false;
    }
  });

  @Override
  protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_search_info);
    mContext = this;
    getDataListener = this;
    initViews();
    initData();
    initEvents();
    // Both sizes are converted once here, before any touch can reach dispatchTouchEvent.
    chooseHeight = DimensionUtil.dpToPx(mContext, 75);
    clickRange = DimensionUtil.dpToPx(mContext, 20);
    tvSearchInfoTitle.setText(strTitle);
    refreshLayout.setRefreshHeader(new ClassicsHeader(this));
    // Fires the refresh listener registered in initEvents, so the first load takes the same path
    // as a manual pull: message 1, then initContentData.
    refreshLayout.autoRefresh();
    refreshLayout.setEnableLoadMore(false);
    TelephonyManager telephonyManager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
    phoneListener = new MyPhoneListener();
    // Registers for call-state changes only. onDestroy unregisters the same listener instance.
    telephonyManager.listen(phoneListener, PhoneStateListener.LISTEN_CALL_STATE);
    // The listeners are built first, so the synthesizer gets the init listener.
    initSpeak();
    initSpeechSynthesis();
    AdLoadUtils.getBanner(this, rlAd).loadAD();
    AdLoadUtils.getIAD(this);
  }

  private void initSpeechSynthesis() {
    mTts = SpeechSynthesizer.createSynthesizer(mContext, mTtsInitListener);
  }

  private void initViews() {
    rlAd = (RelativeLayout) findViewById(R.id.rl_ad);
    rlSearchInfoMenu = (RelativeLayout) findViewById(R.id.rl_search_info_menu);
    refreshLayout = (RefreshLayout) findViewById(R.id.refreshLayout);
    lvSearchInfo = (ListView) findViewById(R.id.lv_search_info);
    ivSearchInfoBack = (ImageView) findViewById(R.id.iv_search_info_back);
    ivSearchInfoSave = (ImageView) findViewById(R.id.iv_search_info_save);
    tvSearchInfoTitle = (TextView) findViewById(R.id.tv_search_info_title);
    ivSearchInfoCopy = (ImageView) findViewById(R.id.iv_search_info_copy);
    ivSearchInfoPlay = (ImageView) findViewById(R.id.iv_search_info_play);
    pbSearchInfoCircle = (ProgressBar) findViewById(R.id.pb_search_info_circle);
    pbSearchInfoLine = (ProgressBar) findViewById(R.id.pb_search_info_line);
    tvSearchInfoTop = (TextView) findViewById(R.id.tv_search_info_top);
  }

  /**
   * Reads the title and link from the intent extras, then marks the item as collected if any saved
   * entry has the same link. Example: saved links {a, b} and strHref b gives isCollect true and
   * the filled save icon.
   */
  private void initData() {
    Bundle bundle = getIntent().getExtras();
    if (bundle != null) {
      strTitle = bundle.getString("title");
      strHref = bundle.getString("href");
    }
    tvSearchInfoTitle.setText(strTitle);
    tvSearchInfoTop.setText(strTitle);
    dbDaoUtils = new DBDaoUtils(mContext);
    listCollect = dbDaoUtils.getCollect();
    if (listCollect != null && listCollect.size() > 0) {
      for (int i = 0; i < listCollect.size(); i++) {
        // Matching is on href, not title, so two entries with the same title but different links
        // count as different items.
        if (strHref.equals(listCollect.get(i).href)) {
          isCollect = true;
          break;
        }
      }
    } else {
      isCollect = false;
    }
    if (isCollect) {
      ivSearchInfoSave.setImageResource(R.mipmap.image_info_save_exist);
    } else {
      ivSearchInfoSave.setImageResource(R.drawable.btn_main_save);
    }
  }

  private void initEvents() {
    ivSearchInfoBack.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        if (isPlay) {
          mTts.stopSpeaking();
          mTts.destroy();
        }
        finish();
      }
    });
    // Saving only adds. A second tap just shows a toast, and nothing here removes an entry. The
    // timestamp is stored as a millisecond string.
    ivSearchInfoSave.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        if (isCollect) {
          Toast.makeText(mContext, "你已经收藏过了", Toast.LENGTH_SHORT).show();
        } else {
          AdLoadUtils.showAD(UnitInfoActivity.this);
          isCollect = true;
          ivSearchInfoSave.setImageResource(R.mipmap.image_info_save_exist);
          dbDaoUtils.insertCollect(strTitle, strHref, System.currentTimeMillis() + "");
          Toast.makeText(mContext, "收藏成功", Toast.LENGTH_SHORT).show();
        }
      }
    });
    // Posts message 1 instead of calling initContentData directly, so the fetch thread is always
    // started from the Handler.
    refreshLayout.setOnRefreshListener(new OnRefreshListener() {
      @Override
      public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        Message message = new Message();
        message.what = 1;
        mHandler.sendMessage(message);
      }
    });
    ivSearchInfoCopy.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        ClipboardManager cmb = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        cmb.setText(copyContent());
      }
    });
    // Toggles between pausing and playing. Playing either resumes a half-read session or starts a
    // new one through goPlay.
    ivSearchInfoPlay.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        if (isPlay) {
          ivSearchInfoPlay.setImageResource(R.mipmap.image_info_pause);
          isPlay = false;
          mTts.pauseSpeaking();
          AdLoadUtils.showAD(UnitInfoActivity.this);
        } else {
          ivSearchInfoPlay.setImageResource(R.mipmap.image_info_play);
          isPlay = true;
          // Resumes only when a session stopped partway. Example: progress 45 resumes, while 0
          // (never started) or 100 (finished) resets the bar, shows the spinner and synthesizes
          // from the start.
          if (pbSearchInfoLine.getProgress() > 0 && pbSearchInfoLine.getProgress() < 100) {
            mTts.resumeSpeaking();
          } else {
            pbSearchInfoLine.setProgress(0);
            pbSearchInfoCircle.setVisibility(View.VISIBLE);
            ivSearchInfoPlay.setVisibility(View.INVISIBLE);
            goPlay();
          }
        }
      }
    });
  }

  /**
   * Runs the fetch off the main thread. The trailing 1 is the type value passed back unchanged to
   * onSuccessed or onFailed.
   */
  private void initContentData() {
    new Thread(new Runnable() {
      @Override
      public void run() {
        UnitInfoControl.getUnitInfoContent(getDataListener, strHref, 1);
      }
    }).start();
  }

  /**
   * The adapter is created once, bound to the listContent instance. Later refreshes mutate that
   * same list and only notify.
   */
  private void initContentAdapter() {
    if (searchInfoAdapter == null) {
      searchInfoAdapter = new SearchInfoAdapter(mContext, listContent);
      lvSearchInfo.setAdapter(searchInfoAdapter);
    } else {
      searchInfoAdapter.notifyDataSetChanged();
    }
  }

  /**
   * Places the menu fully above the top, makes it visible, then lets message 6 move it down to 0.
   */
  private void viewIn(View view) {
    isMove = true;
    moveY = -chooseHeight;
    view.setTranslationY(moveY);
    view.setVisibility(View.VISIBLE);
    Message message = new Message();
    message.what = 6;
    mHandler.sendMessageDelayed(message, 30);
  }

  /**
   * Starts from the shown position. Message 7 moves the menu up and sets it to GONE once it
   * reaches -chooseHeight.
   */
  private void viewOut() {
    isMove = true;
    moveY = 0;
    Message message = new Message();
    message.what = 7;
    mHandler.sendMessageDelayed(message, 30);
  }

  /**
   * Joins with newlines the content of the items whose title field is the string "false" and skips
   * all others. Example: titles x, false, false with contents a, b, c gives "b\nc". An empty list
   * returns "", which still goes to the clipboard.
   */
  private String copyContent() {
    String strContent = "";
    if (listContent != null && listContent.size() > 0) {
      for (int i = 0; i < listContent.size(); i++) {
        if (listContent.get(i).title.equals("false")) {
          if (strContent.isEmpty()) {
            strContent = listContent.get(i).content;
          } else {
            strContent += "\n" + listContent.get(i).content;
          }
        }
      }
      AdLoadUtils.showAD(this);
      Toast.makeText(mContext, "复制成功", Toast.LENGTH_SHORT).show();
    } else {
      Toast.makeText(mContext, "无内容可复制", Toast.LENGTH_SHORT).show();
    }
    return strContent;
  }

  /**
   * Positions are raw screen coordinates, so the tap test and the top band both ignore scrolling.
   * The event is always passed on, so the list still scrolls and handles clicks.
   */
  @Override
  public boolean dispatchTouchEvent(MotionEvent event) {
    switch (event.getAction()) {
      case MotionEvent.ACTION_DOWN:
        downX = event.getRawX();
        downY = event.getRawY();
        break;
      case MotionEvent.ACTION_UP:
        // A lift inside the top band while the menu shows is left to the menu's own buttons.
        if (rlSearchInfoMenu.getVisibility() == View.VISIBLE && event.getRawY() < chooseHeight) {
          return super.dispatchTouchEvent(event);
        }
        // a tap (not a drag) toggles the top menu
        if (!isMove) {
          // Example with clickRange 60 px: a press at (100, 500) lifted at (110, 512) moved 10 and
          // 12 pixels, so it counts as a tap and toggles the menu.
          if (Math.abs(event.getRawX() - downX) < clickRange
              && Math.abs(event.getRawY() - downY) < clickRange) {
            if (rlSearchInfoMenu.getVisibility() == View.GONE) {
              viewIn(rlSearchInfoMenu);
            } else {
              viewOut();
            }
          }
        }
        break;
      default:
    }
    return super.dispatchTouchEvent(event);
  }

  /**
   * Called on the fetch thread. The data is handed to the main thread as message 3.
   */
  @Override
  public void onSuccessed(Object data, int type) {
    Message message = new Message();
    message.what = 3;
    message.obj = data;
    mHandler.sendMessage(message);
  }

  /**
   * Called on the fetch thread. The error text travels as message 10 and is shown as a toast
   * there.
   */
  @Override
  public void onFailed(String msg, int type) {
    Message message = new Message();
    message.what = 10;
    message.obj = msg;
    mHandler.sendMessage(message);
  }

  /**
   * Builds both listeners before initSpeechSynthesis uses them. The init listener only reports
   * codes other than SUCCESS.
   */
  private void initSpeak() {
    mTtsInitListener = new InitListener() {
      @Override
      public void onInit(int code) {
        if (code != ErrorCode.SUCCESS) {
          Toast.makeText(mContext, "初始化失败,错误码：" + code, Toast.LENGTH_SHORT).show();
        }
      }
    };
    mTtsListener = new SynthesizerListener() {

      @Override
      public void onSpeakBegin() {
        Toast.makeText(mContext, "开始播放", Toast.LENGTH_SHORT).show();
      }

      @Override
      public void onSpeakPaused() {
        Toast.makeText(mContext, "暂停播放", Toast.LENGTH_SHORT).show();
      }

      @Override
      public void onSpeakResumed() {
        Toast.makeText(mContext, "继续播放", Toast.LENGTH_SHORT).show();
      }

      @Override
      public void onBufferProgress(int percent, int beginPos, int endPos, String info) {

      }

      @Override
      public void onSpeakProgress(int percent, int beginPos, int endPos) {
        // Percent runs from 0 to 100. The play toggle reads it to choose between resuming and
        // restarting.
        pbSearchInfoLine.setProgress(percent);
      }

      @Override
      public void onCompleted(SpeechError speechError) {
        if (speechError == null) {
          Toast.makeText(mContext, "播放完成", Toast.LENGTH_SHORT).show();
        } else if (speechError != null) {
          Toast.makeText(mContext, speechError.getPlainDescription(true), Toast.LENGTH_SHORT).show();
          // The session is over, so the next play tap restarts instead of resuming.
          pbSearchInfoLine.setProgress(0);
        }
        // A finished read leaves the bar full and a failed one empty, so the next play tap
        // restarts rather than resumes.
        isPlay = false;
        ivSearchInfoPlay.setImageResource(R.mipmap.image_info_pause);
      }

      @Override
      public void onEvent(int eventType, int arg1, int arg2, Bundle obj) {

      }
    };
  }

  /**
   * Builds the same text that copyContent does, but on a worker thread. It applies the playback
   * parameters and starts synthesis, then posts 11 on success or 12 on failure or empty text, and
   * either one removes the spinner.
   */
  private void goPlay() {
    // The worker reads a copy taken here, so a refresh that refills the list meanwhile doesn't touch it.
    final List<ContentModel> listContent = this.listContent == null ? null : new ArrayList<>(this.listContent);
    new Thread(new Runnable() {
      @Override
      public void run() {
        String strContent = "";
        if (listContent != null && listContent.size() > 0) {
          for (int i = 0; i < listContent.size(); i++) {
            if (listContent.get(i).title.equals("false")) {
              if (strContent.isEmpty()) {
                strContent = listContent.get(i).content;
              } else {
                strContent += "\n" + listContent.get(i).content;
              }
            }
          }
        }
        // With no matching lines the synthesizer is never called. Message 12 is still posted so
        // the button comes back.
        if (strContent != null && strContent.length() >= 1) {
          Speech.setPlayParam(mContext, mTts);
          final int code = mTts.startSpeaking(strContent, mTtsListener);
          if (code != ErrorCode.SUCCESS) {
            // toasts must be shown on the UI thread
            runOnUiThread(new Runnable() {
              @Override
              public void run() {
                if (code == ErrorCode.ERROR_COMPONENT_NOT_INSTALLED) {
                  Toast.makeText(mContext, "语音合成失败,错误码: " + code, Toast.LENGTH_SHORT)
                      .show();
                } else {
                  Toast.makeText(mContext, "语音合成失败,错误码: " + code, Toast.LENGTH_SHORT)
                      .show();
                }
              }
            });
            Message message = new Message();
            message.what = 12;
            mHandler.sendMessage(message);
          } else {
            Message message = new Message();
            message.what = 11;
            mHandler.sendMessage(message);
          }
        } else {
          Message message = new Message();
          message.what = 12;
          mHandler.sendMessage(message);
        }
      }
    }).start();
  }

  /**
   * Pauses only speech that is really playing and records that with isPhone. On idle it resumes
   * only if the user has not paused in the meantime. Example: ring while reading pauses it,
   * hang-up resumes it. A pause tapped during the call leaves isPlay false, so nothing resumes.
   */
  private final class MyPhoneListener extends PhoneStateListener {
    @Override
    public void onCallStateChanged(int state, String incomingNumber) {
      switch (state) {
        case TelephonyManager.CALL_STATE_RINGING:
          //电话等待接听
          if (mTts.isSpeaking() && isPlay) {
            AdLoadUtils.showAD(UnitInfoActivity.this);
            mTts.pauseSpeaking();
            isPhone = true;
          }
          break;
        case TelephonyManager.CALL_STATE_IDLE:
          //电话挂机
          if (isPhone && isPlay) {
            mTts.resumeSpeaking();
            isPhone = false;
          }
          break;
        default:
          break;
      }
    }
  }

  /**
   * super finishes the activity first. The synthesizer is stopped here only while isPlay is set.
   */
  @Override
  public void onBackPressed() {
    super.onBackPressed();
    if (isPlay) {
      mTts.stopSpeaking();
      mTts.destroy();
    }
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    // A finished screen takes no more call events.
    ((TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE)).listen(phoneListener, PhoneStateListener.LISTEN_NONE);
    // The synthesizer is released however the screen ends, paused, stopped or never started.
    mTts.stopSpeaking();
    mTts.destroy();
  }

  /**
   * nextInt(6) returns 0 to 5 and only 1 shows the ad, so about one call in six shows one. It is
   * called on each data, failure and play-state message.
   */
  private void isShowAd() {
    Random random = new Random();
    if (random.nextInt(6) == 1) {
      AdLoadUtils.showAD(this);
    }
  }
}
