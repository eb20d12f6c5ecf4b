/*
 * Glide URL loader that treats the model string as the image URL itself. Resolved GlideUrl objects
 * are cached in ImageLoader's shared model cache.
 */
package com.privero.xiansheng.net;

import android.content.Context;

import com.bumptech.glide.load.model.stream.BaseGlideUrlLoader;

class ImageKeyLoader extends BaseGlideUrlLoader<String> {


    public ImageKeyLoader(Context context) {
        super(context,  ImageLoader.memoryCache);
    }

    /**
     * Identity mapping; width and height are ignored.
     */
    protected String toKey(String src, int width, int height) {
        return src;
    }

    @Override
    protected String getUrl(String src, int width, int height) {
        return toKey(src, width, height);
    }
}
