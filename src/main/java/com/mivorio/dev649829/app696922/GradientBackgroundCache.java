/*
 * Builds a rectangular drawable once and keeps it in a static LRU cache under a fixed key, so
 * later calls reuse the same instance. Its shader factory creates a fresh vertical linear gradient
 * for each size the drawable is given, from a precomputed array of color stops.
 */
package com.mivorio.dev649829.app696922;

import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.PaintDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RectShape;
import android.util.LruCache;

public final class GradientBackgroundCache
{
  private static final LruCache<Integer, Drawable> cache = new LruCache<>(10);
  
  public static Drawable getBackground()
  {
    Drawable background = cache.get(-1526726204);
    if (background == null)
    {
      // Gives twelve color stops. The max with 2 keeps at least two stops, which LinearGradient
      // needs, and keeps the divisor colors.length - 1 from being zero.
      int i = Math.max(12, 2);
      background = new PaintDrawable();
      ((PaintDrawable)background).setShape(new RectShape());
      final int[] colors = new int[i];
      int red = Color.red(-452984832);
      int green = Color.green(-452984832);
      int blue = Color.blue(-452984832);
      int alpha = Color.alpha(-452984832);
      // alpha rises along a cubic curve from transparent at the top to the base color at the bottom
      i = 0;
      while (i < colors.length)
      {
        // With 12 stops, stop 6 gives (6/11)^3 ≈ 0.162, so that stop gets about 16% of the base
        // alpha. The first stop is 0 and the last is 1. The clamp holds d within [0, 1].
        float d = Math.max(0.0F, Math.min(1.0F, (float)Math.pow(i * 1.0F / (colors.length - 1), 3.0D)));
        colors[i] = Color.argb((int)(alpha * d), red, green, blue);
        i += 1;
      }
      ((PaintDrawable)background).setShaderFactory(new ShapeDrawable.ShaderFactory()
      {
        public final Shader resize(int paramWidth, int paramHeight)
        {
          // Runs across the full height from top to bottom. Null positions space the stops evenly,
          // and CLAMP repeats the end colors outside that range.
          return new LinearGradient(0.0F, paramHeight * 0.0F, 0.0F, paramHeight * 1.0F, colors, null, Shader.TileMode.CLAMP);
        }
      });
      cache.put(-1526726204, background);
    }
    return background;
  }
}
