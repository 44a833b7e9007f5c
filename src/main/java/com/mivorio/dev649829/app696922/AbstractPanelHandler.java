/*
 * Abstract base that declares one public step for attaching into an activity's ViewGroup at a
 * position, plus three protected checks that subclasses supply.
 */
package com.mivorio.dev649829.app696922;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

public abstract class AbstractPanelHandler {
  public abstract boolean attachPanel(Activity activity, ViewGroup container, int position);
  protected abstract int getPanelType();
  protected abstract boolean isPanelTarget(Activity activity, View view);
  protected abstract boolean shouldShowPanel();
}
