/*
 * Feeds the activity's goods list to a ListView without keeping its own copy, so replacing
 * activity.goods and calling notifyDataSetChanged is enough to refresh. Rows keep a
 * ProductViewHolder in their tag and are rebound by position.
 */
package com.privero.xiansheng.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.privero.xiansheng.R;

class ProductListAdapter extends BaseAdapter {
    final ProductListActivity activity;
    private LayoutInflater inflater;

    ProductListAdapter(ProductListActivity activity) {
        this.activity = activity;
        inflater = LayoutInflater.from(activity.getApplicationContext());
    }

    @Override
    public int getCount() {
        return activity.goods.size();
    }

    @Override
    public Object getItem(int position) {
        return activity.goods.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Inflating with the parent but attachToRoot false applies the row layout's own layout
            // parameters without adding the row to the list yet.
            convertView = inflater.inflate(R.layout.product_list_item_layout, parent, false);
            convertView.setTag(new ProductViewHolder(activity, convertView));
        }
        ((ProductViewHolder) convertView.getTag()).bind(position);
        return convertView;
    }
}
