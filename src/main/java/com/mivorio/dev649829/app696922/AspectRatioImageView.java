package com.mivorio.dev649829.app696922;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

/**
 * ImageView whose measured size follows the drawable's aspect ratio, optionally capped by a
 * fraction of the size of an ancestor with a given id.
 */
public class AspectRatioImageView extends ImageView {
  private final boolean adjustWidth;
  private final boolean adjustHeight;
  private final int parentViewId;
  private final double widthRatio;
  private final double heightRatio;

  public AspectRatioImageView(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public AspectRatioImageView(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
    // Load xml attributes.
    TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.AspectRatioImageView, defStyle, 0);
    // The adjust attribute is a bit mask: 1 adjusts width, 2 adjusts height, and 3 adjusts both.
    adjustWidth = (typedArray.getInt(R.styleable.AspectRatioImageView_adjust, 0) & 1) == 1;
    adjustHeight = (typedArray.getInt(R.styleable.AspectRatioImageView_adjust, 0) & 2) == 2;
    // -1 means no ancestor cap, and the ancestor walk below is skipped.
    parentViewId = typedArray.getResourceId(R.styleable.AspectRatioImageView_ancestorId, -1);
    widthRatio = typedArray.getFloat(R.styleable.AspectRatioImageView_widthRatio, 1.0f);
    heightRatio = typedArray.getFloat(R.styleable.AspectRatioImageView_heightRatio, 1.0f);
    typedArray.recycle();
  }

  @Override
  protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    int wSpecMode = MeasureSpec.getMode(widthMeasureSpec);
    int hSpecMode = MeasureSpec.getMode(heightMeasureSpec);
    int wSpecSize = MeasureSpec.getSize(widthMeasureSpec);
    int hSpecSize = MeasureSpec.getSize(heightMeasureSpec);
    int padding = (getPaddingLeft() + getPaddingRight());
    int vPadding = (getPaddingTop() + getPaddingBottom());
    // Set the view size. This represents our available min and max dimensions; an UNSPECIFIED
    // side, as in a scrolling list, sets no limit.
    double requestWidth = wSpecMode == MeasureSpec.UNSPECIFIED ? Double.POSITIVE_INFINITY : wSpecSize - padding;
    double requestHeight = hSpecMode == MeasureSpec.UNSPECIFIED ? Double.POSITIVE_INFINITY : hSpecSize - vPadding;

    // Find our size to request
    if (parentViewId != -1 && (widthRatio != 1.0 || heightRatio != 1.0)) {
      View myView = this;
      // The walk ends at the window root, whose parent is not a View.
      View parentView = getParent() instanceof View ? (View) getParent() : null;
      // Walk up until we find a parent with the configured id
      while (parentView != null) {
        // Use this parent if it has the configured id
        if (parentView.getId() == parentViewId) {
          ViewGroup.LayoutParams p = parentView.getLayoutParams();
          if (p != null) {
            double parentWidth;
            // Only a positive fixed layout size is used; MATCH_PARENT and WRAP_CONTENT fall back
            // to the ancestor's measured size.
            if (p.width > 0) {
              parentWidth = p.width * widthRatio - padding;
            } else {
              parentWidth = parentView.getMeasuredWidth() * widthRatio - padding;
            }
            double parentHeight;
            if (p.height > 0) {
              parentHeight = p.height * heightRatio - vPadding;
            } else {
              parentHeight = parentView.getMeasuredHeight() * heightRatio - vPadding;
            }
            // The cap can only shrink the request, and a cap that is not positive is ignored.
            if (parentHeight > 0 && requestHeight > parentHeight) {
              requestHeight = parentHeight;
            }
            if (parentWidth > 0 && requestWidth > parentWidth) {
              requestWidth = parentWidth;
            }
          }
          break;
        }

        // Otherwise, keep walking up.
        myView = parentView;
        parentView = myView.getParent() instanceof View ? (View) myView.getParent() : null;
      }
    }

    Drawable d = getDrawable();
    if (d != null) {
      if (adjustWidth && adjustHeight) {
        double iw = d.getIntrinsicWidth();
        double ih = d.getIntrinsicHeight();
        // Drawables with no intrinsic size report values of 0 or less, so the default measure is
        // used, as it is when neither side has a limit.
        if (iw <= 0 || ih <= 0 || Double.isInfinite(requestWidth) && Double.isInfinite(requestHeight)) {
          super.onMeasure(widthMeasureSpec, heightMeasureSpec);
          return;
        }

        // Fits the drawable inside both limits. For example, a 200x100 drawable in 300x300 gives
        // scale min(1.5, 3) = 1.5, so the size is 300x150 plus padding.
        double scale = Math.min(Math.abs(requestWidth / iw), Math.abs(requestHeight / ih));
        // Adding 0.5 before the int cast rounds to the nearest pixel.
        int w = (int) (iw * scale + 0.5) + padding;
        int h = (int) (ih * scale + 0.5) + vPadding;

        super.onMeasure(
            MeasureSpec.makeMeasureSpec(w, MeasureSpec.EXACTLY),
            MeasureSpec.makeMeasureSpec(h, MeasureSpec.EXACTLY));
      } else if (adjustWidth) {
        double iw = d.getIntrinsicWidth();
        double ih = d.getIntrinsicHeight();
        if (iw <= 0 || Double.isInfinite(requestWidth)) {
          super.onMeasure(widthMeasureSpec, heightMeasureSpec);
          return;
        }

        // Height follows the width. For example, a 200x100 drawable at width 300 gets height 150
        // plus vertical padding.
        double adjustedHeight = (ih * requestWidth) / iw;
        int h = (int) (adjustedHeight + 0.5) + vPadding;

        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(h, MeasureSpec.EXACTLY));
      } else if (adjustHeight) {
        double iw = d.getIntrinsicWidth();
        double ih = d.getIntrinsicHeight();
        if (ih <= 0 || Double.isInfinite(requestHeight)) {
          super.onMeasure(widthMeasureSpec, heightMeasureSpec);
          return;
        }

        // Width follows the height in the same proportion.
        double adjustedWidth = (iw * requestHeight) / ih;
        int w = (int) (adjustedWidth + 0.5) + padding;

        super.onMeasure(MeasureSpec.makeMeasureSpec(w, MeasureSpec.EXACTLY), heightMeasureSpec);
      } else {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
      }
      return;
    }
    // No drawable, so nothing to adjust.
    super.onMeasure(widthMeasureSpec, heightMeasureSpec);
  }
}
