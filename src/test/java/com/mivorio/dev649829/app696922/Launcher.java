package com.mivorio.dev649829.app696922;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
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
  @Test
  public void start() {
    Gallery112085 activity = Robolectric.buildActivity(Gallery112085.class).setup().get();
    shadowOf(Looper.getMainLooper()).idle();
    RecyclerView grid = (RecyclerView) activity.findViewById(R.id.recycler);
    System.out.println("application: " + RuntimeEnvironment.getApplication().getClass().getSimpleName());
    System.out.println("title: " + activity.getSupportActionBar().getTitle());
    System.out.println("thumbnail cells: " + grid.getChildCount());
  }
}
