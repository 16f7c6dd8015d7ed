/*
 * Supplies Glide with a transformation that rounds an image's corners; the radius, converted from
 * dp to pixels once, also builds the cache key, equals and hashCode, so instances with the same
 * radius share cached results.
 */
package com.privenix.cardticket.util;

import android.content.res.Resources;
import android.graphics.Bitmap;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

/**
 * Rounds an image's corners by a radius in dp.
 */
public class GlideRoundTransform extends BitmapTransformation {
    private static final String ID = "com.privenix.cardticket.util.GlideRoundTransform";
    private final int radius;

    /**
     * @param radius corner radius in dp
     * @param second not used by the rounding
     */
    public GlideRoundTransform(int radius, int second) {
        // Uses the system display density, e.g. a radius of 8 at density 2.0 gives 16 pixels; the
        // cast truncates any fraction.
        this.radius = (int) (Resources.getSystem().getDisplayMetrics().density * radius);
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        return TransformationUtils.roundedCorners(pool, toTransform, radius);
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        // ID plus the pixel radius, so a different radius gives a different disk cache entry.
        messageDigest.update((ID + radius).getBytes(StandardCharsets.UTF_8));
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof GlideRoundTransform && ((GlideRoundTransform) o).radius == radius;
    }

    @Override
    public int hashCode() {
        return ID.hashCode() + radius;
    }
}
