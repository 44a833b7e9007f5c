/*
 * Glide module that makes Glide prefer full 32-bit ARGB_8888 decoding for bitmaps and registers no
 * custom components.
 */
package com.mivorio.dev649829.app696922;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.load.DecodeFormat;

public class GlideConfiguration implements com.bumptech.glide.module.GlideModule
{
    @Override
    public final void applyOptions(Context context, GlideBuilder glideBuilder)
    {
        // ARGB_8888 keeps an alpha channel and full color depth, at four bytes per pixel.
        glideBuilder.setDecodeFormat(DecodeFormat.PREFER_ARGB_8888);
    }

    @Override
    public final void registerComponents(Context context, Glide glide)
    {
    }
}
