/*
 * Glide decoder for streams that hold either image data or a stored palette, chosen by peeking at
 * the first byte. Image data goes through the injected bitmap decoder, and a palette is generated
 * from the result with the eight PaletteTargets targets, after which the bitmap is recycled.
 * Stored data has its zero marker byte consumed and is passed to the injected palette decoder.
 * PaletteStreamEncoder writes that marker.
 */
package com.mivorio.dev649829.app696922;

import android.graphics.Bitmap;

import com.bumptech.glide.load.resource.SimpleResource;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Collections;

public class PaletteStreamDecoder
  implements com.bumptech.glide.load.ResourceDecoder
{
  /**
   * Reads a stored palette once the marker byte has been consumed.
   */
  private final com.bumptech.glide.load.ResourceDecoder<InputStream, android.support.v7.graphics.Palette> paletteDecoder;
  /**
   * Decodes image bytes into a bitmap that is kept only long enough to generate a palette from it.
   */
  private final com.bumptech.glide.load.ResourceDecoder<InputStream, Bitmap> bitmapDecoder;
  
  public PaletteStreamDecoder(com.bumptech.glide.load.ResourceDecoder<InputStream, android.support.v7.graphics.Palette> paramPaletteDecoder, com.bumptech.glide.load.ResourceDecoder<InputStream, Bitmap> paramBitmapDecoder)
  {
    this.paletteDecoder = paramPaletteDecoder;
    this.bitmapDecoder = paramBitmapDecoder;
  }
  
  private com.bumptech.glide.load.engine.Resource<android.support.v7.graphics.Palette> decodeStream(InputStream paramInputStream, int paramWidth, int paramHeight)
    throws IOException
  {
    // Peeking needs mark and reset, so a stream without them is wrapped in a BufferedInputStream,
    // which supports both.
    if (!paramInputStream.markSupported()) {
      paramInputStream = new BufferedInputStream(paramInputStream);
    }
    if (!paramInputStream.markSupported()) {
      throw new IllegalArgumentException("Cannot peek");
    }
    // a leading zero byte marks a stored palette; anything else is image data
    paramInputStream.mark(1);
    // On an empty stream read() returns -1, which is not 0, so an empty stream goes down the image
    // path.
    boolean isImage = paramInputStream.read() != 0;
    // Rewinds so that either branch starts reading from the first byte again.
    paramInputStream.reset();
    com.bumptech.glide.load.engine.Resource localResource;
    if (isImage)
    {
      com.bumptech.glide.load.engine.Resource<Bitmap> localBitmapResource = this.bitmapDecoder.decode(paramInputStream, paramWidth, paramHeight);
      try
      {
        // The builder's default targets are cleared first, so swatches are matched only against
        // the eight app-defined targets.
        android.support.v7.graphics.Palette localPalette = new android.support.v7.graphics.Palette.Builder(localBitmapResource.get()).clearTargets().addTarget(PaletteTargets.FIRST).addTarget(PaletteTargets.SECOND).addTarget(PaletteTargets.THIRD).addTarget(PaletteTargets.FOURTH).addTarget(PaletteTargets.FIFTH).addTarget(PaletteTargets.SIXTH).addTarget(PaletteTargets.SEVENTH).addTarget(PaletteTargets.EIGHTH).generate();
        // An empty palette triggers one rebuild from the same bitmap with the builder's filters
        // emptied. That result is kept even if it is empty as well.
        if (Collections.unmodifiableList(localPalette.getSwatches()).isEmpty())
        {
          android.support.v7.graphics.Palette.Builder localBuilder = new android.support.v7.graphics.Palette.Builder(localBitmapResource.get()).clearTargets().addTarget(PaletteTargets.FIRST).addTarget(PaletteTargets.SECOND).addTarget(PaletteTargets.THIRD).addTarget(PaletteTargets.FOURTH).addTarget(PaletteTargets.FIFTH).addTarget(PaletteTargets.SIXTH).addTarget(PaletteTargets.SEVENTH).addTarget(PaletteTargets.EIGHTH);
          localBuilder.clearFilters();
          localPalette = localBuilder.generate();
        }
        localResource = new SimpleResource<>(localPalette);
      }
      finally
      {
        // Runs in finally so the bitmap is released even when generation throws. The palette
        // returned is built from the bitmap and does not need it afterwards.
        localBitmapResource.recycle();
      }
    }
    else
    {
      // Because reset rewound the stream, the marker byte is still in front. It has to be read off
      // here so the palette decoder starts at the stored data.
      if (paramInputStream.read() != 0) {
        throw new IOException("Cannot read palette magic.");
      }
      localResource = this.paletteDecoder.decode(paramInputStream, paramWidth, paramHeight);
    }
    return localResource;
  }
  
  /**
   * Glide passes the source as Object, and this cast assumes it is an InputStream.
   */
  public final com.bumptech.glide.load.engine.Resource decode(Object paramSource, int paramWidth, int paramHeight)
    throws IOException
  {
    return decodeStream((InputStream)paramSource, paramWidth, paramHeight);
  }
  
  public final String getId()
  {
    return PaletteStreamDecoder.class.getSimpleName();
  }
}
