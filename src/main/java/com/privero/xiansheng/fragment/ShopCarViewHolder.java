/*
 * Binds one cart row and reacts to its controls. A quantity change updates the good, local storage
 * and the total, while the buy-now and delete buttons hand the row to the fragment. The row
 * position is stored as a tag on both buttons during bind, and every callback reads it back from
 * there, since the holder is reused for whatever row the ListView recycles it into.
 */
package com.privero.xiansheng.fragment;

import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.RelativeSizeSpan;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.privero.xiansheng.R;
import com.privero.xiansheng.c2s.ShopCarItem;
import com.privero.xiansheng.net.ImageLoader;
import com.privero.xiansheng.s2c.GoodSummary;
import com.privero.xiansheng.storage.LocalStore;
import com.privero.xiansheng.view.NumberChangeListener;
import com.privero.xiansheng.view.SelectNumberView;

final class ShopCarViewHolder extends RecyclerView.ViewHolder
        implements View.OnClickListener, NumberChangeListener
{
    final ShopCarFragment fragment;
    private final ImageView icon;
    private final TextView titleText;
    private final TextView priceText;
    private final Button balanceButton;
    private final Button deleteButton;
    private final SelectNumberView numberView;
    /**
     * Each holder gets its own loader, created with the fragment's context.
     */
    private ImageLoader imageLoader;

    public ShopCarViewHolder(ShopCarFragment fragment, View itemView)
    {
        super(itemView);
        this.fragment = fragment;
        imageLoader = new ImageLoader(fragment.getContext());
        icon = (ImageView) itemView.findViewById(R.id.icon);
        titleText = (TextView) itemView.findViewById(R.id.title);
        priceText = (TextView) itemView.findViewById(R.id.price);
        balanceButton = (Button) itemView.findViewById(R.id.balance);
        deleteButton = (Button) itemView.findViewById(R.id.delete);
        numberView = (SelectNumberView) itemView.findViewById(R.id.snv);
        balanceButton.setOnClickListener(this);
        deleteButton.setOnClickListener(this);
        numberView.setOnNumberChangeListener(this);
    }

    public void bind(int position)
    {
        GoodSummary good = fragment.goods.get(position);
        imageLoader.display(good.getPic(), icon);
        titleText.setText(good.getName());
        String remark = good.getPrice() + "元/份";
        SpannableString style = new SpannableString(remark);
        // Only the unit after the slash is shrunk. For price "12.5" the text is "12.5元/份", and the
        // span starts at the length of "12.5元/" (6) and ends at 7, so just "份" drops to 70%.
        style.setSpan(new RelativeSizeSpan(0.7f), (good.getPrice()+"元/").length(), remark.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        priceText.setText(style);
        balanceButton.setTag(position);
        deleteButton.setTag(position);
        numberView.setNumber(good.getAmount());
    }

    @Override
    public void onNumberChanged(int number)
    {
        // The delete button's tag holds the same position as the balance button's, so either one
        // identifies the row.
        int index = (int) deleteButton.getTag();
        fragment.goods.get(index).setAmount(number);
        ShopCarItem item = new ShopCarItem();
        item.setCount(number);
        item.setPid(fragment.goods.get(index).getPid());
        // Only the count is persisted here. The good's amount was updated above, so updateTotal
        // sees the new quantity.
        LocalStore.getInstance(fragment.getContext()).updateCount(item);
        fragment.updateTotal();
    }

    @Override
    public void onClick(View v)
    {
        if (v.getId() == R.id.balance)//单独结算按钮
        {
            int index = (int) v.getTag();
            fragment.orderSingle(fragment.goods.get(index), index);
        }
        else if (v.getId() == R.id.delete)//删除按钮
        {
            fragment.confirmDelete((int) v.getTag());
        }
    }
}
