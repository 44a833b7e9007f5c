// Stand-in for the ad network's helper, which is not rebuilt here: every call is accepted and no
// ad is ever shown.
package com.mivorio.dev649829.app696922;

import android.app.Activity;
import android.content.Context;
import android.widget.LinearLayout;

public final class AdHelper {
  public static void init(Context context) {}

  public static void loadContentAd(Activity activity, LinearLayout container) {}

  public static void loadBanner(Activity activity, LinearLayout container, AdConfig.BannerSize size) {}

  public static void onPageShown() {}

  public static void notifyDone() {}
}
