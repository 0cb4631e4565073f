/*
 * Shows one pager page: a title from the fragment arguments above a vertical list of image URLs
 * fetched from a web service. onViewCreated binds the views and sets up the list and the
 * ImageLoader singleton. When a network is connected, it then starts LoadImages and registers the
 * scroll view with HollyViewPagerBus; offline, it shows a toast and finishes the activity.
 * LoadImages shows a non-cancelable progress dialog, posts a category name, fills stickerUrl and
 * CC.IMAGES_C22 from the reply, and then sets a StickerRecyclerAdapter on the list. onDestroyView
 * cancels a started load and dismisses its dialog.
 */
package com.github.florent37.beautifulviewpager.sample.fragment;

import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.StrictMode;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.quanovia.wallpaper.gmacc.uniquepstr.CC;
import com.quanovia.wallpaper.gmacc.uniquepstr.JSONParser;
import com.quanovia.wallpaper.gmacc.uniquepstr.R;
import com.github.florent37.hollyviewpager.HollyViewPagerBus;
import com.github.ksoichiro.android.observablescrollview.ObservableScrollView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONObject;

public class ScrollViewFragment1 extends Fragment {

    @Bind(com.wangjie.androidbucket.R.id.title)
    TextView title;
    @Bind(R.id.recycler_view_sticker)
    RecyclerView recycler_view_sticker;
    @Bind(com.wangjie.androidbucket.R.id.scrollView)
    ObservableScrollView scrollView;

    ImageLoader imageLoader;
    DisplayImageOptions opt;
    JSONParser jParser = new JSONParser();
    private ProgressDialog pDialog;
    /**
     * Stays null until the network check in onViewCreated passes; onDestroyView reads non-null as
     * meaning a task, and so a dialog, was started.
     */
    private LoadImages loadImages;
    // JSON Node names
    public static final String TAG_SUCCESS = "status_code";
    public static String TAG_ID = "id";
    public static String TAG_IMAGE="img";
    /**
     * Response key of the array of image URL strings.
     */
    public static final String TAG_ARRAY = "info";
    ArrayList<HashMap<String, String>> imageList;
    JSONArray images = null;
    /**
     * Cleared and refilled by each LoadImages run, and handed to the adapter once loading ends.
     */
    private List<String> stickerUrl = new ArrayList<>();

    /**
     * Stores the title under the "title" argument key, which onViewCreated reads back when the
     * network is up.
     */
    public static ScrollViewFragment1 newInstance(String title) {
        Bundle args = new Bundle();
        args.putString("title", title);
        ScrollViewFragment1 scrollViewFragment = new ScrollViewFragment1();
        scrollViewFragment.setArguments(args);
        return scrollViewFragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_scroll1, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Fills the @Bind fields; it must run before any use of title, scrollView or
        // recycler_view_sticker below.
        ButterKnife.bind(this, view);


        recycler_view_sticker.setHasFixedSize(true);
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getActivity());
        recycler_view_sticker.setLayoutManager(mLayoutManager);


        imageLoader = ImageLoader.getInstance();
        imageLoader.init(ImageLoaderConfiguration.createDefault(getActivity()));
        // Empty or failed image URIs fall back to the backpng drawable; bitmaps decode as RGB_565
        // and fade in over 300 ms.
        opt = new DisplayImageOptions.Builder()
                .showImageForEmptyUri(R.drawable.backpng)
                .showImageOnFail(R.drawable.backpng)
                .resetViewBeforeLoading(true)
                .cacheOnDisc(true)
                .imageScaleType(ImageScaleType.EXACTLY)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .considerExifParams(true)
                .displayer(new FadeInBitmapDisplayer(300))
                .build();

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
            StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder()
                    .permitAll().build();
            StrictMode.setThreadPolicy(policy);
        }
        // Without an active, connected network no task starts, loadImages stays null, and the
        // hosting activity is finished after a long toast.
        if (isNetworkAvailable()) {
            loadImages = new LoadImages();
            loadImages.execute();
            // Set only on the connected path; offline, the title view keeps its layout text.
            title.setText(getArguments().getString("title"));
            HollyViewPagerBus.registerScrollView(getActivity(), scrollView);
        } else {
            Toast.makeText(getActivity(), "Check your Internet connection! try again", Toast.LENGTH_LONG).show();
            getActivity().finish();
        }

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // A load still running is cancelled, so its onPostExecute never reaches this view, and its
        // dialog closes while the activity's window still stands. The next view starts a new load.
        if (loadImages != null) {
            loadImages.cancel(true);
            // pDialog is non-null here because execute() runs onPreExecute on the main thread
            // before it returns.
            pDialog.dismiss();
        }
    }

    /**
     * True only when an active network exists and reports itself connected; a null active network
     * gives false.
     */
    private boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager
                = (ConnectivityManager) getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }

    /**
     * The generic input and result types go unused: execute() passes no arguments, and the result
     * is always null.
     */
    class LoadImages extends AsyncTask<String, String, String> {

        /**
         * Before starting background thread Show Progress Dialog
         */
        @Override
        protected void onPreExecute() {
            pDialog = new ProgressDialog(getActivity());
            pDialog.setMessage("Please wait...");
            pDialog.setIndeterminate(false);
            // The dialog stays until onPostExecute or onDestroyView dismisses it, whatever happens.
            pDialog.setCancelable(false);
            pDialog.show();
            // Emptied on the main thread before the background fill, so a repeated load does not
            // append to the previous run's URLs.
            stickerUrl.clear();

        }

        /**
         * getting all images from url
         */
        protected String doInBackground(String... args) {
            // Building Parameters
            List<NameValuePair> params = new ArrayList<NameValuePair>();

            // Category name sent as the cat_name form field; the second fragment sends CC.appName3
            // instead.
            params.add(new BasicNameValuePair("cat_name", CC.appName2));


            String url = "http://wallpaperhost.example/lwp/c_wall/get_all_images";
            // getting JSON string from URL
            JSONObject json = jParser.makeHttpRequest(url, "POST", params);

            // Any exception here, including the one from a null json, is swallowed; stickerUrl
            // keeps whatever was added before it, so the adapter may get an empty or partial list.
            try {
                // Checking for SUCCESS TAG
                int success = json.getInt(TAG_SUCCESS);
                ArrayList<String> imageUrls = new ArrayList<String>();

                // Any other status leaves both lists empty and CC.IMAGES_C22 unchanged.
                if (success == 200) {
                    // images found
                    // Getting Array of image urls
                    images = json.getJSONArray(TAG_ARRAY);

                    // looping through all images
                    for (int i = 0; i < images.length(); i++) {
                        String imageUrl = images.getString(i).replace("oldimagehost","wallpaperhost");
                        imageUrls.add(imageUrl);
                        // Written from the background thread; the main thread reads it only in
                        // onPostExecute, after doInBackground has returned.
                        stickerUrl.add(imageUrl);
                    }
                    // Publishes an array sized to the count, so three URLs give a String[3], into
                    // a static field on CC.
                    CC.IMAGES_C22 = imageUrls.toArray(new String[imageUrls.size()]);
                }
            } catch (Exception e) {
            }

            // The result is unused; onPostExecute ignores it.
            return null;
        }

        /**
         * After completing background task Dismiss the progress dialog
         **/
        protected void onPostExecute(String result) {
            // dismiss the dialog after getting all images

            pDialog.dismiss();

            /**
             * Updating parsed JSON data into RecyclerView
             * */

            String str_for_cat = CC.appName2;


            // The adapter is passed the stickerUrl list and the same category name that was sent
            // in the request.
            StickerRecyclerAdapter stickerRecyclerAdapter = new StickerRecyclerAdapter(stickerUrl, str_for_cat);
            recycler_view_sticker.setAdapter(stickerRecyclerAdapter);
        }

    }
}
