package com.mivorio.dev649829.app696922;

import android.graphics.drawable.Drawable;

public final class PaletteTarget
  extends com.bumptech.glide.f.b.a
{
  PaletteListener listener;
  private final int width;
  private final int height;
  
  public PaletteTarget(PaletteListener paramPaletteListener)
  {
    this(paramPaletteListener, (byte)0);
  }
  
  /**
   * This is the only place width and height are set. Both are always Integer.MIN_VALUE, so every
   * size request reports that pair.
   */
  private PaletteTarget(PaletteListener paramPaletteListener, byte paramByte)
  {
    this.listener = paramPaletteListener;
    this.width = Integer.MIN_VALUE;
    this.height = Integer.MIN_VALUE;
  }
  
  public final void a(Drawable paramDrawable)
  {
    super.a(paramDrawable);
  }
  
  public final void a(com.bumptech.glide.f.b.g paramSizeCallback)
  {
    // If the check rejects the pair, the exception message includes both values.
    if (!com.bumptech.glide.h.h.a(this.width, this.height)) {
      throw new IllegalArgumentException("Width and height must both be > 0 or Target#SIZE_ORIGINAL, but given width: " + this.width + " and height: " + this.height + ", either provide dimensions in the constructor or call override()");
    }
    paramSizeCallback.a(this.width, this.height);
  }
  
  public final void a(Exception paramException, Drawable paramDrawable)
  {
    super.a(paramException, paramDrawable);
  }
  
  /**
   * The result is passed to the listener as a palette. The listener field is not final, so
   * clearing it to null drops later results.
   */
  public final void a(Object paramObject, com.bumptech.glide.f.a.c paramAnimation)
  {
    android.support.v7.d.b localPalette = (android.support.v7.d.b)paramObject;
    if (this.listener != null) {
      this.listener.onPaletteReady(localPalette);
    }
  }
}
