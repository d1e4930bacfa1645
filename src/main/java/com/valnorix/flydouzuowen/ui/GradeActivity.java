/*
 * Shows a paged list of items for a link, with a slide-in side menu that switches that link. The
 * "click" extra picks how the menu is filled: 2 takes one grade's GradeType list, 1 collects
 * matching entries across twelve grade lists, and 3 takes the MainData list. A refresh or
 * load-more sets strLoadingHref and page, then posts to mHandler, which passes strLoadingHref to
 * UnitControl.getUnitContent on a new thread. The GetDataListener callback posts the result back
 * to mHandler, and on the UI thread the result is merged into listContent and shown. Picking a
 * menu entry replaces strHref and starts a refresh.
 */
package com.valnorix.flydouzuowen.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.constraint.ConstraintLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import app.dinus.com.loadingdrawable.LoadingView;

import com.valnorix.flydouzuowen.R;
import com.valnorix.flydouzuowen.adapter.ContentAdapter;
import com.valnorix.flydouzuowen.adapter.GradeLeftAdapter;
import com.valnorix.flydouzuowen.control.UnitControl;
import com.valnorix.flydouzuowen.data.GradeType;
import com.valnorix.flydouzuowen.data.MainData;
import com.valnorix.flydouzuowen.listener.GetDataListener;
import com.valnorix.flydouzuowen.model.ContentModel;
import com.valnorix.flydouzuowen.model.MainModel;
import com.valnorix.flydouzuowen.utils.AdLoadUtils;
import com.valnorix.flydouzuowen.utils.DimensionUtil;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class GradeActivity extends AppCompatActivity implements GetDataListener{

    /**
     * Container handed to the banner ad loader in onCreate.
     */
    private RelativeLayout rlAd;

    private ImageView ivUnitBack;
    private ImageView ivUnitMenu;
    private TextView tvUnitTitle;
    private ListView lvUnitContent;
    private RecyclerView rvUnitLeft;
    private ConstraintLayout clUnitLeft;
    private Context mContext;

    private GradeLeftAdapter gradeLeftAdapter;
    /**
     * Both animations stay null until initAction runs; the click and touch handlers only use them
     * after onCreate has finished.
     */
    private TranslateAnimation mShowAction = null;
    private TranslateAnimation mHiddenAction = null;
    /**
     * The link actually fetched: it equals strHref on refresh and becomes strHref plus
     * "/index_N.shtml" on load-more.
     */
    private String strLoadingHref = "";

    private ContentAdapter contentAdapter;
    /**
     * Stays null until the first successful load. The same instance is handed to ContentAdapter,
     * so later changes show after notifyDataSetChanged.
     */
    private List<ContentModel> listContent;

    private String strTitle;
    /**
     * Base link, first taken from the intent, then replaced by the url of whichever menu entry is
     * clicked.
     */
    private String strHref;
    /**
     * Side menu entries, filled by getGradeLeft, getTypeLeft or getHtLeft, and only when empty.
     * GradeLeftAdapter holds this same list.
     */
    private List<MainModel> listGradeLeft;
    private RefreshLayout refreshLayout;

    /**
     * One-based page counter, used to build the load-more link and for the no-more-data check.
     */
    private int page = 1;
    /**
     * When true, the next successful load replaces listContent; when false, it appends.
     */
    private boolean isRefresh = true;
    /**
     * Comes from the "pos" extra: it picks the grade list in mode 2 and the preselected entry in
     * mode 3.
     */
    private int iGrade = 0;
    /**
     * Horizontal threshold for dispatchTouchEvent; a tap further right than this closes the menu.
     */
    private int leftWidth = 0;
    private boolean isShow = false;
    /**
     * Menu mode from the "click" extra; any value other than 1, 2 or 3 leaves the menu empty.
     */
    private int iClick = 0;

    private LoadingView electricFanView;
    private GetDataListener getDataListener;
    /**
     * With no extras, iClick stays 0 and strHref stays null, so the menu is never filled and the
     * first fetch gets a null link.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_unit);
        getDataListener = this;
        mContext = this;
        Bundle extras = getIntent().getExtras();
        if (extras != null){
            strTitle = extras.getString("title");
            strHref =  extras.getString("href");
            iGrade =  extras.getInt("pos");
            iClick =  extras.getInt("click");
        }
        strLoadingHref = strHref;

        // initViews must run before initEvents, because the listeners are attached to the views it
        // looks up.
        initViews();
        initEvents();
        initAction();
        // Fills the menu once at startup; the adapter itself is only created when the menu is
        // opened or an entry is clicked.
        if (iClick == 2){
            getGradeLeft(iGrade);
        }else if (iClick == 1){
            getTypeLeft(strTitle);
        }else if (iClick == 3){
            getHtLeft();
        }

        refreshLayout.setRefreshHeader(new ClassicsHeader(this));
        // Fires the refresh listener set in initEvents, which starts the first page load through
        // message 3.
        refreshLayout.autoRefresh();
        leftWidth = DimensionUtil.dpToPx(mContext, 210);

        AdLoadUtils.getBanner(GradeActivity.this, rlAd).loadAD();
        AdLoadUtils.getIAD(GradeActivity.this);
    }

    private void initViews() {
        rlAd = (RelativeLayout) findViewById(R.id.rl_ad);
        ivUnitBack = (ImageView) findViewById(R.id.iv_unit_back);
        ivUnitMenu = (ImageView) findViewById(R.id.iv_unit_menu);
        tvUnitTitle = (TextView) findViewById(R.id.tv_unit_title);
        lvUnitContent = (ListView) findViewById(R.id.lv_unit_content);
        rvUnitLeft =  (RecyclerView) findViewById(R.id.rv_unit_left);
        clUnitLeft = (ConstraintLayout) findViewById(R.id.cl_unit_left);
        electricFanView = (LoadingView) findViewById(R.id.electric_fan_view);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
        rvUnitLeft.setLayoutManager(linearLayoutManager);

        refreshLayout = (RefreshLayout) findViewById(R.id.refreshLayout);


    }

    private void initEvents() {
        ivUnitBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        ivUnitMenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Hiding only starts the animation; hideLeftLater() sets GONE once it has run.
                if (clUnitLeft.getVisibility() == View.VISIBLE){
                    clUnitLeft.startAnimation(mHiddenAction);
                    hideLeftLater();
                }else {
                    clUnitLeft.startAnimation(mShowAction);
                    clUnitLeft.setVisibility(View.VISIBLE);
                    isShow = true;
                    // These fill calls do nothing if the menu is already filled, so reopening only
                    // rebinds the adapter.
                    if (iClick == 2){
                        getGradeLeft(iGrade);
                    }else if (iClick == 1){
                        getTypeLeft(strTitle);
                    }else if (iClick == 3){
                        getHtLeft();
                    }
                    initLeftAdapter();

                }
            }
        });


        lvUnitContent.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {

            }
        });

        // Auto load-more starts enabled; mHandler later turns it off once a short page arrives.
        refreshLayout.setEnableAutoLoadMore(true);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {

                // A refresh always goes back to page 1 and the base link, and marks the next
                // result as a replacement.
                strLoadingHref = strHref;
                page =1;
                isRefresh = true;
                // The fetch goes through mHandler, which calls initContentData; refresh and
                // load-more use different codes, 3 and 4, that do the same thing.
                Message message = new Message();
                message.what = 3;
                mHandler.sendMessage(message);

            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {

                // Example: the first load-more moves page to 2 and fetches strHref +
                // "/index_2.shtml".
                page++;
                isRefresh = false;
                strLoadingHref = strHref+"/index_"+page+".shtml";

                Message message = new Message();
                message.what = 4;
                mHandler.sendMessage(message);

            }
        });
    }
    /**
     * Creates the adapter once around listContent; later calls only notify it, which relies on
     * listContent staying the same instance.
     */
    private void initContentAdapter() {
        if (contentAdapter == null) {
            contentAdapter = new ContentAdapter(mContext, listContent,  "人教版"+strTitle, false, cardOnClickListener);
            lvUnitContent.setAdapter(contentAdapter);
        } else {
            contentAdapter.notifyDataSetChanged();
        }
    }
    /**
     * Runs on a new thread each time. The result arrives through onSuccessed or onFailed on that
     * thread, which is why those callbacks hop back through mHandler.
     */
    private void initContentData(){
        new Thread(new Runnable() {
            @Override
            public void run() {
                UnitControl.getUnitContent(getDataListener, strLoadingHref);
            }
        }).start();
    }

    private ContentAdapter.CardOnClickListener cardOnClickListener = new ContentAdapter.CardOnClickListener() {
        @Override
        public void cardClick(int pos) {
            // A pos outside the list is ignored; otherwise the item's title and href open
            // ZuowenInfoActivity.
            if (listContent != null && listContent.size() > pos){
                Intent intent = new Intent(GradeActivity.this,ZuowenInfoActivity.class);
                intent.putExtra("title", listContent.get(pos).title);
                intent.putExtra("href", listContent.get(pos).href);
                startActivity(intent);

            }
        }
    };


    /**
     * iCode becomes message.what, so only codes that have a case below have any effect; code 2 is
     * the content list.
     */
    @Override
    public void onSuccessed(Object object, int iCode) {
        Message message = new Message();
        message.what = iCode;
        message.obj = object;
        mHandler.sendMessage(message);

    }

    /**
     * Failure code 1 maps to 10 and code 2 maps to 11; any other code leaves what at 0. The error
     * text travels as the message object.
     */
    @Override
    public void onFailed(String strSystemData, int iCode) {
        Message message = new Message();
        if (iCode == 1){
            message.what = 10;
        }else if (iCode == 2){
            message.what = 11;
        }
        message.obj = strSystemData;
        mHandler.sendMessage(message);

    }
    /**
     * Built when the activity's fields are initialized, on the UI thread, so every case below runs
     * on that thread.
     */
    private Handler mHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message message) {

            switch (message.what){
                case 2:
                    // Both spinners are stopped because this result may answer either a refresh or
                    // a load-more.
                    refreshLayout.finishLoadMore();
                    refreshLayout.finishRefresh();
                    isShowAd();
                    // A null result leaves the list and the adapter untouched, though the spinners
                    // are already stopped.
                    if (message.obj != null){
                        if (listContent == null){
                            listContent = new ArrayList<>();
                        }
                        if (isRefresh){
                            listContent.clear();
                        }
                        listContent.addAll((List<ContentModel>)message.obj);

                        // Assumes 20 items per page. For example, on page 2 a total of 35 is below
                        // 40, so loading stops; a total of 40 keeps load-more on.
                        if (listContent.size() < page*20){
                            refreshLayout.setNoMoreData(true);
                            refreshLayout.setEnableAutoLoadMore(false);
                        }else {
                            refreshLayout.setNoMoreData(false);
                            refreshLayout.setEnableAutoLoadMore(true);
                        }
                        initContentAdapter();
                    }
                    break;
                case 3:
                    initContentData();
                    break;
                case 4:
                    initContentData();
                    break;
                // On a failed load, both spinners stop, further loading is blocked and the error
                // text is shown.
                case 11:
                    isShowAd();
                    refreshLayout.finishRefresh();
                    refreshLayout.setNoMoreData(true);
                    refreshLayout.setEnableAutoLoadMore(false);
                    refreshLayout.finishLoadMore();
                    if (message.obj != null){
                        Toast.makeText(mContext,message.obj.toString(),Toast.LENGTH_SHORT).show();
                    }
                    break;
                // Hides the loading view and shows any attached text.
                case 20:
                    electricFanView.setVisibility(View.GONE);
                    if (message.obj != null){
                        Toast.makeText(mContext,message.obj.toString(),Toast.LENGTH_SHORT).show();
                    }

                    break;
            }
            return false;
        }
    });

    private GradeLeftAdapter.ViewOnClickListener viewOnClickListener = new GradeLeftAdapter.ViewOnClickListener() {
        @Override
        public void onClick(String title, String href, int i) {

            // In mode 3 the header shows only the entry title; otherwise it shows strTitle, a dash
            // separator, and the entry title.
            if (iClick == 3){
                tvUnitTitle.setText(title);
            }else {
                tvUnitTitle.setText(strTitle+"——"+title);
            }

            // Marks only entry i as selected and takes its url as the new strHref. If i is out of
            // range, the selection and strHref stay as they were, but the refresh below still
            // runs.
            if (listGradeLeft != null && listGradeLeft.size() > i){
                for (int j=0;j<listGradeLeft.size();j++){
                    if (j == i){
                        listGradeLeft.get(j).isSelect = true;
                        strHref = listGradeLeft.get(j).url;
                    }else {
                        listGradeLeft.get(j).isSelect = false;
                    }
                }
            }
            initLeftAdapter();
            // Starts the refresh listener, which reloads page 1 from the new strHref.
            refreshLayout.autoRefresh();
            clUnitLeft.startAnimation(mHiddenAction);
            hideLeftLater();
        }
    };
    private void initLeftAdapter() {
        if (gradeLeftAdapter == null) {
            gradeLeftAdapter = new GradeLeftAdapter(mContext, listGradeLeft,  viewOnClickListener);
            rvUnitLeft.setAdapter(gradeLeftAdapter);
        } else {
            gradeLeftAdapter.notifyDataSetChanged();
        }

    }
    private void initAction() {
        // Slides in from one full own width to the left; both animations last 500 ms, matching the
        // delay in hideLeftLater().
        mShowAction = new TranslateAnimation(Animation.RELATIVE_TO_SELF, -1.0f, Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f);
        mShowAction.setDuration(500);
        // Reverse of the show animation: it moves from in place to one full own width to the left.
        mHiddenAction = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, -1.0f, Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f);
        mHiddenAction.setDuration(500);

    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        switch(event.getAction()){
            case MotionEvent.ACTION_DOWN:
                // A tap only starts closing the menu; the event is still passed on below, so the
                // tapped view also gets it.
                if (isShow && event.getRawX() > leftWidth){
                    clUnitLeft.startAnimation(mHiddenAction);
                    hideLeftLater();
                }
                break;
            default:
                break;
        }
        return super.dispatchTouchEvent(event);
    }
    /**
     * The Handler uses the calling thread's looper, the UI thread here. The 500 ms delay lets the
     * hide animation finish before the view goes GONE.
     */
    private void hideLeftLater() {
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                clUnitLeft.setVisibility(View.GONE);
                isShow = false;
            }
        }, 500);

    }
    /**
     * grade is a grade index 0 to 11 picking a GradeType list.
     */
    private List<MainModel> getGradeLeft(int grade){
        // The list is filled only while empty, so calls made each time the menu opens add nothing
        // after the first.
        if (listGradeLeft == null){
            listGradeLeft = new ArrayList<>();
        }
        if (listGradeLeft == null || listGradeLeft.size() <=0 ){
            switch (grade){
                case 0:
                    listGradeLeft.addAll(GradeType.readyGradeOne());
                    break;
                case 1:
                    listGradeLeft.addAll(GradeType.readyGradeTwo());
                    break;
                case 2:
                    listGradeLeft.addAll(GradeType.readyGradeThree());
                    break;
                case 3:
                    listGradeLeft.addAll(GradeType.readyGradeFour());
                    break;
                case 4:
                    listGradeLeft.addAll(GradeType.readyGradeFive());
                    break;
                case 5:
                    listGradeLeft.addAll(GradeType.readyGradeSix());
                    break;
                case 6:
                    listGradeLeft.addAll(GradeType.readyGradeChuyi());
                    break;
                case 7:
                    listGradeLeft.addAll(GradeType.readyGradeChuer());
                    break;
                case 8:
                    listGradeLeft.addAll(GradeType.readyGradeChusan());
                    break;
                case 9:
                    listGradeLeft.addAll(GradeType.readyGradeGaoyi());
                    break;
                case 10:
                    listGradeLeft.addAll(GradeType.readyGradeGaoer());
                    break;
                case 11:
                    listGradeLeft.addAll(GradeType.readyGradeGaosan());
                    break;
            }
            // The chosen list must be non-empty: a grade outside 0 to 11 adds nothing, and get(0)
            // then throws IndexOutOfBoundsException.
            tvUnitTitle.setText(strTitle+"——"+listGradeLeft.get(0).title);
            return listGradeLeft;
        }else {
            return listGradeLeft;
        }
    }

    /**
     * Builds one or more entries per grade, from grade one to the final grade: matching entries
     * are renamed to that grade's label, and grades without a match get a disabled placeholder.
     */
    private List<MainModel> getTypeLeft(String title){
        if (listGradeLeft == null){
            listGradeLeft = new ArrayList<>();
        }
        if (listGradeLeft == null || listGradeLeft.size() <=0 ) {
            dataAdd(GradeType.readyGradeOne(),title,"一年级");
            dataAdd(GradeType.readyGradeTwo(),title,"二年级");
            dataAdd(GradeType.readyGradeThree(),title, "三年级");
            dataAdd(GradeType.readyGradeFour(),title, "四年级");
            dataAdd(GradeType.readyGradeFive(),title, "五年级");
            dataAdd(GradeType.readyGradeSix(),title, "六年级");
            dataAdd(GradeType.readyGradeChuyi(),title, "初一");
            dataAdd(GradeType.readyGradeChuer(),title, "初二");
            dataAdd(GradeType.readyGradeChusan(),title, "初三");
            dataAdd(GradeType.readyGradeGaoyi(),title, "高一");
            dataAdd(GradeType.readyGradeGaoer(),title, "高二");
            dataAdd(GradeType.readyGradeGaosan(),title, "高三");
            // Selects the first enabled entry and shows it in the header. strHref is not changed
            // here, so the first load still uses the intent's link.
            for (int i=0;i<listGradeLeft.size();i++){
                if (listGradeLeft.get(i).isEnable){
                    listGradeLeft.get(i).isSelect = true;
                    tvUnitTitle.setText(strTitle+"——"+listGradeLeft.get(i).title);
                    break;
                }
            }

            return listGradeLeft;
        }else {
            return listGradeLeft;
        }
    }

    /**
     * title must be non-null, since equals is called on it. Each match in listModel is changed in
     * place, deselected and renamed to grade, then added; two matches in one grade add two entries
     * with the same label.
     */
    private void dataAdd(List<MainModel> listModel,String title, String grade){
        boolean isHave = false;
        for (int j=0;j<listModel.size();j++){
            if (title.equals(listModel.get(j).title)){
                listModel.get(j).isSelect = false;
                listModel.get(j).title = grade;
                listGradeLeft.add(listModel.get(j));
                isHave = true;
            }
        }
        // A grade with no match still gets a row: a disabled entry with an empty url.
        if (!isHave){
            MainModel mainModel = new MainModel();
            mainModel.title = grade;
            mainModel.url = "";
            mainModel.isEnable = false;
            listGradeLeft.add(mainModel);
        }
    }

    private List<MainModel> getHtLeft(){
        if (listGradeLeft == null){
            listGradeLeft = new ArrayList<>();
        }
        if (listGradeLeft == null || listGradeLeft.size() <=0 ){

            // The entry at iGrade is preselected only if that index is inside the list; the header
            // shows strTitle alone.
            listGradeLeft.addAll(MainData.readyMainHt());
            if (listGradeLeft != null && listGradeLeft.size() > iGrade){
                listGradeLeft.get(iGrade).isSelect = true;
            }
            tvUnitTitle.setText(strTitle);
            return listGradeLeft;
        }else {
            return listGradeLeft;
        }
    }
    /**
     * nextInt(6) returns 0 to 5 and only 1 triggers, so about one in six load results shows the
     * interstitial ad.
     */
    private void isShowAd(){
        Random random = new Random();
        int ran = random.nextInt(6);
        if (ran == 1){
            AdLoadUtils.showAD(GradeActivity.this);
        }
    }
}
