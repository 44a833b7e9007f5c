/*
 * Drives the photo pager screen under Robolectric. Each test builds the activity from an intent,
 * waits for background loads with Loads.settle, then reads the live page views through the
 * adapter's weak fragment references. The tests check four things: the start position comes from
 * the "index_position" extra, or is 0 without it; a page shows its photo, title and caption; the
 * caption toggle hides the panel on existing and newly made pages and survives recreation; and the
 * first drawn frame already shows the photo.
 */
package com.mivorio.dev649829.app696922;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import java.lang.ref.WeakReference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenuItem;

@RunWith(RobolectricTestRunner.class)
public class PhotoPagerTest {
  /**
   * Runs the activity through setup, then waits on Loads.settle so image loads started during
   * creation finish before any assertion reads a page.
   */
  private static ActivityController<Gallery112085_Content> open(Intent intent) throws InterruptedException {
    ActivityController<Gallery112085_Content> controller =
        Robolectric.buildActivity(Gallery112085_Content.class, intent).setup();
    Loads.settle();
    return controller;
  }

  /**
   * Takes the page view from the adapter's weak reference for that position; this throws a
   * NullPointerException if no page was made there or its fragment was collected.
   */
  private static View page(Gallery112085_Content activity, int position) {
    WeakReference<Fragment> ref = activity.adapter.fragmentRefs.get(position);
    return ref.get().getView();
  }

  @Test
  public void pagerOpensAtTheGivenPhotoWithItsTitleAndCaption() throws InterruptedException {
    Intent intent = new Intent(RuntimeEnvironment.getApplication(), Gallery112085_Content.class)
        .putExtra("index_position", 2);
    Gallery112085_Content activity = open(intent).get();
    assertEquals(2, activity.pager.getCurrentItem());
    View page = page(activity, 2);
    // Samples pixel (1,1) of the bitmap behind the photo view; the cast needs the drawable to be a
    // BitmapDrawable, so a drawable of another type fails here with a ClassCastException.
    int pixel = ((BitmapDrawable) ((ImageView) page.findViewById(R.id.photo)).getDrawable()).getBitmap().getPixel(1, 1);
    // Red and blue channels are compared with a delta of 3, so each may differ by up to 3 from the
    // expected value.
    assertEquals(0x19, Color.red(pixel), 3);
    assertEquals(0xD2, Color.blue(pixel), 3);
    assertEquals("Blue", ((TextView) page.findViewById(R.id.title)).getText().toString());
    assertEquals("A blue placeholder photo.", ((TextView) page.findViewById(R.id.caption)).getText().toString());
    assertEquals(View.VISIBLE, page.findViewById(R.id.panel).getVisibility());

    // A second activity started without the extra opens at position 0.
    assertEquals(0, open(new Intent(RuntimeEnvironment.getApplication(), Gallery112085_Content.class)).get().pager.getCurrentItem());
  }

  @Test
  public void captionToggleHidesLivePagesAndIsKeptAcrossRecreation() throws InterruptedException {
    ActivityController<Gallery112085_Content> controller = open(
        new Intent(RuntimeEnvironment.getApplication(), Gallery112085_Content.class).putExtra("index_position", 1));
    controller.get().onOptionsItemSelected(new RoboMenuItem(R.id.captions));
    Loads.settle();
    // The toggle must reach every page already made, not only the current one.
    for (int position = 0; position < 3; position++) {
      assertEquals(View.GONE, page(controller.get(), position).findViewById(R.id.panel).getVisibility());
    }
    // A page made after the toggle starts hidden too.
    controller.get().pager.setCurrentItem(3, false);
    Loads.settle();
    assertEquals(View.GONE, page(controller.get(), 3).findViewById(R.id.panel).getVisibility());
    // Recreation rebuilds the activity and its fragments; page 3 still hidden shows the toggle
    // state is restored, not reset.
    controller.recreate();
    Loads.settle();
    assertEquals(View.GONE, page(controller.get(), 3).findViewById(R.id.panel).getVisibility());
    controller.get().onOptionsItemSelected(new RoboMenuItem(R.id.captions));
    Loads.settle();
    assertEquals(View.VISIBLE, page(controller.get(), 3).findViewById(R.id.panel).getVisibility());
  }

  @Test
  public void pagerDrawsThePhotoOnItsFirstFrame() throws InterruptedException {
    Gallery112085_Content activity = open(
        new Intent(RuntimeEnvironment.getApplication(), Gallery112085_Content.class).putExtra("index_position", 2)).get();
    View decor = activity.getWindow().getDecorView();
    // Draws the whole decor view into an offscreen bitmap, as a frame would appear, instead of
    // reading the photo view's drawable.
    Bitmap frame = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
    decor.draw(new Canvas(frame));
    int[] at = new int[2];
    activity.pager.getLocationInWindow(at);
    // getLocationInWindow gives the pager's top-left in the window; adding half its width and
    // height samples its centre.
    int pixel = frame.getPixel(at[0] + activity.pager.getWidth() / 2, at[1] + activity.pager.getHeight() / 2);
    assertEquals(0x19, Color.red(pixel), 3);
    assertEquals(0xD2, Color.blue(pixel), 3);
  }
}
