/*
 * Animation listener that sets a view to GONE when the animation ends and ignores start and
 * repeat. It holds the view through a weak reference, so the listener does not keep the view
 * alive.
 */
package com.mivorio.dev649829.app696922;

import android.view.View;
import android.view.animation.Animation;

import java.lang.ref.WeakReference;

final class HideOnAnimationEnd
  implements Animation.AnimationListener
{
  final WeakReference<View> viewRef;
  final int visibility;
  
  public HideOnAnimationEnd(View paramView)
  {
    this.viewRef = new WeakReference<>(paramView);
    this.visibility = View.GONE;
  }
  
  public final void onAnimationEnd(Animation paramAnimation)
  {
    View localView = this.viewRef.get();
    // If the view has already been collected, the end event does nothing.
    if (localView != null) {
      localView.setVisibility(this.visibility);
    }
  }
  
  public final void onAnimationRepeat(Animation paramAnimation) {}
  
  public final void onAnimationStart(Animation paramAnimation) {}
}
