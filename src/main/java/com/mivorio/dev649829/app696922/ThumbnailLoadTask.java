package com.mivorio.dev649829.app696922;

import android.graphics.drawable.BitmapDrawable;
import android.util.LruCache;
import android.view.ViewGroup;
import android.widget.ImageView;

/**
 * Loads one thumbnail at the size of its view, caches it, and sets it while the view's tag still
 * names the file.
 */
final class ThumbnailLoadTask implements BitmapLoader.BitmapLoadCallback {
  private final ImageView view;
  private final String fileName;
  private LruCache<String, BitmapDrawable> cache;

  ThumbnailLoadTask(ImageView view, String fileName) {
    this.view = view;
    this.fileName = fileName;
  }

  void execute(LruCache<String, BitmapDrawable> cache) {
    this.cache = cache;
    ViewGroup.LayoutParams params = view.getLayoutParams();
    BitmapLoader.load(view.getContext(), fileName, params.width, params.height, this);
  }

  @Override
  public void onBitmapLoaded(BitmapDrawable bitmapDrawable) {
    cache.put(fileName, bitmapDrawable);
    new ImageViewTagCallback(view, fileName).onBitmapLoaded(bitmapDrawable);
  }
}
