/*
 * Builds the start screen: a ViewPager of RecyclerViewFragments, each given one MainData list and
 * its own page index, with tab titles from the main_pages string array. Two text buttons open the
 * search and settings screens.
 */
package com.valnorix.flydouzuowen.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.TextView;

import com.valnorix.flydouzuowen.R;
import com.valnorix.flydouzuowen.data.MainData;
import com.valnorix.flydouzuowen.fragment.RecyclerViewFragment;
import com.valnorix.flydouzuowen.model.MainModel;

import java.util.Arrays;
import java.util.List;

/**
 * Start screen: four pages of cards. The page index is the mode RecyclerViewPagerAdapter passes on
 * as "click": 0 textbook volumes (UnitActivity), 1 essay types, 2 grades, 3 hot topics
 * (GradeActivity).
 */
public class MainActivity extends AppCompatActivity {

    private ViewPager vpMain;
    private TextView tvMainSearch;
    private TextView tvMainSetting;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        vpMain = (ViewPager) findViewById(R.id.vp_main);
        tvMainSearch = (TextView) findViewById(R.id.tv_main_search);
        tvMainSetting = (TextView) findViewById(R.id.tv_main_setting);

        // Titles are looked up by the same position as pages, so the array must hold at least as
        // many entries as there are pages, or getPageTitle throws.
        final String[] titles = getResources().getStringArray(R.array.main_pages);
        // The order of this list fixes each page's index and so its mode: textbook volumes, essay
        // types, grades, then hot topics.
        final List<List<MainModel>> pages = Arrays.asList(MainData.readyMainUnit(), MainData.readyMainTc(),
                MainData.readyMainGrade(), MainData.readyMainHt());
        // FragmentPagerAdapter asks getItem only when the fragment manager has no fragment for
        // that position yet; otherwise it reuses the existing fragment.
        vpMain.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                // The position is passed on as the page's mode, so reordering pages also changes
                // what each card tap opens.
                return RecyclerViewFragment.newInstance(pages.get(position), position);
            }

            @Override
            public int getCount() {
                // Four, the size of the pages list, so the count and the titles stay tied to it.
                return pages.size();
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return titles[position];
            }
        });

        tvMainSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(MainActivity.this, SearchActivity.class));
            }
        });
        tvMainSetting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(MainActivity.this, SettingActivity.class));
            }
        });
    }
}
