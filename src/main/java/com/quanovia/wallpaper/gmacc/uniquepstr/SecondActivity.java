/*
 * Shows the one image that the starting intent points at. The "Cat_type" string picks a row of the
 * table below, and that row names the two extra keys to read: the URL array and the index into it.
 * Universal Image Loader then fetches that URL into R.id.image asynchronously.
 */
package com.quanovia.wallpaper.gmacc.uniquepstr;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

/**
 * Shows the tapped image: the URL array and position come under the CC.ExtraCn pair of the
 * category named by "Cat_type", as the card adapter sends them.
 */
public class SecondActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_second);
        // Each row holds the category name, the key of the URL-array extra and the key of the
        // position extra.
        String[][] extras = {
                {CC.appName1, CC.ExtraC1.IMAGES_C1, CC.ExtraC1.IMAGE_POSITION_C1},
                {CC.appName2, CC.ExtraC2.IMAGES_C2, CC.ExtraC2.IMAGE_POSITION_C2},
                {CC.appName3, CC.ExtraC3.IMAGES_C3, CC.ExtraC3.IMAGE_POSITION_C3},
                {CC.appName4, CC.ExtraC4.IMAGES_C4, CC.ExtraC4.IMAGE_POSITION_C4},
                {CC.appName5, CC.ExtraC5.IMAGES_C5, CC.ExtraC5.IMAGE_POSITION_C5},
                {CC.appName6, CC.ExtraC6.IMAGES_C6, CC.ExtraC6.IMAGE_POSITION_C6},
        };
        // If the intent's category matches no row, the loop ends and the layout is left with no
        // image loaded.
        String catType = getIntent().getStringExtra("Cat_type");
        for (String[] extra : extras) {
            if (extra[0].equals(catType)) {
                String[] images = getIntent().getStringArrayExtra(extra[1]);
                // The position defaults to 0 when the extra is absent, and it must index into the
                // array that was read.
                int position = getIntent().getIntExtra(extra[2], 0);
                ImageLoader imageLoader = ImageLoader.getInstance();
                // ImageLoader is a process-wide singleton, and a second init keeps the first
                // configuration. This is why the tests destroy it after each run.
                imageLoader.init(ImageLoaderConfiguration.createDefault(this));
                // backpng is shown both for an empty or null URL and when the load fails.
                DisplayImageOptions opt = new DisplayImageOptions.Builder()
                        .showImageForEmptyUri(R.drawable.backpng)
                        .showImageOnFail(R.drawable.backpng)
                        .build();
                imageLoader.displayImage(images[position], (ImageView) findViewById(R.id.image), opt);
                // Only the first matching row is used.
                return;
            }
        }
    }
}
