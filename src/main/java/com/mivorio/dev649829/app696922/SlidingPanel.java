/*
 * LinearLayout that slides itself in from, and out through, the bottom of a RelativeLayout parent.
 * setPanelVisible records the requested state in a flag and acts only when that state changes.
 * Showing sets bottom-aligned layout params and makes the view visible before any slide-up. Hiding
 * either plays a slide-down together with the fade animation resource and goes GONE when it ends,
 * or goes GONE at once. The slide length in milliseconds comes from a styled attribute and
 * defaults to 300.
 */
package com.mivorio.dev649829.app696922;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;
import android.view.animation.TranslateAnimation;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

public class SlidingPanel
  extends LinearLayout
{
  /**
   * Replaced in the constructor by the slideDuration attribute, with the same default.
   */
  private int duration = 300;
  private Animation fadeAnimation = null;
  /**
   * Hides the panel only after the slide-out ends, so the panel stays visible while the animation
   * runs.
   */
  Animation.AnimationListener hideListener = new Animation.AnimationListener()
  {
    public final void onAnimationEnd(Animation paramAnimation)
    {
      SlidingPanel.this.setVisibility(View.GONE);
    }
    
    public final void onAnimationRepeat(Animation paramAnimation) {}
    
    public final void onAnimationStart(Animation paramAnimation) {}
  };
  /**
   * Starts false, so a first call asking to hide does nothing, even if the layout shows the panel.
   */
  private boolean visible = false;
  
  public SlidingPanel(Context paramContext, AttributeSet paramAttributeSet)
  {
    super(paramContext, paramAttributeSet);
    // The styled attributes are read and the TypedArray is recycled before the fade animation is
    // loaded.
    TypedArray localTypedArray = paramContext.obtainStyledAttributes(paramAttributeSet, R.styleable.SlidingPanel, 0, 0);
    this.duration = localTypedArray.getInt(R.styleable.SlidingPanel_slideDuration, 300);
    localTypedArray.recycle();
    this.fadeAnimation = AnimationUtils.loadAnimation(paramContext, R.anim.fade);
  }
  
  public final void setPanelVisible(boolean paramShow, boolean paramAnimate)
  {
    // A call that asks for the current state does nothing, whatever its animate flag.
    if (paramShow != this.visible)
    {
      Rect localRect = new Rect();
      // Checked before anything changes. If no part of the panel is on screen, hiding skips the
      // animation.
      boolean onScreen = getLocalVisibleRect(localRect);
      TranslateAnimation localTranslateAnimation = null;
      AnimationSet localAnimationSet = new AnimationSet(true);
      // Set before any animation starts, so a call made during the animation already sees the new
      // state.
      this.visible = paramShow;
      if (this.visible)
      {
        // Showing replaces the layout params with full-width, wrap-content params pinned to the
        // parent's bottom.
        RelativeLayout.LayoutParams localLayoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        localLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        setLayoutParams(localLayoutParams);
        setVisibility(View.VISIBLE);
        if (paramAnimate) {
          // Starts one view height below and moves into place. Before the view's first layout
          // getHeight() returns 0, so the slide covers no distance.
          localTranslateAnimation = new TranslateAnimation(0.0F, 0.0F, getHeight(), 0.0F);
        }
      }
      else if ((paramAnimate) && (onScreen))
      {
        // Moves down by the view's own height, with the fade playing alongside. The shared hide
        // listener sets GONE when the animation ends.
        localTranslateAnimation = new TranslateAnimation(0.0F, 0.0F, 0.0F, getHeight());
        localTranslateAnimation.setAnimationListener(this.hideListener);
        localAnimationSet.addAnimation(this.fadeAnimation);
      }
      else
      {
        // No animation was asked for, or nothing is on screen, so the panel is hidden right away.
        setVisibility(View.GONE);
      }
      // When hiding without a slide, localTranslateAnimation stays null, so no animation starts
      // even if animate was set.
      if ((paramAnimate) && (localTranslateAnimation != null))
      {
        localAnimationSet.addAnimation(localTranslateAnimation);
        localAnimationSet.setDuration(this.duration);
        // Passing true to the AnimationSet constructor makes this interpolator apply to every
        // child. A factor of 1.0 gives a quadratic ease-in.
        localAnimationSet.setInterpolator(new AccelerateInterpolator(1.0F));
        startAnimation(localAnimationSet);
      }
    }
  }
  
  /**
   * Saved state that adds one int after the superclass state. The Parcel constructor and
   * writeToParcel must handle the fields in the same order.
   */
  static class SavedState
    extends View.BaseSavedState
  {
    public static final Parcelable.Creator<SavedState> CREATOR = new Parcelable.Creator()
    {
      public final Object createFromParcel(Parcel paramParcel)
      {
        // The byte argument exists only to reach the private Parcel constructor.
        return new SlidingPanel.SavedState(paramParcel, (byte)0);
      }
      
      public final Object[] newArray(int paramSize)
      {
        return new SlidingPanel.SavedState[paramSize];
      }
    };
    int value;
    
    private SavedState(Parcel paramParcel)
    {
      super(paramParcel);
      this.value = paramParcel.readInt();
    }
    
    SavedState(Parcel paramParcel, byte paramByte)
    {
      this(paramParcel);
    }
    
    public void writeToParcel(Parcel paramParcel, int paramFlags)
    {
      super.writeToParcel(paramParcel, paramFlags);
      paramParcel.writeInt(this.value);
    }
  }
}
