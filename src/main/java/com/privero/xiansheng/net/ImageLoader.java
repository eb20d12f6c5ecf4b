/*
 * Wraps Glide so screens can load image URLs into ImageViews through ImageKeyLoader, with an
 * optional center crop and placeholder. Every display call ends in displayWith. displayWith gets a
 * builder from buildRequest, which picks the transformation and listener, then adds a placeholder
 * and starts the load into the view.
 */
package com.privero.xiansheng.net;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.DrawableRequestBuilder;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.ModelCache;
import com.bumptech.glide.load.resource.UnitTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;

public class ImageLoader {

    private final RequestManager.ImageModelRequest<String> requestBuilder;

    private final CenterCrop cropTransform;
    private final Transformation<Bitmap> defaultTransform;

    /**
     * -1 means no placeholder, and the one-argument constructor leaves it at that value.
     */
    private int placeholderResId = -1;

    public ImageLoader(Context context, int placeholderId) {
        this(context);
        this.placeholderResId = placeholderId;
    }

    public ImageLoader(Context context) {
        ImageKeyLoader loader = new ImageKeyLoader(context);
        // Glide.with ties these loads to the lifecycle of the given context.
        requestBuilder = Glide.with(context).using(loader);

        cropTransform = new CenterCrop(Glide.get(context).getBitmapPool());
        defaultTransform = new UnitTransformation<Bitmap>();
    }

    /**
     * Display the image, using the default placeholder
     *
     * @param url
     * @param view
     */
    public void display(String url, ImageView view, boolean circle) {
        displayWith(url, view, null, null, circle);
    }

    public void displayWith(String url, ImageView view, RequestListener listener, Drawable drawable, boolean circle) {
        DrawableRequestBuilder<String> builder = buildRequest(url, listener, circle);
        // Placeholder precedence: an explicit drawable wins, then placeholderResId, otherwise no
        // placeholder is set.
        if (drawable != null) {
            builder.placeholder(drawable);
        } else if (placeholderResId != -1) {
            builder.placeholder(placeholderResId);
        }
        builder.into(view);

    }

    public DrawableRequestBuilder<String> buildRequest(String url, RequestListener<String, GlideDrawable> listener, boolean circle) {
        Transformation<Bitmap> crop;
        // When circle is true, the CenterCrop built on Glide's bitmap pool is used. When it is
        // false, UnitTransformation returns the bitmap unchanged.
        if (circle) {
            crop = cropTransform;
        } else
            crop = defaultTransform;
        return requestBuilder.load(url).listener(listener).bitmapTransform(crop);
    }

    public void display(String key, ImageView view) {
        display(key, view, false);
    }

    /**
     * Shared by every ImageKeyLoader, this cache holds up to 150 entries that map a model to a
     * GlideUrl.
     */
    static final ModelCache<String, GlideUrl> memoryCache = new ModelCache<String, GlideUrl>(150);
}
