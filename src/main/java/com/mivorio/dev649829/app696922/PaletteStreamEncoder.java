package com.mivorio.dev649829.app696922;

import java.io.IOException;
import java.io.OutputStream;

public class PaletteStreamEncoder
  implements com.bumptech.glide.load.f
{
  private final com.bumptech.glide.load.f<android.support.v7.d.b> encoder;
  
  public PaletteStreamEncoder(com.bumptech.glide.load.f<android.support.v7.d.b> paramEncoder)
  {
    this.encoder = paramEncoder;
  }
  
  /**
   * Writes the 0 marker that PaletteStreamDecoder checks for, then the inner encoder's bytes.
   * Returns false on an IOException. Other exceptions propagate.
   */
  private boolean encodeStream(com.bumptech.glide.load.b.l<android.support.v7.d.b> paramResource, OutputStream paramOutputStream)
  {
    try
    {
      paramOutputStream.write(0);
      boolean bool = this.encoder.a(paramResource, paramOutputStream);
      return bool;
    }
    catch (IOException localIOException) {}
    return false;
  }
  
  public final String a()
  {
    return PaletteStreamEncoder.class.getSimpleName();
  }
  
  public final boolean a(Object paramObject, OutputStream paramOutputStream)
  {
    return encodeStream((com.bumptech.glide.load.b.l)paramObject, paramOutputStream);
  }
}
