/*
 * Checks the shared screen behaviour through the two gallery screens and through small
 * DashboardActivity subclasses declared here: up navigation, the dashboard index taken from the
 * class list, a hidden action bar, and the about and share menu items. Each activity is built with
 * Robolectric's buildActivity().setup(), which takes it through create, start and resume, so the
 * layout, action bar and options menu exist before any assertion.
 */
package com.mivorio.dev649829.app696922;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AlertDialog;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class BaseScreensTest {
  /** A caller's dashboard screen, listed second in its own class list. */
  public static class Listed extends DashboardActivity {
    @Override
    public String[] getActivityClasses() {
      // The test expects Listed, second in this list, to get index 1, and Unlisted, which inherits
      // this list but is not named in it, to get -1.
      return new String[] {"Gallery112085", "BaseScreensTest$Listed"};
    }

    @Override
    protected boolean usesBackButton() {
      return false;
    }

    @Override
    protected String getTitleText() {
      return "Dashboard";
    }

    @Override
    protected boolean hasSharedBanner() {
      return false;
    }

    @Override
    protected void setLayout() {
      // Uses an existing app layout as the content; MivorioActivity.onCreate calls setLayout right
      // after super.onCreate.
      setContentView(R.layout.photo_index_main);
    }

    @Override
    protected boolean shouldHideActionBar() {
      return false;
    }

    @Override
    protected boolean shouldShowContentAd() {
      return true;
    }
  }

  /**
   * Inherits every answer from Listed, including a class list that does not name Unlisted.
   */
  public static class Unlisted extends Listed {}

  public static class BarHidden extends Listed {
    @Override
    protected boolean shouldHideActionBar() {
      // The test expects the action bar not to be showing and the index to be -1 for this screen.
      return true;
    }
  }

  /**
   * Reads the DISPLAY_HOME_AS_UP bit, which MivorioActivity.setupActivity sets or clears through
   * setDisplayHomeAsUpEnabled(usesBackButton()).
   */
  private static boolean upShown(ActionBar actionBar) {
    return (actionBar.getDisplayOptions() & ActionBar.DISPLAY_HOME_AS_UP) != 0;
  }

  @Test
  public void upLeavesThePagerForTheGrid() {
    Gallery112085 grid = Robolectric.buildActivity(Gallery112085.class).setup().get();
    Gallery112085_Content pager = Robolectric.buildActivity(Gallery112085_Content.class).setup().get();
    assertFalse(upShown(grid.getSupportActionBar()));
    assertTrue(upShown(pager.getSupportActionBar()));
    // android.R.id.home is the up button's item id. The pager must report the item consumed and be
    // finishing afterwards, which matches what ActivityLauncher.navigateUp does.
    assertTrue(pager.onOptionsItemSelected(new RoboMenuItem(android.R.id.home)));
    assertTrue(pager.isFinishing());
  }

  @Test
  public void dashboardFindsItsIndexOrHidesItsBar() {
    assertEquals(1, Robolectric.buildActivity(Listed.class).setup().get().dashboardIndex);
    assertEquals(-1, Robolectric.buildActivity(Unlisted.class).setup().get().dashboardIndex);
    BarHidden hidden = Robolectric.buildActivity(BarHidden.class).setup().get();
    assertFalse(hidden.getSupportActionBar().isShowing());
    assertEquals(-1, hidden.dashboardIndex);
  }

  @Test
  public void aboutShowsTheAppsName() {
    Listed dashboard = Robolectric.buildActivity(Listed.class).setup().get();
    assertTrue(dashboard.onOptionsItemSelected(new RoboMenuItem(R.id.about)));
    // getLatestDialog returns the most recent dialog Robolectric recorded, which the test expects
    // to be the about dialog.
    AlertDialog about = (AlertDialog) ShadowDialog.getLatestDialog();
    assertTrue(about.isShowing());
    // android.R.id.message is the AlertDialog's message view; the test expects the app name here,
    // the same text AppStartTest reads as the title.
    assertEquals("Photo Gallery", ((TextView) about.findViewById(android.R.id.message)).getText().toString());
  }

  @Test
  public void dashboardShareSharesTheApp() {
    Listed dashboard = Robolectric.buildActivity(Listed.class).setup().get();
    // The shadow returns the options menu that Robolectric created for the activity, so the items
    // come from the dashboard's own menu.
    Menu menu = shadowOf(dashboard).getOptionsMenu();
    assertNotNull(menu.findItem(R.id.about));
    MenuItem share = menu.findItem(R.id.share);
    assertNotNull(share.getIcon());
    assertTrue(dashboard.onOptionsItemSelected(share));
    // Intent.createChooser, as used in DeviceUtils.createShareIntent, wraps the real send intent
    // in EXTRA_INTENT, so the test unwraps it before checking it.
    Intent chooser = shadowOf(dashboard).getNextStartedActivity();
    Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
    assertEquals(Intent.ACTION_SEND, send.getAction());
    assertEquals("text/plain", send.getType());
    assertEquals("Photo Gallery", send.getStringExtra(Intent.EXTRA_TEXT));
  }
}
