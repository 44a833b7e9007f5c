/*
 * Glide encoder that stores a Palette by wrapping it in a SerializedPalette and writing that with
 * Java serialization. The wrapper's own writeObject decides the byte layout.
 */
package com.mivorio.dev649829.app696922;

import java.io.IOException;
import java.io.ObjectOutputStream;
import java.io.OutputStream;

public class PaletteSerializedEncoder
  implements com.bumptech.glide.load.ResourceEncoder
{
  private static boolean writeSerialized(com.bumptech.glide.load.engine.Resource<android.support.v7.graphics.Palette> paramResource, OutputStream paramOutputStream)
  {
    SerializedPalette localSerializedPalette = new SerializedPalette(paramResource.get());
    try
    {
      ObjectOutputStream localObjectOutputStream = new ObjectOutputStream(paramOutputStream);
      localObjectOutputStream.writeObject(localSerializedPalette);
      // Flushing pushes the buffered object data into the given stream before success is reported.
      // The stream is not closed here.
      localObjectOutputStream.flush();
      return true;
    }
    catch (IOException localIOException) {}
    return false;
  }
  
  public final String getId()
  {
    return PaletteSerializedEncoder.class.getSimpleName();
  }
  
  public final boolean encode(Object paramResource, OutputStream paramOutputStream)
  {
    return writeSerialized((com.bumptech.glide.load.engine.Resource)paramResource, paramOutputStream);
  }
}
