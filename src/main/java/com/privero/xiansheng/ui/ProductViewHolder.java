/*
 * Holds the views of one product row. bind fills them from activity.goods at a position and stores
 * that position in the buy and add button tags; onClick reads the tag back to pick the good to buy
 * or add to the cart. The holder is itself the click listener, set once in the constructor, so
 * recycled rows only need their tags refreshed.
 */
package com.privero.xiansheng.ui;

import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.RelativeSizeSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.privero.xiansheng.R;
import com.privero.xiansheng.net.ImageLoader;
import com.privero.xiansheng.s2c.GoodSummary;

class ProductViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

    final ProductListActivity activity;
    private ImageLoader imageLoader;

    private ImageView icon;
    private TextView title;
    private TextView price;
    private TextView buyButton;
    private TextView addButton;

    public ProductViewHolder(ProductListActivity activity, View itemView) {
        super(itemView);
        this.activity = activity;
        imageLoader = new ImageLoader(activity.getApplicationContext());
        icon = (ImageView) itemView.findViewById(R.id.icon);
        title = (TextView) itemView.findViewById(R.id.title);
        price = (TextView) itemView.findViewById(R.id.price);
        buyButton = (TextView) itemView.findViewById(R.id.buy);
        addButton = (TextView) itemView.findViewById(R.id.add);
        buyButton.setOnClickListener(this);
        addButton.setOnClickListener(this);
    }

    public void bind(int position) {
        GoodSummary goodSummary = activity.goods.get(position);
        imageLoader.display(goodSummary.getPic(), icon);
        title.setText(goodSummary.getName());
        // p1 is the prefix character plus the price, and p2 adds a unit suffix. The span runs from
        // p1.length() to the end of p2, so only the suffix is shrunk to 70% size.
        String p1 = "\uffe5" + goodSummary.getPrice();
        String p2 = p1 + "/份";
        SpannableString priceString = new SpannableString(p2);
        priceString.setSpan(new RelativeSizeSpan(0.7f), p1.length(), p2.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        price.setText(priceString);
        // Tags hold the position as an Integer, which onClick casts back; rebinding on reuse keeps
        // them pointing at the item now shown.
        addButton.setTag(position);
        buyButton.setTag(position);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.add) {
            activity.addToCart(activity.goods.get((Integer) v.getTag()));
        } else if (v.getId() == R.id.buy) {
            activity.buyNow(activity.goods.get((Integer) v.getTag()));
        }
    }
}
