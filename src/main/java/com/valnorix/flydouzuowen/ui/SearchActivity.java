/*
 * Drives a search screen. A floating search bar collects a query, which can be typed, picked from
 * suggestions or dictated through the speech SDK. goSearchData saves the query to history and
 * builds a search URL. The refresh layout's refresh and load-more callbacks then fetch pages on a
 * worker thread through SearchControl. Results return through the GetDataListener callbacks, which
 * post messages to mHandler, so the list, paging flags and adapter change on the main thread. A
 * filter panel, slid in and out by the same handler, sets grade, size, style and
 * composition-or-material mode and re-runs the search; page, type and strSearchHref are shared
 * state that each request reads when it starts.
 */
package com.valnorix.flydouzuowen.ui;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.arlib.floatingsearchview.FloatingSearchView;
import com.arlib.floatingsearchview.suggestions.model.SearchSuggestion;
import com.valnorix.flydouzuowen.R;
import com.valnorix.flydouzuowen.adapter.ContentAdapter;
import com.valnorix.flydouzuowen.control.SearchControl;
import com.valnorix.flydouzuowen.data.DBDaoUtils;
import com.valnorix.flydouzuowen.data.DataHelper;
import com.valnorix.flydouzuowen.data.SearchFilterData;
import com.valnorix.flydouzuowen.listener.GetDataListener;
import com.valnorix.flydouzuowen.model.ContentModel;
import com.valnorix.flydouzuowen.model.SuggestionModel;
import com.valnorix.flydouzuowen.utils.AdLoadUtils;
import com.valnorix.flydouzuowen.utils.DimensionUtil;
import com.valnorix.flydouzuowen.utils.Speech;
import com.iflytek.cloud.ErrorCode;
import com.iflytek.cloud.InitListener;
import com.iflytek.cloud.RecognizerListener;
import com.iflytek.cloud.RecognizerResult;
import com.iflytek.cloud.SpeechError;
import com.iflytek.cloud.SpeechRecognizer;
import com.iflytek.cloud.ui.RecognizerDialog;
import com.iflytek.cloud.ui.RecognizerDialogListener;
import com.iflytek.sunflower.FlowerCollector;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Random;

import org.angmarch.views.NiceSpinner;

/**
 * @describe 搜索
 */

public class SearchActivity extends AppCompatActivity implements GetDataListener {

    private Context mContext;

    /**
     * Always this activity. It is passed to SearchControl from the worker thread started in
     * initContentData, so results arrive through onSuccessed and onFailed below.
     */
    private GetDataListener getDataListener;

    private RelativeLayout rlAd;

    private FloatingSearchView mSearchView;
    /**
     * Latest query text, updated on every keystroke and by suggestion clicks. Each search URL
     * embeds it URL-encoded as UTF-8.
     */
    private String nowSearch = "";
    /**
     * Full URL of the next request, read by the worker thread in initContentData. goSearchData,
     * goSearchMore and the filter submit rebuild it, and a refresh strips its page suffix.
     */
    private String strSearchHref = "";
    /**
     * Passed to DataHelper.findSuggestions as its delay argument on each suggestion lookup.
     */
    public static final long FIND_SUGGESTION_SIMULATED_DELAY = 250;

    //筛选
    private ConstraintLayout clActivitySearchChoose;
    /**
     * Grade, size and style spinners; each shows the "title" entries of mapNj, mapZs and mapTc, in
     * list order.
     */
    private NiceSpinner njSpinner, zsSpinner, tcSpinner;
    private TextView tvChooseItemZuowen, tvChooseItemSucai;
    private LinearLayout llChooseText;
    private LinearLayout llChooseContent;
    private TextView tvFilterSubmit;
    //筛选数据
    private List<HashMap<String, String>> mapNj;
    /**
     * Each map list is indexed by spinner position. The selection listeners read "value" from the
     * entry at the selected position, so titles and values must stay in the same order.
     */
    private List<HashMap<String, String>> mapZs;
    private List<HashMap<String, String>> mapTc;

    //筛选条件
    private String strStyle = "undefined";
    /**
     * Together with strStyle and strGrade, holds the chosen filter "value". The literal
     * "undefined" means no filter and is sent as is, for example &size=undefined; goSearchData
     * resets all three.
     */
    private String strSize = "undefined";
    private String strGrade = "undefined";

    //分页
    private RefreshLayout refreshLayout;
    /**
     * Result rows, created on the first result. After that they are only cleared or extended in
     * place before the adapter is notified.
     */
    private List<ContentModel> listContent;
    /**
     * Page of the last request. It is 1 after a new search or refresh and goSearchMore increments
     * it; the result cases compare the row count against page * 8 to decide whether more data
     * exists.
     */
    private int page = 1;
    private int type = 1;//1 刷新  2加载
    //搜索结果列表
    private ListView lvSearchContent;
    /**
     * Height of the suggestion list last reported by the search view. The results list is shifted
     * down by it so the suggestions do not cover it.
     */
    private float nowHeight = 0;
    private ContentAdapter contentAdapter;

    //筛选框动画
    private int moveY = 0;
    /**
     * Slide distance of the filter panel in pixels. The panel moves between translation
     * -chooseHeight (hidden) and 0 (shown).
     */
    private int chooseHeight = 0;
    /**
     * True while a slide animation runs. The filter menu item ignores taps until case 6 or 7 of
     * mHandler clears it.
     */
    private boolean isMove = false;

    /**
     * Endpoint prefix; the encoded keyword is appended directly, so the value must end with
     * keywords=. It switches between the composition and material paths according to iType.
     */
    private String strBaseHref = "https://gl.baidu.com/zuowen/search/composition?keywords=";
    private int iType = 1;//1 作文   2 素材

    // 语音听写UI
    private RecognizerDialog mIatDialog;
    // 用HashMap存储听写结果
    private HashMap<String, String> mSpeakResults = new LinkedHashMap<String, String>();
    // 语音听写对象
    private SpeechRecognizer mIat;

    /**
     * Result of startListening, checked against ErrorCode.SUCCESS in openVoice.
     */
    private int ret = 0; // 函数调用返回值
    /**
     * Set from Speech.setSpeakParam on each voice start. It chooses between the SDK dialog and the
     * bare recognizer listener.
     */
    private boolean isShowDialog;


    /**
     * Opens SearchInfoActivity for a tapped card, passing the row's title and href. The size check
     * skips positions outside the current list, e.g. position 8 when only rows 0 to 7 are loaded.
     */
    private ContentAdapter.CardOnClickListener cardOnClickListener = new ContentAdapter.CardOnClickListener() {
        @Override
        public void cardClick(int position) {
            if (null != listContent && listContent.size() > position) {
                Intent intent = new Intent(SearchActivity.this, SearchInfoActivity.class);
                intent.putExtra("title", listContent.get(position).title);
                intent.putExtra("href", listContent.get(position).href);
                startActivity(intent);
            }
        }
    };

    /**
     * Created with the activity on the main thread, so every message is handled there, including
     * those posted from the search worker thread. Codes are 1 refresh, 2 load more, 3 first-page
     * result, 4 next-page result, 10 failure, and 6 and 7 for the filter panel slide.
     */
    private Handler mHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                // Slide in: each step moves the panel down 60 px and re-posts itself after 30 ms
                // until the translation would pass 0, where it is clamped. If chooseHeight were
                // 1050 px, that takes 18 steps, about half a second.
                case 6:
                    moveY += 60;
                    if (moveY > 0) {
                        moveY = 0;
                        clActivitySearchChoose.setTranslationY(moveY);
                        isMove = false;
                    } else {
                        clActivitySearchChoose.setTranslationY(moveY);
                        Message message = new Message();
                        message.what = 6;
                        mHandler.sendMessageDelayed(message, 30);
                    }
                    break;
                // Slide out: the same stepping runs upward from 0. Once below -chooseHeight, the
                // panel is clamped there and set GONE, which the filter menu later checks to
                // choose between viewIn and viewOut.
                case 7:
                    moveY -= 60;
                    if (moveY < -chooseHeight) {
                        moveY = -chooseHeight;
                        clActivitySearchChoose.setTranslationY(moveY);
                        clActivitySearchChoose.setVisibility(View.GONE);
                        isMove = false;
                    } else {
                        clActivitySearchChoose.setTranslationY(moveY);
                        Message message = new Message();
                        message.what = 7;
                        mHandler.sendMessageDelayed(message, 30);
                    }
                    break;
                case 1://刷新
                    initContentData();
                    break;
                case 2://加载更多
                    goSearchMore();
                    break;
                // Result of a refresh: both loading indicators are finished first, then the list
                // contents are replaced rather than extended.
                case 3:
                    isShowAd();
                    refreshLayout.finishLoadMore();
                    refreshLayout.finishRefresh();
                    if (null != msg.obj) {
                        if (listContent == null) {
                            listContent = new ArrayList<>();
                        }
                        listContent.clear();
                        listContent.addAll((List<ContentModel>) msg.obj);
                        // Fewer rows than page * 8 means the last page was short. With page 1,
                        // receiving 5 rows sets no more data, while 8 or more keeps loading on.
                        if (listContent.size() < page * 8) {
                            refreshLayout.setNoMoreData(true);
                            refreshLayout.setEnableAutoLoadMore(false);
                        } else {
                            refreshLayout.setNoMoreData(false);
                            refreshLayout.setEnableAutoLoadMore(true);
                            // Load more may have been switched off by the end of an earlier search.
                            refreshLayout.setEnableLoadMore(true);
                        }
                        initContentAdapter();
                    }
                    break;
                // Result of load more: the new rows are appended to the existing list.
                case 4:
                    isShowAd();
                    refreshLayout.finishLoadMore();
                    refreshLayout.finishRefresh();
                    if (null != msg.obj) {
                        if (listContent == null) {
                            listContent = new ArrayList<>();
                        }
                        listContent.addAll((List<ContentModel>) msg.obj);
                        // Same rule against the running total. On page 3 the threshold is 24, so
                        // 20 rows in all turns load more off entirely, and only a later case 3
                        // with a full page turns it back on.
                        if (listContent.size() < page * 8) {
                            refreshLayout.setNoMoreData(true);
                            refreshLayout.setEnableAutoLoadMore(false);
                            refreshLayout.setEnableLoadMore(false);
                        } else {
                            refreshLayout.setNoMoreData(false);
                            refreshLayout.setEnableAutoLoadMore(true);
                            refreshLayout.setEnableLoadMore(true);
                        }
                        initContentAdapter();
                    }
                    break;
                // Failure from either request type: loading stops and no more data is set, and the
                // list stays as it was.
                case 10:
                    isShowAd();
                    refreshLayout.finishLoadMore();
                    refreshLayout.finishRefresh();
                    refreshLayout.setNoMoreData(true);
                    refreshLayout.setEnableAutoLoadMore(false);
                    if (null != msg.obj) {
                        Toast.makeText(mContext, msg.obj.toString(), Toast.LENGTH_SHORT).show();
                    }
                    break;
                default:
                    break;
            }
            // Returning false lets the Handler also run its own handleMessage, which is not
            // overridden here.
            return false;
        }
    });

    /**
     * Order matters. Views are looked up before initEvents and initData attach listeners and data
     * to them, and initSpeech must run before any voice tap uses mIat or mIatDialog.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        getDataListener = this;
        mContext = this;
        initViews();
        initEvents();
        initData();
        initSpeech();
        // Focus is requested after setupFloatingSearch has run inside initData, so the focus
        // listener that swaps in history suggestions is already installed.
        mSearchView.setSearchFocused(true);
        AdLoadUtils.getBanner(this, rlAd).loadAD();
        AdLoadUtils.getIAD(this);
    }

    private void initViews() {
        rlAd = findViewById(R.id.rl_ad);
        mSearchView = findViewById(R.id.floating_search_view);
        lvSearchContent = findViewById(R.id.lv_search_content);
        refreshLayout = findViewById(R.id.refreshLayout);

        clActivitySearchChoose = findViewById(R.id.cl_activity_search_choose);
        njSpinner = findViewById(R.id.nj_spinner);
        zsSpinner = findViewById(R.id.zs_spinner);
        tcSpinner = findViewById(R.id.tc_spinner);
        tvChooseItemZuowen = findViewById(R.id.tv_choose_item_zuowen);
        tvChooseItemSucai = findViewById(R.id.tv_choose_item_sucai);
        llChooseText = findViewById(R.id.ll_choose_text);
        llChooseContent = findViewById(R.id.ll_choose_content);
        tvFilterSubmit = findViewById(R.id.tv_filter_submit);
    }

    /**
     * Fills the three spinners from SearchFilterData with their labels set to 全部 and their filters
     * left at "undefined". It also records the panel height used by the slide.
     */
    private void initData() {
        setupFloatingSearch();
        //刷新
        refreshLayout.setRefreshHeader(new ClassicsHeader(this));

        //获取筛选数据
        SearchFilterData searchFilterData = new SearchFilterData();
        mapNj = searchFilterData.readyFilterGrade();
        List<String> listNj = new ArrayList<>();
        for (int i = 0; i < mapNj.size(); i++) {
            listNj.add(mapNj.get(i).get("title"));
        }
        njSpinner.attachDataSource(listNj);

        mapZs = searchFilterData.readyFilterZs();
        List<String> listZs = new ArrayList<>();
        for (int i = 0; i < mapZs.size(); i++) {
            listZs.add(mapZs.get(i).get("title"));
        }
        zsSpinner.attachDataSource(listZs);

        mapTc = searchFilterData.readyFilterTc();
        List<String> listTc = new ArrayList<>();
        for (int i = 0; i < mapTc.size(); i++) {
            listTc.add(mapTc.get(i).get("title"));
        }
        tcSpinner.attachDataSource(listTc);

        njSpinner.setTextColor(Color.parseColor("#2A2A2A"));
        zsSpinner.setTextColor(Color.parseColor("#2A2A2A"));
        tcSpinner.setTextColor(Color.parseColor("#2A2A2A"));

        njSpinner.setText("全部");
        zsSpinner.setText("全部");
        tcSpinner.setText("全部");

        njSpinner.setMaxHeight(DimensionUtil.dpToPx(mContext, 180));
        zsSpinner.setMaxHeight(DimensionUtil.dpToPx(mContext, 180));
        tcSpinner.setMaxHeight(DimensionUtil.dpToPx(mContext, 180));
        // Converted to pixels because the slide handler's setTranslationY works in pixels.
        chooseHeight = DimensionUtil.dpToPx(mContext, 350);
    }

    private void initEvents() {
        refreshLayout.setEnableAutoLoadMore(true);
        //刷新
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // A refresh reloads the first page, also after load more asked for later ones.
                page = 1;
                type = 1;
                // Removes a trailing page parameter, so ...&grade=undefined&pn=3 becomes
                // ...&grade=undefined and the request matches page = 1.
                strSearchHref = strSearchHref.replaceFirst("&pn=\\d+$", "");
                Message message = new Message();
                message.what = 1;
                mHandler.sendMessage(message);
            }
        });
        //加载更多
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // No work happens here: message 2 runs goSearchMore on the main thread, which
                // bumps page and builds the URL.
                Message message = new Message();
                message.what = 2;
                mHandler.sendMessage(message);
            }
        });
        njSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Stores the "value" of the entry at the chosen title's index. It only takes
                // effect when the filter submit rebuilds the URL.
                strGrade = mapNj.get(position).get("value");
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }

        });

        zsSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                strSize = mapZs.get(position).get("value");
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }

        });

        tcSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                strStyle = mapTc.get(position).get("value");
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        // Composition mode shows the grade and size rows. The submit handler infers the mode from
        // llChooseContent's visibility, not from a separate flag.
        tvChooseItemZuowen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                tvChooseItemZuowen.setBackgroundResource(R.drawable.choose_item_bg);
                tvChooseItemZuowen.setTextColor(Color.parseColor("#FFFFFF"));
                tvChooseItemSucai.setBackgroundResource(R.drawable.choose_item_bak_bg);
                tvChooseItemSucai.setTextColor(Color.parseColor("#7A7A7A"));
                llChooseContent.setVisibility(View.VISIBLE);
                llChooseText.setVisibility(View.VISIBLE);
            }
        });

        // Material mode hides those rows, but their spinners keep their earlier values, which
        // submit still adds to the URL.
        tvChooseItemSucai.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                tvChooseItemZuowen.setBackgroundResource(R.drawable.choose_item_bak_bg);
                tvChooseItemZuowen.setTextColor(Color.parseColor("#7A7A7A"));
                tvChooseItemSucai.setBackgroundResource(R.drawable.choose_item_bg);
                tvChooseItemSucai.setTextColor(Color.parseColor("#FFFFFF"));
                llChooseContent.setVisibility(View.GONE);
                llChooseText.setVisibility(View.GONE);
            }
        });

        tvFilterSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // GONE here means material mode was picked, so iType 2 and the material endpoint
                // are used; any other visibility keeps composition.
                if (null != llChooseContent && llChooseContent.getVisibility() == View.GONE) {
                    iType = 2;
                    strBaseHref = "https://gl.baidu.com/zuowen/search/material?keywords=";
                } else {
                    iType = 1;
                    strBaseHref = "https://gl.baidu.com/zuowen/search/composition?keywords=";
                }
                page = 1;
                type = 1;
                try {
                    // The URL has no &pn part, so filtered results restart at page 1. UTF-8 is a
                    // standard charset, so the catch is not expected to run.
                    strSearchHref = strBaseHref + URLEncoder.encode(nowSearch, "UTF-8") + "&style=" + strStyle
                            + "&size=" + strSize + "&grade=" + strGrade;
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                // isMove is set before viewOut so filter taps are ignored during the slide.
                // autoRefresh then triggers onRefresh, which sends message 1 with the new URL.
                isMove = true;
                viewOut();
                refreshLayout.autoRefresh();
            }
        });
    }

    //主要搜索事件
    private void setupFloatingSearch() {
        mSearchView.setOnQueryChangeListener(new FloatingSearchView.OnQueryChangeListener() {
            @Override
            public void onSearchTextChanged(String oldQuery, final String newQuery) {
                // Every text change updates nowSearch, so menu search sees the visible text.
                // Clearing non-empty text empties the suggestions. Any other change shows the
                // progress indicator and asks DataHelper for suggestions, passing 6 and the delay
                // constant; the callback swaps them in and hides the progress.
                nowSearch = newQuery;
                //get suggestions based on newQuery
                if (!oldQuery.equals("") && newQuery.equals("")) {
                    mSearchView.clearSuggestions();
                } else {
                    //this shows the top left circular progress
                    //you can call it where ever you want, but
                    //it makes sense to do it when loading something in
                    //the background.
                    mSearchView.showProgress();
                    //simulates a query call to a data source
                    //with a new query.
                    DataHelper.findSuggestions(SearchActivity.this, newQuery, 6,
                            FIND_SUGGESTION_SIMULATED_DELAY, new DataHelper.OnFindSuggestionsListener() {

                                @Override
                                public void onResults(List<SuggestionModel> results) {
                                    //this will swap the data and
                                    //render the collapse/expand animations as necessary
                                    mSearchView.swapSuggestions(results);
                                    //let the users know that the background
                                    //process has completed
                                    mSearchView.hideProgress();
                                }
                            });
                }
            }
        });
        mSearchView.setOnSearchListener(new FloatingSearchView.OnSearchListener() {
            @Override
            public void onSuggestionClicked(SearchSuggestion searchSuggestion) {
                // The picked suggestion's body becomes both the query and the bar's text before
                // searching.
                nowSearch = searchSuggestion.getBody();
                mSearchView.setSearchText(nowSearch);
                goSearchData();
            }

            @Override
            public void onSearchAction(String currentQuery) {
                nowSearch = currentQuery;
                goSearchData();
            }
        });
        mSearchView.setOnFocusChangeListener(new FloatingSearchView.OnFocusChangeListener() {
            @Override
            public void onFocus() {
                //show suggestions when search bar gains focus (typically history suggestions)
                mSearchView.swapSuggestions(DataHelper.getHistory(mContext, 6));
            }

            @Override
            public void onFocusCleared() {
                // Restores the prompt text whenever the bar loses focus.
                mSearchView.setSearchHint("请输入搜索内容");
            }
        });
        mSearchView.setOnMenuItemClickListener(new FloatingSearchView.OnMenuItemClickListener() {
            @SuppressLint("NewApi")
            @Override
            public void onActionMenuItemSelected(MenuItem item) {
                // Three menu actions: search needs non-empty text, filter needs loaded results and
                // no running slide, and voice needs microphone permission.
                if (item.getItemId() == R.id.action_menu_search) {
                    if (nowSearch != null && nowSearch.length() > 0) {
                        goSearchData();
                    } else {
                        Toast.makeText(mContext, "请输入内容后再搜索", Toast.LENGTH_SHORT).show();
                    }
                } else if (item.getItemId() == R.id.action_menu_filter) {
                    if (!isMove) {
                        if (listContent != null && listContent.size() > 0) {
                            isMove = true;
                            // Visibility decides the direction: a VISIBLE panel slides out and a
                            // GONE one slides in.
                            if (clActivitySearchChoose.getVisibility() == View.VISIBLE) {
                                viewOut();
                            } else {
                                viewIn(clActivitySearchChoose);
                            }
                        } else {
                            Toast.makeText(mContext, "没有内容，不支持过滤功能", Toast.LENGTH_SHORT).show();
                        }
                    }
                } else if (item.getItemId() == R.id.action_menu_voice) {
                    // From Android 6.0 on, recording audio is a runtime permission, so it is
                    // checked first. If it is missing, it is requested with request code 0x400 and
                    // voice input does not start on this tap.
                    if (Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
                        List<String> lackedPermission = new ArrayList<String>();
                        if (!(checkSelfPermission(Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED)) {
                            lackedPermission.add(Manifest.permission.RECORD_AUDIO);
                        }
                        if (lackedPermission.size() == 0) {
                            openVoice();
                        } else {
                            // 请求权限方法
                            String[] requestPermissions = new String[lackedPermission.size()];
                            lackedPermission.toArray(requestPermissions);
                            requestPermissions(requestPermissions, 0x400);
                        }
                    } else {
                        // Below Android 6.0 no runtime check is made; an ad may be shown before
                        // voice input starts.
                        isShowAd();
                        openVoice();
                    }
                }
            }
        });
        mSearchView.setOnHomeActionClickListener(new FloatingSearchView.OnHomeActionClickListener() {
            @Override
            public void onHomeClicked() {
                finish();
            }
        });
        //高度监听
        mSearchView.setOnSuggestionsListHeightChanged(new FloatingSearchView.OnSuggestionsListHeightChanged() {
            @Override
            public void onSuggestionsListHeightChanged(float newHeight) {
                // Shifts the results below the suggestion list and remembers the height so
                // initContentAdapter can reapply it after new data.
                lvSearchContent.setTranslationY(newHeight);
                nowHeight = newHeight;
            }
        });
        mSearchView.setOnClearSearchActionListener(new FloatingSearchView.OnClearSearchActionListener() {
            @Override
            public void onClearSearchClicked() {
                Log.d("", "onClearSearchClicked()");
            }
        });
    }

    /**
     * Runs the request off the main thread. It reads strSearchHref and type when the thread runs,
     * so both must be set before message 1 or 2 is handled.
     */
    private void initContentData() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                SearchControl.getSearchContent(SearchActivity.this.getDataListener, strSearchHref, type);
            }
        }).start();
    }

    /**
     * Builds the adapter on the first result and afterwards only notifies it. It reapplies the
     * suggestion offset while suggestions are showing.
     */
    private void initContentAdapter() {
        if (contentAdapter == null) {
            contentAdapter = new ContentAdapter(mContext, listContent, "", true, cardOnClickListener);
            lvSearchContent.setAdapter(contentAdapter);
        } else {
            contentAdapter.notifyDataSetChanged();
        }
        if (nowHeight > 0) {
            lvSearchContent.setTranslationY(nowHeight);
        }
    }

    /**
     * Starts a new search for nowSearch: it clears the filters, records the query in history,
     * builds the first-page URL and lets autoRefresh run the request.
     */
    private void goSearchData() {
        strStyle = "undefined";
        strSize = "undefined";
        strGrade = "undefined";
        page = 1;
        type = 1;
        njSpinner.setText("全部");
        zsSpinner.setText("全部");
        tcSpinner.setText("全部");
        DBDaoUtils dbDaoUtils = new DBDaoUtils(mContext);
        // This local list holds history rows and hides the listContent field. A query is added
        // only when no row has the same title, so repeats are not stored twice.
        List<ContentModel> listContent = dbDaoUtils.getHistory();
        boolean isHave = false;
        if (null != listContent && listContent.size() > 0) {
            for (int i = 0; i < listContent.size(); i++) {
                if (nowSearch.equals(listContent.get(i).title)) {
                    isHave = true;
                    break;
                }
            }
        }
        if (!isHave) {
            dbDaoUtils.insertHistory(nowSearch, "", System.currentTimeMillis() + "");
        }

        // Keeps the mode from the last filter submit, so after picking material a newly typed
        // search stays in material mode.
        if (iType == 1) {
            strBaseHref = "https://gl.baidu.com/zuowen/search/composition?keywords=";
        } else {
            strBaseHref = "https://gl.baidu.com/zuowen/search/material?keywords=";
        }
        try {
            strSearchHref = strBaseHref + URLEncoder.encode(nowSearch, "UTF-8") + "&style=" + strStyle + "&size=" + strSize + "&grade=" + strGrade;
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        // autoRefresh triggers onRefresh, which resets page and type again and sends message 1.
        refreshLayout.autoRefresh();
    }

    /**
     * Next page: page 1 becomes 2 and the URL ends with &pn=2. Type 2 goes to SearchControl, and
     * onSuccessed posts message 4 for any type other than 1, so the rows are appended.
     */
    private void goSearchMore() {
        page += 1;
        type = 2;
        if (iType == 1) {
            strBaseHref = "https://gl.baidu.com/zuowen/search/composition?keywords=";
        } else {
            strBaseHref = "https://gl.baidu.com/zuowen/search/material?keywords=";
        }
        try {
            strSearchHref = strBaseHref + URLEncoder.encode(nowSearch, "UTF-8") + "&style=" + strStyle + "&size=" + strSize + "&grade=" + strGrade + "&pn=" + page;
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        initContentData();
    }

    /**
     * Places the view fully hidden at translation -chooseHeight, makes it visible and starts the
     * case 6 stepping.
     */
    private void viewIn(View view) {
        moveY = -chooseHeight;
        view.setTranslationY(moveY);
        view.setVisibility(View.VISIBLE);
        Message message = new Message();
        message.what = 6;
        mHandler.sendMessageDelayed(message, 30);
    }

    private void viewOut() {
        // Starts from 0, the resting position of a shown panel, and lets case 7 step it up and
        // hide it.
        moveY = 0;
        Message message = new Message();
        message.what = 7;
        mHandler.sendMessageDelayed(message, 30);
    }

    /**
     * May run off the main thread, so it only posts the payload. Type 1 maps to message 3
     * (replace) and anything else to message 4 (append).
     */
    @Override
    public void onSuccessed(Object object, int type) {
        Message message = new Message();
        if (type == 1) {
            message.what = 3;
        } else {
            message.what = 4;
        }
        message.obj = object;
        mHandler.sendMessage(message);
    }

    /**
     * Posts the error text as message 10 for a toast, whatever the request type.
     */
    @Override
    public void onFailed(String msg, int type) {
        Message message = new Message();
        message.what = 10;
        message.obj = msg;
        mHandler.sendMessage(message);
    }

    /**
     * Clears the bar and earlier partial results before dictation, so new text is not mixed with
     * old.
     */
    private void openVoice() {
        FlowerCollector.onEvent(this, "iat_recognize");
        mSearchView.setSearchText("");
        mSearchView.setSearchFocused(true);
        mSpeakResults.clear();
        // setSpeakParam configures mIat and returns whether to use the SDK dialog. With the
        // dialog, results go to mRecognizerDialogListener. Otherwise startListening uses
        // mRecognizerListener and reports a failure with its error code.
        isShowDialog = Speech.setSpeakParam(mContext, mIat);
        // 设置参数
        if (isShowDialog) {
            // 显示听写对话框
            mIatDialog.setListener(mRecognizerDialogListener);
            mIatDialog.show();
            Toast.makeText(mContext,
                    getString(R.string.text_begin), Toast.LENGTH_SHORT).show();
        } else {
            // 不显示听写对话框
            ret = mIat.startListening(mRecognizerListener);
            if (ret != ErrorCode.SUCCESS) {
                Toast.makeText(mContext, "听写失败,错误码：" + ret, Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(mContext, getString(R.string.text_begin), Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * The recognizer and its dialog share mInitListener, whose onInit does nothing with the code.
     */
    private void initSpeech() {
        // 使用SpeechRecognizer对象，可根据回调消息自定义界面；
        mIat = SpeechRecognizer.createRecognizer(mContext, mInitListener);
        // 语音听写UI
        mIatDialog = new RecognizerDialog(mContext, mInitListener);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A finished screen stops listening and releases the recognizer and its dialog.
        mIat.cancel();
        mIat.destroy();
        mIatDialog.dismiss();
    }

    /**
     * 将听写结果输出到搜索框
     */
    private RecognizerDialogListener mRecognizerDialogListener = new RecognizerDialogListener() {
        @Override
        public void onResult(RecognizerResult results, boolean isLast) {
            // Results can come in several parts. The LinkedHashMap keeps them in arrival order,
            // and printResult returns the updated map, which is stored for the next part.
            mSpeakResults = Speech.printResult(results, mSearchView, mSpeakResults);
        }

        @Override
        public void onError(SpeechError error) {
            Toast.makeText(mContext, error.getPlainDescription(true), Toast.LENGTH_SHORT).show();
        }
    };

    /**
     * 初始化监听器。
     */
    private InitListener mInitListener = new InitListener() {
        @Override
        public void onInit(int code) {

        }
    };


    private RecognizerListener mRecognizerListener = new RecognizerListener() {

        @Override
        public void onBeginOfSpeech() {
            // 此回调表示：sdk内部录音机已经准备好了，用户可以开始语音输入
            Toast.makeText(mContext, "开始说话", Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onError(SpeechError error) {
            Toast.makeText(mContext, error.getPlainDescription(true), Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onEndOfSpeech() {
            Toast.makeText(mContext, "结束说话", Toast.LENGTH_SHORT).show();
        }


        @Override
        public void onResult(RecognizerResult results, boolean isLast) {
            // Same handling as the dialog path, so both voice modes fill the bar the same way.
            mSpeakResults = Speech.printResult(results, mSearchView, mSpeakResults);

        }

        @Override
        public void onVolumeChanged(int volume, byte[] data) {
            Toast.makeText(mContext, "当前正在说话，音量大小：" + volume, Toast.LENGTH_SHORT).show();

        }

        @Override
        public void onEvent(int eventType, int arg1, int arg2, Bundle obj) {
        }

    };

    /**
     * nextInt(6) yields 0 to 5 and only 1 shows the ad, so about one call in six displays it.
     */
    private void isShowAd() {
        Random random = new Random();
        int ran = random.nextInt(6);
        if (ran == 1) {
            AdLoadUtils.showAD(this);
        }
    }
}
