/*
 * Wraps a Palette so it can go through Java serialization with custom writeObject and readObject.
 * Writing stores each swatch's color and population, then one string key per target built from
 * that target's settings. Reading rebuilds the swatches, maps each key back to a Target through a
 * static table, and regenerates the palette from those swatches. Only the six standard Palette
 * targets and the eight PaletteTargets entries are in the table, so any other target makes the
 * read fail.
 */
package com.mivorio.dev649829.app696922;

import android.support.v7.graphics.Palette;
import android.support.v7.graphics.Target;

import java.io.IOException;
import java.io.InvalidObjectException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

final class SerializedPalette
  implements Serializable
{
  /**
   * Filled once in the static block and only read afterwards. If two targets had identical
   * settings they would share a key, and the later put would replace the earlier one.
   */
  private static final Map<String, android.support.v7.graphics.Target> targetMap = new HashMap<>();
  /**
   * Transient because the custom methods handle its contents. After deserialization it holds the
   * rebuilt palette.
   */
  transient android.support.v7.graphics.Palette palette;
  
  static
  {
    targetMap.put(keyOf(android.support.v7.graphics.Target.VIBRANT), android.support.v7.graphics.Target.VIBRANT);
    targetMap.put(keyOf(android.support.v7.graphics.Target.LIGHT_VIBRANT), android.support.v7.graphics.Target.LIGHT_VIBRANT);
    targetMap.put(keyOf(android.support.v7.graphics.Target.DARK_VIBRANT), android.support.v7.graphics.Target.DARK_VIBRANT);
    targetMap.put(keyOf(android.support.v7.graphics.Target.MUTED), android.support.v7.graphics.Target.MUTED);
    targetMap.put(keyOf(android.support.v7.graphics.Target.DARK_MUTED), android.support.v7.graphics.Target.DARK_MUTED);
    targetMap.put(keyOf(android.support.v7.graphics.Target.LIGHT_MUTED), android.support.v7.graphics.Target.LIGHT_MUTED);
    targetMap.put(keyOf(PaletteTargets.FIRST), PaletteTargets.FIRST);
    targetMap.put(keyOf(PaletteTargets.SECOND), PaletteTargets.SECOND);
    targetMap.put(keyOf(PaletteTargets.THIRD), PaletteTargets.THIRD);
    targetMap.put(keyOf(PaletteTargets.FOURTH), PaletteTargets.FOURTH);
    targetMap.put(keyOf(PaletteTargets.FIFTH), PaletteTargets.FIFTH);
    targetMap.put(keyOf(PaletteTargets.SIXTH), PaletteTargets.SIXTH);
    targetMap.put(keyOf(PaletteTargets.SEVENTH), PaletteTargets.SEVENTH);
    targetMap.put(keyOf(PaletteTargets.EIGHTH), PaletteTargets.EIGHTH);
  }
  
  public SerializedPalette(android.support.v7.graphics.Palette paramPalette)
  {
    this.palette = paramPalette;
  }
  
  // builds a lookup key from the target's settings
  private static String keyOf(android.support.v7.graphics.Target paramTarget)
  {
    StringBuilder localStringBuilder = new StringBuilder();
    // For example, an exclusive target with population weight 0.5 gives a key starting
    // "true_0.5_", followed by the other eight values joined by underscores.
    localStringBuilder.append(paramTarget.isExclusive());
    localStringBuilder.append("_").append(paramTarget.getPopulationWeight());
    localStringBuilder.append("_").append(paramTarget.getLightnessWeight());
    localStringBuilder.append("_").append(paramTarget.getMinimumLightness());
    localStringBuilder.append("_").append(paramTarget.getTargetLightness());
    localStringBuilder.append("_").append(paramTarget.getMaximumLightness());
    localStringBuilder.append("_").append(paramTarget.getSaturationWeight());
    localStringBuilder.append("_").append(paramTarget.getMinimumSaturation());
    localStringBuilder.append("_").append(paramTarget.getTargetSaturation());
    localStringBuilder.append("_").append(paramTarget.getMaximumSaturation());
    return localStringBuilder.toString();
  }

  /**
   * Palette is not Serializable: its swatches are written, then its targets by keyOf.
   */
  private void writeObject(ObjectOutputStream paramOutputStream)
    throws IOException
  {
    List<Palette.Swatch> localSwatches = this.palette.getSwatches();
    // The layout is: swatch count, then rgb and population as ints for each swatch, then target
    // count and one UTF key per target. readObject must read in exactly this order.
    paramOutputStream.writeInt(localSwatches.size());
    for (Palette.Swatch localSwatch : localSwatches)
    {
      paramOutputStream.writeInt(localSwatch.getRgb());
      paramOutputStream.writeInt(localSwatch.getPopulation());
    }
    List<Target> localTargets = this.palette.getTargets();
    paramOutputStream.writeInt(localTargets.size());
    for (Target localTarget : localTargets) {
      paramOutputStream.writeUTF(keyOf(localTarget));
    }
  }

  /**
   * Rebuilds the palette from the stored swatches, with the targets found through targetMap, so
   * each target picks the same swatch again.
   */
  private void readObject(ObjectInputStream paramInputStream)
    throws IOException
  {
    List<Palette.Swatch> localSwatches = new ArrayList<>();
    // A stored count of zero or less adds no swatches.
    for (int i = paramInputStream.readInt(); i > 0; i--) {
      // Java evaluates arguments left to right, so the rgb int is read before the population int,
      // matching the order they were written.
      localSwatches.add(new Palette.Swatch(paramInputStream.readInt(), paramInputStream.readInt()));
    }
    // Building from a list of swatches skips any image processing. Clearing the default targets
    // means only the stored targets are added.
    Palette.Builder localBuilder = new Palette.Builder(localSwatches).clearTargets();
    for (int i = paramInputStream.readInt(); i > 0; i--)
    {
      Target localTarget = targetMap.get(paramInputStream.readUTF());
      if (localTarget == null) {
        // An unknown key aborts the whole read instead of quietly dropping that target.
        throw new InvalidObjectException("Unknown palette target");
      }
      localBuilder.addTarget(localTarget);
    }
    this.palette = localBuilder.generate();
  }
}
