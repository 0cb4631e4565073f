/*
 * Fetches the image URLs of one category from a server and lists them in a RecyclerView inside a
 * scroll view that is registered with HollyViewPagerBus. Creating the view binds the fields and
 * configures the list; with a connected network it then starts LoadImages, and without one it
 * shows a toast and finishes the activity. LoadImages blocks with a progress dialog and sends
 * CC.appName5 as cat_name. It rewrites each returned URL's host, stores the list in stickerUrl and
 * CC.IMAGES_C55, and then builds the adapter on the UI thread. Destroying the view cancels any
 * task and dismisses its dialog.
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

public class ScrollViewFragment4 extends Fragment {


    @Bind(R.id.recycler_view_sticker)
    RecyclerView recycler_view_sticker;

    ArrayList<HashMap<String, String>> imageList;
    private ProgressDialog pDialog;
    /**
     * Assigned only when a network was found, so a null here tells onDestroyView that no task or
     * dialog exists.
     */
    private LoadImages loadImages;
    JSONParser jParser = new JSONParser();
    DisplayImageOptions opt;
    ImageLoader imageLoader;
    JSONArray images = null;
    /**
     * Shared between the background step, which appends to it, and onPostExecute, which hands it
     * to the adapter once the background step has finished.
     */
    private List<String> stickerUrl = new ArrayList<>();


    /**
     * JSON keys of the reply: "info" holds the URL strings, and "status_code" must equal 200 for
     * them to be read.
     */
    public static final String TAG_ARRAY = "info";
    public static final String TAG_SUCCESS = "status_code";
    public static String TAG_ID = "id";
    public static String TAG_IMAGE = "img";


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_scroll1, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // All three bound fields are null before this call, so every use of them comes after it.
        ButterKnife.bind(this, view);


        recycler_view_sticker.setHasFixedSize(true);


        recycler_view_sticker.setLayoutManager(new LinearLayoutManager(getActivity()));
        imageLoader=ImageLoader.getInstance();
        imageLoader.init(ImageLoaderConfiguration.createDefault(getActivity()));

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


        if (isNetworkAvailable()) {
            loadImages = new LoadImages();
            // onPreExecute runs synchronously inside execute, so the dialog is already created by
            // the time onDestroyView could read pDialog.
            loadImages.execute();
            // The key matches the one newInstance writes.
            title.setText(getArguments().getString("title"));
            HollyViewPagerBus.registerScrollView(getActivity(), scrollView);
        }
        else
        {
            Toast.makeText(getActivity(), "Check your Internet connection! try again", Toast.LENGTH_LONG).show();
            // Without a network the host activity ends here, and loadImages stays null.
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
            pDialog.dismiss();
        }
    }

    private boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager = (ConnectivityManager)getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        // Returns false both when there is no active network and when the active one is not
        // connected.
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }

    @Bind(com.wangjie.androidbucket.R.id.scrollView)
    ObservableScrollView scrollView;

    @Bind(com.wangjie.androidbucket.R.id.title)
    TextView title;

    /**
     * The title travels in the arguments Bundle, which is restored with the fragment, and is set
     * on the TextView once the view exists.
     */
    public static ScrollViewFragment4 newInstance(String title) {
        Bundle arg = new Bundle();
        arg.putString("title", title);
        ScrollViewFragment4 myFragment = new ScrollViewFragment4();
        myFragment.setArguments(arg);
        return myFragment;
    }


    class LoadImages extends AsyncTask<String, String, String> {

        @Override
        protected void onPreExecute() {
            // Showing progress dialog
            pDialog = new ProgressDialog(getActivity());

            pDialog.setMessage("Please wait...");
            pDialog.setIndeterminate(false);
            // Not cancelable, so the dialog stays up until onPostExecute or onDestroyView
            // dismisses it.
            pDialog.setCancelable(false);
            pDialog.show();
            stickerUrl.clear();

        }

        protected String doInBackground(String... args) {
            // Building Parameters
            List<NameValuePair> params = new ArrayList<NameValuePair>();
            // CC.appName5 selects the category on the server and is reused as the adapter's
            // category in onPostExecute.
            params.add(new BasicNameValuePair("cat_name", CC.appName5));
            String url = "http://wallstore.example/lwp/c_wall/get_all_images";
            // getting JSON string from URL
            JSONObject json = jParser.makeHttpRequest(url, "POST", params);
            // A failure anywhere in this block, such as an absent key or a non-string entry, stops
            // the loop; URLs gathered before it stay listed, and onPostExecute still runs.
            try {
                // Checking for SUCCESS TAG
                int success = json.getInt(TAG_SUCCESS);

                ArrayList<String> imageUrls = new ArrayList<>();

                // With any other status nothing is added, so the adapter receives an empty list
                // and CC.IMAGES_C55 is left unchanged.
                if (success == 200) {

                    // Getting array of image URLs
                    images = json.getJSONArray(TAG_ARRAY);

                    // looping through all image URLs, rewriting the old host
                    for (int i = 0; i < images.length(); i++) {

                        // replace swaps every occurrence, turning legacyhost/b.png into
                        // wallstore/b.png.
                        String imageUrl = images.getString(i).replace("legacyhost", "wallstore");
                        imageUrls.add(imageUrl);
                        // onPreExecute cleared stickerUrl, so a second run of this task lists
                        // each URL once.
                        stickerUrl.add(imageUrl);

                    }
                    // Built from the per-run imageUrls list, so it carries only this reply's URLs,
                    // in the order the server sent them.
                    CC.IMAGES_C55 = imageUrls.toArray(new String[imageUrls.size()]);
                }
            } catch (Exception e) {
            }

            return null;

        }

        /**
         * result is always the null that doInBackground returns; a fresh adapter over stickerUrl
         * replaces any earlier one.
         */
        protected void onPostExecute(String result) {
            // dismiss the dialog after getting all images
            pDialog.dismiss();

            final String category = CC.appName5;

            StickerRecyclerAdapter recyclerAdapter = new StickerRecyclerAdapter(stickerUrl,category);
            recycler_view_sticker.setAdapter(recyclerAdapter);


        }

    }
}
