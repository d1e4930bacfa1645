/*
 * Shows a paged list of essay entries for the title and address passed in the Intent, with a
 * slide-in side panel for drilling down from school to grade to unit type to detail. Network calls
 * run on plain threads through UnitControl, which report back through GetDataListener. onSuccessed
 * and onFailed turn those reports into Messages on mHandler, so lists and views change only on the
 * main thread. Listeners set the shared fields strLoadingHref, page, isRefresh, isLoading,
 * loadHref and isLast before starting a refresh or load-more, and the handler reads them to pick
 * which load to run and how to merge its result.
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
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import app.dinus.com.loadingdrawable.LoadingView;

import com.bumptech.glide.Glide;
import com.valnorix.flydouzuowen.R;
import com.valnorix.flydouzuowen.adapter.ContentAdapter;
import com.valnorix.flydouzuowen.adapter.UnitLeftAdapter;
import com.valnorix.flydouzuowen.control.UnitControl;
import com.valnorix.flydouzuowen.listener.GetDataListener;
import com.valnorix.flydouzuowen.model.ContentModel;
import com.valnorix.flydouzuowen.model.UnitLeftModel;
import com.valnorix.flydouzuowen.model.UnitModel;
import com.valnorix.flydouzuowen.utils.AdLoadUtils;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * The activity registers itself as the GetDataListener, so every worker result, whatever thread it
 * comes from, is posted to mHandler rather than touching views directly.
 */
public class UnitActivity extends AppCompatActivity implements GetDataListener{

    private RelativeLayout rlAd;//顶部默认Banner广告条的布局
    private ImageView ivUnitBack;//返回
    private TextView tvUnitTitle;
    private ImageView ivUnitMenu;//打开左侧列表
    private ListView lvUnitContent;//内容
    private RecyclerView rvUnitLeft;//左侧课标列表
    /**
     * Both animations are built in initAction and last 500 ms, which matches the delay in
     * hideLeftLater.
     */
    private TranslateAnimation mShowAction=null,mHiddenAction=null;
    private ConstraintLayout clUnitLeft;
    private TextView tvUnitSchool;//当前切换课标学校
    private LoadingView electricFanView;
    private ImageView ivUnitContent;//最后一页的插图

    private Context mContext;
    private ContentAdapter contentAdapter;
    private UnitLeftAdapter unitLeftAdapter;
    //上拉下拉刷新
    private RefreshLayout refreshLayout;
    /**
     * Holds this activity and is handed to UnitControl from worker threads.
     */
    private GetDataListener getDataListener;

    private String strTitle,strHref;//来源Activity传递过来的数据
    /**
     * Indices into listUnit, its listUnitGrade and its listUnitType; -1 means that level has not
     * been chosen yet.
     */
    private int iSchool=-1,iGrade=-1,iUnit=-1;//打开后切换的不同地区课标的重要参数
    private String strSchool="全部";//用于显示上导航处
    private String strLoadingHref="";//即将加载的地址
    /**
     * 1-based page counter; load-more builds index_<page>.shtml from it, and case 2 compares the
     * list size against page*20.
     */
    private int page=1;
    private boolean isRefresh=true;//是否刷新数据
    /**
     * Set only when a click has just opened a unit type's detail rows, in which case nothing is
     * loaded yet.
     */
    private boolean isDetail=false;//是否属于详细列表
    /**
     * When true, the refresh path (case 3) loads loadHref instead of strLoadingHref.
     */
    private boolean isLoading=false;
    private String loadHref="";//点击即将加载的地址
    private boolean isLast=false;//是否是最后一页了

    private List<UnitModel> listUnit;//课标信息
    private List<UnitLeftModel> listUnitLeft;//左侧课标列表
    private List<ContentModel> listContent;//右侧课标内容列表，最终给加载对应的地址令添加到这里
    private String strImgHref="";//当定位到最后一页的时候，加载插图地址
    /**
     * Screen height in pixels, used to size the illustration to one or two thirds of the screen.
     */
    private int screenHeight=0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_unit);

        getDataListener=this;
        mContext=this;

        // With no extras, strTitle and strHref stay null, and so does the first address to load.
        Bundle bun=getIntent().getExtras();
        if(bun!=null){
            strTitle=bun.getString("title");
            strHref=bun.getString("href");
        }
        // The first refresh and every pull-to-refresh start from the address passed in.
        strLoadingHref=strHref;

        initViews();
        initEvents();
        initAction();
        tvUnitTitle.setText("人教版"+strTitle);
        // autoRefresh fires the refresh listener set in initEvents, which posts message 3 and
        // loads the first page, so initEvents must run before this.
        refreshLayout.setRefreshHeader(new ClassicsHeader(this));
        refreshLayout.autoRefresh();

        Display display = ((WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        screenHeight=display.getHeight();


        // The banner is loaded into rlAd; later interstitials come from isShowAd through
        // AdLoadUtils.showAD.
        AdLoadUtils.getBanner(this,rlAd).loadAD();


        AdLoadUtils.getIAD(this);
    }

    private void initViews(){
        rlAd=findViewById(R.id.rl_ad);
        ivUnitBack=findViewById(R.id.iv_unit_back);
        ivUnitMenu=findViewById(R.id.iv_unit_menu);
        tvUnitTitle=findViewById(R.id.tv_unit_title);
        lvUnitContent=findViewById(R.id.lv_unit_content);
        rvUnitLeft=findViewById(R.id.rv_unit_left);
        tvUnitSchool=findViewById(R.id.tv_unit_school);
        clUnitLeft=findViewById(R.id.cl_unit_left);
        electricFanView=findViewById(R.id.electric_fan_view);
        ivUnitContent=findViewById(R.id.iv_unit_content);

        // The side list needs a vertical, non-reversed layout manager before initLeftAdapter
        // attaches an adapter.
        LinearLayoutManager linearLayoutManager=new LinearLayoutManager(mContext,LinearLayoutManager.VERTICAL,false);
        rvUnitLeft.setLayoutManager(linearLayoutManager);

        refreshLayout=findViewById(R.id.refreshLayout);
    }

    private void initEvents(){
        ivUnitBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v){
                finish();
            }
        });

        //菜单点击触发，可显示/隐藏左侧选择
        ivUnitMenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Hiding animates first and hideLeftLater() removes the panel afterwards. Showing
                // sets VISIBLE right away so the slide-in is drawn.
                if(clUnitLeft.getVisibility()==View.VISIBLE){
                    clUnitLeft.startAnimation(mHiddenAction);
                    hideLeftLater();
                }else{
                    clUnitLeft.startAnimation(mShowAction);
                    clUnitLeft.setVisibility(View.VISIBLE);

                    // The panel data is fetched lazily on first open; if that fetch failed, the
                    // list is still empty and the next open tries again.
                    if(listUnitLeft==null||listUnitLeft.size()<=0){
                        //如果左侧尚无内容，则首先进行加载
                        initLeftData();
                    }
                }
            }
        });

        //已选课标区域点击，即时更新左侧列表
        tvUnitSchool.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v){
                // Tapping the selected-school label returns the panel to its top level: it
                // rebuilds the school rows from listUnit and clears all three indices. If the
                // panel was never loaded, listUnit is null and the list stays empty.
                if(listUnitLeft==null) listUnitLeft=new ArrayList<>();
                listUnitLeft.clear();
                if(listUnit!=null&&listUnit.size()>0){
                    for (int i=0;i<listUnit.size();i++){
                        UnitLeftModel model=new UnitLeftModel();
                        model.title=listUnit.get(i).title;
                        model.type=listUnit.get(i).type;
                        listUnitLeft.add(model);
                    }
                }
                iSchool=-1;
                iGrade=-1;
                iUnit=-1;
                strSchool="全部";
                initLeftAdapter();
                tvUnitSchool.setText(strSchool);
            }
        });

        // Item clicks do nothing here; opening an entry goes through cardOnClickListener, which is
        // given to ContentAdapter.
        lvUnitContent.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {

            }
        });

        refreshLayout.setEnableAutoLoadMore(true);

        //上拉下拉刷新
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // A refresh starts again from the base address at page 1, and isRefresh makes case
                // 2 or 100 replace the list instead of appending to it.
                strLoadingHref=strHref;
                page=1;
                isRefresh=true;

                Message message=new Message();
                message.what=3;
                mHandler.sendMessage(message);

            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Example: on page 1, a load-more sets page to 2 and the address to strHref +
                // "/index_2.shtml". It always builds on strHref, even after a side-panel pick.
                page++;
                isRefresh=false;
                strLoadingHref=strHref+"/"+"index_"+page+".shtml";

                Message message=new Message();
                message.what=4;
                mHandler.sendMessage(message);
            }
        });

        ivUnitContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Toggles between one third and two thirds of the screen. With screenHeight 1920,
                // case 100 sets 640; the first tap sees 640, which is not above 640, so it grows
                // to 1280, and the next tap shrinks it back to 640.
                ConstraintLayout.LayoutParams params=(ConstraintLayout.LayoutParams)ivUnitContent.getLayoutParams();
                if(ivUnitContent.getHeight()>screenHeight/3){
                    params.height=screenHeight/3;
                }else{
                    params.height=screenHeight*2/3;
                }
                ivUnitContent.setLayoutParams(params);
                // Reloads the same illustration into the resized view.
                Glide.with(mContext).load(strImgHref).into(ivUnitContent);
            }
        });
    }

    private void initContentAdapter(){
        // The adapter is created once around the listContent instance, so later updates must
        // change that same list in place and only notify; assigning a new list would leave the
        // adapter showing the old one.
        if(contentAdapter==null){
            contentAdapter=new ContentAdapter(mContext,listContent,"人教版"+strTitle,true, cardOnClickListener);
            lvUnitContent.setAdapter(contentAdapter);
        }else{
            contentAdapter.notifyDataSetChanged();
        }
    }


    /**
     * 开始加载侧边栏信息
     */
    private void initLeftData(){
        // The spinner is hidden by case 20, 200 ms after case 1 or case 10 stops its animation.
        electricFanView.setVisibility(View.VISIBLE);
        electricFanView.startAnimation();
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Runs off the main thread; handler case 1 expects msg.obj to be a
                // List<UnitModel>, and onFailed maps code 1 to case 10.
                UnitControl.getUnitInfo(getDataListener);
            }
        }).start();
    }

    /**
     * 开始加载内容
     */
    private void initContentData(){
        new Thread(new Runnable() {
            @Override
            public void run() {
               // strLoadingHref is read when the thread runs, so it uses whatever value the
               // listener set just before posting.
               UnitControl.getUnitContent(getDataListener,strLoadingHref);
            }
        }).start();
    }

    private void initLoadData(final String href){
        new Thread(new Runnable() {
            @Override
            public void run() {
                // href is captured as final, so a later change to loadHref does not affect a load
                // already started.
                UnitControl.getUnitLoadContent(getDataListener,href);
            }
        }).start();
    }

    private void initOtherData(final String href){
        new Thread(new Runnable() {
            @Override
            public void run() {
                // The illustration URL is written from the worker thread and read later in case
                // 100, so the list is passed on only once this load's URL is stored.
                final List<Object> listLoaded=new ArrayList<>();
                // getUnitLoadOther returns the illustration address and reports through this inner
                // listener. Successes are buffered and forwarded as code 100 whatever code they
                // came with, while failures are forwarded at once with their own code.
                strImgHref=UnitControl.getUnitLoadOther(new GetDataListener() {
                    @Override
                    public void onSuccessed(Object object, int iCode) {
                        listLoaded.add(object);
                    }

                    @Override
                    public void onFailed(String strSystemData, int iCode) {
                        getDataListener.onFailed(strSystemData,iCode);
                    }
                },href);
                for (Object object:listLoaded){
                    getDataListener.onSuccessed(object,100);
                }
            }
        }).start();
    }

    /**
     * Created during field initialisation on the main thread, so every case below runs on the UI
     * thread.
     */
    private Handler mHandler=new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what){
                case 1://加载侧边栏数据成功
                    // Stopping the animation first and hiding the view 200 ms later (case 20)
                    // gives the spinner time to settle; message1 carries no obj, so no toast is
                    // shown.
                    electricFanView.stopAnimation();
                    Message message1=new Message();
                    message1.what=20;
                    mHandler.sendMessageDelayed(message1,200);
                    if(msg.obj!=null){
                        if(listUnit==null) listUnit=new ArrayList<>();
                        listUnit.clear();
                        // Unchecked cast: a code 1 success must carry a List<UnitModel>.
                        listUnit.addAll((List<UnitModel>)msg.obj);
                        // The top level of the panel lists schools with only title and type; hrefs
                        // appear only on detail rows.
                        if(listUnitLeft==null) listUnitLeft=new ArrayList<>();
                        listUnitLeft.clear();
                        if(listUnit!=null&&listUnit.size()>0){
                            for (int i=0;i<listUnit.size();i++){
                                UnitLeftModel model=new UnitLeftModel();
                                model.title=listUnit.get(i).title;
                                model.type=listUnit.get(i).type;
                                listUnitLeft.add(model);
                            }
                        }
                        initLeftAdapter();
                        tvUnitSchool.setVisibility(View.VISIBLE);
                    }
                    break;
                case 2://内容加载成功
                    // Roughly one content result in six triggers an interstitial.
                    isShowAd();
                    ivUnitContent.setVisibility(View.GONE);
                    // Both finish calls are made because case 2 answers both pull-to-refresh and
                    // load-more.
                    refreshLayout.finishLoadMore();
                    refreshLayout.finishRefresh();
                    if(msg.obj!=null){
                        if(listContent==null) listContent=new ArrayList<>();
                        if(isRefresh) listContent.clear();
                        listContent.addAll((List<ContentModel>)msg.obj);

                        // Assumes 20 entries per page. Example: on page 2 with 35 entries in
                        // total, 35 < 40, so load-more is switched off; with 40 or more it stays
                        // on.
                        if(listContent.size()<page*20){
                            refreshLayout.setNoMoreData(true);
                            refreshLayout.setEnableAutoLoadMore(false);
                            refreshLayout.setEnableLoadMore(false);
                        }else{
                            refreshLayout.setNoMoreData(false);
                            refreshLayout.setEnableAutoLoadMore(true);
                            refreshLayout.setEnableLoadMore(true);
                        }

                        initContentAdapter();
                    }
                    break;
                case 3://刷新内容，一般为点击选择学校后出现
                    // Case 3 is posted only by onRefresh, and isLoading is set by a detail pick in
                    // the side panel.
                    if(isLoading){//当确定为点击选择学校后跳过来的加载时
                        if(isLast){
                            initOtherData(loadHref);
                        }else{
                            initLoadData(loadHref);
                        }
                    }else{
                        initContentData();
                    }
                    break;
                case 4://上拉加载
                    // strLoadingHref already points at the next page, set in onLoadMore.
                    initContentData();
                    break;
                case 100://最后一项内容加载成功，可附带插图
                    isShowAd();
                    // The illustration is shown only for the final detail row, whose load went
                    // through initOtherData and stored strImgHref before posting code 100.
                    if(isLast){
                        if(strImgHref!=null&&strImgHref.length()>0){
                            ivUnitContent.setVisibility(View.VISIBLE);
                            Glide.with(mContext).load(strImgHref).into(ivUnitContent);
                            ConstraintLayout.LayoutParams params=(ConstraintLayout.LayoutParams)ivUnitContent.getLayoutParams();
                            // Starts at one third of the screen; a tap on the image switches to
                            // two thirds.
                            params.height=screenHeight/3;
                            ivUnitContent.setLayoutParams(params);
                        }else{
                            ivUnitContent.setVisibility(View.GONE);
                        }
                    }else{
                        ivUnitContent.setVisibility(View.GONE);
                    }
                    // A picked unit's content is a single page, so load-more is disabled rather
                    // than building index_N addresses from strHref.
                    refreshLayout.setEnableLoadMore(false);
                    refreshLayout.finishRefresh();
                    if(msg.obj!=null){
                        if(listContent==null) listContent=new ArrayList<>();
                        // This result comes from the refresh path, where isRefresh is true, so the
                        // list is replaced.
                        if(isRefresh) listContent.clear();
                        listContent.addAll((List<ContentModel>)msg.obj);
                        initContentAdapter();
                    }
                    break;
                // The failure text is not put on message 20, so side-panel errors only hide the
                // spinner without a toast.
                case 10://加载侧边栏错误
                    electricFanView.stopAnimation();
                    Message message=new Message();
                    message.what=20;
                    mHandler.sendMessageDelayed(message,200);
                    break;
                // A content error stops both indicators and marks no more data, so load-more stops
                // until the next refresh resets it.
                case 11://内容加载错误
                    isShowAd();
                    ivUnitContent.setVisibility(View.GONE);
                    refreshLayout.finishRefresh();
                    refreshLayout.setNoMoreData(true);
                    refreshLayout.setEnableAutoLoadMore(false);
                    refreshLayout.finishLoadMore();
                    if(msg.obj!=null){
                        Toast.makeText(mContext,msg.obj.toString(),Toast.LENGTH_SHORT).show();
                    }
                    break;
                case 20:
                    electricFanView.setVisibility(View.GONE);
                    if(msg.obj!=null){
                        Toast.makeText(mContext,msg.obj.toString(),Toast.LENGTH_SHORT).show();
                    }
                    break;
            }
            return false;
        }
    });


    @Override
    public void onSuccessed(Object response,int what) {
        Message message=new Message();
        message.what=what;
        message.obj=response;
        mHandler.sendMessage(message);
    }

    @Override
    public void onFailed(String response,int what) {
        Message message=new Message();
        // Code 1 maps to 10, and codes 2 and 100 map to 11. Any other code leaves what at 0, which
        // matches no case, so that failure is ignored.
        if(what==1){//加载侧边栏信息时即失败
            message.what=10;
        }else if(what==2
                ||what==100){//加载内容时失败
            message.what=11;
        }
        message.obj=response;
        mHandler.sendMessage(message);
    }

    /**
     * 加载侧边栏数据与适配
     */
    private void initLeftAdapter(){
        // Like the content adapter, this one is built once around the listUnitLeft instance. Later
        // calls only pass the current indices and notify, which is why every level is rebuilt by
        // clearing and refilling the same list.
        if(unitLeftAdapter==null){
            unitLeftAdapter=new UnitLeftAdapter(mContext,listUnitLeft,viewOnClickListener,iSchool,iGrade,iUnit);
            rvUnitLeft.setAdapter(unitLeftAdapter);
        }else{
            unitLeftAdapter.setParams(iSchool,iGrade,iUnit);
            unitLeftAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Drill-down: the first click sets iSchool and lists that school's grades; the next sets
     * iGrade and lists unit types; the next sets iUnit, sets isDetail and lists that type's
     * details without loading. A click on a detail row then keeps iUnit, marks the row and loads
     * its href.
     */
    private UnitLeftAdapter.ViewOnClickListener viewOnClickListener=new UnitLeftAdapter.ViewOnClickListener() {
        @Override
        public void onClick(String title, final String href, int school, int grade, int unit) {
            isDetail=false;
            isLast=false;
            // The title is appended here only when a unit type is picked; the append at the
            // else-if below is then skipped because iUnit is no longer -1, so the title is never
            // added twice.
            if(iUnit==-1){
//              仅当当前未选择到单元属性时进到此处
                if(unit!=-1){
//                  选中单元后进入详细分类
                    strSchool=strSchool+"\n"+title;
                    isDetail=true;
                }
            }
            iSchool=school;
            iGrade=grade;
            // Once a unit type is open, unit is the picked detail's row and iUnit keeps the type.
            if(iUnit==-1) iUnit=unit;

            // A school pick replaces the label with that school's title, and a grade pick appends
            // its title on a new line.
            if(iGrade==-1){
                strSchool=title;
            }else if(iUnit==-1){
                strSchool=strSchool+"\n"+title;
            }
            tvUnitSchool.setText(strSchool);

            if(listUnitLeft==null)listUnitLeft=new ArrayList<>();
            listUnitLeft.clear();
            if(iUnit!=-1){
                // Depends on all three indices being valid positions in listUnit's nested lists.
                List<UnitModel.DetailModel> listDetail=listUnit.get(iSchool).listUnitGrade.get(iGrade).listUnitType.get(iUnit).listDetailModel;

                if(listDetail!=null&&listDetail.size()>0){
                    for (int n=0;n<listDetail.size();n++){
                        UnitLeftModel model=new UnitLeftModel();
                        model.type=listDetail.get(n).type;
                        model.title=listDetail.get(n).title;
                        model.href=listDetail.get(n).href;
                        listUnitLeft.add(model);
                    }
                }

                if(!isDetail){
                    //无详细分类的直接加载网址进入
                    isLoading=true;
                    loadHref=href;
                    // Example: with 5 detail rows, a click on row 4 marks it selected and sets
                    // isLast, so case 3 loads through initOtherData and an illustration can be
                    // shown.
                    if(listUnitLeft!=null&&listUnitLeft.size()>unit){
                        listUnitLeft.get(unit).isSelect=true;
                        if(unit==listUnitLeft.size()-1){
                            isLast=true;
                        }
                    }
                    // autoRefresh leads to onRefresh and then to case 3, which loads loadHref
                    // because isLoading is now true.
                    refreshLayout.autoRefresh();
                    clUnitLeft.startAnimation(mHiddenAction);
                    hideLeftLater();
                }
            }else if(iGrade!=-1){
                List<UnitModel.UnitTypeModel> listType=listUnit.get(iSchool).listUnitGrade.get(iGrade).listUnitType;

                if(listType!=null&&listType.size()>0){
                    for (int n=0;n<listType.size();n++){
                        UnitLeftModel model=new UnitLeftModel();
                        model.type=listType.get(n).type;
                        model.title=listType.get(n).title;
                        // Grade and type rows have empty hrefs, since only detail rows lead to
                        // content.
                        model.href="";
                        listUnitLeft.add(model);
                    }
                }
            }else{
                List<UnitModel.UnitGradeModel> listGrade=listUnit.get(iSchool).listUnitGrade;

                if(listGrade!=null&&listGrade.size()>0){
                    for (int n=0;n<listGrade.size();n++){
                        UnitLeftModel model=new UnitLeftModel();
                        model.type=listGrade.get(n).type;
                        model.title=listGrade.get(n).title;
                        model.href="";
                        listUnitLeft.add(model);
                    }
                }
            }
            initLeftAdapter();
        }
    };


    /**
     * 配置切换UI动画
     */
    private void initAction(){
        // The panel slides in from one full width to the left to its place over 500 ms; the hide
        // animation runs the other way.
        mShowAction=new TranslateAnimation(Animation.RELATIVE_TO_SELF, -1, Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f);
        mShowAction.setDuration(500);
        mHiddenAction=new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f , Animation.RELATIVE_TO_SELF, -1, Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f);
        mHiddenAction.setDuration(500);
    }

    private ContentAdapter.CardOnClickListener cardOnClickListener=new ContentAdapter.CardOnClickListener() {
        @Override
        public void cardClick(int position) {
            // Guards against a stale position after the list has been cleared or shortened.
            if(listContent!=null&&listContent.size()>position){
                Intent intent=new Intent(UnitActivity.this,UnitInfoActivity.class);
                intent.putExtra("title",listContent.get(position).title);
                intent.putExtra("href",listContent.get(position).href);
                startActivity(intent);
            }
        }
    };
    /**
     * 动画结束后隐藏左侧列表
     */
    private void hideLeftLater(){
        // Posts to the main thread; the 500 ms delay matches the slide-out duration, so GONE takes
        // effect just as the animation ends, and changing one value without the other would cut
        // the slide short or leave the panel visible longer.
        Handler handler=new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
//               执行固定消失过程
                clUnitLeft.setVisibility(View.GONE);
            }
        },500);
    }

    private void isShowAd(){
        Random rand=new Random();
        // nextInt(6) returns 0 to 5, so each call shows the ad with a 1 in 6 chance; it is called
        // from cases 2, 100 and 11.
        if(rand.nextInt(6)==1){
            AdLoadUtils.showAD(this);
        }
    }
}
