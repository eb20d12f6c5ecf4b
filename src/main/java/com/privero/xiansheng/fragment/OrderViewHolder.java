/*
 * Row holder for one order: bind fills the date and an item-count-and-total line, and adds the
 * status text in mode 0 or tags the action button with the row position in mode 1. Products appear
 * as child views of productContainer, reused across binds and trimmed to the order's size.
 * Pressing the button rebuilds a MakeOrderResponse from the order and opens EnsureOrderActivity
 * for result with code 1. OrderListFragment.onActivityResult handles that result.
 */
package com.privero.xiansheng.fragment;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.privero.xiansheng.R;
import com.privero.xiansheng.s2c.Address;
import com.privero.xiansheng.s2c.GoodSummary;
import com.privero.xiansheng.s2c.MakeOrderResponse;
import com.privero.xiansheng.s2c.OrderListResponse;
import com.privero.xiansheng.ui.EnsureOrderActivity;

import java.util.ArrayList;
import java.util.List;

class OrderViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

    final OrderListFragment fragment;

    private TextView dateText;

    private TextView statusText;

    private TextView descriptionText;

    private LinearLayout productContainer;

    private RelativeLayout buttonContainer;

    private Button actionButton;

    /**
     * The tab index (orderType) given at creation; it decides which optional views this row uses.
     */
    private int mode;

    private LayoutInflater inflater;

    public OrderViewHolder(OrderListFragment fragment, View itemView, int mode, LayoutInflater inflater) {
        super(itemView);
        this.fragment = fragment;
        dateText = (TextView) itemView.findViewById(R.id.date);
        statusText = (TextView) itemView.findViewById(R.id.status);
        descriptionText = (TextView) itemView.findViewById(R.id.description);
        productContainer = (LinearLayout) itemView.findViewById(R.id.content);

        // 全部
        if (mode == 0) {
            statusText.setVisibility(View.VISIBLE);
        }

        // 待提货
        if (mode == 1) {
            buttonContainer = (RelativeLayout) itemView.findViewById(R.id.buttonContent);
            buttonContainer.setVisibility(View.VISIBLE);
            actionButton = (Button) itemView.findViewById(android.R.id.button1);
            actionButton.setOnClickListener(this);
        }

        this.mode = mode;
        this.inflater = inflater;
    }

    /**
     * Reuses the i-th existing child view when there is one, and otherwise inflates and adds a new
     * one with a ProductViewHolder in its tag. For example, a recycled row with three product
     * views bound to a one-item order reuses child 0 and then removes the other two.
     */
    private void bindProducts(List<GoodSummary> products) {
        for (int i = 0; i < products.size(); i++) {
            View view = productContainer.getChildAt(i);
            if (view == null) {
                view = inflater.inflate(R.layout.order_product_item_layout, productContainer, false);
                productContainer.addView(view);
                ProductViewHolder holder = new ProductViewHolder(fragment, view);
                view.setTag(holder);
            }

            ProductViewHolder holder = (ProductViewHolder) view.getTag();
            holder.bind(products.get(i));
        }

        // 移除多余的商品视图
        while (productContainer.getChildCount() > products.size()) {
            // Always removes at index products.size(), because each removal shifts the next
            // surplus child into that index.
            productContainer.removeViewAt(products.size());
        }
    }

    /**
     * Adds up the quantities, not the product lines; for example, amounts 2 and 3 give 5, and an
     * empty list gives 0.
     */
    private int sumAmounts(List<GoodSummary> products) {
        int total = 0;
        for (GoodSummary product : products) {
            total += product.getAmount();
        }
        return total;
    }

    private void openEnsureOrder(int position) {
        OrderListResponse.Order order = (OrderListResponse.Order) fragment.adapter.getItem(position);
        // The cast requires getProduct to return an ArrayList, as putParcelableArrayListExtra
        // needs; any other list type throws ClassCastException.
        ArrayList<GoodSummary> products = (ArrayList<GoodSummary>) order.getProduct();

        //  open ensure order activity
        Intent intent = new Intent(fragment.getActivity(), EnsureOrderActivity.class);
        intent.putParcelableArrayListExtra("products", products);

        // Rebuilds the response EnsureOrderActivity expects from the stored order: the trade id
        // becomes order_id, plus the total and an Address made from the order's name, phone and
        // address.
        MakeOrderResponse response = new MakeOrderResponse();
        response.setOrder_id(order.getTrade_id());
        response.setTotal(order.getTotal());

        Address address = new Address();
        address.setAddress(order.getAddress());
        address.setPhone(order.getPhone());
        address.setName(order.getName());
        response.setAddress(address);
        intent.putExtra("response", response);
        // Started from the fragment so the result comes back to OrderListFragment.onActivityResult
        // with request code 1.
        fragment.startActivityForResult(intent, 1);

    }

    public void bind(OrderListResponse.Order order, int position) {
        dateText.setText(order.getTime());
        descriptionText
                .setText("共" + sumAmounts(order.getProduct()) + "件商品 合计￥" + order.getTotal());
        if (mode == 0) {
            statusText.setText(order.getStatus_name());
        } else if (mode == 1) {
            // Stored for onClick, which reads it back to find the order.
            actionButton.setTag(position);
        }

        bindProducts(order.getProduct());
    }

    @Override
    public void onClick(View v) {

        // 待提货
        if (v.getId() == android.R.id.button1) {
            // The tag holds a boxed Integer set in bind, and the cast unboxes it.
            openEnsureOrder((int) v.getTag());
        }
    }
}
