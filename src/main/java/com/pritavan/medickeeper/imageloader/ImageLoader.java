/*
 * Static helpers that load images into an ImageView through Glide. Two shared RequestOptions
 * objects are applied as the default options of each request. requestOptions serves plain images
 * from a resource id, URL string or File, each with a 500 ms cross-fade and an optional
 * RequestListener. avatarOptions serves avatars, which are decoded as bitmaps and cut into a
 * bordered circle by GlideCircleTransform. Both objects are static and changed in place, so
 * initOptions alters the placeholder and error image for every later displayImage call.
 */
package com.pritavan.medickeeper.imageloader;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Shader;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.pritavan.medickeeper.R;
import com.pritavan.medickeeper.util.ViewUtils;

import java.io.File;
import java.security.MessageDigest;

public class ImageLoader {

    /**
     * Shared defaults for displayImage. At first they set only an error image and no placeholder.
     */
    public static RequestOptions requestOptions = new RequestOptions();

    static {
        requestOptions.error(R.mipmap.default_image);
    }

    /**
     * Changes the shared options for the whole app, not for a single call.
     */
    public static void initOptions(int placeholder, int error) {
        requestOptions.error(error);
        requestOptions.placeholder(placeholder);
    }

    public static void displayImage(Context context, int resId, ImageView imageView) {
        displayImage(context, resId, imageView, null);
    }

    public static void displayImage(Context context, String url, ImageView imageView) {
        displayImage(context, url, imageView, null);
    }

    public static void displayImage(Context context, File file, ImageView imageView) {
        displayImage(context, file, imageView, null);
    }

    /**
     * The three-argument overloads reach here with a null listener. Glide.with(context) ties the
     * request to the lifecycle of that context.
     */
    public static void displayImage(Context context, int resId, ImageView imageView, RequestListener requestListener) {
        Glide.with(context).setDefaultRequestOptions(requestOptions).load(resId).transition(new DrawableTransitionOptions().crossFade(500))
                .listener(requestListener)
                .into(imageView);
    }

    public static void displayImage(Context context, String url, ImageView imageView, RequestListener requestListener) {
        Glide.with(context).setDefaultRequestOptions(requestOptions).load(url).transition(new DrawableTransitionOptions().crossFade(500))
                .listener(requestListener)
                .into(imageView);
    }

    public static void displayImage(Context context, File file, ImageView imageView, RequestListener requestListener) {
        Glide.with(context).setDefaultRequestOptions(requestOptions).load(file).transition(new DrawableTransitionOptions().crossFade(500))
                .listener(requestListener)
                .into(imageView);
    }

    /*****************  圆形处理  *******************/
    public static RequestOptions avatarOptions;

    static {
        avatarOptions = new RequestOptions();
        avatarOptions.placeholder(R.drawable.default_avatar);
        avatarOptions.error(R.drawable.default_avatar);
        // The border is given in dip; the constructor multiplies it by density.
        avatarOptions.transform(new GlideCircleTransform(1, Color.parseColor("#EDEDED")));
    }

    public static void displayAvatar(Context context, String url, ImageView imageView) {
        // asBitmap makes Glide hand a Bitmap to GlideCircleTransform. Avatars get no cross-fade
        // and no listener.
        Glide.with(context).setDefaultRequestOptions(avatarOptions).asBitmap().load(url).into(imageView);
    }

    /**
     * Crops a bitmap to a centered square, paints it as a filled circle, and adds a ring border
     * when a border paint exists.
     */
    static class GlideCircleTransform extends BitmapTransformation {

        /**
         * Border width in pixels. The no-argument constructor leaves it at 0 and mBorderPaint
         * null, so no ring is drawn.
         */
        private float mBorderWidth;

        private Paint mBorderPaint;

        public GlideCircleTransform() {
        }

        public GlideCircleTransform(int border, int borderColor) {
            // Uses the system display density, so with density 3.0 a border of 1 gives a 3 px
            // stroke.
            mBorderWidth = Resources.getSystem().getDisplayMetrics().density * border;
            mBorderPaint = new Paint();
            mBorderPaint.setDither(true);
            mBorderPaint.setAntiAlias(true);
            mBorderPaint.setColor(borderColor);
            mBorderPaint.setStyle(Paint.Style.STROKE);
            mBorderPaint.setStrokeWidth(mBorderWidth);
        }

        @Override
        protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
            // outWidth and outHeight are ignored; the result's size follows the source's shorter
            // side.
            return circleCrop(pool, toTransform);
        }

        private Bitmap circleCrop(BitmapPool pool, Bitmap source) {
            if (source == null) return null;

            // For example, a 200x300 source with a 3 px border gives size (int)(200 - 1.5) = 198,
            // x = (200 - 198) / 2 = 1 and y = (300 - 198) / 2 = 51. That is a centered 198 px
            // square.
            int size = (int) (Math.min(source.getWidth(), source.getHeight()) - (mBorderWidth / 2));
            int x = (source.getWidth() - size) / 2;
            int y = (source.getHeight() - size) / 2;

            Bitmap squaredBitmap = Bitmap.createBitmap(source, x, y, size, size);
            // A pooled bitmap of the exact size is reused when the pool has one; otherwise a new
            // one is allocated. ARGB_8888 keeps the alpha channel, so the corners outside the
            // circle stay transparent.
            Bitmap result = pool.get(size, size, Bitmap.Config.ARGB_8888);
            if (result == null) {
                result = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
            }

            Canvas canvas = new Canvas(result);
            Paint paint = new Paint();
            // The shader fills the circle with the square's pixels. CLAMP matters only at the
            // edges, since the circle fits inside the square.
            paint.setShader(new BitmapShader(squaredBitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
            paint.setAntiAlias(true);
            float r = size / 2f;
            canvas.drawCircle(r, r, r, paint);
            if (mBorderPaint != null) {
                // A stroke is centered on its path, so the radius shrinks by half the width to
                // keep the ring inside the bitmap. With size 198 and width 3, r = 99, the ring
                // radius is 97.5 and its outer edge sits at 99.
                float borderRadius = r - mBorderWidth / 2;
                canvas.drawCircle(r, r, borderRadius, mBorderPaint);
            }
            return result;
        }

        @Override
        public void updateDiskCacheKey(MessageDigest messageDigest) {

        }
    }

}
