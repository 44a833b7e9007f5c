package com.mivorio.dev649829.app696922;

import android.content.Context;
import android.content.Intent;
import android.os.Build;

final class DeviceUtils {
  /**
   * A chooser that shares the app itself as text.
   */
  static Intent createShareIntent(Context context) {
    Intent intent = new Intent(Intent.ACTION_SEND);
    intent.setType("text/plain");
    intent.putExtra(Intent.EXTRA_TEXT, context.getString(R.string.app_name));
    return Intent.createChooser(intent, context.getString(R.string.share_using));
  }

  /**
   * Amazon's devices do not let apps set the wallpaper.
   */
  static boolean isRestrictedDevice() {
    return "Amazon".equalsIgnoreCase(Build.MANUFACTURER);
  }
}
