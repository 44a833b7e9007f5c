/*
 * Starts the app as the launcher would, through Launcher.launch. It then checks the application
 * class, the first screen, its action bar title, and the number of grid cells laid out.
 */
package com.mivorio.dev649829.app696922;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {
  @Test
  public void appStartsOnTheGrid() throws Exception {
    AppCompatActivity activity = Launcher.launch();
    assertTrue(RuntimeEnvironment.getApplication() instanceof MivorioApplication);
    assertTrue(activity instanceof Gallery112085);
    assertEquals("Photo Gallery", activity.getSupportActionBar().getTitle());
    RecyclerView grid = (RecyclerView) activity.findViewById(R.id.recycler);
    // Counts the child views laid out in the RecyclerView, not the thumbnails that have finished
    // loading.
    assertEquals(4, grid.getChildCount());
  }
}
