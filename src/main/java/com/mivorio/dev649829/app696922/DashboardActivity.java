/*
 * Base activity for dashboard screens. onCreate either hides the action bar or looks up this
 * class's position in getActivityClasses(). It then may load a content ad, and it reports the page
 * view to AdHelper on every create. The options menu combines the inflated dashboard menu with an
 * always-visible share item. A chosen item is handled as a share intent, then by ActivityUtils,
 * then by the superclass.
 */
package com.mivorio.dev649829.app696922;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.widget.ImageView;
import android.widget.LinearLayout;

public abstract class DashboardActivity extends MivorioActivity {
  /**
   * Stays -1 until onCreate finds this class in getActivityClasses(). It remains -1 when the class
   * is not listed or the action bar is hidden.
   */
  int dashboardIndex = -1;
  private ImageView headerImage;

  protected abstract boolean shouldHideActionBar();
  protected abstract boolean shouldShowContentAd();

  @Override
  public void onBackPressed() {
    super.onBackPressed();
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    if (shouldHideActionBar()) {
      ActionBar actionBar = getSupportActionBar();
      if (actionBar != null) {
        actionBar.hide();
      }
    } else {
      // The lookup runs only while the index is unset, so an index that is already set is kept.
      if (dashboardIndex == -1) {
        String fullActivityName = getClass().getName();
        String packagePrefix = getPackageName() + ".";
        int activityIndex = -1;
        String[] dashboards = getActivityClasses();
        for (int i = 0, c = dashboards.length; i < c; ++i) {
          // Entries are class names relative to the package, so an entry Home matches
          // getPackageName() + ".Home".
          if (fullActivityName.equals(packagePrefix + dashboards[i])) {
            activityIndex = i;
            break;
          }
        }
        dashboardIndex = activityIndex;
      }
    }
    if (shouldShowContentAd()) {
      // Requires the content view to hold contentAdLayout as a LinearLayout, or the cast fails.
      AdHelper.loadContentAd(this, (LinearLayout) findViewById(R.id.contentAdLayout));
    }
    // Called whether or not a content ad was requested.
    AdHelper.onPageShown();
  }

  @Override
  public boolean onCreateOptionsMenu(Menu menu) {
    MenuInflater menuInflater = getMenuInflater();
    if (menuInflater != null) {
      menuInflater.inflate(R.menu.dashboard_options_menu, menu);
    }
    // Added in code after inflation, so the share item follows the inflated menu items.
    MenuItem shareItem = menu.add(0, R.id.share, 0, R.string.options_menu_share);
    if (shareItem != null) {
      shareItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
      if (shareItem != null) {
        shareItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        shareItem.setIcon(R.drawable.ic_share_black_24dp);
      }
    }
    return super.onCreateOptionsMenu(menu);
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    if (headerImage != null) {
      headerImage.setImageDrawable(null);
      headerImage.setBackgroundDrawable(null);
      headerImage = null;
    }
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    switch (item.getItemId()) {
      case R.id.share:
        Intent shareIntent = DeviceUtils.createShareIntent(this);
        // Returning true marks the item as handled, so the superclass never sees share.
        startActivity(shareIntent);
        return true;
      default:
        // Items other than share go to ActivityUtils first, and unhandled ones fall back to the
        // superclass.
        if (ActivityUtils.handleMenuItem(this, item)) {
          return true;
        } else {
          return super.onOptionsItemSelected(item);
        }
    }
  }

  @Override
  protected void onPause() {
    super.onPause();
  }

  @Override
  protected void onResume() {
    super.onResume();
  }

  @Override
  protected void onStart() {
    super.onStart();
  }

  @Override
  protected void onStop() {
    super.onStop();
  }
}
