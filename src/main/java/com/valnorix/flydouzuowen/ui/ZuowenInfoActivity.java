/*
 * Shows the full text of one essay, found by the title and href passed in the launching intent.
 * The list is loaded on a worker thread when the refresh header fires, and tapping the content
 * slides a top menu in or out. From that menu the user can go back, save the essay to collections,
 * copy the body text, or have it read aloud by the speech synthesizer. Worker threads, the
 * synthesizer and the phone-call listener all report back through mHandler's numbered messages (1,
 * 3, 6, 7, 10, 11, 12), so views change only in its callback. Phone-call events pause and resume
 * reading.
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
import com.valnorix.flydouzuowen.control.ZuowenInfoControl;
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
 * Registers itself as the GetDataListener for the content request, so onSuccessed and onFailed are
 * where results return before being posted to mHandler.
 */
public class ZuowenInfoActivity extends AppCompatActivity implements GetDataListener {
    //详情广告
    private RelativeLayout rlAd;
    //详情菜单
    private RelativeLayout rlSearchInfoMenu;
    private RefreshLayout refreshLayout;
    private ListView lvSearchInfo;


    //详情菜单栏
    private ImageView ivSearchInfoBack;
    private ImageView ivSearchInfoSave;
    private TextView tvSearchInfoTitle;
    private ImageView ivSearchInfoCopy;
    private ImageView ivSearchInfoPlay;
    private ProgressBar pbSearchInfoCircle;
    private ProgressBar pbSearchInfoLine;
    private TextView tvSearchInfoTop;

    /**
     * Both come from the intent extras; strHref is the key for fetching content and for matching
     * an existing collection entry.
     */
    private String strTitle;
    private String strHref;
    private float downX;
    private float downY;
    private boolean isMove = false;//菜单是否正在移动
    private int moveY;//菜单的平移距离
    private int chooseHeight;//菜单的高度
    private boolean isCollect = false;//是否已经收藏过了
    private boolean isPlay = false;//是否开始播放
    private Context mContext;//上下文
    private GetDataListener getDataListener;//获取数据监听
    private int clickRange;//有效点击范围

    //数据库类
    private DBDaoUtils dbDaoUtils;
    //作文内容的Adapter
    private SearchInfoAdapter searchInfoAdapter;
    //存放搜索出来的内容的数据
    private List<ContentModel> listContent;
    //存放收藏数据的集合
    private List<ContentModel> listCollect;
    // 语音合成对象
    private SpeechSynthesizer mTts = null;

    private InitListener mTtsInitListener=null;

    private SynthesizerListener mTtsListener =null;
    /**
     * Set only when an incoming ring paused the reading, so returning to idle resumes only a pause
     * the call itself caused.
     */
    private boolean isPhone = false;
    private MyPhoneListener phoneListener;


    /**
     * Built during field initialization on the thread that creates the activity, so every case
     * below runs there even when the message is sent from a worker thread. Cases 6 and 7 re-post
     * themselves every 30 ms to animate the menu one 40 px step at a time.
     */
    private Handler mHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                //获取作文内容开始
                case 1:
                    // Sent by the refresh listener; the fetch runs on a new thread, and its result
                    // comes back as message 3 or 10.
                    initContentData();
                    break;
                //获取作文内容完成
                case 3:
                    isShowAd();
                    refreshLayout.finishRefresh();
                    if (msg.obj != null) {
                        // The list is cleared and refilled in place rather than replaced, so it
                        // stays the same object that was handed to the adapter when the adapter
                        // was created.
                        if (listContent == null) {
                            listContent = new ArrayList<>();
                        }
                        listContent.clear();
                        listContent.addAll((Collection<ContentModel>) msg.obj);
                        initContentAdapter();
                    }
                    break;
                //菜单向下滑入
                case 6:
                    // Example with chooseHeight of 150 px: moveY goes -150, -110, -70, -30, then
                    // 10, which is clamped to 0. Four steps about 30 ms apart, after which isMove
                    // is cleared and taps toggle the menu again.
                    moveY = moveY + 40;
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
                //菜单向上滑出
                case 7:
                    // Starting from 0 with chooseHeight 150: -40, -80, -120, then -160 passes -150
                    // and is clamped there. The menu is then set GONE, which is the state
                    // dispatchTouchEvent tests before sliding it back in.
                    moveY = moveY - 40;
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
                //数据获取失败
                case 10:
                    isShowAd();
                    refreshLayout.finishRefresh();
                    if (msg.obj != null) {
                        Toast.makeText(mContext, msg.obj.toString(), Toast.LENGTH_SHORT).show();
                    }
                    break;
                // Both 11 and 12 hide the spinner that the play click showed and bring the button
                // back. 11 marks reading as running, and 12 resets it to stopped.
                case 11:
                    isShowAd();
                    //开始播放
                    isPlay = true;
                    ivSearchInfoPlay.setImageResource(R.mipmap.image_info_play);
                    pbSearchInfoCircle.setVisibility(View.GONE);
                    ivSearchInfoPlay.setVisibility(View.VISIBLE);
                    break;
                case 12:
                    isShowAd();
                    //停止播放
                    isPlay = false;
                    ivSearchInfoPlay.setImageResource(R.mipmap.image_info_pause);
                    pbSearchInfoCircle.setVisibility(View.GONE);
                    ivSearchInfoPlay.setVisibility(View.VISIBLE);
                    break;

            }
            // Returning false lets the Handler fall through to its own handleMessage, which does
            // nothing here.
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
        // Both sizes are needed by the menu animation and the tap test in dispatchTouchEvent. They
        // are set before any touch can arrive, because onCreate finishes first.
        chooseHeight = DimensionUtil.dpToPx(mContext, 75);
        clickRange = DimensionUtil.dpToPx(mContext, 20);
        tvSearchInfoTitle.setText(strTitle);
        refreshLayout.setRefreshHeader(new ClassicsHeader(this));
        // Starts the first load at once; this fires onRefresh, which posts message 1.
        refreshLayout.autoRefresh();
        refreshLayout.setEnableLoadMore(false);

        // Call-state changes go to MyPhoneListener until onDestroy unregisters it with
        // LISTEN_NONE.
        TelephonyManager manager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
        phoneListener = new MyPhoneListener();
        manager.listen(phoneListener, PhoneStateListener.LISTEN_CALL_STATE);//开始监听

        // The listeners are built first, so the synthesizer gets the init listener.
        initSpeak();

        // 初始化合成对象
        initSpeechSynthesis();
        //设置详情界面广告
        AdLoadUtils.getBanner(this, rlAd).loadAD();
        //加载插屏广告
        AdLoadUtils.getIAD(this);
    }

    /**
     * Uses mTtsInitListener, so initSpeak must have run first; an init failure code shows up as a
     * toast.
     */
    private void initSpeechSynthesis() {
        mTts = SpeechSynthesizer.createSynthesizer(mContext, mTtsInitListener);
    }


    /*初始化控件*/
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

    /*初始化数据*/
    private void initData() {
        // Without extras, strTitle and strHref stay null; the title views then show nothing.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            strTitle = bundle.getString("title");
            strHref = bundle.getString("href");
        }
        tvSearchInfoTitle.setText(strTitle);
        tvSearchInfoTop.setText(strTitle);
        //数据库初始化
        dbDaoUtils = new DBDaoUtils(mContext);
        //获取收藏数据
        listCollect = dbDaoUtils.getCollect();
        if (listCollect != null && listCollect.size() > 0) {
            for (int i = 0; i < listCollect.size(); i++) {
                // The essay counts as collected when any saved entry has the same href; the loop
                // stops at the first match.
                if (strHref.equals(listCollect.get(i).href)) {
                    isCollect = true;
                    break;
                }
            }
        } else {
            isCollect = false;
        }
        //判断是否已经收藏过了
        if (isCollect) {
            ivSearchInfoSave.setImageResource(R.mipmap.image_info_save_exist);
        } else {
            ivSearchInfoSave.setImageResource(R.drawable.btn_main_save);
        }
    }

    /*初始化事件*/
    private void initEvents() {
        /*返回按钮*/
        ivSearchInfoBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Here the synthesizer is stopped and destroyed only while isPlay is true; onDestroy
                // releases it in every case.
                if (isPlay) {
                    // 退出时释放连接
                    mTts.stopSpeaking();
                    mTts.destroy();
                }
                finish();
            }
        });

        /*收藏*/
        ivSearchInfoSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The in-memory flag, not a fresh database query, stops a second insert for the
                // same essay while this screen is open.
                if (isCollect) {
                    Toast.makeText(mContext, "你已经收藏过了", Toast.LENGTH_SHORT).show();
                } else {
                    AdLoadUtils.showAD(ZuowenInfoActivity.this);
                    isCollect = true;
                    ivSearchInfoSave.setImageResource(R.mipmap.image_info_save_exist);
                    // The collection row stores title, href and the current time in milliseconds
                    // as a decimal string.
                    dbDaoUtils.insertCollect(strTitle, strHref, System.currentTimeMillis() + "");
                    Toast.makeText(mContext, "收藏成功", Toast.LENGTH_SHORT).show();
                }
            }
        });
        /*刷新加载数据*/
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Goes through mHandler rather than calling initContentData directly, so every
                // start of a load takes the same handler path.
                Message message = new Message();
                message.what = 1;
                mHandler.sendMessage(message);
            }
        });
        /*点击复制按钮*/
        ivSearchInfoCopy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClipboardManager cmb = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                cmb.setText(copyContent());
            }
        });
        /*点击播放按钮*/
        ivSearchInfoPlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The icon shows the current state: image_info_play while reading,
                // image_info_pause while stopped or paused.
                if (isPlay) {
                    //暂停播放
                    ivSearchInfoPlay.setImageResource(R.mipmap.image_info_pause);
                    isPlay = false;
                    mTts.pauseSpeaking();
                    AdLoadUtils.showAD(ZuowenInfoActivity.this);
                } else {
                    //开始播放
                    ivSearchInfoPlay.setImageResource(R.mipmap.image_info_play);
                    isPlay = true;
                    //获取进度继续播放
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


    /*获取数据*/
    private void initContentData() {
        // The network call runs off the main thread; its callbacks reach onSuccessed or onFailed
        // with type 1.
        new Thread(new Runnable() {
            @Override
            public void run() {
                ZuowenInfoControl.getZuowenInfoContent(getDataListener, strHref, 1);
            }
        }).start();
    }

    /*详情内容显示*/
    private void initContentAdapter() {
        // The first result creates the adapter over listContent; later refreshes only notify it,
        // since the list was refilled in place.
        if (searchInfoAdapter == null) {
            searchInfoAdapter = new SearchInfoAdapter(mContext, listContent);
            lvSearchInfo.setAdapter(searchInfoAdapter);
        } else {
            searchInfoAdapter.notifyDataSetChanged();
        }
    }


    /*显示菜单*/
    private void viewIn(final View view) {
        // Starts fully hidden above the top edge at -chooseHeight, then message 6 steps it down to
        // 0. isMove blocks taps until the animation ends.
        isMove = true;
        moveY = -chooseHeight;
        view.setTranslationY(moveY);
        view.setVisibility(View.VISIBLE);
        Message message = new Message();
        message.what = 6;
        mHandler.sendMessageDelayed(message, 30);
    }

    /*隐藏菜单*/
    private void viewOut() {
        // Starts from the resting position 0; message 7 steps it up and finally sets it GONE.
        isMove = true;
        moveY = 0;
        Message message = new Message();
        message.what = 7;
        mHandler.sendMessageDelayed(message, 30);
    }

    /*复制内容*/
    private String copyContent() {
        // Joins the content of rows whose title field is the string "false", separated by
        // newlines. For example, rows titled "true", "false", "false" with contents A, B, C copy
        // as "B\nC". A non-empty list with no such rows copies an empty string but still shows the
        // success toast.
        String strContent = "";
        if (listContent != null && listContent.size() > 0) {
            for (int i = 0; i < listContent.size(); i++) {
                //只复制title为false的正文内容
                if (listContent.get(i).title.equals("false")) {
                    if (strContent.isEmpty())
                        strContent = listContent.get(i).content;
                    else
                        strContent = strContent + "\n" + listContent.get(i).content;
                }
            }
            //判断是否执行插屏广告
            AdLoadUtils.showAD(this);
            Toast.makeText(mContext, "复制成功", Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(mContext, "无内容可复制", Toast.LENGTH_SHORT).show();
        }
        return strContent;
    }


    /*点击切换菜单的显示和隐藏*/
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getRawX();
                downY = event.getRawY();
                break;
            // A tap counts only if the finger moved less than clickRange on both axes. With
            // clickRange 40 px, down at (100, 500) and up at (120, 530) toggles the menu, while up
            // at (100, 560) is taken as a scroll. While the menu is showing, a lift inside its top
            // chooseHeight pixels leaves it alone, so its buttons work.
            case MotionEvent.ACTION_UP:
                //菜单显示时，点击菜单区域不切换菜单
                if (rlSearchInfoMenu.getVisibility() == View.VISIBLE) {
                    if (event.getRawY() < chooseHeight) {
                        return super.dispatchTouchEvent(event);
                    }
                }
                //获取手指抬起的点，并获取其与按下的点的差值,只有差值在范围内才算点击
                if (!isMove && Math.abs(event.getRawX() - downX) < clickRange && Math.abs(event.getRawY() - downY) < clickRange) {
                    //如果菜单是隐藏的就显示，反之则隐藏
                    if (rlSearchInfoMenu.getVisibility() == View.GONE) {
                        viewIn(rlSearchInfoMenu);
                    } else {
                        viewOut();
                    }
                }
                break;
        }

        // Every event still reaches the normal dispatch, so the list scrolls and buttons receive
        // clicks whether or not the menu toggled.
        return super.dispatchTouchEvent(event);
    }

    /*获取数据成功*/
    @Override
    public void onSuccessed(Object data, int type) {
        // May be called from the worker thread; the list is handed over in msg.obj and applied
        // only inside mHandler.
        Message message = new Message();
        message.what = 3;
        message.obj = data;
        mHandler.sendMessage(message);
    }

    /*获取数据失败*/
    @Override
    public void onFailed(String msg, int type) {
        // The failure text becomes a toast in case 10, after the refresh header is closed.
        Message message = new Message();
        message.what = 10;
        message.obj = msg;
        mHandler.sendMessage(message);
    }


    private void initSpeak() {
        mTtsInitListener = new InitListener() {
            @Override
            public void onInit(int code) {
                // Only a failure code is reported; success is silent.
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
            public void onBufferProgress(int percent, int beginPos, int endPos,
                                         String info) {
                //缓冲进度
            }

            // Reading progress is kept in the line bar, which the play click reads to choose
            // between resuming and restarting.
            @Override
            public void onSpeakProgress(int percent, int beginPos, int endPos) {
                //播放进度
                pbSearchInfoLine.setProgress(percent);
            }

            @Override
            public void onCompleted(SpeechError error) {
                if (error == null) {
                    Toast.makeText(mContext, "播放完成", Toast.LENGTH_SHORT).show();
                } else if (error != null) {
                    Toast.makeText(mContext, error.getPlainDescription(true), Toast.LENGTH_SHORT).show();
                    // The session is over, so the next click restarts instead of resuming.
                    pbSearchInfoLine.setProgress(0);
                }
                // Clearing isPlay here means the next click takes the restart branch, since
                // progress is then at 100, or 0 after an error.
                isPlay = false;
                // Switching back to the pause icon matches the stopped state set just above.
                ivSearchInfoPlay.setImageResource(R.mipmap.image_info_pause);

            }

            @Override
            public void onEvent(int eventType, int arg1, int arg2, Bundle obj) {
            }
        };
    }

    /*在主线程显示提示*/
    private void showToastOnUi(final String text) {
        // goPlay's worker cannot show a toast itself, so the text is posted to the main thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(mContext, text, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /*执行播放任务*/
    private void goPlay() {
        // The worker reads a copy taken here, so a refresh that refills the list meanwhile doesn't touch it.
        final List<ContentModel> listContent = this.listContent == null ? null : new ArrayList<>(this.listContent);
        // Building the text and starting the synthesizer run on a new thread; the result is
        // reported to mHandler as 11 (started) or 12 (not started).
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Builds the same newline-joined text of rows titled "false" that copyContent
                // builds.
                String content = "";
                if (listContent != null && listContent.size() > 0) {
                    for (int i = 0; i < listContent.size(); i++) {
                        if (listContent.get(i).title.equals("false")) {
                            if (content.isEmpty()) {
                                content = listContent.get(i).content;
                            } else {
                                content = content + "\n" + listContent.get(i).content;
                            }
                        }
                    }
                }
                // With nothing to read, message 12 is sent so the spinner hides and the button
                // returns to its stopped icon.
                if (content != null && content.length() >= 1) {
                    Speech.setPlayParam(mContext, mTts);
                    int code = mTts.startSpeaking(content, mTtsListener);
                    // Both branches show the same toast with the code; either way message 12
                    // resets the button.
                    if (code != ErrorCode.SUCCESS) {
                        if (code == ErrorCode.ERROR_COMPONENT_NOT_INSTALLED) {
                            //语音组件未安装
                            showToastOnUi("语音合成失败,错误码: " + code);
                        } else {
                            showToastOnUi("语音合成失败,错误码: " + code);
                        }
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

    @Override
    public void onBackPressed() {
        // Runs the default back handling first, then the synthesizer release below.
        super.onBackPressed();
        // This has the same rule as the back button: release here happens only if playback is marked
        // as running; onDestroy releases it in every case.
        if (isPlay) {
            // 退出时释放连接
            mTts.stopSpeaking();
            mTts.destroy();
        }
    }

    @Override
    protected void onDestroy() {
        // Runs however the screen closes, so the call listener and synthesizer are both released
        // even when neither exit path above ran.
        super.onDestroy();
        // A finished screen takes no more call events.
        ((TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE)).listen(phoneListener, PhoneStateListener.LISTEN_NONE);
        // The synthesizer is released however the screen ends, paused, stopped or never started.
        mTts.stopSpeaking();
        mTts.destroy();
    }

    /*有6分之1的几率显示插屏广告*/
    private void isShowAd() {
        // nextInt(6) returns 0 to 5, so only x == 1 shows the ad, one time in six. It is called on
        // load success or failure and on each play start or stop result.
        Random random = new Random();
        int x = random.nextInt(6);
        if (x == 1) {
            AdLoadUtils.showAD(this);
        }
    }


    /**
     * Pauses reading when the phone rings and resumes it when the line goes idle. OFFHOOK does
     * nothing, so the pause lasts through the whole call.
     */
    private final class MyPhoneListener extends PhoneStateListener {
        @Override
        public void onCallStateChanged(int state, String incomingNumber) {
            switch (state) {
                case TelephonyManager.CALL_STATE_RINGING:
                    // Requires both the synthesizer speaking and isPlay, so reading the user
                    // paused is not marked as call-paused. isPlay stays true, keeping the play
                    // icon during the call.
                    if (mTts.isSpeaking() && isPlay) {
                        AdLoadUtils.showAD(ZuowenInfoActivity.this);
                        mTts.pauseSpeaking();
                        isPhone = true;
                    }
                    break;
                case TelephonyManager.CALL_STATE_OFFHOOK:
                    break;
                case TelephonyManager.CALL_STATE_IDLE:
                    // Resumes only the pause this listener made; isPhone is cleared so a later
                    // idle event does nothing.
                    if (isPhone && isPlay) {
                        mTts.resumeSpeaking();
                        isPhone = false;
                    }
                    break;
            }
        }
    }

}
