package com.quanovia.wallpaper.gmacc.uniquepstr;

import android.graphics.Bitmap;
import android.util.Log;

import java.util.Random;

/**
 * The arrays below stay null until something assigns them, since nothing in this class fills them.
 * Check for null before indexing.
 */
@SuppressWarnings("deprecation")
public class CC {
	public static String[] IMAGES_C11;
	public static String[] IMAGES_C22;
	public static String[] IMAGES_C33;
	public static String[] IMAGES_C44;
	public static String[] IMAGES_C55;
	public static String[] IMAGES_C66;
	public static String appName1 = "Love Stickers";
	public static String appName2 = "Dirty Emoji";
	public static String appName3 = "Hot Emoji";
	public static String appName4 = "Adult Emoji";
	public static String appName5 = "Love Emoji";
	public static String appName6 = "Emoji";
	/**
	 * These static fields start at 0 and are shared by every caller in the process.
	 */
	public static int pos, width, height;
	public static String imageName;
	public static Bitmap bitmap;
	public static boolean flag = true;
	public static int totalClick;
	/**
	 * These defaults fit randInt: randInt(15, 23) calls nextInt(9), which gives 0..8, and adds 15
	 * to give 15..23. The parameters of randInt shadow these fields.
	 */
	public static int min = 15;
	public static int max = 23;

	/**
	 * Returns a pseudo-random number between min and max, inclusive.
	 * The difference between min and max can be at most
	 * <code>Integer.MAX_VALUE - 1</code>.
	 *
	 * @param min Minimum value
	 * @param max Maximum value.  Must not be less than min.
	 * @return Integer between min and max, inclusive.
	 * @see java.util.Random#nextInt(int)
	 */
	public static int randInt(int min, int max) {

	    // NOTE: Usually this should be a field rather than a method
	    // variable so that it is not re-seeded every call.
	    Random rand = new Random();

	    // nextInt is normally exclusive of the top value,
	    // so add 1 to make it inclusive
	    int randomNum = rand.nextInt((max - min) + 1) + min;
	    // When min equals max, nextInt(1) is always 0, so min is returned. When max is less than
	    // min, nextInt throws before this line runs.
	    Log.d(" random value", ""+randomNum);
	    return randomNum;
	}


	// Extra keys for the images and the position of the image to be displayed
	public static class ExtraC1 {
		/**
		 * Each ExtraC group pairs an image list key with a position key. Sender and receiver must
		 * use the same pair.
		 */
		public static final String IMAGES_C1 = "com.nostra13.example.universalimageloader.IMAGES_C1";
		public static final String IMAGE_POSITION_C1 = "com.nostra13.example.universalimageloader.IMAGE_POSITION_C1";
	}

	public static class ExtraC2 {
		public static final String IMAGES_C2 = "com.nostra13.example.universalimageloader.IMAGES_C2";
		public static final String IMAGE_POSITION_C2 = "com.nostra13.example.universalimageloader.IMAGE_POSITION_C2";
	}
	public static class ExtraC3 {
		public static final String IMAGES_C3 = "com.nostra13.example.universalimageloader.IMAGES_C3";
		public static final String IMAGE_POSITION_C3 = "com.nostra13.example.universalimageloader.IMAGE_POSITION_C3";
	}
	public static class ExtraC4 {
		public static final String IMAGES_C4 = "com.nostra13.example.universalimageloader.IMAGES_C4";
		public static final String IMAGE_POSITION_C4 = "com.nostra13.example.universalimageloader.IMAGE_POSITION_C4";
	}
	public static class ExtraC5 {
		public static final String IMAGES_C5 = "com.nostra13.example.universalimageloader.IMAGES_C5";
		public static final String IMAGE_POSITION_C5 = "com.nostra13.example.universalimageloader.IMAGE_POSITION_C5";
	}
	public static class ExtraC6 {
		public static final String IMAGES_C6 = "com.nostra13.example.universalimageloader.IMAGES_C6";
		public static final String IMAGE_POSITION_C6 = "com.nostra13.example.universalimageloader.IMAGE_POSITION_C6";
	}
}
