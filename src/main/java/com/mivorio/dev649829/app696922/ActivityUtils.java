/*
 * Finds where the running context's class sits in a string-array resource of activity class names,
 * and routes the Up and about menu items to ActivityLauncher. Both helpers are static and share no
 * state.
 */
package com.mivorio.dev649829.app696922;

import android.content.Context;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;

final class ActivityUtils
{
  /**
   * Each array entry is relative to the package name, so in package "a.b" the entry "Main" matches
   * class "a.b.Main". Returns the first matching index, or -1 when no entry matches or the array
   * is empty.
   */
  static int getActivityIndex(Context paramContext)
  {
    String[] activityClasses = paramContext.getResources().getStringArray(R.array.activity_000_classes);
    String className = paramContext.getClass().getName();
    String packagePrefix = paramContext.getPackageName() + ".";
    int i = 0;
    int count = activityClasses.length;
    while (i < count)
    {
      if (className.equals(packagePrefix + activityClasses[i])) {
        return i;
      }
      i += 1;
    }
    return -1;
  }
  
  /**
   * Returns false for every other item id, so the caller can go on to its own handling. For the
   * two known ids the result is whatever ActivityLauncher reports.
   */
  static boolean handleMenuItem(AppCompatActivity paramAppCompatActivity, MenuItem paramMenuItem)
  {
    boolean handled;
    switch (paramMenuItem.getItemId())
    {
    case android.R.id.home: 
      handled = ActivityLauncher.navigateUp(paramAppCompatActivity);
      break;
    case R.id.about: 
      handled = ActivityLauncher.showAbout(paramAppCompatActivity);
      break;
    default: 
      handled = false;
      break;
    }
    return handled;
  }
}
