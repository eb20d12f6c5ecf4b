package com.privero.xiansheng.net;

import android.content.Context;

/**
 * Cache keys ignore the requested size.
 */
class ImageKeyLoader extends com.bumptech.glide.load.model.stream.BaseGlideUrlLoader {


    public ImageKeyLoader(Context context) {
        super(context,  ImageLoader.memoryCache);
    }

    /**
     * The same source at 100x100 and at 400x400 yields one key.
     */
    protected String toKey(String src, int width, int height) {
        return src;
    }

    @Override
    protected String getUrl(Object src, int width, int height) {
        // src must be a String; any other type fails this cast.
        return toKey((String) src, width, height);
    }
}
