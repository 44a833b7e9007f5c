package com.mivorio.dev649829.app696922;

/**
 * Called by PaletteTarget when a palette is ready.
 */
public abstract interface PaletteListener
{
  public abstract void onPaletteReady(android.support.v7.graphics.Palette paramPalette);
}
