/*
 * Static helpers for screen actions: starting an intent, finishing the current activity, and
 * showing a small about dialog. The boolean helpers always return true, so a menu handler can
 * report the item as consumed.
 */
package com.mivorio.dev649829.app696922;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;

final class ActivityLauncher {
  static void launch(Activity activity, Intent intent) {
    activity.startActivity(intent);
  }

  /**
   * Leaves the screen, back to the one that opened it.
   */
  static boolean navigateUp(AppCompatActivity activity) {
    activity.finish();
    return true;
  }

  static boolean showAbout(AppCompatActivity activity) {
    // The message is the app name, and the OK button has no listener, so tapping it only dismisses
    // the dialog.
    new AlertDialog.Builder(activity)
        .setTitle(R.string.about)
        .setMessage(R.string.app_name)
        .setPositiveButton(android.R.string.ok, null)
        .create()
        .show();
    return true;
  }
}
