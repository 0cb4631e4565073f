/*
 * Routes the JVM's plain HTTP through a local port and starts Splash under Robolectric. It visits
 * the five pages in turn with Pages.show, printing each page's title, card count and URL array. It
 * then clicks the second card of the last page and prints the intent that click starts. Last, it
 * builds SecondActivity from that intent and prints the bitmap it ends up showing, with no
 * assertions.
 */
package com.quanovia.wallpaper.gmacc.uniquepstr;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import java.util.Arrays;

/**
 * The app's start in its host, not a test: Robolectric runs Splash with the JVM's proxy pointed at
 * the wallpaper server stand-in on 127.0.0.1 (port -Dwallpaper.port, 8080 by default), goes through
 * the five pages printing what each shows, then taps a card and prints what opens. The default
 * test run leaves it out: mvn test -Dtest=RunApp -Dwallpaper.port=8080
 */
@RunWith(RobolectricTestRunner.class)
public class RunApp {

    @Test
    public void run() {
        // The JDK's default proxy selector reads these properties for each new http connection, so
        // they must be set before Splash starts its first load.
        System.setProperty("http.proxyHost", "127.0.0.1");
        // The port comes from -Dwallpaper.port, with "8080" when that property is absent.
        System.setProperty("http.proxyPort", System.getProperty("wallpaper.port", "8080"));
        Splash splash = Robolectric.buildActivity(Splash.class).setup().get();
        // After the loop this holds page 5's list, which the tap below uses.
        RecyclerView cards = null;
        for (int i = 0; i < 5; i++) {
            cards = Pages.show(splash, i);
            TextView title = ((View) cards.getParent()).findViewById(R.id.title);
            // Index i pairs page i + 1 with its array: page 1 prints IMAGES_C22 and page 5 prints
            // IMAGES_C66.
            String[][] pageImages = {CC.IMAGES_C22, CC.IMAGES_C33, CC.IMAGES_C44, CC.IMAGES_C55, CC.IMAGES_C66};
            System.out.println("page " + (i + 1) + " \"" + title.getText() + "\": "
                    + cards.getAdapter().getItemCount() + " cards " + Arrays.toString(pageImages[i]));
        }
        // getChildCount counts only the card views that exist in the list, so with fewer than two
        // there is nothing to tap.
        if (cards.getChildCount() < 2) {
            System.out.println("no second card to tap");
            return;
        }
        cards.getChildAt(1).performClick();
        // Robolectric records the started intent without launching it, which is why SecondActivity
        // is built by hand from that intent further down.
        Intent intent = Shadows.shadowOf(splash).getNextStartedActivity();
        System.out.println("tap on the second card of page 5 starts " + intent.getComponent().getShortClassName() + " with:");
        for (String key : intent.getExtras().keySet()) {
            Object value = intent.getExtras().get(key);
            // Array extras are printed element by element, because an array's own toString shows
            // only its type and hash.
            System.out.println("  " + key + " = " + (value instanceof String[] ? Arrays.toString((String[]) value) : value));
        }
        ImageView image = Robolectric.buildActivity(SecondActivity.class, intent).setup().get().findViewById(R.id.image);
        Pages.waitFor(() -> image.getDrawable() instanceof BitmapDrawable);
        Bitmap bitmap = ((BitmapDrawable) image.getDrawable()).getBitmap();
        // Index 1 is the tapped second card, read under the ExtraC6 key because page 5 shows
        // appName6.
        System.out.println("SecondActivity shows " + intent.getStringArrayExtra(CC.ExtraC6.IMAGES_C6)[1]
                + " as a " + bitmap.getWidth() + "x" + bitmap.getHeight() + " image");
    }
}
