/*
 * Layout that, on its first draw with a hardware-accelerated canvas on API 14 or higher, records
 * the canvas's maximum bitmap width and height in TextureLimits. The constructors enable drawing
 * only so that onDraw runs. After one pass it turns drawing off again, whether or not it recorded
 * anything.
 */
package com.mivorio.dev649829.app696922;

import android.content.Context;
import android.graphics.Canvas;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class MaxTextureSizeLinearLayout extends LinearLayout
{
    public MaxTextureSizeLinearLayout(Context context, AttributeSet attrs)
    {
        super(context, attrs);

        setWillNotDraw(false);
    }

    public MaxTextureSizeLinearLayout(Context context, AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);

        setWillNotDraw(false);
    }

    @Override
    public void onDraw(Canvas canvas)
    {
        super.onDraw(canvas);

        // A software canvas or an older API leaves TextureLimits with whatever values it already
        // held.
        if ( (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) && canvas.isHardwareAccelerated() )
        {
            TextureLimits.maxWidth = canvas.getMaximumBitmapWidth();
            TextureLimits.maxHeight = canvas.getMaximumBitmapHeight();
        }

        setWillNotDraw(true);
    }
}
