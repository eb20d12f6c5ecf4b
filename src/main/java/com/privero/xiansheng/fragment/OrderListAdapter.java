/*
 * List adapter over OrderListFragment.orders, which it reads on every call, so a callback that
 * swaps or empties that list and then notifies redraws the rows. Each row is inflated once with an
 * OrderViewHolder stored in its tag. The holder is built with the fragment's orderType as its
 * mode, which decides whether the row shows a status or an action button.
 */
package com.privero.xiansheng.fragment;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.privero.xiansheng.R;
import com.privero.xiansheng.s2c.OrderListResponse;

class OrderListAdapter extends BaseAdapter {

    final OrderListFragment fragment;

    private LayoutInflater inflater;

    OrderListAdapter(OrderListFragment fragment) {
        this.fragment = fragment;
        this.inflater = LayoutInflater.from(fragment.getActivity());
    }

    @Override
    public int getCount() {
        return fragment.orders.size();
    }

    @Override
    public Object getItem(int position) {
        return fragment.orders.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view;
        if (convertView == null) {
            view = inflater.inflate(R.layout.order_item_layout, parent, false);
            // The mode is fixed when the row is created; it stays correct because one fragment
            // keeps a single orderType.
            OrderViewHolder holder = new OrderViewHolder(fragment, view,
                    fragment.orderType, inflater);
            view.setTag(holder);
        } else {
            view = convertView;
        }

        OrderViewHolder holder = (OrderViewHolder) view.getTag();
        OrderListResponse.Order order = (OrderListResponse.Order) getItem(position);
        // The position is passed so the row's action button can look the order up again through
        // getItem.
        holder.bind(order, position);
        return view;
    }
}
