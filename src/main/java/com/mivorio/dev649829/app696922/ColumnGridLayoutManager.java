package com.mivorio.dev649829.app696922;

import android.content.Context;
import android.os.Build;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.ViewTreeObserver;

import java.lang.ref.WeakReference;

/**
 * Makes the GridLayoutManager adjust the number of columns based on screen width.
 */
public class ColumnGridLayoutManager extends GridLayoutManager {
  protected WeakReference<RecyclerView> recyclerViewRef;
  /**
   * The last value given to setSpanCount; every recomputation starts from it.
   */
  protected int spanCount; // Number of spans we started with

  public ColumnGridLayoutManager(Context context, int spanCount) {
    super(context, spanCount);
    // The reference stays empty until the view is attached, so computeSpanCount returns its input
    // unchanged.
    this.recyclerViewRef = new WeakReference<RecyclerView>(null);
  }

  /**
   * Compute the number of spans based on the number passed in, along with screen size. Phones will
   * use the specified value, tablets will attempt to detect the best number based on screen size
   * and minimal difference between columns.
   * @param origSpanCount Number of columns the user requested.
   * @return The span count, that being the number of columns.
   */
  protected final int computeSpanCount(int origSpanCount) {
    // origSpanCount is returned when the view is detached, has no width yet, or the device is a
    // phone.
    int spanCount = origSpanCount;
    RecyclerView recyclerView = recyclerViewRef.get();
    if (recyclerView != null) {
      // A width of 0 means no layout pass has happened yet. A one-shot listener retries later, and
      // the original count is kept for now.
      if (recyclerView.getWidth() == 0) {
        // The view hasn't been given a size yet. Wait until layout and then fix the spans.
        recyclerView.getViewTreeObserver().addOnGlobalLayoutListener(
            new GlobalLayoutSpanUpdater(recyclerView));
      }
      // We wait until it at least has a width before attempting to calculate the span count
      else {
        // How many items will fit next to each other per screen width?
        Context context = recyclerView.getContext();
        if (ScreenUtils.isTablet(context)) {
          int minDifferenceFromTarget = Integer.MAX_VALUE;
          int lastDifference = Integer.MAX_VALUE;
          int viewWidth = recyclerView.getWidth();
          // The target column width comes from the full screen, for example 1200 / 3 = 400 px.
          int desiredColumnWidth = ScreenUtils.getScreenWidth(context) / origSpanCount;
          // We try a bunch of columns to try to find the best fit. This will basically go
          // through and try to find where the column widths are closest to each other while
          // taking device width into account.
          for (int possibleColumnCount = 0;
              possibleColumnCount < 9; ++possibleColumnCount) {
            // Tries origSpanCount up to origSpanCount + 8 columns. For example, with a target of
            // 400 and a view width of 1000, 3 columns give 333 (difference 67) and 4 give 250
            // (difference 150), so the loop stops at 3.
            int columnWidth =
                viewWidth / (origSpanCount + possibleColumnCount);
            int difference = Math.abs(columnWidth - desiredColumnWidth);
            // When a difference equals the previous one, neither branch runs and the search
            // continues.
            if (difference < minDifferenceFromTarget) {
              minDifferenceFromTarget = difference;
              spanCount = origSpanCount + possibleColumnCount;
            } else if (difference > lastDifference) {
              // Stop once the difference starts growing again.
              break;
            }
            lastDifference = difference;
          }
        } else { // Phones use the specified value
          spanCount = origSpanCount;
        }
      }
    }
    return spanCount;
  }

  /**
   * This is called when the view is first attached. We take the opportunity to grab the actual
   * RecyclerView object.
   * @param view The associated RecyclerView.
   */
  @Override
  public void onAttachedToWindow(RecyclerView view) {
    super.onAttachedToWindow(view);
    // The view must be stored first because computeSpanCount reads it through this reference.
    recyclerViewRef = new WeakReference<RecyclerView>(view);
    // The computed count is applied through super, so the requested count stays the base.
    super.setSpanCount(computeSpanCount(spanCount));
  }

  /**
   * When the view is detached we need to forget the RecyclerView object.
   * @param view The associated Recyclerview.
   * @param recycler Unused.
   */
  @Override
  public void onDetachedFromWindow(RecyclerView view, RecyclerView.Recycler recycler) {
    super.onDetachedFromWindow(view, recycler);
    // Cleared so the detached RecyclerView is not reachable from here and spans are not recomputed
    // against it.
    recyclerViewRef = new WeakReference<RecyclerView>(null);
  }

  /**
   * Keeps track of the span count so the value can be recomputed later.
   * @param spanCount Number of columns to use.
   */
  @Override
  public void setSpanCount(int spanCount) {
    super.setSpanCount(spanCount);
    // A span count given from outside becomes the base for the next recomputation; computed counts
    // bypass this method.
    this.spanCount = spanCount;
  }

  /**
   * Waits for the layout pass so the view has a width before the span count is computed.
   */
  final protected class GlobalLayoutSpanUpdater
      implements ViewTreeObserver.OnGlobalLayoutListener {
    private RecyclerView recyclerView;

    public GlobalLayoutSpanUpdater(RecyclerView recyclerView) {
      this.recyclerView = recyclerView;
    }

    @SuppressWarnings("deprecation")
    @Override
    public final void onGlobalLayout() {
      // Remove the listener so this only gets called once.
      // removeOnGlobalLayoutListener exists from API 16; older versions only have the deprecated
      // name.
      if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
        recyclerView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
      } else {
        recyclerView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
      }

      // Recompute the span count now that the view has a width
      ColumnGridLayoutManager.super.setSpanCount(computeSpanCount(spanCount));
    }
  }
}
