package com.mivorio.dev649829.app696922;

import android.content.Context;
import android.content.res.Resources;
import android.support.multidex.MultiDex;

public class MivorioApplication extends AirBopApplication {
  private static Resources appResources;
  private static Context appContext;
  private com.squareup.otto.Bus bus;

  /**
   * Static, so code without a Context can reach resources; it is null until onCreate has run.
   */
  public static Resources getAppResources() {
    return appResources;
  }

  /**
   * Static like getAppResources, for code that has no Context at hand.
   */
  public static Context getAppContext() {
    return appContext;
  }

  /**
   * Installs MultiDex support.
   */
  @Override
  protected void attachBaseContext(Context context) {
    super.attachBaseContext(context);
    // Installed in attachBaseContext, before onCreate, so classes in secondary dex files can be
    // loaded.
    MultiDex.install(this);
  }

  @Override
  public void onCreate() {
    super.onCreate();
    bus = new com.squareup.otto.Bus();
    appResources = getResources();
    appContext = getApplicationContext();
    // Touch the singletons so they are created at startup.
    ServiceLocator locator = ServiceLocator.Holder.INSTANCE;

    // Runs after appResources and appContext have been assigned.
    AdHelper.init(this);

    // Initialize settings.
    Settings settings = Settings.Holder.INSTANCE;
  }
}
