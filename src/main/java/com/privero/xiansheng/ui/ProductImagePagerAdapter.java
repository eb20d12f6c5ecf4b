/*
 * Pages through product image URLs in a ViewPager. One ImageView is built per position on first
 * use and cached in imageViews, so each page starts its ImageLoader display at most once.
 * destroyItem only detaches the cached view.
 */
package com.privero.xiansheng.ui;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.privero.xiansheng.net.ImageLoader;

import java.util.Collections;
import java.util.List;

class ProductImagePagerAdapter extends PagerAdapter {

    private final View[] imageViews;
    private final ImageLoader imageLoader;
    private List<String> images;
    private Context context;

    public ProductImagePagerAdapter(Context context, List<String> images) {
        this.images = images;
        this.context = context;
        // A null list becomes empty, so the cache has length zero and getCount returns zero.
        if (this.images == null) {
            this.images = Collections.emptyList();
        }
        // Sized once from the list; the list must keep this size, or positions would run past the
        // array.
        this.imageViews = new View[this.images.size()];
        this.imageLoader = new ImageLoader(context);
    }

    /**
     * 创建一个页卡
     *
     * @param container 视图
     * @param position  位置
     * @return View
     */
    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        if (imageViews[position] == null) {
            ImageView imageView = new ImageView(context);
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            imageLoader.display(images.get(position), imageView);
            imageViews[position] = imageView;
        }
        // A page destroyed earlier was removed from the container, so its cached view is added
        // back here rather than rebuilt.
        container.addView(imageViews[position]);
        return imageViews[position];
    }

    /**
     * 移除一个页卡
     *
     * @param container 页卡视图
     * @param position  视图位置
     * @param object    额外参数
     */
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView(imageViews[position]);
    }

    /**
     * 判断一个view是否为页卡
     *
     * @param view   存疑视图
     * @param object 额外参数
     * @return true如果是页卡
     */
    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    /**
     * @return 页卡数量
     */
    @Override
    public int getCount() {
        return images.size();
    }
}
