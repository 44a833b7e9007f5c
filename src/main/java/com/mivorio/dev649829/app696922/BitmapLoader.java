package com.mivorio.dev649829.app696922;

import android.content.Context;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.io.InputStream;

/**
 * Decodes an asset off the main thread, scaled down to a requested size, and hands the result to
 * a callback on the main thread.
 */
public final class BitmapLoader {
  public interface BitmapLoadCallback {
    void onBitmapLoaded(BitmapDrawable bitmapDrawable);
  }

  /**
   * An asset that cannot be read reaches no callback.
   */
  static void load(Context context, final String assetPath, final int width, final int height,
      final BitmapLoadCallback callback) {
    final Resources resources = context.getResources();
    final Handler mainHandler = new Handler(Looper.getMainLooper());
    AsyncTask.THREAD_POOL_EXECUTOR.execute(new Runnable() {
      @Override
      public void run() {
        final Bitmap bitmap = decode(resources.getAssets(), assetPath, width, height);
        if (bitmap != null) {
          mainHandler.post(new Runnable() {
            @Override
            public void run() {
              callback.onBitmapLoaded(new BitmapDrawable(resources, bitmap));
            }
          });
        }
      }
    });
  }

  /**
   * Halves the image until it fits in width x height; a size of 0 or less keeps it whole.
   */
  private static Bitmap decode(AssetManager assets, String assetPath, int width, int height) {
    try {
      BitmapFactory.Options options = new BitmapFactory.Options();
      options.inJustDecodeBounds = true;
      InputStream boundsStream = assets.open(assetPath);
      BitmapFactory.decodeStream(boundsStream, null, options);
      boundsStream.close();
      options.inJustDecodeBounds = false;
      options.inSampleSize = 1;
      while (width > 0 && height > 0
          && (options.outWidth / options.inSampleSize > width
              || options.outHeight / options.inSampleSize > height)) {
        options.inSampleSize *= 2;
      }
      InputStream stream = assets.open(assetPath);
      try {
        return BitmapFactory.decodeStream(stream, null, options);
      } finally {
        stream.close();
      }
    } catch (IOException e) {
      e.printStackTrace();
      return null;
    }
  }
}
