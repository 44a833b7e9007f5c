package com.mivorio.dev649829.app696922;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

public class PhotoViewPager extends ViewPager {
  /**
   * The page view in use; the activity resets it when another page is selected.
   */
  View currentView;

  public PhotoViewPager(Context context, AttributeSet attrs) {
    super(context, attrs);
  }
}
