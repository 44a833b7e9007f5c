/*
 * Glide encoder that writes one zero byte and then hands the palette to the wrapped encoder. This
 * produces the layout that PaletteStreamDecoder recognizes as a stored palette rather than image
 * data.
 */
package com.mivorio.dev649829.app696922;

import java.io.IOException;
import java.io.OutputStream;

public class PaletteStreamEncoder
  implements com.bumptech.glide.load.ResourceEncoder
{
  private final com.bumptech.glide.load.ResourceEncoder<android.support.v7.graphics.Palette> encoder;
  
  public PaletteStreamEncoder(com.bumptech.glide.load.ResourceEncoder<android.support.v7.graphics.Palette> paramEncoder)
  {
    this.encoder = paramEncoder;
  }
  
  private boolean encodeStream(com.bumptech.glide.load.engine.Resource<android.support.v7.graphics.Palette> paramResource, OutputStream paramOutputStream)
  {
    try
    {
      // The marker has to come first. Without it, stored data whose first byte is nonzero would be
      // sent to the bitmap decoder.
      paramOutputStream.write(0);
      return this.encoder.encode(paramResource, paramOutputStream);
    }
    catch (IOException localIOException) {}
    return false;
  }
  
  public final String getId()
  {
    return PaletteStreamEncoder.class.getSimpleName();
  }
  
  public final boolean encode(Object paramResource, OutputStream paramOutputStream)
  {
    return encodeStream((com.bumptech.glide.load.engine.Resource)paramResource, paramOutputStream);
  }
}
