package com.mivorio.dev649829.app696922;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;

/**
 * Base of the app's screens: the content comes from setLayout(), the action bar from
 * setupActivity(), and menu items go to ActivityUtils before the superclass.
 */
public abstract class MivorioActivity extends AppCompatActivity {
  public abstract String[] getActivityClasses();
  protected abstract boolean usesBackButton();
  protected abstract String getTitleText();
  protected abstract boolean hasSharedBanner();
  protected abstract void setLayout();

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Subclasses look their views up right after this call.
    setLayout();
  }

  /**
   * Sets the action bar's title and shows the up button only on screens that use one.
   */
  protected void setupActivity() {
    ActionBar actionBar = getSupportActionBar();
    if (actionBar != null) {
      actionBar.setTitle(getTitleText());
      actionBar.setDisplayHomeAsUpEnabled(usesBackButton());
    }
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    return ActivityUtils.handleMenuItem(this, item) || super.onOptionsItemSelected(item);
  }

  static class FeatureFlags {
    /**
     * "none" names no feature, so it is never enabled.
     */
    boolean isEnabled(Context context, String feature) {
      return feature != null && !"none".equals(feature);
    }
  }
}
