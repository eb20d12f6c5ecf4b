package com.privero.xiansheng.net;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.c.a.d.c.p;
import com.c.a.d.d.d_2;
import com.c.a.f_2;
import com.c.a.n;

public class ImageLoader {

    private final n<String> requestBuilder;

    private final com.c.a.d.d.a.e cropTransform;
    private final com.c.a.d.g<Bitmap> defaultTransform;

    /**
     * -1 means no placeholder resource was given.
     */
    private int placeholderResId = -1;

    public ImageLoader(Context context, int placeholderId) {
        this(context);
        this.placeholderResId = placeholderId;
    }

    public ImageLoader(Context context) {
        ImageKeyLoader loader = new ImageKeyLoader(context);
        requestBuilder = f_2.b(context).a(loader);

        // Used instead of the default transform when a circular image is asked for.
        cropTransform = new com.c.a.d.d.a.e(f_2.a(context).a());
        defaultTransform = new d_2<Bitmap>();
    }

    /**
     * Display the image, using the default placeholder
     *
     * @param url
     * @param view
     */
    public void display(String url, ImageView view, boolean circle) {
        // Passing no drawable lets displayWith fall back to the placeholder resource, if one was
        // set.
        Drawable drawable;

        drawable = null;
        displayWith(url, view, null, drawable, circle);
    }

    public void displayWith(String url, ImageView view, com.c.a.h.e listener, Drawable drawable, boolean circle) {
        com.c.a.a_2<String> builder = buildRequest(url, listener, circle);
        // An explicit drawable wins over the placeholder resource; with neither, no placeholder is
        // set.
        if (drawable != null) {
            builder.a(drawable);
        } else if (placeholderResId != -1) {
            builder.a(placeholderResId);
        }
        builder.a(view);

    }

    /**
     * circle picks cropTransform; otherwise defaultTransform is applied, so exactly one transform
     * is always passed.
     */
    public com.c.a.a_2<String> buildRequest(String url, com.c.a.h.e<String, com.c.a.d.d.b.b_2> listener, boolean circle) {
        com.c.a.d.g crop;
        if (circle) {
            crop = cropTransform;
        } else
            crop = defaultTransform;
        return requestBuilder.a(url).a(listener).a(new com.c.a.d.g[]{crop});
    }

    public void display(String key, ImageView view) {
        display(key, view, false);
    }

    /**
     * Static, so every ImageKeyLoader shares this one instance; it is built with 150.
     */
    static final p<String, com.c.a.d.c.e> memoryCache = new p<String, com.c.a.d.c.e>(150);
}
