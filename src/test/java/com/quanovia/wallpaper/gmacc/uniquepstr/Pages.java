/*
 * Test helpers that step Robolectric's main looper by hand. waitFor advances it in small steps
 * until a condition holds or the deadline passes. show switches the pager to a page and waits
 * until that page's card list is filled and laid out.
 */
package com.quanovia.wallpaper.gmacc.uniquepstr;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;

import java.time.Duration;
import java.util.function.BooleanSupplier;

/** Drives the app as Robolectric runs it, for the tests and the launcher. */
final class Pages {

    private Pages() {
    }

    /**
     * Runs the main looper until the condition holds: page loads and images run on real threads
     * and post their results to it.
     */
    static void waitFor(BooleanSupplier condition) {
        // The deadline is 20 s, after which an AssertionError fails the test instead of hanging
        // it.
        long end = System.currentTimeMillis() + 20000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            // idleFor moves the looper clock 10 ms ahead and runs whatever falls due, including
            // delayed posts. The yield gives worker threads a turn between rounds.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            Thread.yield();
        }
    }

    /** Shows pager page i and returns its card list once the page's load has ended. */
    static RecyclerView show(Splash splash, int i) {
        ((ViewPager) splash.findViewById(R.id.pager)).setCurrentItem(i, false);
        // setCurrentItem with smoothScroll false populates the page at once, so the fragment under
        // FragmentPagerAdapter's tag already exists here.
        final RecyclerView cards = splash.getSupportFragmentManager()
                .findFragmentByTag("android:switcher:" + R.id.pager + ":" + i)
                .getView().findViewById(R.id.recycler_view_sticker);
        // An adapter set and no pending layout mean the load has finished and the list has been
        // laid out, so its children can be read.
        waitFor(() -> cards.getAdapter() != null && !cards.isLayoutRequested());
        return cards;
    }
}
