/*
 * Checks the Gallery112085 thumbnail grid once all background loads have settled: each cell's
 * colour, what a tap starts, rebinding from the cache, and dropping a late load after the view's
 * tag has moved on. BitmapLoader decodes off the main thread and posts results to the main looper,
 * so openGrid runs Loads.settle before any test reads a drawable.
 */
package com.mivorio.dev649829.app696922;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.support.v7.widget.RecyclerView;
import android.util.LruCache;
import android.widget.ImageView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GalleryGridTest {
  /**
   * The expected RGB of each of the four thumbnails, in adapter order.
   */
  private static final int[] COLOURS = {0xD32F2F, 0x388E3C, 0x1976D2, 0xFBC02D};
  /**
   * Asset folder prefix; the thumbnail files used in loadForAnOlderTagIsDropped sit under it.
   */
  private static final String FOLDER = "Gallery112085/gallery_696922_649829_112085/";

  private Gallery112085 activity;
  private RecyclerView grid;

  @Before
  public void openGrid() throws InterruptedException {
    activity = Robolectric.buildActivity(Gallery112085.class).setup().get();
    Loads.settle();
    grid = (RecyclerView) activity.findViewById(R.id.recycler);
  }

  private ImageView thumbnail(int position) {
    // findViewHolderForAdapterPosition returns null for a position that is not bound; after
    // settling, all four positions are bound.
    return (ImageView) grid.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.thumbnail);
  }

  /** JPEG shifts a solid colour a little. */
  private static void assertColour(int expected, ImageView view) {
    // Samples pixel (1, 1) and compares each channel within a tolerance of 3.
    int actual = ((BitmapDrawable) view.getDrawable()).getBitmap().getPixel(1, 1);
    assertEquals(Color.red(expected), Color.red(actual), 3);
    assertEquals(Color.green(expected), Color.green(actual), 3);
    assertEquals(Color.blue(expected), Color.blue(actual), 3);
  }

  @Test
  public void everyCellShowsItsOwnThumbnail() {
    assertEquals(COLOURS.length, grid.getChildCount());
    for (int i = 0; i < COLOURS.length; i++) {
      assertColour(COLOURS[i], thumbnail(i));
      // A null tag after settling means nothing is left pending on the cell.
      assertNull(thumbnail(i).getTag());
    }
  }

  @Test
  public void tapOpensThatPhoto() {
    grid.findViewHolderForAdapterPosition(1).itemView.performClick();
    Intent intent = shadowOf(activity).getNextStartedActivity();
    assertEquals(Gallery112085_Content.class.getName(), intent.getComponent().getClassName());
    // index_position carries the tapped adapter position; the -1 default would show up if the
    // extra were missing.
    assertEquals(1, intent.getIntExtra("index_position", -1));
    // Masking checks that CLEAR_TOP is set, whatever other flags the intent carries.
    assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP, intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP);
  }

  @Test
  public void boundAgainTheCachedThumbnailIsSetAtOnce() {
    BitmapDrawable cached = (BitmapDrawable) thumbnail(0).getDrawable();
    // Clearing the drawable first means any drawable seen afterwards can only have come from this
    // rebind.
    thumbnail(0).setImageDrawable(null);
    activity.adapter.onBindViewHolder(grid.findViewHolderForAdapterPosition(0), 0);
    // assertSame shows that the cached object itself is set again at once, with no new decode.
    assertSame(cached, thumbnail(0).getDrawable());
    assertNull(thumbnail(0).getTag());
  }

  @Test
  public void loadForAnOlderTagIsDropped() throws InterruptedException {
    ImageView view = thumbnail(2);
    view.setImageDrawable(null);
    view.setTag(FOLDER + "thumb_1.jpg");
    // A fresh four-entry cache keeps this test apart from the app's shared AdManager cache.
    LruCache<String, BitmapDrawable> cache = new LruCache<String, BitmapDrawable>(4);
    // Starts a real background decode, whose result reaches the main looper only when Loads.settle
    // idles it.
    new ThumbnailLoadTask(view, FOLDER + "thumb_1.jpg").execute(cache);
    // A newer request takes the view before the first load is delivered.
    view.setTag(FOLDER + "thumb_2.jpg");
    Loads.settle();
    // ThumbnailLoadTask puts the result in the cache before delivering it, but the tag no longer
    // names thumb_1, so the view is left empty.
    assertNull(view.getDrawable());
    assertEquals(FOLDER + "thumb_2.jpg", view.getTag());
    assertNotNull(cache.get(FOLDER + "thumb_1.jpg"));
  }
}
