/*
 * Panel handler that switches its panel off entirely: it attaches nothing, matches no activity or
 * view, never asks to be shown, and reports panel type 0.
 */
package com.mivorio.dev649829.app696922;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

public final class DisabledPanelAlpha
  extends AbstractPanelHandler
{
  @Override
  public final boolean attachPanel(Activity paramActivity, ViewGroup paramViewGroup, int paramInt)
  {
    return false;
  }
  
  @Override
  protected final int getPanelType()
  {
    return 0;
  }
  
  @Override
  protected final boolean isPanelTarget(Activity paramActivity, View paramView)
  {
    return false;
  }
  
  @Override
  protected final boolean shouldShowPanel()
  {
    return false;
  }
}
