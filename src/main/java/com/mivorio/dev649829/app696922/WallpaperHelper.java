/*
 * Wallpaper helpers. Support is refused on the devices that DeviceUtils marks as restricted, and
 * the picker check asks the package manager whether any activity resolves ACTION_SET_WALLPAPER.
 */
package com.mivorio.dev649829.app696922;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;

final class WallpaperHelper {
  static boolean isWallpaperSupported() {
    return !DeviceUtils.isRestrictedDevice();
  }

  /**
   * Whether some app on the device opens the wallpaper picker.
   */
  static boolean canOpenWallpaperPicker() {
    Intent intent = new Intent(Intent.ACTION_SET_WALLPAPER);
    return MivorioApplication.getAppContext().getPackageManager().resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY) != null;
  }

  /**
   * Check canOpenWallpaperPicker first, because startActivity throws ActivityNotFoundException
   * when nothing resolves this intent.
   */
  static void openWallpaperPicker(Activity activity) {
    activity.startActivity(new Intent(Intent.ACTION_SET_WALLPAPER));
  }
}
