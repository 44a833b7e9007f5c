/*
 * View that takes the same measurement as MaxTextureSizeLinearLayout: on its first draw with a
 * hardware canvas on API 14 or higher, it stores the maximum bitmap size in TextureLimits. It then
 * removes itself from its parent, which must be a ViewGroup, so it only takes up space until it
 * has drawn once.
 */
package com.mivorio.dev649829.app696922;

import android.content.Context;
import android.graphics.Canvas;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

public class MaxTextureSizeView extends View
{
    public MaxTextureSizeView(Context context, AttributeSet attrs)
    {
        super(context, attrs);

        setWillNotDraw(false);
    }

    public MaxTextureSizeView(Context context, AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);

        setWillNotDraw(false);
    }

    @Override
    public void onDraw(Canvas canvas)
    {
        super.onDraw(canvas);

        // Without a hardware canvas, nothing is recorded, yet the view still removes itself below.
        if ((Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) && canvas.isHardwareAccelerated())
        {
            TextureLimits.maxWidth = canvas.getMaximumBitmapWidth();
            TextureLimits.maxHeight = canvas.getMaximumBitmapHeight();
        }

        ((ViewGroup)getParent()).removeView(this);

        setWillNotDraw(true);
    }
}
