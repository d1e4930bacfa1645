/*
 * Shows one searched article, loaded in the background from the link passed in the launch extras,
 * in a pull-to-refresh list, and lets the user save it to a collection, copy its body text to the
 * clipboard or have it read aloud by a SpeechSynthesizer. Worker threads and listener callbacks
 * post numbered messages to mHandler, which runs on the main thread and applies load results to
 * the list, steps the slide animation of the top menu and sets the play button's state. A tap
 * anywhere, detected in dispatchTouchEvent, slides the menu in or out. A ringing call pauses
 * reading, and the idle state that follows resumes it. Interstitial ads are shown on saving,
 * copying and pausing, and at random on several handler messages.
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
import com.valnorix.flydouzuowen.control.SearchInfoControl;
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
 * Implements GetDataListener so that the results of SearchInfoControl, delivered on its loading
 * thread, arrive in onSuccessed and onFailed and are passed on to the handler.
 */
public class SearchInfoActivity extends AppCompatActivity implements GetDataListener{

    private Context mContext;
    /**
     * Holds this activity as the listener interface, so the anonymous Runnable in initContentData
     * can pass it directly.
     */
    private GetDataListener getDataListener;

    private RelativeLayout rlAd,rlSearchInfoMenu;
    private RefreshLayout refreshLayout;
    private ListView lvSearchInfo;
    private ImageView ivSearchInfoBack,ivSearchInfoSave,ivSearchInfoCopy,ivSearchInfoPlay;
    private TextView tvSearchInfoTitle,tvSearchInfoTop;
    private ProgressBar pbSearchInfoCircle,pbSearchInfoLine;

    /**
     * isMove is true while a menu slide is running and blocks a new toggle. isCollect mirrors
     * whether strHref is already saved. isPlay picks what the play button does and gates stopping
     * on exit and pausing on a call.
     */
    private boolean isMove = false,isCollect = false,isPlay = false;
    private float downX,downY;
    /**
     * chooseHeight is both the menu's slide distance and the top band of the screen where releases
     * are left to the visible menu. clickRange is the largest movement a touch may have and still
     * count as a tap. moveY is the menu's current offset during a slide.
     */
    private int chooseHeight,clickRange,moveY;
    /**
     * listContent is cleared and refilled in place on each load, so the adapter built on it keeps
     * seeing the current items.
     */
    private List<ContentModel> listContent,listCollect;
    private SearchInfoAdapter searchInfoAdapter;
    private DBDaoUtils dbDaoUtils;
    private String strTitle,strHref;
    private SpeechSynthesizer mTts = null;
    private InitListener mTtsInitListener = null;
    private SynthesizerListener mTtsListener = null;
    /**
     * Set only when a ringing call paused active reading, so the end of the call resumes that
     * pause and never one the user made.
     */
    private boolean isPhone = false;
    private MyPhoneListener phoneListener;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_info);
        mContext = this;
        getDataListener = this;

        // initData must follow initViews, because it writes the title views and the save icon
        // looked up there.
        initViews();
        initData();
        initEvents();

        chooseHeight = DimensionUtil.dpToPx(mContext, 75);
        clickRange = DimensionUtil.dpToPx(mContext, 20);
        tvSearchInfoTitle.setText(strTitle);

        refreshLayout.setRefreshHeader(new ClassicsHeader(this));
        // autoRefresh fires the refresh listener set in initEvents, which posts message 1 and so
        // starts the first content load. Only pull-down refresh is used.
        refreshLayout.autoRefresh();
        refreshLayout.setEnableLoadMore(false);

        TelephonyManager tm = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
        phoneListener = new MyPhoneListener();
        // Call-state events reach MyPhoneListener until onDestroy unregisters it with LISTEN_NONE.
        tm.listen(phoneListener,
                PhoneStateListener.LISTEN_CALL_STATE);

        // The listeners are built first, so the synthesizer gets the init listener.
        initSpeak();
        initSpeechSynthesis();

        /**
         * 调用Banner广告
         */
        AdLoadUtils.getBanner(this,rlAd).loadAD();

        /**
         * 调用插屏广告
         */
        AdLoadUtils.getIAD(this);


    }
    private void initSpeechSynthesis(){
        // The init listener passed here toasts the error code if engine setup fails.
        mTts = SpeechSynthesizer.createSynthesizer(mContext,mTtsInitListener);
    }

    private void initViews(){
        rlAd = findViewById(R.id.rl_ad);
        rlSearchInfoMenu = findViewById(R.id.rl_search_info_menu);
        refreshLayout = findViewById(R.id.refreshLayout);
        lvSearchInfo = findViewById(R.id.lv_search_info);
        ivSearchInfoBack = findViewById(R.id.iv_search_info_back);
        ivSearchInfoSave = findViewById(R.id.iv_search_info_save);
        tvSearchInfoTitle = findViewById(R.id.tv_search_info_title);
        ivSearchInfoCopy = findViewById(R.id.iv_search_info_copy);
        ivSearchInfoPlay = findViewById(R.id.iv_search_info_play);
        pbSearchInfoCircle = findViewById(R.id.pb_search_info_circle);
        pbSearchInfoLine = findViewById(R.id.pb_search_info_line);
        tvSearchInfoTop = findViewById(R.id.tv_search_info_top);
    }

    private void initData(){
        // Without extras, strTitle and strHref stay null.
        Bundle bundle = getIntent().getExtras();
        if(bundle!=null){
            strTitle = bundle.getString("title");
            strHref = bundle.getString("href");
        }
        tvSearchInfoTitle.setText(strTitle);
        tvSearchInfoTop.setText(strTitle);
        dbDaoUtils = new DBDaoUtils(mContext);
        // Scans the saved entries for one whose href equals strHref; the first match marks the
        // article as collected and picks the filled save icon.
        listCollect = dbDaoUtils.getCollect();
        if(listCollect!=null&&listCollect.size()>0){
            for(int i=0;i<listCollect.size();i++){
                if(strHref.equals(listCollect.get(i).href)) {
                    isCollect = true;
                    break;
                }
            }
        }else{
            isCollect = false;
        }
        if(isCollect){
            ivSearchInfoSave.setImageResource(R.mipmap.image_info_save_exist);
        }else{
            ivSearchInfoSave.setImageResource(R.drawable.btn_main_save);
        }

    }

    private void initEvents(){
        ivSearchInfoBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Speech is stopped here only while playing; onDestroy stops and destroys the
                // synthesizer in any case.
                if(isPlay){
                    mTts.stopSpeaking();
                    mTts.destroy();
                }
                SearchInfoActivity.this.finish();

            }
        });

        ivSearchInfoSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Saving is one-way: once collected, a tap only toasts, so this screen never
                // inserts the same article twice.
                if(isCollect){
                    Toast.makeText(mContext,"你已经收藏过了",Toast.LENGTH_SHORT).show();
                }else{
                    /**
                     * 调用插屏广告
                     */
                    AdLoadUtils.showAD(SearchInfoActivity.this);
                    isCollect = true;
                    ivSearchInfoSave.setImageResource(R.mipmap.image_info_save_exist);
                    // The current time in milliseconds is stored as a decimal string next to the
                    // title and link.
                    dbDaoUtils.insertCollect(strTitle,strHref,(System.currentTimeMillis()+""));
                    Toast.makeText(mContext,"收藏成功",Toast.LENGTH_SHORT).show();

                }
            }
        });

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // The refresh callback only posts message 1; the handler then starts the loading
                // thread, so each pull reloads the article.
                Message mes = new Message();
                mes.what = 1;
                mHandler.sendMessage(mes);
            }
        });

        ivSearchInfoCopy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                 ClipboardManager cmb = (ClipboardManager)SearchInfoActivity.this.getSystemService(Context.CLIPBOARD_SERVICE);
                // copyContent shows its own success or empty toast, and when nothing is loaded it
                // returns "", so the clipboard then receives an empty string.
                cmb.setText(copyContent());
            }
        });

        ivSearchInfoPlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(isPlay){//点击了停止播放
                    ivSearchInfoPlay.setImageResource(R.mipmap.image_info_pause);
                    isPlay = false;
                    mTts.pauseSpeaking();
                    /**
                     * 调用插屏广告
                     */
                    AdLoadUtils.showAD(SearchInfoActivity.this);
                }else{//点击了开始播放
                    ivSearchInfoPlay.setImageResource(R.mipmap.image_info_play);
                    isPlay = true;
                    // Progress strictly between 0 and 100 means a paused session exists, so it is
                    // resumed. At 0 (never started or failed) or 100 (finished) a new session
                    // starts, with the spinner covering the button until goPlay posts 11 or 12.
                    if(pbSearchInfoLine.getProgress()>0&&pbSearchInfoLine.getProgress()<100){
                        mTts.resumeSpeaking();
                    }else{
                        pbSearchInfoLine.setProgress(0);
                        pbSearchInfoCircle.setVisibility(View.VISIBLE);
                        ivSearchInfoPlay.setVisibility(View.INVISIBLE);
                        goPlay();
                    }
                }
            }
        });
    }

    private void initContentData(){
        // The load runs off the main thread; its result comes back through onSuccessed or onFailed
        // with type 1.
        new Thread(new Runnable() {
            @Override
            public void run() {
                SearchInfoControl.getSearchInfoContent(getDataListener,strHref,1);
            }
        }).start();
    }

    private void initContentAdapter(){
        // The first load builds the adapter on listContent and attaches it; later loads only
        // notify it, since the same list object was refilled.
        if(searchInfoAdapter == null){
            searchInfoAdapter = new SearchInfoAdapter(mContext,listContent);
            lvSearchInfo.setAdapter(searchInfoAdapter);
        }else{
            searchInfoAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Puts the menu one full height above its rest place and shows it; message 6 then moves it
     * down 40 px every 30 ms.
     */
    private void viewIn(View view){
        isMove = true;
        moveY = -chooseHeight;
        view.setTranslationY(moveY);
        view.setVisibility(View.VISIBLE);
        Message message1 = new Message();
        message1.what = 6;
        mHandler.sendMessageDelayed(message1,30);
    }

    /**
     * Message 7 moves the menu up 40 px every 30 ms from 0 until it passes -chooseHeight, then
     * hides it with GONE.
     */
    private void viewOut(){
        isMove = true;
        moveY = 0;
        Message message = new Message();
        message.what = 7;
        mHandler.sendMessageDelayed(message,30);
    }

    /**
     * Created on the main thread, so every message, whether posted by worker threads or SDK
     * callbacks, updates views on the UI thread. Codes: 1 start load, 3 load result, 10 load
     * error, 6 and 7 slide steps, 11 playback started, 12 playback not started.
     */
    private Handler mHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
                switch (msg.what){
                    case 1:
                        initContentData();
                        break;
                    case 3:
                        isShowAd();
                        // Both load outcomes stop the refresh animation first, so even a null or
                        // failed result ends the pull.
                        refreshLayout.finishRefresh();
                        if(msg.obj!=null){
                            if(listContent == null)
                                listContent = new ArrayList<>();
                            listContent.clear();
                            // msg.obj is the data object handed to onSuccessed and must be a
                            // collection of ContentModel for this cast; a null result leaves the
                            // previous list on screen.
                            listContent.addAll((Collection<? extends ContentModel>)msg.obj);
                            initContentAdapter();
                        }
                        break;
                    case 10:
                        isShowAd();
                        refreshLayout.finishRefresh();
                        if(msg.obj!=null)
                            Toast.makeText(mContext,msg.obj.toString(),Toast.LENGTH_SHORT).show();
                        break;
                    case 6:
                        // With chooseHeight 225 the offset goes -225, -185, -145, -105, -65, -25,
                        // then 15, which is clamped to 0, so the slide ends after six steps.
                        moveY = moveY+40;
                        if(moveY > 0){
                            moveY = 0;
                            rlSearchInfoMenu.setTranslationY(moveY);
                            isMove = false;
                        }else{
                            rlSearchInfoMenu.setTranslationY(moveY);
                            Message message1 = new Message();
                            message1.what = 6;
                            mHandler.sendMessageDelayed(message1,30);
                        }
                        break;
                    case 7:
                        moveY = moveY-40;
                        // With chooseHeight 225 the offset goes 0, -40, -80, -120, -160, -200,
                        // then -240, which is clamped to -225 before the menu is hidden.
                        if(moveY < -chooseHeight){
                            moveY = -chooseHeight;
                            rlSearchInfoMenu.setTranslationY(moveY);
                            rlSearchInfoMenu.setVisibility(View.GONE);
                            isMove = false;
                        }else{
                            rlSearchInfoMenu.setTranslationY(moveY);
                            Message message = new Message();
                            message.what = 7;
                            mHandler.sendMessageDelayed(message,30);
                        }
                        break;
                    case 11://开始播放
                        isShowAd();
                        // Posted when startSpeaking accepted the text: the spinner goes and the
                        // button comes back showing the playing icon.
                        isPlay = true;
                        ivSearchInfoPlay.setImageResource(R.mipmap.image_info_play);
                        pbSearchInfoCircle.setVisibility(View.GONE);
                        ivSearchInfoPlay.setVisibility(View.VISIBLE);
                        break;
                    case 12://暂停播放
                        isShowAd();
                        // Posted when there was no text or startSpeaking failed: the button
                        // returns to paused, and as progress is still 0 the next tap tries a fresh
                        // start.
                        isPlay = false;
                        ivSearchInfoPlay.setImageResource(R.mipmap.image_info_pause);
                        pbSearchInfoCircle.setVisibility(View.GONE);
                        ivSearchInfoPlay.setVisibility(View.VISIBLE);
                        break;
                }
            // Returning false lets Handler fall back to its own handleMessage, which this Handler
            // does not override.
            return false;
        }
    });


    /**
     * Joins the content of every item whose title is the string "false", one per line, and returns
     * "" when the list is empty.
     */
    private String copyContent(){
        // Example: items titled "false", "x", "false" with contents A, B, C give "A\nC".
        String strContent = "";
        if(listContent != null&&listContent.size()>0){
            for(int i=0;i<listContent.size();i++){
                if(listContent.get(i).title.equals("false")) {
                    if(strContent.isEmpty()){
                        strContent = listContent.get(i).content;
                    }else{
                        strContent = strContent+"\n"+listContent.get(i).content;
                    }
                }
            }
            /**
             * 调用插屏广告
             */
            AdLoadUtils.showAD(this);
            Toast.makeText(mContext,"复制成功",Toast.LENGTH_SHORT).show();
        }else{
            Toast.makeText(mContext,"无内容可复制",Toast.LENGTH_SHORT).show();
        }
        return strContent;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX =ev.getRawX();
                downY = ev.getRawY();
                break;
            case MotionEvent.ACTION_UP:
                // While the menu is shown, a release inside the top chooseHeight pixels is passed
                // straight on, so pressing a menu button does not also slide the menu away.
                if(rlSearchInfoMenu.getVisibility() == View.VISIBLE&&ev.getRawY()<chooseHeight){
                    return super.dispatchTouchEvent(ev);
                }
                // A release within clickRange of the press on both axes counts as a tap and
                // toggles the menu, unless a slide is running. The event is still dispatched
                // normally afterwards, so list scrolling and clicks keep working.
                if(!isMove&&Math.abs(ev.getRawX()-downX)<clickRange&&Math.abs(ev.getRawY()-downY)<clickRange){
                    if(rlSearchInfoMenu.getVisibility() == View.GONE)
                        viewIn(rlSearchInfoMenu);
                    else
                        viewOut();
                }
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void onSuccessed(Object data, int type) {
        Message message = new Message();
        message.what = 3;
        message.obj  = data;
        mHandler.sendMessage(message);
    }

    @Override
    public void onFailed(String msg, int type) {
        Message message = new Message();
        message.what = 10;
        message.obj  = msg;
        mHandler.sendMessage(message);
    }

    /**
     * Only builds the two listener objects; it must run before initSpeechSynthesis and before any
     * startSpeaking, which hand them to the SDK.
     */
    private void initSpeak(){
        //1.初始化监听器。
        mTtsInitListener = new InitListener() {
            @Override
            public void onInit(int code) {
                if (code != ErrorCode.SUCCESS) {
                    Toast.makeText(mContext, "初始化失败,错误码：" + code,Toast.LENGTH_SHORT).show();
                }
            }
        };

        //2.合成监听器。
        mTtsListener = new SynthesizerListener() {
            @Override
            public void onSpeakBegin() {
                Toast.makeText(mContext,"开始播放",Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onSpeakPaused() {
                Toast.makeText(mContext,"暂停播放",Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onSpeakResumed() {
                Toast.makeText(mContext,"继续播放",Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onBufferProgress(int percent, int beginPos, int endPos, String info) {

            }

            //播放进度
            @Override
            public void onSpeakProgress(int progress, int beginPos, int endPos) {
                // This value feeds the play button's choice: between 0 and 100 it resumes,
                // otherwise it starts over.
                pbSearchInfoLine.setProgress(progress);
            }

            @Override
            public void onCompleted(SpeechError error) {
                if (error == null) {
                    Toast.makeText(mContext,"播放完成",Toast.LENGTH_SHORT).show();
                } else if (error != null) {
                    Toast.makeText(mContext,error.getPlainDescription(true),Toast.LENGTH_SHORT).show();
                    // The session is over, so the next tap restarts instead of resuming.
                    pbSearchInfoLine.setProgress(0);
                }
                isPlay = false;
                // A finished read leaves progress at 100 and a failed one at 0, so the next tap
                // restarts rather than resumes.
                ivSearchInfoPlay.setImageResource(R.mipmap.image_info_pause);
            }

            @Override
            public void onEvent(int eventType, int arg1, int arg2, Bundle obj) {

            }
        };

    }

    private  void goPlay(){
        // The worker reads a copy taken here, so a refresh that refills the list meanwhile doesn't touch it.
        final List<ContentModel> listContent = this.listContent == null ? null : new ArrayList<>(this.listContent);
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Builds the same text as copyContent, from the worker's copy of the list, without
                // the toasts and ad that copyContent shows.
                String strContent = "";
                if(listContent != null&&listContent.size()>0){
                    for(int i=0;i<listContent.size();i++){
                        if(listContent.get(i).title.equals("false")) {
                            if(strContent.isEmpty()){
                                strContent = listContent.get(i).content;
                            }else{
                                strContent = strContent+"\n"+listContent.get(i).content;
                            }
                        }
                    }
                }
                // With no body text nothing is spoken; message 12 removes the spinner and puts the
                // button back to paused.
                if(strContent==null||strContent.length()<1){
                    Message mes = new Message();
                    mes.what = 12;
                    mHandler.sendMessage(mes);
                    return;
                }
                // Speech.setPlayParam is called on mTts before every new session.
                Speech.setPlayParam(mContext,mTts);
                int code = mTts.startSpeaking(strContent, mTtsListener);
                if (code != ErrorCode.SUCCESS) {
                    // toasts must be shown on the UI thread
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Both branches show the same message with the error code.
                            if(code == ErrorCode.ERROR_COMPONENT_NOT_INSTALLED){
                                Toast.makeText(mContext,"语音合成失败,错误码: " + code,Toast.LENGTH_SHORT).show();
                            }else {
                                Toast.makeText(mContext,"语音合成失败,错误码: " + code,Toast.LENGTH_SHORT).show();
                            }
                        }
                    });
                    // A rejected start also posts 12, after queueing the toast, so the spinner is
                    // cleared.
                    Message mes = new Message();
                    mes.what = 12;
                    mHandler.sendMessage(mes);
                }else{
                    Message mes = new Message();
                    mes.what = 11;
                    mHandler.sendMessage(mes);
                }

            }
        }).start();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // The activity is finished first, then active speech is stopped; onDestroy later stops and
        // destroys the synthesizer regardless.
        if(isPlay){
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
     * Pauses only when the engine is speaking and the user has playback on, and marks that pause
     * with isPhone; on idle it resumes only such a pause while isPlay is still true.
     */
    private final class MyPhoneListener extends PhoneStateListener {
        @Override
        public void onCallStateChanged(int state, String incomingNumber) {
            switch (state) {
                case TelephonyManager.CALL_STATE_RINGING:
                    /**
                     * 调用插屏广告
                     */
                    AdLoadUtils.showAD(SearchInfoActivity.this);
                    if (mTts.isSpeaking() && isPlay) {
                        mTts.pauseSpeaking();
                        isPhone = true;
                    }
                    break;
                case TelephonyManager.CALL_STATE_IDLE:
                    if (isPhone && isPlay) {
                        mTts.resumeSpeaking();
                        isPhone = false;
                    }
                    break;
            }
        }
    }

    /**
     * 随机显示插屏广告
     */
    private void isShowAd(){
        // nextInt(6) returns 0 to 5, so m equals 1 on about one call in six; this runs on each
        // load result, load error and playback start or failure message.
        Random rand = new Random();
        int m = rand.nextInt(6);    //表示取0、1、2、3、4、5
        if (m == 1){
            /**
             * 显示插屏广告
             */
            AdLoadUtils.showAD(this);
        }
    }
}
