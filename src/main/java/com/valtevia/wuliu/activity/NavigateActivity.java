/*
 * Decides on each launch whether to show a four-page guide or go straight to SplashActivity. It
 * compares the version name saved in the "APPLICATION_START" preferences with the installed
 * version name, and it also saves the launch time. When the two differ, showGuidePages puts four
 * inflated page views into a ViewPager through the inner adapter. onPageSelected keeps four
 * indicator images in step with the selected page. startSplashAndFinish saves the current version,
 * so a later launch with the same version skips the guide.
 */
package com.valtevia.wuliu.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.valtevia.wuliu.base.StatActivity;

public class NavigateActivity extends StatActivity implements ViewPager.OnPageChangeListener {

    final static String TAG = NavigateActivity.class.getSimpleName();
    SharedPreferences preferences;
    int currentPosition = 0;

    /**
     * Sizes both arrays when the fields are initialized, so changing it also needs matching
     * inflate and findViewById lines in showGuidePages.
     */
    int pageCount = 4;

    ImageView[] indicatorViews = new ImageView[pageCount];

    private ViewPager viewPager;
    private View[] pageViews = new View[pageCount];
    private int[] pageResIds;

    private Button enterButton;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        preferences = getSharedPreferences("APPLICATION_START", MODE_PRIVATE);
        String recordedVersion = preferences.getString("RECORDED_VERSION", "");
        long curTimeMillis = System.currentTimeMillis();
        Log.i("APPSTARTTIME 时间戳:", curTimeMillis + "");
        // Saved on every launch, whichever branch follows; commit() writes synchronously before
        // onCreate goes on.
        preferences.edit().putString("APPSTARTTIME", curTimeMillis + "").commit();

        // Any mismatch shows the guide: nothing recorded yet, an upgrade or a downgrade.
        if (!recordedVersion.equals(getAppVersionName())) {
            // app not yet opened or just upgraded, display navigation pages
            showGuidePages();
        } else {
            // should proceed to splash activity
            startSplashAndFinish();
        }
    }

    /**
     * Falls back to the initial empty string when the package lookup throws NameNotFoundException.
     */
    private String getAppVersionName() {
        String versionName = "";
        PackageManager packageManager = getPackageManager();
        try {
            PackageInfo packageInfo = packageManager.getPackageInfo(getPackageName(), 0);
            versionName = packageInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionName;
    }

    final void startSplashAndFinish() {
        // Saving the version here is what lets the next onCreate take the splash branch; without
        // it the guide would show on every launch.
        preferences.edit().putString("RECORDED_VERSION", getAppVersionName()).commit();
        Intent intent = new Intent(getApplicationContext(), SplashActivity.class);
        startActivity(intent);
        // finish() removes this activity from the back stack, so Back from the splash screen does
        // not return to it.
        finish();
    }

    private void showGuidePages() {
        setContentView(R.layout.navigate);
        viewPager = (ViewPager) findViewById(R.id.viewPager);

        LayoutInflater layoutInflater = LayoutInflater.from(this);
        // Replaces the array made at field initialization with a new one of the same size.
        pageViews = new View[pageCount];
        View page_1 = layoutInflater.inflate(R.layout.navigate_1, null);
        pageViews[0] = page_1;
        View page_2 = layoutInflater.inflate(R.layout.navigate_2, null);
        pageViews[1] = page_2;
        View page_3 = layoutInflater.inflate(R.layout.navigate_3, null);
        pageViews[2] = page_3;
        View page_4 = layoutInflater.inflate(R.layout.navigate_4, null);
        // Only the fourth page has an enter button; its listener is given this activity.
        enterButton = (Button) page_4.findViewById(R.id.enter_button);
        enterButton.setOnClickListener(new StartSplashClickListener(this));
        pageViews[3] = page_4;

        viewPager.setAdapter(new NavigatePagerAdapter());
        viewPager.setOnPageChangeListener(this);
        viewPager.setCurrentItem(0);

        // The indicators must be found before updateIndicators runs, because it dereferences every
        // slot.
        indicatorViews[0] = (ImageView) findViewById(R.id.imageview1);
        indicatorViews[1] = (ImageView) findViewById(R.id.imageview2);
        indicatorViews[2] = (ImageView) findViewById(R.id.imageview3);
        indicatorViews[3] = (ImageView) findViewById(R.id.imageview4);

        updateIndicators(0);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * Gives the selected slot the "da" drawable and every other slot "xiao". For example, position
     * 2 gives slots 0, 1 and 3 "xiao" and slot 2 "da". It is only valid after showGuidePages has
     * filled indicatorViews.
     */
    void updateIndicators(int position) {
        for (int i = 0; i < pageCount; i++) {
            if (i != position) {
                indicatorViews[i].setImageResource(R.drawable.xiao);
            } else {
                indicatorViews[i].setImageResource(R.drawable.da);
            }
        }

    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        updateIndicators(position);
    }

    /**
     * Serves the views made earlier instead of creating them. Each page's key object is the view
     * itself, which isViewFromObject checks by identity.
     */
    public class NavigatePagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return pageCount;
        }

        @Override
        public boolean isViewFromObject(View view, Object obj) {
            return view == obj;
        }

        /**
         * getCount equals pageCount, so position is already in range and the modulo leaves it
         * unchanged; for example, 3 % 4 is 3.
         */
        @Override
        public void destroyItem(View container, int position, Object object) {
            ((ViewPager) container).removeView(pageViews[position % pageCount]);

        }

        /**
         * Adds the view at child index 0 and returns that same view as the page key, matching
         * isViewFromObject.
         */
        @Override
        public Object instantiateItem(View container, int position) {
            ((ViewPager) container).addView(pageViews[position % pageCount], 0);
            return pageViews[position % pageCount];
        }
    }

}
