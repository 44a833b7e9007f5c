package com.mivorio.dev649829.app696922;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {
  @Test
  public void appStartsOnTheGrid() throws InterruptedException {
    Gallery112085 activity = Robolectric.buildActivity(Gallery112085.class).setup().get();
    Loads.settle();
    assertTrue(RuntimeEnvironment.getApplication() instanceof MivorioApplication);
    assertEquals("Photo Gallery", activity.getSupportActionBar().getTitle());
    RecyclerView grid = (RecyclerView) activity.findViewById(R.id.recycler);
    assertEquals(4, grid.getChildCount());
  }
}
