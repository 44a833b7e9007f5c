package com.mivorio.dev649829.app696922;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.util.LruCache;

/**
 * The app's thumbnail cache, one for each application.
 */
public final class AdManager {
  private static AdManager instance;

  private final Context appContext;
  private final LruCache<String, BitmapDrawable> cache = new LruCache<String, BitmapDrawable>(100);

  private AdManager(Context appContext) {
    this.appContext = appContext;
  }

  static synchronized AdManager getInstance(Context context) {
    if (instance == null || instance.appContext != context.getApplicationContext()) {
      instance = new AdManager(context.getApplicationContext());
    }
    return instance;
  }

  /**
   * Returns the cached thumbnail, or null after starting the task that loads it.
   */
  BitmapDrawable loadThumbnail(String fileName, ThumbnailLoadTask task) {
    BitmapDrawable thumbnail = cache.get(fileName);
    if (thumbnail == null) {
      task.execute(cache);
    }
    return thumbnail;
  }
}
