/*
 * Builds a settings screen that loads the saved preferences into a shared string map, shows them
 * on one on/off switch and six dropdowns, and writes the whole map back through MyPreferences
 * after every change. onCreate must call initViews first, because initEvents and initData both use
 * the view fields it fills. initData then replaces the map and creates myPreferences, which the
 * listeners read when they fire. Each change also calls isShowAd, and onCreate loads a banner into
 * rlAd and sets the version label.
 */
package com.valnorix.flydouzuowen.ui;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.sdk.android.feedback.impl.FeedbackAPI;
import com.valnorix.flydouzuowen.R;
import com.valnorix.flydouzuowen.data.SettingData;
import com.valnorix.flydouzuowen.utils.AdLoadUtils;
import com.valnorix.flydouzuowen.utils.MyPreferences;

import java.util.HashMap;
import java.util.Random;

import org.angmarch.views.NiceSpinner;

public class SettingActivity extends AppCompatActivity {

    private Context mContext;

    private NiceSpinner yyxzSpinner, ydxzSpinner, csjsSpinner, bshjsSpinner, ysxzSpinner, yindxzSpinner;
    private TextView tvSettingShow, tvSettingVersion;
    private ImageView ivSettingBack;
    private RelativeLayout rlSettingFeedback, rlAd;

    private MyPreferences myPreferences;
    /**
     * Holds every setting as a string under keys such as "srk", "xzyy" and "before". The empty map
     * set here is replaced in initData, and the listeners read the field when they run, so from
     * then on they change the loaded map.
     */
    private HashMap<String, String> map = new HashMap<>();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);

        mContext = this;

        // initViews must come first because initEvents and initData both dereference the view
        // fields it assigns.
        initViews();
        initEvents();
        initData();

        // getVerName returns an empty string when the package lookup fails, so the label then
        // shows just "V".
        tvSettingVersion.setText("V" + getVerName(mContext));

        // rlAd is the banner container found in initViews.
        AdLoadUtils.getBanner(this, rlAd).loadAD();
        AdLoadUtils.getIAD(this);
    }

    private void initViews() {
        rlAd = (RelativeLayout) findViewById(R.id.rl_ad);
        ivSettingBack = (ImageView) findViewById(R.id.iv_setting_back);
        tvSettingShow = (TextView) findViewById(R.id.tv_setting_show);
        yyxzSpinner = (NiceSpinner) findViewById(R.id.yyxz_spinner);
        ydxzSpinner = (NiceSpinner) findViewById(R.id.ydxz_spinner);
        csjsSpinner = (NiceSpinner) findViewById(R.id.csjs_spinner);
        bshjsSpinner = (NiceSpinner) findViewById(R.id.bshjs_spinner);
        ysxzSpinner = (NiceSpinner) findViewById(R.id.ysxz_spinner);
        yindxzSpinner = (NiceSpinner) findViewById(R.id.yindxz_spinner);
        tvSettingVersion = (TextView) findViewById(R.id.tv_setting_version);
        rlSettingFeedback = (RelativeLayout) findViewById(R.id.rl_setting_feedback);
    }

    private void initEvents() {
        ivSettingBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        tvSettingShow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The "0" value means off and anything else means on, so the switch flips between
                // "0" and "1". A missing "srk" key would make map.get return null and throw here,
                // so the loaded preferences must contain it.
                if (map.get("srk").equals("0")) {
                    tvSettingShow.setBackgroundResource(R.mipmap.image_setting_switch_open);
                    map.put("srk", "1");
                } else {
                    tvSettingShow.setBackgroundResource(R.mipmap.image_setting_switch_close);
                    map.put("srk", "0");
                }
                // The whole map is saved each time, not just the changed key, so every setting is
                // rewritten on any change.
                myPreferences.save(map);
                isShowAd();
            }
        });

        rlSettingFeedback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FeedbackAPI.openFeedbackActivity();
            }
        });

        yyxzSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The spinner position indexes the list from settingXzyyValue, and the entry's
                // "value" string is stored instead of the position. initData turns it back into an
                // index with xzyyPosByValue.
                map.put("xzyy", SettingData.settingXzyyValue().get(position).get("value"));
                myPreferences.save(map);
                isShowAd();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        ydxzSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                map.put("xzyd", SettingData.settingXzydValue().get(position).get("value"));
                myPreferences.save(map);
                isShowAd();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        csjsSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Stored one-based: the first item (position 0) is saved as "1". initData
                // subtracts 1 when it restores the selection.
                map.put("before", (position + 1) + "");
                myPreferences.save(map);
                isShowAd();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        bshjsSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Same one-based encoding as "before". For example, position 2 is stored as "3".
                map.put("back", (position + 1) + "");
                myPreferences.save(map);
                isShowAd();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        ysxzSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                map.put("ysxz", (position + 1) + "");
                myPreferences.save(map);
                isShowAd();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        yindxzSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The key here is "ydxz", which is separate from the "xzyd" key used by
                // ydxzSpinner.
                map.put("ydxz", (position + 1) + "");
                myPreferences.save(map);
                isShowAd();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    private void initData() {
        myPreferences = new MyPreferences(mContext);
        // Every key read below must be present in the returned map. The four numeric keys must
        // also parse as integers, or parseInt throws and onCreate fails.
        map = myPreferences.getPreferences();

        if (map.get("srk").equals("0")) {
            tvSettingShow.setBackgroundResource(R.mipmap.image_setting_switch_close);
        } else {
            tvSettingShow.setBackgroundResource(R.mipmap.image_setting_switch_open);
        }

        yyxzSpinner.attachDataSource(SettingData.getSettingXzyy());
        // This maps the stored value string back to its position in the list, the reverse of what
        // the yyxz listener stores.
        yyxzSpinner.setSelectedIndex(SettingData.xzyyPosByValue(map.get("xzyy")));

        ydxzSpinner.attachDataSource(SettingData.getSettingXzyd());
        ydxzSpinner.setSelectedIndex(SettingData.xzydPosByValue(map.get("xzyd")));

        csjsSpinner.attachDataSource(SettingData.settingOther());
        // This reverses the one-based storage. A stored "3" selects index 2, and a stored "0"
        // would give -1.
        csjsSpinner.setSelectedIndex(Integer.parseInt(map.get("before")) - 1);

        bshjsSpinner.attachDataSource(SettingData.settingOther());
        bshjsSpinner.setSelectedIndex(Integer.parseInt(map.get("back")) - 1);

        ysxzSpinner.attachDataSource(SettingData.settingOther());
        ysxzSpinner.setSelectedIndex(Integer.parseInt(map.get("ysxz")) - 1);

        yindxzSpinner.attachDataSource(SettingData.settingOther());
        yindxzSpinner.setSelectedIndex(Integer.parseInt(map.get("ydxz")) - 1);

    }

    /**
     * Looks up this package's own PackageInfo with flags 0 and reads versionName. If
     * NameNotFoundException occurs, it prints the trace and returns the empty string set above.
     */
    public static String getVerName(Context context) {
        String verName = "";
        try {
            verName = context.getPackageManager().
                    getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return verName;
    }

    // Shows an interstitial ad on roughly one in six setting changes.
    private void isShowAd() {
        Random random = new Random();
        // nextInt(6) yields 0 to 5, and only 1 triggers the ad. Each call draws from a new Random
        // independently, so two ads can come on consecutive changes, or none for a long run.
        int ran = random.nextInt(6);
        if (ran == 1) {
            AdLoadUtils.showAD(this);
        }
    }
}
