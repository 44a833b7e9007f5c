/*
 * Glide target that has no view and passes a decoded Palette to a PaletteListener. It reports
 * Integer.MIN_VALUE for both dimensions, a value Glide's isValidDimensions accepts as its
 * original-size marker, so the size callback fires at once and no measuring is needed.
 */
package com.mivorio.dev649829.app696922;

import android.graphics.drawable.Drawable;

public final class PaletteTarget
  extends com.bumptech.glide.request.target.BaseTarget
{
  /**
   * Not final: while it is null, onResourceReady drops the palette.
   */
  PaletteListener listener;
  private final int width;
  private final int height;
  
  public PaletteTarget(PaletteListener paramPaletteListener)
  {
    // The byte argument only picks out the private constructor and is not used.
    this(paramPaletteListener, (byte)0);
  }
  
  private PaletteTarget(PaletteListener paramPaletteListener, byte paramByte)
  {
    this.listener = paramPaletteListener;
    this.width = Integer.MIN_VALUE;
    this.height = Integer.MIN_VALUE;
  }
  
  public final void onLoadCleared(Drawable paramDrawable)
  {
    super.onLoadCleared(paramDrawable);
  }
  
  public final void getSize(com.bumptech.glide.request.target.SizeReadyCallback paramSizeCallback)
  {
    // Both fields are always Integer.MIN_VALUE, a pair that passes this check, so the callback
    // gets that pair straight away.
    if (!com.bumptech.glide.util.Util.isValidDimensions(this.width, this.height)) {
      throw new IllegalArgumentException("Width and height must both be > 0 or Target#SIZE_ORIGINAL, but given width: " + this.width + " and height: " + this.height + ", either provide dimensions in the constructor or call override()");
    }
    paramSizeCallback.onSizeReady(this.width, this.height);
  }
  
  public final void onLoadFailed(Exception paramException, Drawable paramDrawable)
  {
    super.onLoadFailed(paramException, paramDrawable);
  }
  
  public final void onResourceReady(Object paramResource, com.bumptech.glide.request.animation.GlideAnimation paramAnimation)
  {
    // The cast assumes the load was set up to produce a Palette.
    android.support.v7.graphics.Palette localPalette = (android.support.v7.graphics.Palette)paramResource;
    if (this.listener != null) {
      this.listener.onPaletteReady(localPalette);
    }
  }
}
