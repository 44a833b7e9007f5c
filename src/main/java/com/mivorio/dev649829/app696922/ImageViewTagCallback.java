/*
 * Hands a loaded bitmap to an ImageView only if the view's tag is still a String that equals,
 * ignoring case, the tag given at creation. A view that has been reused for another tag is left
 * unchanged. The view is held by a soft reference.
 */
package com.mivorio.dev649829.app696922;

import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import java.lang.ref.SoftReference;

public final class ImageViewTagCallback
  implements BitmapLoader.BitmapLoadCallback
{
  private final String tag;
  private final SoftReference<ImageView> viewRef;
  
  public ImageViewTagCallback(ImageView paramImageView, String paramTag)
  {
    this.viewRef = new SoftReference<>(paramImageView);
    this.tag = paramTag;
  }
  
  @Override
  public final void onBitmapLoaded(BitmapDrawable paramBitmapDrawable)
  {
    ImageView localImageView = this.viewRef.get();
    if (localImageView != null)
    {
      Object viewTag = localImageView.getTag();
      if ((viewTag != null) && ((viewTag instanceof String)))
      {
        if (((String)viewTag).equalsIgnoreCase(this.tag))
        {
          localImageView.setImageDrawable(paramBitmapDrawable);
          // Clearing the tag makes any later callback carrying the same tag skip this view.
          localImageView.setTag(null);
        }
      }
    }
  }
}
