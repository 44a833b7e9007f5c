/*
 * Puts a loaded bitmap into a PhotoView only while the view's String tag still equals the expected
 * tag, ignoring case. A soft reference to the view means the callback does not keep it alive
 * indefinitely.
 */
package com.mivorio.dev649829.app696922;

import android.graphics.drawable.BitmapDrawable;

import com.github.chrisbanes.photoview.PhotoView;

import java.lang.ref.SoftReference;

public final class PhotoViewTagCallback
  implements BitmapLoader.BitmapLoadCallback
{
  private final String tag;
  private final SoftReference<PhotoView> viewRef;
  
  public PhotoViewTagCallback(PhotoView paramPhotoView, String paramTag)
  {
    this.viewRef = new SoftReference<>(paramPhotoView);
    this.tag = paramTag;
  }
  
  @Override
  public final void onBitmapLoaded(BitmapDrawable paramBitmapDrawable)
  {
    PhotoView localPhotoView = this.viewRef.get();
    if (localPhotoView != null)
    {
      Object viewTag = localPhotoView.getTag();
      if ((viewTag != null) && ((viewTag instanceof String)))
      {
        if (((String)viewTag).equalsIgnoreCase(this.tag))
        {
          localPhotoView.setImageDrawable(paramBitmapDrawable);
          // Once the tag is cleared, a later delivery for the same tag no longer matches this
          // view.
          localPhotoView.setTag(null);
        }
      }
    }
  }
}
