/*
 * Gives every RecyclerView item the same 2dp offset on all sides and pads the list by that amount
 * too. Gaps at the list's edges (padding plus one offset) then match the gaps between items (two
 * offsets).
 */
package com.mivorio.dev649829.app696922;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public final class GridSpacingDecoration
  extends RecyclerView.ItemDecoration
{
  private int spacing;
  
  public GridSpacingDecoration(Context paramContext)
  {
    // Converts 2dp to pixels with the fraction dropped after adding 0.5. At density 3.0 this gives
    // 6.5, so 6 px; at density 1.5 it gives 3.5, so 3 px.
    this.spacing = ((int)(2.0F * paramContext.getResources().getDisplayMetrics().density + 0.5D));
  }
  
  public final void getItemOffsets(Rect paramRect, View paramView, RecyclerView paramRecyclerView, RecyclerView.State paramState)
  {
    // Checking the left padding first makes the padding change happen once, not for every item.
    // Turning clipToPadding off lets items scroll through the padded area.
    if (paramRecyclerView.getPaddingLeft() != this.spacing)
    {
      paramRecyclerView.setPadding(this.spacing, this.spacing, this.spacing, this.spacing);
      paramRecyclerView.setClipToPadding(false);
    }
    paramRect.top = this.spacing;
    paramRect.bottom = this.spacing;
    paramRect.left = this.spacing;
    paramRect.right = this.spacing;
  }
}
