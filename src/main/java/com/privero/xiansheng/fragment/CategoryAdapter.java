/*
 * Grid adapter that reads CategoryFragment.products on every call instead of keeping a copy.
 * CategoryCallback can therefore replace that list and call notifyDataSetChanged to redraw. Each
 * cell is inflated once, and a CategoryViewHolder in its tag lets recycled cells be rebound with
 * the product's image and name.
 */
package com.privero.xiansheng.fragment;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.privero.xiansheng.R;
import com.privero.xiansheng.net.ImageLoader;
import com.privero.xiansheng.s2c.GoodSummary;

class CategoryAdapter extends BaseAdapter {

    final CategoryFragment fragment;

    private ImageLoader imageLoader;

    private int viewType;

    public CategoryAdapter(CategoryFragment fragment, int viewType) {
        this.fragment = fragment;
        // Images show the loading placeholder until the product picture arrives.
        this.imageLoader = new ImageLoader(fragment.getActivity(), R.mipmap.fruitcity_loding);
        this.viewType = viewType;
    }

    @Override
    public int getCount() {
        return fragment.products.size();
    }

    @Override
    public Object getItem(int position) {
        return fragment.products.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view;
        CategoryViewHolder holder;
        if (convertView == null) {
            // viewType 2 uses the cheap-item card layout; every other value uses the plain card
            // layout.
            if(viewType==2){
                view = LayoutInflater.from(fragment.getActivity()).inflate(R.layout.card_cheap_item_layout, parent, false);
                holder = new CategoryViewHolder(fragment, view);
            }else{
                view = LayoutInflater.from(fragment.getActivity()).inflate(R.layout.card_item_layout, parent, false);
                holder = new CategoryViewHolder(fragment, view);
            }
            view.setTag(holder);
        } else {
            view = convertView;
        }

        // Read back from the tag for both new and recycled cells, so the binding below has one
        // path.
        holder = (CategoryViewHolder) view.getTag();
        GoodSummary product = fragment.products.get(position);
        imageLoader.display(product.getPic(), holder.icon);
        holder.title.setText(product.getName());
        return view;
    }
}
