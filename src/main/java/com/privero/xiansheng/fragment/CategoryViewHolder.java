/*
 * Keeps one list row's icon and title views, looked up once when the row is created, along with
 * the fragment passed in.
 */
package com.privero.xiansheng.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.privero.xiansheng.R;

class CategoryViewHolder extends RecyclerView.ViewHolder {

    ImageView icon;

    TextView title;

    final CategoryFragment fragment;

    public CategoryViewHolder(CategoryFragment fragment, View view) {
        super(view);
        this.fragment = fragment;
        // These casts fail unless the row layout gives these ids an ImageView and a TextView.
        icon = (ImageView) view.findViewById(R.id.icon);
        title = (TextView) view.findViewById(R.id.title);
    }
}
