/*
 * Unit tests for the app's small custom views and helpers, each hosted by a grid activity set up
 * once per test instance. They cover how AspectRatioImageView sizes itself from its drawable and
 * an ancestor found by id, and the pressed-state tint of TintableImageView. They also cover
 * SlidingPanel's animated show and hide and its saved state, and the column count
 * ColumnGridLayoutManager derives from screen and view width. One test checks the remaining
 * helpers: texture limits, menu icon tinting, the cached gradient background and
 * hide-on-animation-end, and another checks the preferences fragment.
 */
package com.mivorio.dev649829.app696922;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.ShapeDrawable;
import android.os.Looper;
import android.os.Parcel;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.view.View.MeasureSpec;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import java.lang.ref.WeakReference;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.fakes.RoboMenuItem;

@RunWith(RobolectricTestRunner.class)
public class ReusableViewsTest {
  /**
   * JUnit makes a new instance for each test method, so every test gets a freshly set-up activity.
   */
  private final Activity activity = Robolectric.buildActivity(Gallery112085.class).setup().get();

  /**
   * adjust names which sides follow the drawable, ancestorId names the view whose width caps this
   * one, and widthRatio is the share of that width allowed; the 200x100 drawable gives a 2:1
   * shape.
   */
  private AspectRatioImageView aspectView(String adjust, String widthRatio) {
    AttributeSet attrs = Robolectric.buildAttributeSet()
        .addAttribute(R.attr.adjust, adjust)
        .addAttribute(R.attr.ancestorId, "@id/recycler")
        .addAttribute(R.attr.widthRatio, widthRatio)
        .build();
    AspectRatioImageView view = new AspectRatioImageView(activity, attrs);
    ShapeDrawable drawable = new ShapeDrawable();
    drawable.setIntrinsicWidth(200);
    drawable.setIntrinsicHeight(100);
    view.setImageDrawable(drawable);
    return view;
  }

  private static String measure(View view, int width, int height) {
    // Both sides are AT_MOST, so the view may pick any size up to the given bounds.
    view.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.AT_MOST), MeasureSpec.makeMeasureSpec(height, MeasureSpec.AT_MOST));
    return view.getMeasuredWidth() + "x" + view.getMeasuredHeight();
  }

  @Test
  public void aspectRatioViewFollowsTheDrawableWithinItsAncestor() {
    // With both sides adjustable and no ancestor, a width of at most 300 gives 300x150 from the
    // 2:1 drawable.
    assertEquals("300x150", measure(aspectView("width|height", "1.0"), 300, 300));
    AspectRatioImageView widthOnly = aspectView("width", "1.0");
    // An EXACTLY width of 300 stays fixed and the height follows the drawable: 300 / 2 = 150.
    widthOnly.measure(MeasureSpec.makeMeasureSpec(300, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(300, MeasureSpec.AT_MOST));
    assertEquals(150, widthOnly.getMeasuredHeight());
    AspectRatioImageView heightOnly = aspectView("height", "1.0");
    heightOnly.measure(MeasureSpec.makeMeasureSpec(300, MeasureSpec.AT_MOST), MeasureSpec.makeMeasureSpec(300, MeasureSpec.EXACTLY));
    // With the height fixed at 300 the width follows as 300 x 2 = 600, not clipped to its AT_MOST
    // bound of 300.
    assertEquals(600, heightOnly.getMeasuredWidth());

    // Capped at half of the ancestor's 400 px.
    AspectRatioImageView capped = aspectView("width|height", "0.5");
    FrameLayout ancestor = new FrameLayout(activity);
    ancestor.setId(R.id.recycler);
    ancestor.setLayoutParams(new FrameLayout.LayoutParams(400, 400));
    ancestor.addView(capped);
    // 0.5 of the 400 px ancestor caps the width at 200, and the 2:1 drawable gives a height of
    // 100.
    assertEquals("200x100", measure(capped, 300, 300));

    // On screen with no ancestor of that id up to the window, measured as a vertical list measures
    // a wrap_content item: the given width and the drawable's shape.
    AspectRatioImageView listed = aspectView("width|height", "0.5");
    activity.setContentView(listed);
    listed.measure(MeasureSpec.makeMeasureSpec(300, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
    // The width stays 300 despite the 0.5 ratio, since no ancestor with the id exists to cap it.
    assertEquals("300x150", listed.getMeasuredWidth() + "x" + listed.getMeasuredHeight());
  }

  @Test
  public void tintListFollowsThePressedState() {
    // The tint comes from a color state list resource, so the chosen filter depends on the
    // drawable state.
    TintableImageView view = new TintableImageView(activity,
        Robolectric.buildAttributeSet().addAttribute(R.attr.tint, "@color/abc_tint_default").build());
    view.setImageDrawable(new ShapeDrawable());
    // The filter is read before pressing; a different filter afterwards shows the tint is
    // reapplied when the state changes.
    Object normal = view.getColorFilter();
    view.setPressed(true);
    assertNotNull(normal);
    assertNotEquals(normal, view.getColorFilter());
  }

  @Test
  public void slidingPanelSlidesInAndOut() {
    RelativeLayout parent = new RelativeLayout(activity);
    SlidingPanel panel = new SlidingPanel(activity,
        Robolectric.buildAttributeSet().addAttribute(R.attr.slideDuration, "500").build());
    panel.setVisibility(View.GONE);
    panel.addView(new View(activity), new LinearLayout.LayoutParams(100, 50));
    parent.addView(panel);
    activity.setContentView(parent);
    // Runs pending layout so the panel has a size and position before it animates.
    shadowOf(Looper.getMainLooper()).idle();

    // An animated show makes the panel visible at once, pins it to the parent's bottom with a
    // RelativeLayout rule, and starts an animation whose duration is the 500 ms slideDuration
    // attribute.
    panel.setPanelVisible(true, true);
    assertEquals(View.VISIBLE, panel.getVisibility());
    assertEquals(RelativeLayout.TRUE, ((RelativeLayout.LayoutParams) panel.getLayoutParams()).getRules()[RelativeLayout.ALIGN_PARENT_BOTTOM]);
    assertEquals(500, panel.getAnimation().getDuration());
    // One second covers the 500 ms animation with room to spare.
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

    // Showing a panel that is already visible leaves it visible.
    panel.setPanelVisible(true, true);
    shadowOf(Looper.getMainLooper()).idle();
    assertEquals(View.VISIBLE, panel.getVisibility());

    // An animated hide keeps the panel visible until the animation ends, then sets it GONE.
    panel.setPanelVisible(false, true);
    assertEquals(View.VISIBLE, panel.getVisibility());
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    assertEquals(View.GONE, panel.getVisibility());

    // Not on screen: the hide skips the animation.
    panel.setPanelVisible(true, false);
    // Places the panel above the top of the window, so it is off screen when the hide is asked
    // for.
    panel.layout(0, -100, 100, -50);
    panel.setPanelVisible(false, true);
    assertEquals(View.GONE, panel.getVisibility());

    Parcel parcel = Parcel.obtain();
    // The parcel is built by hand, superclass state first and then the int SavedState reads as
    // value, so the round trip checks that writeToParcel writes back in the same order.
    new View.BaseSavedState(View.BaseSavedState.EMPTY_STATE).writeToParcel(parcel, 0);
    parcel.writeInt(7);
    parcel.setDataPosition(0);
    SlidingPanel.SavedState state = SlidingPanel.SavedState.CREATOR.createFromParcel(parcel);
    Parcel copy = Parcel.obtain();
    state.writeToParcel(copy, 0);
    copy.setDataPosition(0);
    assertEquals(7, SlidingPanel.SavedState.CREATOR.createFromParcel(copy).value);
  }

  private static int spansFor(Activity activity, int viewWidth) {
    // Asks for 3 columns; the manager reads the RecyclerView's width through recyclerViewRef,
    // which is set by hand here.
    ColumnGridLayoutManager manager = new ColumnGridLayoutManager(activity, 3);
    RecyclerView view = new RecyclerView(activity);
    view.setLayoutManager(manager);
    manager.recyclerViewRef = new WeakReference<RecyclerView>(view);
    // No width yet: the count waits for the layout.
    assertEquals(3, manager.computeSpanCount(3));
    view.layout(0, 0, viewWidth, 100);
    // Firing the global layout callback lets the manager recompute the count from the new width.
    view.getViewTreeObserver().dispatchOnGlobalLayout();
    // Attached again, the count is computed from the requested 3 again.
    int spans = manager.getSpanCount();
    manager.onDetachedFromWindow(view, null);
    manager.onAttachedToWindow(view);
    assertEquals(spans, manager.getSpanCount());
    return spans;
  }

  @Test
  public void phoneKeepsTheGivenColumns() {
    // On the default phone configuration the requested 3 is kept at any view width.
    assertEquals(3, spansFor(activity, 1000));
  }

  @Test
  @Config(qualifiers = "w600dp-h1000dp-large-mdpi")
  public void tabletPicksTheColumnWidthNearestTheScreensThird() {
    // 600 / 3 = 200 px wanted: 5 columns of 1000 px are 200 px wide.
    assertEquals(5, spansFor(activity, 1000));
    // At 600 px, 3 columns are already 200 px wide, so 3 is the nearest count.
    assertEquals(3, spansFor(activity, 600));
  }

  @Test
  public void smallHelpersDoTheirOneThing() {
    MaxTextureSizeLinearLayout layout = new MaxTextureSizeLinearLayout(activity, null);
    // This canvas reports hardware acceleration and fixed bitmap limits, so onDraw stores 4096 and
    // 8192 in TextureLimits' static fields.
    layout.onDraw(new Canvas() {
      @Override
      public boolean isHardwareAccelerated() {
        return true;
      }

      @Override
      public int getMaximumBitmapWidth() {
        return 4096;
      }

      @Override
      public int getMaximumBitmapHeight() {
        return 8192;
      }
    });
    assertEquals(4096, TextureLimits.maxWidth);
    assertEquals(8192, TextureLimits.maxHeight);
    assertTrue(layout.willNotDraw());

    RoboMenuItem item = new RoboMenuItem(R.id.share);
    item.setIcon(new ShapeDrawable());
    MenuIconTinter.tint(item, Color.BLUE);
    // The tinted icon, drawn into a 10x100 bitmap, must be exactly the tint colour at row 0.
    assertEquals(Color.BLUE, pixel(item.getIcon(), 0));

    Drawable background = GradientBackgroundCache.getBackground();
    // The cache returns the same Drawable on each call.
    assertSame(background, GradientBackgroundCache.getBackground());
    // Row 0 is fully transparent and row 99 is near alpha 0xE5 within 5, so the gradient runs from
    // clear at the top to mostly opaque at the bottom.
    assertEquals(0, Color.alpha(pixel(background, 0)));
    assertEquals(0xE5, Color.alpha(pixel(background, 99)), 5);

    View view = new View(activity);
    // The end of any animation hides the view the listener was built with.
    new HideOnAnimationEnd(view).onAnimationEnd(new TranslateAnimation(0, 0, 0, 0));
    assertEquals(View.GONE, view.getVisibility());
  }

  /**
   * Draws the drawable into a 10x100 bitmap and returns the pixel in column 5 at row y.
   */
  private static int pixel(Drawable drawable, int y) {
    Bitmap bitmap = Bitmap.createBitmap(10, 100, Bitmap.Config.ARGB_8888);
    drawable.setBounds(0, 0, 10, 100);
    drawable.draw(new Canvas(bitmap));
    return bitmap.getPixel(5, y);
  }

  @Test
  public void preferencesShowInAnActivityOfTheAppsTheme() {
    AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
    MivorioPreferencesFragment fragment = new MivorioPreferencesFragment();
    // commitNow attaches the fragment at once, so its list view exists before the check.
    host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
    assertNotNull(fragment.getListView());
    assertEquals(null, fragment.getPreferenceScreen());
  }
}
