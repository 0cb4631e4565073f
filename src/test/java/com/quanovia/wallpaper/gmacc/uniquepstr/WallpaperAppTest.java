/*
 * Robolectric tests of the whole app. Most tests start WallpaperServer on a free port over a data
 * folder, point the JVM's HTTP proxy at it and build Splash. They then go through pages with
 * Pages.show and check titles, image URLs, card images, taps, ad timing, the offline path and the
 * broadcast helper. State outlives a single test in the JVM: the proxy properties, the ImageLoader
 * singleton and static counters. So tearDown stops the server and destroys the loader, and the ad
 * test resets its counter first.
 */
package com.quanovia.wallpaper.gmacc.uniquepstr;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.os.AsyncTask;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.github.florent37.hollyviewpager.HollyViewPagerBus;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.util.concurrent.ThreadPoolExecutor;

import wallpaperserver.WallpaperServer;

@RunWith(RobolectricTestRunner.class)
public class WallpaperAppTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * Set by serve, and still null in tests that never call it, which tearDown checks.
     */
    private HttpServer server;

    /** Starts the server stand-in on the data folder and points the JVM's proxy at it. */
    private void serve(File data) throws IOException {
        // Port 0 takes a free port, which the proxy property then carries. A second serve replaces
        // this field, so the earlier server must be stopped before it.
        server = WallpaperServer.start(0, data);
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(server.getAddress().getPort()));
    }

    private Splash startApp() {
        return Robolectric.buildActivity(Splash.class).setup().get();
    }

    @After
    public void tearDown() {
        if (server != null) {
            server.stop(0);
        }
        // Destroying the loader lets the next test's init take effect. The guard skips tests that
        // never initialized it.
        if (ImageLoader.getInstance().isInited()) {
            ImageLoader.getInstance().destroy();
        }
    }

    @Test
    public void startShowsPagerOfFiveCategoryPages() throws IOException {
        // The path is resolved against the working directory.
        serve(new File("stubs/wallpaper-data"));
        Splash splash = startApp();
        assertEquals(splash, Splash.context);
        // Page i is expected to show appName(i + 2), matching the offset in Splash's adapter.
        String[] titles = {CC.appName2, CC.appName3, CC.appName4, CC.appName5, CC.appName6};
        for (int i = 0; i < titles.length; i++) {
            RecyclerView cards = Pages.show(splash, i);
            // The title sits beside the card list in the page's view, so it is found through the
            // list's parent.
            TextView title = ((View) cards.getParent()).findViewById(R.id.title);
            assertEquals(titles[i], title.getText().toString());
        }
    }

    @Test
    public void eachPageListsItsCategorysImagesWithTheHostRewritten() throws IOException {
        serve(new File("stubs/wallpaper-data"));
        Splash splash = startApp();
        // Page by page, the host and folder each URL is expected to have. Each page expects three
        // URLs, in red, green, blue order.
        String[][] hostAndFolder = {{"wallpaperhost", "dirty"}, {"wallpaperhost", "hot"},
                {"wallstore", "adult"}, {"wallstore", "love"}, {"wallpaperhost", "emoji"}};
        for (int i = 0; i < hostAndFolder.length; i++) {
            RecyclerView cards = Pages.show(splash, i);
            String stored = "http://" + hostAndFolder[i][0] + ".example/images/" + hostAndFolder[i][1] + "/";
            String[] expected = {stored + "red.png", stored + "green.png", stored + "blue.png"};
            String[][] pageImages = {CC.IMAGES_C22, CC.IMAGES_C33, CC.IMAGES_C44, CC.IMAGES_C55, CC.IMAGES_C66};
            assertArrayEquals(expected, pageImages[i]);
            assertEquals(3, cards.getAdapter().getItemCount());
            // The card list's grandparent must be registered in HollyViewPagerBus under this
            // activity.
            assertTrue(HollyViewPagerBus.scrollViews.get(splash).contains(cards.getParent().getParent()));
        }
        // Page 1's view was destroyed on the way to page 5: its rebuilt view loads the list anew.
        assertEquals(3, Pages.show(splash, 0).getAdapter().getItemCount());
    }

    @Test
    public void leavingWhileTheLoadRunsClosesItsDialogAndDropsTheLoad() throws IOException {
        RecyclerView cards;
        // This socket never accepts, so the connection waits in its backlog and no answer comes,
        // which keeps the load pending. Closing it at the end of the block lets the blocked
        // request end.
        try (ServerSocket silent = new ServerSocket(0)) {
            System.setProperty("http.proxyHost", "127.0.0.1");
            System.setProperty("http.proxyPort", String.valueOf(silent.getLocalPort()));
            ActivityController<Splash> app = Robolectric.buildActivity(Splash.class).setup();
            cards = app.get().findViewById(R.id.recycler_view_sticker);
            app.pause().stop().destroy();
            // Every dialog shown so far, including the page's progress dialog, must be closed
            // after destroy.
            assertTrue(ShadowDialog.getShownDialogs().stream().noneMatch(Dialog::isShowing));
        }
        // THREAD_POOL_EXECUTOR is declared as an Executor, hence the cast. No active task means
        // the load's background step has ended, so a null adapter shows its result was dropped.
        Pages.waitFor(() -> ((ThreadPoolExecutor) AsyncTask.THREAD_POOL_EXECUTOR).getActiveCount() == 0);
        assertEquals(null, cards.getAdapter());
    }

    @Test
    public void unknownCategoryOrNoAnswerLeavesThePageEmpty() throws IOException {
        File empty = folder.newFolder();
        // An empty catalogue makes every category unknown.
        Files.write(new File(empty, "catalogue.tsv").toPath(), new byte[0]);
        serve(empty);
        // Run 0 gets the 404 JSON answer. Run 1 comes after the stop, so the connection itself
        // fails and JSONParser returns null. Both runs must give zero cards and close the progress
        // dialog.
        for (int run = 0; run < 2; run++) {
            RecyclerView cards = Pages.show(startApp(), 0);
            assertEquals(0, cards.getAdapter().getItemCount());
            Pages.waitFor(() -> ShadowDialog.getShownDialogs().stream().noneMatch(Dialog::isShowing));
            server.stop(0);
        }
    }

    @Test
    public void offlinePageToastsAndFinishes() {
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network is how the app is made to see itself as offline when it starts.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        Splash splash = startApp();
        assertEquals("Check your Internet connection! try again", ShadowToast.getTextOfLatestToast());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void cardLoadsItsImageAndFailingUrlShowsBackpng() throws IOException {
        serve(new File("stubs/wallpaper-data"));
        View card = Pages.show(startApp(), 0).getChildAt(0);
        // Each test image has its own size, so 60x40 identifies which file was loaded.
        assertImage(card.findViewById(R.id.imageView1), 60, 40);
        assertEquals(View.GONE, card.findViewById(R.id.progressBarListItem).getVisibility());

        File missing = folder.newFolder();
        // A single entry whose file is not in the folder, so the image request gets a 404 and the
        // card must fall back to backpng, expected at 32x32.
        Files.write(new File(missing, "catalogue.tsv").toPath(),
                "Dirty Emoji\thttp://oldimagehost.example/images/missing.png\n".getBytes("UTF-8"));
        // The old server is stopped before serve overwrites the field.
        server.stop(0);
        serve(missing);
        card = Pages.show(startApp(), 0).getChildAt(0);
        assertImage(card.findViewById(R.id.imageView1), 32, 32);
        assertEquals(View.GONE, card.findViewById(R.id.progressBarListItem).getVisibility());
    }

    /** Waits until the view shows a bitmap, then checks its size: each test image has its own. */
    private static void assertImage(final ImageView view, int width, int height) {
        Pages.waitFor(() -> view.getDrawable() instanceof BitmapDrawable);
        Bitmap bitmap = ((BitmapDrawable) view.getDrawable()).getBitmap();
        assertEquals(width + "x" + height, bitmap.getWidth() + "x" + bitmap.getHeight());
    }

    @Test
    public void tapOnCardOpensItsImageAndLongPressDoesNothing() throws IOException {
        serve(new File("stubs/wallpaper-data"));
        Splash splash = startApp();
        View card = Pages.show(splash, 0).getChildAt(1);
        // The long press comes first: it must start nothing, and it leaves the later click's
        // intent as the next one recorded.
        card.performLongClick();
        assertEquals(null, shadowOf(splash).getNextStartedActivity());

        card.performClick();
        Intent intent = shadowOf(splash).getNextStartedActivity();
        assertEquals(SecondActivity.class.getName(), intent.getComponent().getClassName());
        assertArrayEquals(CC.IMAGES_C22, intent.getStringArrayExtra(CC.ExtraC2.IMAGES_C2));
        // Position 1, because the tapped card is the second one.
        assertEquals(1, intent.getIntExtra(CC.ExtraC2.IMAGE_POSITION_C2, -1));
        assertEquals(CC.appName2, intent.getStringExtra("Cat_type"));
        assertEquals(1, CC.pos);

        Activity second = Robolectric.buildActivity(SecondActivity.class, intent).setup().get();
        // 40x60 is the size the test expects of the tapped card's image.
        assertImage(second.findViewById(R.id.image), 40, 60);
    }

    @Test
    public void cardTouchesShowFullScreenAdByMax() throws IOException {
        serve(new File("stubs/wallpaper-data"));
        View card = Pages.show(startApp(), 0).getChildAt(0);
        // The static counter is reset so the count starts here. With min 3 and max 5, touches 1
        // and 2 must give counts 1 and 2, and one of touches 3 to 5 must reset the count to 0.
        CC.totalClick = 0;
        // The page's progress dialog is kept so the wait below can tell when a newer dialog, the
        // ad, appears.
        Dialog progress = ShadowDialog.getLatestDialog();
        for (int i = 1; i < CC.min; i++) {
            touch(card);
            assertEquals(i, CC.totalClick);
        }
        boolean restarted = false;
        for (int i = CC.min; i <= CC.max && !restarted; i++) {
            touch(card);
            restarted = CC.totalClick == 0;
        }
        assertTrue(restarted);
        // The ad shows only after loadAd's posted callback has run on the looper, so the looper is
        // stepped until a new dialog appears.
        Pages.waitFor(() -> ShadowDialog.getLatestDialog() != progress);
        Dialog ad = ShadowDialog.getLatestDialog();
        assertTrue(ad.isShowing());
        // The first child of the ad dialog's content must carry the ad unit id from
        // R.string.full_id.
        TextView adUnit = (TextView) ((ViewGroup) ad.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals(card.getContext().getString(R.string.full_id), adUnit.getText().toString());
    }

    private static void touch(View card) {
        // A down and an up at the same point and time make one complete touch for the card's
        // listener.
        long now = SystemClock.uptimeMillis();
        card.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0));
        card.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 1, 1, 0));
    }

    @Test
    public void displayMessageBroadcastsTheText() {
        Context context = RuntimeEnvironment.getApplication();
        CommonUtilities.displayMessage(context, "new wallpapers");
        // Robolectric records sent broadcasts, and the first one recorded is expected to be
        // displayMessage's.
        Intent broadcast = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().get(0);
        assertEquals(CommonUtilities.DISPLAY_MESSAGE_ACTION, broadcast.getAction());
        assertEquals("new wallpapers", broadcast.getStringExtra(CommonUtilities.EXTRA_MESSAGE));
    }
}
