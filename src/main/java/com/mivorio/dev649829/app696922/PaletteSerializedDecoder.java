/*
 * Glide decoder that turns a stream back into a Palette by Java deserialization of a
 * SerializedPalette, reversing PaletteSerializedEncoder. The requested width and height are
 * ignored.
 */
package com.mivorio.dev649829.app696922;

import com.bumptech.glide.load.resource.SimpleResource;

import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;

public class PaletteSerializedDecoder
  implements com.bumptech.glide.load.ResourceDecoder
{
  private static com.bumptech.glide.load.engine.Resource<android.support.v7.graphics.Palette> decodeStream(InputStream paramInputStream)
    throws IOException
  {
    try
    {
      ObjectInputStream localObjectInputStream = new ObjectInputStream(paramInputStream);
      SerializedPalette localSerializedPalette = (SerializedPalette)localObjectInputStream.readObject();
      return new SimpleResource<>(localSerializedPalette.palette);
    }
    catch (Exception localException)
    {
      // Any failure is rethrown as an IOException with the cause attached, so Glide sees an
      // ordinary decode error. This includes a corrupt stream, an unknown target key, or an object
      // of the wrong class.
      throw new IOException("Cannot read palette", localException);
    }
  }
  
  public final com.bumptech.glide.load.engine.Resource decode(Object paramSource, int paramWidth, int paramHeight)
    throws IOException
  {
    return decodeStream((InputStream)paramSource);
  }
  
  public final String getId()
  {
    return PaletteSerializedDecoder.class.getSimpleName();
  }
}
