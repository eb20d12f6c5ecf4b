package com.privero.xiansheng.net;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.load.model.ModelCache;
import com.bumptech.glide.load.resource.UnitTransformation;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;

public class ImageLoader {

    private final RequestManager.ImageModelRequest<String> requestBuilder;

    private final com.bumptech.glide.load.resource.bitmap.CenterCrop cropTransform;
    private final com.bumptech.glide.load.Transformation<Bitmap> defaultTransform;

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
        requestBuilder = Glide.with(context).using(loader);

        // Used instead of the default transform when a circular image is asked for.
        cropTransform = new com.bumptech.glide.load.resource.bitmap.CenterCrop(Glide.get(context).getBitmapPool());
        defaultTransform = new UnitTransformation<Bitmap>();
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

    public void displayWith(String url, ImageView view, com.bumptech.glide.request.RequestListener listener, Drawable drawable, boolean circle) {
        com.bumptech.glide.DrawableRequestBuilder<String> builder = buildRequest(url, listener, circle);
        // An explicit drawable wins over the placeholder resource; with neither, no placeholder is
        // set.
        if (drawable != null) {
            builder.placeholder(drawable);
        } else if (placeholderResId != -1) {
            builder.placeholder(placeholderResId);
        }
        builder.into(view);

    }

    /**
     * circle picks cropTransform; otherwise defaultTransform is applied, so exactly one transform
     * is always passed.
     */
    public com.bumptech.glide.DrawableRequestBuilder<String> buildRequest(String url, com.bumptech.glide.request.RequestListener<String, com.bumptech.glide.load.resource.drawable.GlideDrawable> listener, boolean circle) {
        com.bumptech.glide.load.Transformation crop;
        if (circle) {
            crop = cropTransform;
        } else
            crop = defaultTransform;
        return requestBuilder.load(url).listener(listener).bitmapTransform(new com.bumptech.glide.load.Transformation[]{crop});
    }

    public void display(String key, ImageView view) {
        display(key, view, false);
    }

    /**
     * Static, so every ImageKeyLoader shares this one instance; it is built with 150.
     */
    static final ModelCache<String, com.bumptech.glide.load.model.GlideUrl> memoryCache = new ModelCache<String, com.bumptech.glide.load.model.GlideUrl>(150);
}
