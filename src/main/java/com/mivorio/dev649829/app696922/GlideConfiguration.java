package com.mivorio.dev649829.app696922;

import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.load.DecodeFormat;

/**
 * Leaves every other builder setting at its default and assigns only PREFER_ARGB_8888.
 */
public class GlideConfiguration implements com.bumptech.glide.d.a
{
    @Override
    public final void a(GlideBuilder glideBuilder)
    {
        glideBuilder.g = DecodeFormat.PREFER_ARGB_8888;
    }
}
