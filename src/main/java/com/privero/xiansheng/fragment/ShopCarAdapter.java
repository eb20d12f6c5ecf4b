/*
 * Feeds the cart's goods list to the ListView, one recycled row per item, with a holder binding
 * each row's data. It also keeps the select-all checkbox consistent whenever the data changes.
 */
package com.privero.xiansheng.fragment;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.privero.xiansheng.R;

final class ShopCarAdapter extends BaseAdapter
{
    final ShopCarFragment fragment;
    private LayoutInflater inflater;

    ShopCarAdapter(ShopCarFragment fragment)
    {
        this.fragment = fragment;
        inflater = LayoutInflater.from(fragment.getContext());
    }

    @Override
    public int getCount()
    {
        return fragment.goods.size();
    }

    @Override
    public Object getItem(int position)
    {
        return fragment.goods.get(position);
    }

    @Override
    public long getItemId(int position)
    {
        // The id is the position itself, so it carries no identity across data changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        if (convertView == null)
        {
            convertView = inflater.inflate(R.layout.shopcar_item_layout, parent, false);
            // The holder is created once per inflated row and reused through the tag when the
            // ListView recycles the view.
            convertView.setTag(new ShopCarViewHolder(fragment,convertView));
        }
        ShopCarViewHolder holder = (ShopCarViewHolder) convertView.getTag();
        holder.bind(position);
        return convertView;
    }

    @Override
    public void notifyDataSetChanged()
    {
        super.notifyDataSetChanged();
        fragment.updateCheckAll();
        // With an empty list, updateCheckAll sees 0 checked equal to 0 rows and checks the box, so
        // it is unchecked and disabled here afterwards.
        if (getCount() == 0)
        {
            fragment.selectAllBox.setEnabled(false);
            fragment.selectAllBox.setChecked(false);
        }
        else
        {
            fragment.selectAllBox.setEnabled(true);
        }
    }
}
