/*
 * Shows a pager page that lists image URLs from a web service under a title passed in the fragment
 * arguments, using the same fragment_scroll1 layout as the first fragment. onViewCreated binds the
 * views and prepares the list and the ImageLoader singleton. If a network is connected, it starts
 * LoadImages and registers the scroll view with HollyViewPagerBus; otherwise it toasts and
 * finishes the activity. LoadImages blocks the screen with a progress dialog, posts CC.appName3 as
 * the category, and fills stickerUrl and CC.IMAGES_C33 from the reply before handing the list to a
 * StickerRecyclerAdapter. onDestroyView cancels a started load and closes its dialog.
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

public class ScrollViewFragment2 extends Fragment {

    @Bind(com.wangjie.androidbucket.R.id.title)
    TextView title;
    @Bind(com.wangjie.androidbucket.R.id.scrollView)
    ObservableScrollView scrollView;
    @Bind(R.id.recycler_view_sticker)
    RecyclerView recycler_view_sticker;

    ImageLoader imageLoader;
    DisplayImageOptions opt;
    JSONParser jParser = new JSONParser();
    private ProgressDialog pDialog;
    /**
     * Remains null when the page starts offline; onDestroyView relies on that to skip cancelling
     * and dismissing.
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
     * The title travels in the "title" argument, read back in onViewCreated on the connected path.
     */
    public static ScrollViewFragment2 newInstance(String title) {
        Bundle args = new Bundle();
        args.putString("title", title);
        ScrollViewFragment2 scrollViewFragment = new ScrollViewFragment2();
        scrollViewFragment.setArguments(args);
        return scrollViewFragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Not attached here; the fragment manager places the returned view into the container.
        return inflater.inflate(R.layout.fragment_scroll1, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Must come before the lines below, since they use the fields it fills.
        ButterKnife.bind(this, view);


        recycler_view_sticker.setHasFixedSize(true);
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getActivity());
        recycler_view_sticker.setLayoutManager(mLayoutManager);


        imageLoader = ImageLoader.getInstance();
        imageLoader.init(ImageLoaderConfiguration.createDefault(getActivity()));
        // Missing or failed images show the backpng drawable; bitmaps use RGB_565 and a 300 ms
        // fade-in.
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

        // Offline, no task is created, loadImages stays null, and the activity finishes behind a
        // long toast.
        if (isNetworkAvailable()) {
            loadImages = new LoadImages();
            loadImages.execute();
            // Reached only when connected, so an offline page never shows the passed title.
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
            // onPreExecute has already created pDialog, because execute() calls it on the main
            // thread before returning.
            pDialog.dismiss();
        }
    }

    /**
     * Returns false when there is no active network or it is not connected.
     */
    private boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager
                = (ConnectivityManager) getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }

    /**
     * Its type parameters carry nothing: no arguments are passed in, and the String result is
     * always null.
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
            // Stays visible until onPostExecute or onDestroyView dismisses it.
            pDialog.setCancelable(false);
            pDialog.show();
            // Cleared on the main thread before the background fill, so a second load starts from
            // an empty list.
            stickerUrl.clear();

        }

        /**
         * getting all images from url
         */
        protected String doInBackground(String... args) {
            // Building Parameters
            List<NameValuePair> params = new ArrayList<NameValuePair>();
            // Sent as cat_name; the first fragment sends CC.appName2 here.
            params.add(new BasicNameValuePair("cat_name", CC.appName3));


            String url = "http://wallpaperhost.example/lwp/c_wall/get_all_images";
            // getting JSON string from URL
            JSONObject json = jParser.makeHttpRequest(url, "POST", params);

            // Exceptions, including one from a null json, are dropped silently, and the list
            // handed to the adapter holds only the URLs added before the failure.
            try {
                // Checking for SUCCESS TAG
                int success = json.getInt(TAG_SUCCESS);
                ArrayList<String> imageUrls = new ArrayList<String>();

                // Any other status leaves both lists empty and CC.IMAGES_C33 as it was.
                if (success == 200) {
                    // images found
                    // Getting Array of image urls
                    images = json.getJSONArray(TAG_ARRAY);

                    // looping through all images
                    for (int i = 0; i < images.length(); i++) {
                        String imageUrl = images.getString(i).replace("oldimagehost","wallpaperhost");
                        imageUrls.add(imageUrl);
                        // Filled on the background thread and read on the main thread only after
                        // doInBackground ends.
                        stickerUrl.add(imageUrl);
                    }
                    // Copies the collected URLs into an exactly sized array, so five URLs give a
                    // String[5], stored on CC.
                    CC.IMAGES_C33 = imageUrls.toArray(new String[imageUrls.size()]);
                }
            } catch (Exception e) {
            }

            // onPostExecute ignores this value.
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

            String str_for_cat = CC.appName3;


            // Receives the stickerUrl list together with the category name used in the request.
            StickerRecyclerAdapter stickerRecyclerAdapter = new StickerRecyclerAdapter(stickerUrl, str_for_cat);
            recycler_view_sticker.setAdapter(stickerRecyclerAdapter);
        }

    }
}
