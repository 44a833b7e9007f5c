/*
 * Finds the launcher activity from the package manager's launch intent, builds it with
 * Robolectric, and waits for the thumbnail loads so that callers see a settled first screen.
 * AppStartTest reuses launch(); the start test only prints what the screen shows and asserts
 * nothing.
 */
package com.mivorio.dev649829.app696922;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The start (README): the application and the launcher activity come from the manifest, and it
 * prints what the first screen shows.
 */
@RunWith(RobolectricTestRunner.class)
public class Launcher {
  static AppCompatActivity launch() throws Exception {
    Context app = RuntimeEnvironment.getApplication();
    // getLaunchIntentForPackage returns null when the manifest declares no launcher entry, and the
    // next line would then throw a NullPointerException.
    Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
    // asSubclass throws ClassCastException if the named class is not an Activity.
    Class<? extends Activity> screen =
        Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
    // Passing the launch intent lets the activity read it back through getIntent().
    AppCompatActivity activity = (AppCompatActivity) Robolectric.buildActivity(screen, intent).setup().get();
    // Without settling, thumbnails decoded off the main thread would still be pending when the
    // caller checks the grid.
    Loads.settle();
    return activity;
  }

  @Test
  public void start() throws Exception {
    AppCompatActivity activity = launch();
    RecyclerView grid = (RecyclerView) activity.findViewById(R.id.recycler);
    System.out.println("application: " + RuntimeEnvironment.getApplication().getClass().getSimpleName());
    System.out.println("screen: " + activity.getClass().getSimpleName());
    System.out.println("title: " + activity.getSupportActionBar().getTitle());
    System.out.println("thumbnail cells: " + grid.getChildCount());
  }
}
