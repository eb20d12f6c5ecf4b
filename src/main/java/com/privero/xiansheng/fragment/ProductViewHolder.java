/*
 * Holds the views of one product line inside an order row. bind fills them with the product image
 * from the fragment's shared imageLoader, the name, the price after a yuan sign, and the quantity
 * as " x n", so an amount of 3 shows " x 3".
 */
package com.privero.xiansheng.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.privero.xiansheng.R;
import com.privero.xiansheng.s2c.GoodSummary;

class ProductViewHolder extends RecyclerView.ViewHolder {

    final OrderListFragment fragment;

    private ImageView icon;

    private TextView name;

    private TextView price;

    private TextView count;

    public ProductViewHolder(OrderListFragment fragment, View itemView) {
        super(itemView);
        this.fragment = fragment;
        icon = (ImageView) itemView.findViewById(R.id.icon);
        name = (TextView) itemView.findViewById(R.id.name);
        price = (TextView) itemView.findViewById(R.id.price);
        count = (TextView) itemView.findViewById(R.id.count);
    }

    public void bind(GoodSummary product) {
        // imageLoader is created in OrderListFragment.createView, so this runs only after that
        // fragment has built its view.
        fragment.imageLoader.display(product.getPic(), icon);
        name.setText(product.getName());
        price.setText("￥" + product.getPrice());
        count.setText(" x " + product.getAmount());
    }
}
