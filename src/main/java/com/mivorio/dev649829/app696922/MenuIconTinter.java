/*
 * Tints a menu item's icon and puts the tinted drawable back on the item. A null item or an item
 * without an icon is left as it is.
 */
package com.mivorio.dev649829.app696922;

import android.graphics.drawable.Drawable;
import android.view.MenuItem;

public final class MenuIconTinter
{
  public static void tint(MenuItem paramMenuItem, int paramColor)
  {
    if (paramMenuItem != null)
    {
      Drawable localDrawable = paramMenuItem.getIcon();
      if (localDrawable != null)
      {
        // Wrapping and then mutating before tinting keeps the tint from spreading to other users
        // of the same drawable state.
        localDrawable = android.support.v4.graphics.drawable.DrawableCompat.wrap(localDrawable);
        android.support.v4.graphics.drawable.DrawableCompat.setTint(localDrawable.mutate(), paramColor);
        paramMenuItem.setIcon(localDrawable);
      }
    }
  }
}
