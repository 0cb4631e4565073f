/*
 * Stores itself in the static context field, then fills a ViewPager with five fragments, each
 * created with the category name its page loads. FragmentPagerAdapter asks getItem for a position
 * only when no fragment for it exists yet. It keeps that fragment afterwards, detaching it and
 * destroying its view once it leaves the nearby pages. It tags each fragment "android:switcher:" +
 * pager id + ":" + position, and the tests find pages by that tag.
 */
package com.quanovia.wallpaper.gmacc.uniquepstr;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;

import com.github.florent37.beautifulviewpager.sample.fragment.ScrollViewFragment1;
import com.github.florent37.beautifulviewpager.sample.fragment.ScrollViewFragment2;
import com.github.florent37.beautifulviewpager.sample.fragment.ScrollViewFragment3;
import com.github.florent37.beautifulviewpager.sample.fragment.ScrollViewFragment4;
import com.github.florent37.beautifulviewpager.sample.fragment.ScrollViewFragment5;

/**
 * Launcher: a pager of the five category pages. context is the activity, on which the card
 * adapter builds its full-screen ads.
 */
public class Splash extends FragmentActivity {

    /**
     * Assigned on every onCreate, so it refers to the most recently created Splash.
     */
    public static Context context;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set before the pager is given its adapter, so every page fragment can already read it.
        context = this;
        setContentView(R.layout.activity_splash);
        ViewPager pager = findViewById(R.id.pager);
        pager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                switch (position) {
                    case 0:
                        // Positions are offset by one: position 0 gets appName2 and position 4
                        // gets appName6, and no page uses appName1.
                        return ScrollViewFragment1.newInstance(CC.appName2);
                    case 1:
                        return ScrollViewFragment2.newInstance(CC.appName3);
                    case 2:
                        return ScrollViewFragment3.newInstance(CC.appName4);
                    case 3:
                        return ScrollViewFragment4.newInstance(CC.appName5);
                    // getCount limits positions to 0–4, so only position 4 reaches the default
                    // branch.
                    default:
                        return ScrollViewFragment5.newInstance(CC.appName6);
                }
            }

            @Override
            public int getCount() {
                return 5;
            }
        });
    }
}
