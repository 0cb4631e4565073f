/*
 * Shows one card per image URL and opens a full view of the tapped image. Each bind loads the URL
 * into the card's image view through the shared ImageLoader, showing the progress bar until
 * loading ends. It also installs a click listener that builds an intent for SecondActivity
 * carrying the category's image array from CC and the tapped position. The imageLoader, opt,
 * context and interstitialAd fields are static and shared by every adapter instance; imageLoader
 * and opt are set when a holder is constructed, which RecyclerView does before it binds that
 * holder. Separately, every lift of a finger on a card counts toward showing an interstitial ad.
 */
package com.github.florent37.beautifulviewpager.sample.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.StrictMode;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.quanovia.wallpaper.gmacc.uniquepstr.CC;
import com.quanovia.wallpaper.gmacc.uniquepstr.FullAdListener;
import com.quanovia.wallpaper.gmacc.uniquepstr.R;
import com.quanovia.wallpaper.gmacc.uniquepstr.SecondActivity;
import com.quanovia.wallpaper.gmacc.uniquepstr.Splash;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import java.util.List;

public class StickerRecyclerAdapter extends RecyclerView.Adapter<StickerRecyclerAdapter.StickerViewHolder> {


    /**
     * Held as given, not copied, so its current contents decide the row count and the URLs shown.
     */
    private List<String> stickerUrlList;
    /**
     * Compared against CC.appName1 to CC.appName6 on click to choose which image array and extra
     * keys go into the intent; a value matching none of them sends only Cat_type.
     */
    private String cat_type;
    /**
     * Overwritten by every holder constructor, so it holds the context of the most recently
     * created holder.
     */
    static Context context;

    static ImageLoader imageLoader;
    static DisplayImageOptions opt;

    public StickerRecyclerAdapter(List<String> itemList, String type) {
        this.stickerUrlList = itemList;
        this.cat_type = type;

    }

    @Override
    public StickerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // This local shadows the static context field, which is left unchanged here.
        Context context = parent.getContext();

        // The content_card layout must contain the card_sticker, imageView1 and
        // progressBarListItem ids that the holder looks up.
        View view = LayoutInflater.from(context).inflate(R.layout.content_card, parent, false);
        return new StickerViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final StickerViewHolder holder, int position) {

        Log.e("TAG", "bind" + position);
        // The progress bar appears when loading starts and is hidden on either failure or
        // completion; with opt, an empty URI or a failed load shows the backpng drawable instead.
        imageLoader.displayImage(stickerUrlList.get(position), holder.StikerPhoto, opt, new SimpleImageLoadingListener() {
            @Override
            public void onLoadingStarted(String imageUri, View view) {
                holder.progressBar.setVisibility(View.VISIBLE);
            }

            @Override
            public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                holder.progressBar.setVisibility(View.GONE);
            }

            @Override
            public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {

                holder.progressBar.setVisibility(View.GONE);
            }
        });
        // Each bind replaces the holder's listener, so a recycled holder reports clicks for its
        // current row. The position given to onClick comes from getAdapterPosition at click time
        // and shadows this method's parameter.
        holder.setClickListener(new StickerViewHolder.ClickListener() {
            @Override
            public void onClick(View v, int position, boolean isLongClick) {

                // Long clicks reach this listener too but start nothing.
                if (!isLongClick) {

                    Intent intent = new Intent(v.getContext(), SecondActivity.class);
                    CC.pos = position;
                    CC.imageName = "3D_wallpaper";
                    // For example, ScrollViewFragment5 passes CC.appName6, so its cards send
                    // CC.IMAGES_C66 and the clicked position under the ExtraC6 keys.
                    if (cat_type.equals(CC.appName1)) {
                        intent.putExtra(CC.ExtraC1.IMAGES_C1, CC.IMAGES_C11);
                        intent.putExtra(CC.ExtraC1.IMAGE_POSITION_C1, position);
                    } else if (cat_type.equals(CC.appName2)) {
                        intent.putExtra(CC.ExtraC2.IMAGES_C2, CC.IMAGES_C22);
                        intent.putExtra(CC.ExtraC2.IMAGE_POSITION_C2, position);
                    } else if (cat_type.equals(CC.appName3)) {
                        Log.e("manyo", String.valueOf(CC.IMAGES_C33.length));
                        intent.putExtra(CC.ExtraC3.IMAGES_C3, CC.IMAGES_C33);
                        intent.putExtra(CC.ExtraC3.IMAGE_POSITION_C3, position);
                    } else if (cat_type.equals(CC.appName4)) {
                        Log.e("manyo", String.valueOf(CC.IMAGES_C44.length));
                        intent.putExtra(CC.ExtraC4.IMAGES_C4, CC.IMAGES_C44);
                        intent.putExtra(CC.ExtraC4.IMAGE_POSITION_C4, position);
                    } else if (cat_type.equals(CC.appName5)) {
                        Log.e("manyo", String.valueOf(CC.IMAGES_C55.length));
                        intent.putExtra(CC.ExtraC5.IMAGES_C5, CC.IMAGES_C55);
                        intent.putExtra(CC.ExtraC5.IMAGE_POSITION_C5, position);
                    } else if (cat_type.equals(CC.appName6)) {
                        Log.e("manyo", String.valueOf(CC.IMAGES_C66.length));
                        intent.putExtra(CC.ExtraC6.IMAGES_C6, CC.IMAGES_C66);
                        intent.putExtra(CC.ExtraC6.IMAGE_POSITION_C6, position);
                    }
                    intent.putExtra("Cat_type", cat_type);
                    v.getContext().startActivity(intent);
                    // Rebinding every row also reissues each displayImage call and installs fresh
                    // click listeners.
                    notifyDataSetChanged();
                }
            }
        });
    }


    @Override
    public int getItemCount() {

        // A null list gives zero rows instead of failing.
        return (null != stickerUrlList ? stickerUrlList.size() : 0);
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
    }

    /**
     * The holder handles click and long click on the whole item. Separately, the card's touch
     * listener counts taps toward the interstitial ad.
     */
    public static class StickerViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener {

        CardView cardView;
        ImageView StikerPhoto;
        public ClickListener clickListener;
        ProgressBar progressBar;

        StickerViewHolder(final View itemView) {
            super(itemView);

            cardView = itemView.findViewById(R.id.card_sticker);
            StikerPhoto = itemView.findViewById(R.id.imageView1);
            progressBar = itemView.findViewById(R.id.progressBarListItem);
            context = itemView.getContext();
            itemView.setOnClickListener(this);
            itemView.setOnLongClickListener(this);
            // Only the finger lifting counts, once per tap. Returning false lets the touch continue
            // to the click handlers, so every tap both counts toward the ad and can still open the
            // image.
            cardView.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    if (event.getAction() == MotionEvent.ACTION_UP) {
                        LoadFullScreenAd();
                    }
                    return false;
                }
            });
            // Every holder construction fetches the singleton again and rebuilds opt, replacing
            // the static values that onBindViewHolder reads for all holders.
            imageLoader = ImageLoader.getInstance();
            imageLoader.init(ImageLoaderConfiguration.createDefault(context));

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
        }

        /**
         * Called from onBindViewHolder; onClick and onLongClick call clickListener directly, so
         * they rely on a bind having happened first.
         */
        public void setClickListener(ClickListener clickListener) {
            this.clickListener = clickListener;
        }

        @Override
        public void onClick(View v) {
            // getAdapterPosition returns the row's position at click time, or
            // RecyclerView.NO_POSITION (-1) if the data changed and layout has not caught up yet;
            // that value is passed on unchanged.
            clickListener.onClick(v, getAdapterPosition(), false);
        }

        @Override
        public boolean onLongClick(View v) {
            clickListener.onClick(v, getAdapterPosition(), true);
            // Returning true consumes the long press, so no ordinary click follows it.
            return true;
        }

        public interface ClickListener {

            void onClick(View v, int position, boolean isLongClick);
        }
    }

    /**
     * One shared ad object, replaced by a new one each time the tap counter triggers.
     */
    static InterstitialAd interstitialAd;

    /**
     * Counts card taps. An ad is requested when the count reaches CC.max or equals a random
     * value from CC.randInt(CC.min, CC.max), and the counter then restarts at 0.
     */
    static void LoadFullScreenAd() {

        // CC.totalClick is a static counter, so taps on any adapter's cards add to the same count.
        CC.totalClick++;

        // CC.randInt is drawn again on each tap, and only when the count is not already CC.max.
        // For example, at a count of 3 an ad is requested if CC.max is 3 or the draw returns 3.
        if (CC.totalClick == CC.max || CC.totalClick == CC.randInt(CC.min, CC.max)) {

            CC.totalClick = 0;

            // The ad is built with Splash.context, not the adapter's context field.
            interstitialAd = new InterstitialAd(Splash.context);
            interstitialAd.setAdUnitId(Splash.context.getResources().getString(R.string.full_id));
            AdRequest adRequest = new AdRequest.Builder().build();
            interstitialAd.loadAd(adRequest);
            interstitialAd.setAdListener(new FullAdListener(Splash.context) {
                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();
                    // The ad is shown as soon as it finishes loading, after the isLoaded check.
                    if (interstitialAd.isLoaded()) {
                        interstitialAd.show();
                    }
                }

                @Override
                public void onAdFailedToLoad(int i) {
                    // A failed load is only passed on to FullAdListener; the counter was already
                    // reset, so the next ad needs a fresh run of taps.
                    super.onAdFailedToLoad(i);
                }
            });
        }
    }
}
