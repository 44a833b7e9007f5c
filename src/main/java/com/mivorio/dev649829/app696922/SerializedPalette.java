package com.mivorio.dev649829.app696922;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

final class SerializedPalette
  implements Serializable
{
  /**
   * Filled once at class load. Keys come from keyOf, so two targets with the same settings share a
   * key and the later put wins.
   */
  private static final Map<String, android.support.v7.d.c> swatchMap = new HashMap();
  android.support.v7.d.b palette;
  
  static
  {
    swatchMap.put(keyOf(android.support.v7.d.c.b), android.support.v7.d.c.b);
    swatchMap.put(keyOf(android.support.v7.d.c.a), android.support.v7.d.c.a);
    swatchMap.put(keyOf(android.support.v7.d.c.c), android.support.v7.d.c.c);
    swatchMap.put(keyOf(android.support.v7.d.c.e), android.support.v7.d.c.e);
    swatchMap.put(keyOf(android.support.v7.d.c.f), android.support.v7.d.c.f);
    swatchMap.put(keyOf(android.support.v7.d.c.d), android.support.v7.d.c.d);
    swatchMap.put(keyOf(PaletteTargets.FIRST), PaletteTargets.FIRST);
    swatchMap.put(keyOf(PaletteTargets.SECOND), PaletteTargets.SECOND);
    swatchMap.put(keyOf(PaletteTargets.THIRD), PaletteTargets.THIRD);
    swatchMap.put(keyOf(PaletteTargets.FOURTH), PaletteTargets.FOURTH);
    swatchMap.put(keyOf(PaletteTargets.FIFTH), PaletteTargets.FIFTH);
    swatchMap.put(keyOf(PaletteTargets.SIXTH), PaletteTargets.SIXTH);
    swatchMap.put(keyOf(PaletteTargets.SEVENTH), PaletteTargets.SEVENTH);
    swatchMap.put(keyOf(PaletteTargets.EIGHTH), PaletteTargets.EIGHTH);
  }
  
  public SerializedPalette(android.support.v7.d.b paramPalette)
  {
    this.palette = paramPalette;
  }
  
  // builds a lookup key from the target's settings
  private static String keyOf(android.support.v7.d.c paramTarget)
  {
    StringBuilder localStringBuilder = new StringBuilder();
    localStringBuilder.append(paramTarget.j);
    localStringBuilder.append("_").append(paramTarget.i[2]);
    localStringBuilder.append("_").append(paramTarget.i[1]);
    localStringBuilder.append("_").append(paramTarget.h[0]);
    localStringBuilder.append("_").append(paramTarget.h[1]);
    localStringBuilder.append("_").append(paramTarget.h[2]);
    localStringBuilder.append("_").append(paramTarget.i[0]);
    localStringBuilder.append("_").append(paramTarget.g[0]);
    localStringBuilder.append("_").append(paramTarget.g[1]);
    localStringBuilder.append("_").append(paramTarget.g[2]);
    return localStringBuilder.toString();
  }
}
