/*
 * Shows one category of images as a vertical list inside a scrollable page. When its view is
 * created, it binds the views and checks for a connection. With a connection it starts LoadImages;
 * without one it shows a toast and finishes the host activity. LoadImages shows a blocking dialog
 * on the main thread, then posts the category name CC.appName6 to a server in the background and
 * collects the returned URLs into stickerUrl and CC.IMAGES_C66. Back on the main thread it
 * dismisses the dialog and hands stickerUrl to a new StickerRecyclerAdapter for the same category.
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

public class ScrollViewFragment5 extends Fragment {

    /**
     * The title is stored under the key "title", which onViewCreated reads back; a fragment made
     * without this factory has no arguments, so getArguments() there would return null.
     */
    public static ScrollViewFragment5 newInstance(String title) {
        Bundle args = new Bundle();
        args.putString("title", title);
        ScrollViewFragment5 fragment = new ScrollViewFragment5();
        fragment.setArguments(args);
        return fragment;
    }

    @Bind(com.wangjie.androidbucket.R.id.scrollView)
    ObservableScrollView scrollView;
    @Bind(com.wangjie.androidbucket.R.id.title)
    TextView title;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is only inflated here; the @Bind fields stay null until onViewCreated binds
        // them.
        return inflater.inflate(R.layout.fragment_scroll1, container, false);
    }



    @Bind(R.id.recycler_view_sticker)
    RecyclerView recycler_view_sticker;

    DisplayImageOptions opt;
    ImageLoader imageLoader;
    public static String TAG_ID = "id";
    public static String TAG_IMAGE = "img";
    private ProgressDialog pDialog;
    private LoadImages loadImages;
    JSONParser jParser = new JSONParser();
    ArrayList<HashMap<String, String>> imageList;
    JSONArray images = null;
    public static final String TAG_SUCCESS = "status_code";
    public static final String TAG_ARRAY = "info";
    private List<String> stickerUrl = new ArrayList<>();

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Must come before any use of scrollView, title or recycler_view_sticker, since this call
        // fills those fields.
        ButterKnife.bind(this, view);
        recycler_view_sticker.setHasFixedSize(true);
        recycler_view_sticker.setLayoutManager(new LinearLayoutManager(getActivity()));
        imageLoader = ImageLoader.getInstance();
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
            StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
            StrictMode.setThreadPolicy(policy);
        }
        // Setting the title and registering the scroll view happen only on this branch; the else
        // branch leaves the page empty while the activity finishes.
        if (isNetworkAvailable()) {
            loadImages = new LoadImages();
            loadImages.execute();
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
            pDialog.dismiss();
        }
    }

    /**
     * True only when an active network exists and reports itself connected; no active network
     * gives null and so false.
     */
    private boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager = (ConnectivityManager) getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        return networkInfo != null && networkInfo.isConnected();
    }

    /**
     * The dialog cannot be cancelled, so the screen stays blocked until onPostExecute or
     * onDestroyView dismisses it.
     */
    class LoadImages extends AsyncTask<String, String, String> {

        @Override
        protected void onPreExecute() {
            pDialog = new ProgressDialog(getActivity());
            pDialog.setMessage("Please wait...");
            pDialog.setIndeterminate(false);
            pDialog.setCancelable(false);
            pDialog.show();
            // Cleared before each load so that a reload, such as one started by a recreated view,
            // does not append to the previous URLs.
            stickerUrl.clear();
        }


        @Override
        protected String doInBackground(String... args) {
            // Building Parameters
            List<NameValuePair> params = new ArrayList<NameValuePair>();
            // The same CC.appName6 value is passed to the adapter as its category, which makes the
            // adapter's click handler pick CC.IMAGES_C66.
            params.add(new BasicNameValuePair("cat_name", CC.appName6));

            String url = "http://wallpaperhost.example/lwp/c_wall/get_all_images";
            JSONObject json = jParser.makeHttpRequest(url, "POST", params);


            try {
                // Any exception, such as a null reply or a missing key, is caught below and
                // ignored; URLs already added to stickerUrl stay there, while CC.IMAGES_C66 keeps
                // its old value because it is only assigned after the loop.
                int success = json.getInt(TAG_SUCCESS);
                ArrayList<String> imageUrls = new ArrayList<>();
                // Only status 200 fills the lists; for example a reply with status_code 200 and an
                // info array of two strings yields two rows, while any other code leaves the list
                // empty.
                if (success == 200) {
                    images = json.getJSONArray(TAG_ARRAY);

                    for (int i = 0; i < images.length(); i++) {
                        // rewrite image URLs from the old host to the current one
                        String imageUrl = images.getString(i).replace("olddevhost", "wallpaperhost");
                        imageUrls.add(imageUrl);
                        stickerUrl.add(imageUrl);

                    }
                    // Both lists receive the same URLs in the same order, so a row's position in
                    // the adapter indexes the same image in this array.
                    CC.IMAGES_C66= imageUrls.toArray(new String[imageUrls.size()]);

                }
            } catch (Exception e) {
            }
            // The result is unused; onPostExecute reads stickerUrl directly.
            return null;
        }

        @Override
        protected void onPostExecute(String result) {
            // Runs on the main thread after doInBackground. The adapter keeps this same stickerUrl
            // object rather than a copy, so a later onPreExecute clearing it also empties the list
            // the adapter reads.
            pDialog.dismiss();
            String category = CC.appName6;
            StickerRecyclerAdapter recyclerAdapter = new StickerRecyclerAdapter(stickerUrl, category);
            recycler_view_sticker.setAdapter(recyclerAdapter);

        }
    }
}
