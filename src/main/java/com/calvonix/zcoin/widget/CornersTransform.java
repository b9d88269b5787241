/*
 * A Glide bitmap transformation that rounds an image's corners at its own size, painting the
 * source through a shader into a rounded rectangle.
 */
package com.calvonix.zcoin.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.security.MessageDigest;

public class CornersTransform extends BitmapTransformation {

    private float cornerRadius = 10f;

    public CornersTransform(Context context) {
        super();
    }

    public CornersTransform(Context context, float cornerRadius) {
        super();
        this.cornerRadius = cornerRadius;
    }

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        // outWidth and outHeight are ignored; the result always has the source's dimensions.
        return makeRoundedBitmap(pool, toTransform);
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        // The radius is part of the cache key, so the same image rounded with different radii is
        // cached separately.
        messageDigest.update((getClass().getName() + cornerRadius).getBytes(Key.CHARSET));
    }

    private Bitmap makeRoundedBitmap(BitmapPool pool, Bitmap source) {
        if (source == null) {
            return null;
        }
        // Reuses a pooled ARGB_8888 bitmap of the same size when one is returned, otherwise
        // allocates a new one.
        Bitmap dest = pool.get(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
        if (dest == null) {
            dest = Bitmap.createBitmap(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
        }
        Canvas canvas = new Canvas(dest);
        Paint paint = new Paint();
        // The rectangle matches the source exactly, so the shader maps pixels one to one and only
        // pixels inside the rounded shape are written.
        paint.setShader(new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        paint.setAntiAlias(true);
        RectF rectF = new RectF(0f, 0f, source.getWidth(), source.getHeight());
        canvas.drawRoundRect(rectF, cornerRadius, cornerRadius, paint);
        return dest;
    }
}
