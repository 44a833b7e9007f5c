/*
 * ImageView that applies a tint, read from its tint attribute, as a color filter. The tint can be
 * a color resource, resolved through AppCompatResources, or an inline color. It is applied at
 * construction and applied again on drawable state changes when the color list has colors for
 * different states.
 */
package com.mivorio.dev649829.app696922;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.PorterDuff;
import android.support.v7.widget.TintTypedArray;
import android.util.AttributeSet;
import android.widget.ImageView;

public class TintableImageView
  extends ImageView
{
  /**
   * Null when no tint is set, and then applyTint and drawableStateChanged add no filter.
   */
  private ColorStateList tintList;
  /**
   * SRC_IN keeps the drawable's alpha and replaces its color with the tint color.
   */
  private PorterDuff.Mode tintMode = PorterDuff.Mode.SRC_IN;
  
  public TintableImageView(Context paramContext, AttributeSet paramAttributeSet)
  {
    super(paramContext, paramAttributeSet);
    readAttributes(paramContext, paramAttributeSet, 0);
  }
  
  public TintableImageView(Context paramContext, AttributeSet paramAttributeSet, int paramDefStyleAttr)
  {
    super(paramContext, paramAttributeSet, paramDefStyleAttr);
    readAttributes(paramContext, paramAttributeSet, paramDefStyleAttr);
  }
  
  private void applyTint()
  {
    if (this.tintList != null) {
      // Picks the list's color for the view's current drawable state, and uses 0 when no entry
      // matches that state.
      setColorFilter(this.tintList.getColorForState(getDrawableState(), 0), this.tintMode);
    }
  }
  
  private void readAttributes(Context paramContext, AttributeSet paramAttributeSet, int paramDefStyleAttr)
  {
    try
    {
      // A null context skips attribute reading and leaves the view untinted.
      if (paramContext != null)
      {
        // The tint attribute is tried first as a resource reference. If it is not a reference, it
        // is read as an inline color list.
        TintTypedArray localTintTypedArray = TintTypedArray.obtainStyledAttributes(paramContext, paramAttributeSet, R.styleable.TintableImageView, paramDefStyleAttr, 0);
        try {
          int resourceId = localTintTypedArray.getResourceId(R.styleable.TintableImageView_tint, 0);
          if (resourceId != 0) {
            this.tintList = android.support.v7.content.res.AppCompatResources.getColorStateList(paramContext, resourceId);
          } else {
            this.tintList = localTintTypedArray.getColorStateList(R.styleable.TintableImageView_tint);
          }
        } finally {
          // Recycled in finally, so the array is released even if resolving the color throws.
          localTintTypedArray.recycle();
        }
        // Applied here so the tint shows without waiting for a drawable state change.
        applyTint();
      }
    }
    catch (Resources.NotFoundException localNotFoundException)
    {
      // a missing tint resource leaves the image untinted
    }
  }
  
  protected void drawableStateChanged()
  {
    super.drawableStateChanged();
    // A list without per-state colors was already applied once at construction, so only stateful
    // lists need applying again.
    if ((this.tintList != null) && (this.tintList.isStateful())) {
      applyTint();
    }
  }
}
