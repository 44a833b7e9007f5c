package com.mivorio.dev649829.app696922;

/**
 * Callback that receives a generated or restored Palette.
 */
public interface PaletteListener
{
  void onPaletteReady(android.support.v7.graphics.Palette paramPalette);
}
