/*
 * Reads two screen facts from resources: whether the layout size is large or bigger, and the
 * display width in pixels.
 */
package com.mivorio.dev649829.app696922;

import android.content.Context;
import android.content.res.Configuration;

final class ScreenUtils {
  static boolean isTablet(Context context) {
    // Masking keeps only the size bits, so both LARGE and XLARGE pass the check below.
    int size = context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK;
    return size >= Configuration.SCREENLAYOUT_SIZE_LARGE;
  }

  static int getScreenWidth(Context context) {
    return context.getResources().getDisplayMetrics().widthPixels;
  }
}
