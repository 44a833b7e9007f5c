package com.mivorio.dev649829.app696922;

import android.graphics.Bitmap;

import com.bumptech.glide.load.resource.c_2;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Collections;

public class PaletteStreamDecoder
  implements com.bumptech.glide.load.e
{
  private final com.bumptech.glide.load.e<InputStream, android.support.v7.d.b> paletteDecoder;
  private final com.bumptech.glide.load.e<InputStream, Bitmap> bitmapDecoder;
  
  public PaletteStreamDecoder(com.bumptech.glide.load.e<InputStream, android.support.v7.d.b> paramPaletteDecoder, com.bumptech.glide.load.e<InputStream, Bitmap> paramBitmapDecoder)
  {
    this.paletteDecoder = paramPaletteDecoder;
    this.bitmapDecoder = paramBitmapDecoder;
  }
  
  /**
   * Stream layout: a leading 0 byte followed by stored palette data, or raw image bytes that are
   * decoded and analysed here.
   */
  private com.bumptech.glide.load.b.l<android.support.v7.d.b> decodeStream(InputStream paramInputStream, int paramWidth, int paramHeight)
    throws IOException
  {
    // mark/reset are needed so the first byte can be peeked and put back for the bitmap decoder.
    if (!paramInputStream.markSupported()) {
      paramInputStream = new BufferedInputStream(paramInputStream);
    }
    if (!paramInputStream.markSupported()) {
      throw new IllegalArgumentException("Cannot peek");
    }
    // a leading zero byte marks a stored palette; anything else is image data
    paramInputStream.mark(1);
    // An empty stream reads -1, which is not 0, so it goes down the image path.
    boolean bool = paramInputStream.read() != 0;
    paramInputStream.reset();
    com.bumptech.glide.load.b.l localResource;
    if (bool)
    {
      com.bumptech.glide.load.b.l<Bitmap> localBitmapResource = this.bitmapDecoder.a(paramInputStream, paramWidth, paramHeight);
      try
      {
        android.support.v7.d.b localPalette = new android.support.v7.d.b.a(localBitmapResource.a()).a().a(PaletteTargets.FIRST).a(PaletteTargets.SECOND).a(PaletteTargets.THIRD).a(PaletteTargets.FOURTH).a(PaletteTargets.FIFTH).a(PaletteTargets.SIXTH).a(PaletteTargets.SEVENTH).a(PaletteTargets.EIGHTH).b();
        // An empty palette triggers one rebuild from the same bitmap with the builder's a list
        // emptied. That result is kept even if it is empty as well.
        if (Collections.unmodifiableList(localPalette.a).isEmpty())
        {
          android.support.v7.d.b.a localBuilder = new android.support.v7.d.b.a(localBitmapResource.a()).a().a(PaletteTargets.FIRST).a(PaletteTargets.SECOND).a(PaletteTargets.THIRD).a(PaletteTargets.FOURTH).a(PaletteTargets.FIFTH).a(PaletteTargets.SIXTH).a(PaletteTargets.SEVENTH).a(PaletteTargets.EIGHTH);
          localBuilder.a.clear();
          localPalette = localBuilder.b();
        }
        localResource = new c_2<>(localPalette);
      }
      finally
      {
        // In finally, so it runs even when palette building throws.
        localBitmapResource.c();
      }
    }
    else
    {
      // Consumes the 0 marker written by PaletteStreamEncoder, so the inner decoder starts at its
      // own data.
      if (paramInputStream.read() != 0) {
        throw new IOException("Cannot read palette magic.");
      }
      localResource = this.paletteDecoder.a(paramInputStream, paramWidth, paramHeight);
    }
    return localResource;
  }
  
  public final com.bumptech.glide.load.b.l a(Object paramObject, int paramWidth, int paramHeight)
    throws IOException
  {
    return decodeStream((InputStream)paramObject, paramWidth, paramHeight);
  }
  
  public final String a()
  {
    return PaletteStreamDecoder.class.getSimpleName();
  }
}
