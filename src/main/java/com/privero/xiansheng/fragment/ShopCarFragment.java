/*
 * Shows the shopping cart. Locally stored cart entries (pid and count) are sent to the server only
 * when they differ from the last loaded set; the returned goods become the list rows, and local
 * counts are copied into their amounts. Row check states live in the ListView and index goods by
 * position, so choices are cleared whenever goods is reloaded. The total, the select-all box and
 * both ordering paths all read those positions. Ordering opens the confirm screen and marks the
 * cart for reload on return.
 */
package com.privero.xiansheng.fragment;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import com.privero.xiansheng.R;
import com.privero.xiansheng.c2s.MakeOrderRequest;
import com.privero.xiansheng.c2s.ShopCarItem;
import com.privero.xiansheng.c2s.ShopCarRequest;
import com.privero.xiansheng.s2c.GoodSummary;
import com.privero.xiansheng.storage.LocalStore;
import com.privero.xiansheng.ui.EnsureOrderActivity;
import com.privero.xiansheng.ui.HomeActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public class ShopCarFragment extends BaseFragment implements View.OnClickListener,
        AdapterView.OnItemClickListener
{
    ShopCarAdapter adapter;
    ListView listView;
    CheckBox selectAllBox;
    boolean needsReload;
    private TextView priceText;
    /**
     * Rows are positions in this list. The adapter, view holders, callback and delete listener all
     * index it directly, so it must change together with adapter notification.
     */
    List<GoodSummary> goods = Collections.emptyList();
    /**
     * The last cart entries read from local storage, compared on each load to decide whether a
     * server request is needed.
     */
    private List<ShopCarItem> carItems = Collections.emptyList();

     final void uncheckAll()
    {
        // Each row is set individually and the total is recomputed once at the end; the select-all
        // box is not touched here.
        for (int i = 0; i < listView.getCount(); i++)
            listView.setItemChecked(i, false);
        updateTotal();
    }

    final void checkAll()
    {
        for (int i = 0; i < listView.getCount(); i++)
            listView.setItemChecked(i, true);
        updateTotal();
    }

    private void loadShopCar()
    /*
    * 1.读取购物车中的项目，有变化时从服务器获取项目详情，填充好listView
    * 2.删除list中is_in为0的项目
    * */
    {
        List<ShopCarItem> items = LocalStore.getInstance(getContext()).getCartItems();
        // Mutual containsAll ignores order, so for example [A,B] and [B,A] count as equal and skip
        // the request. Initially carItems is empty, so an empty local cart sends nothing.
        if (!(items.containsAll(carItems) && carItems.containsAll(items)))
        {
            carItems = items;
            ShopCarRequest request = new ShopCarRequest();
            request.setProject(carItems);
            sendRequest(request, new ShopCarCallback(this));
        }
        else
        {
            // The items are the same but the counts may be new, so the counts are copied into
            // goods again without contacting the server.
            carItems = items;
            syncAmounts();
            adapter.notifyDataSetChanged();
        }
    }

    final void removeUnavailable()
    {
        // Removing through the iterator avoids ConcurrentModificationException during traversal.
        for (Iterator<GoodSummary> i = goods.iterator(); i.hasNext(); )
        {
            GoodSummary g = i.next();
            if (g.getIs_in() == 0)
            {
                removeGood(g.getPid());
                i.remove();
            }
        }
    }

    final void syncAmounts()
    {
        // A good whose pid has no cart entry keeps its current amount, and only the first matching
        // entry is used.
        for (int i = 0; i < goods.size(); i++)
        {
            GoodSummary goodSummary = goods.get(i);
            for (int j = 0; j < carItems.size(); j++)
            {
                if (goodSummary.getPid().equals(carItems.get(j).getPid()))
                {
                    goodSummary.setAmount(carItems.get(j).getCount());
                    break;
                }
            }
        }
    }

    final void updateCheckAll()
    {
        // setChecked fires CheckedChangeListener only when the state flips. Unchecking here is
        // harmless because that listener clears rows only when all are checked, which cannot hold
        // on this branch.
        if (listView.getCheckedItemCount() == listView.getCount())
            selectAllBox.setChecked(true);
        else
            selectAllBox.setChecked(false);
        updateTotal();
    }

    final void updateTotal()
    {
        float total = 0;
        SparseBooleanArray positions = listView.getCheckedItemPositions();
        for (int i = 0; i < listView.getCount(); i++)
        {
            // Example: checked rows priced "12.5" with amount 2 and "3" with amount 1 give 28.0,
            // shown as "合计:28.0". A price string that is not a number makes parseFloat throw
            // NumberFormatException.
            if (positions.get(i))
            {
                GoodSummary item = goods.get(i);
                float price = Float.parseFloat(item.getPrice());
                total += price * item.getAmount();
            }
        }
        priceText.setText("合计:" + total);
    }

    private void submitOrder()
    /*
     * 跳转到确认订单页面
     */
    {
        // With nothing checked, only a toast is shown and no screen opens.
        if (listView.getCheckedItemCount() == 0)
            showToast(R.string.choice_order);
        else
        {
            SparseBooleanArray positions = listView.getCheckedItemPositions();
            List<MakeOrderRequest.OrderRequestItem> orderItems = new ArrayList<>();
            // Walks positions in list order, so orderItems and getCheckedGoods list the items in
            // the same order.
            for (int i = 0; i < listView.getCount(); i++)
            {
                if (positions.get(i))
                {
                    GoodSummary g = goods.get(i);
                    MakeOrderRequest.OrderRequestItem item = new MakeOrderRequest.OrderRequestItem();
                    item.setAmount(g.getAmount());
                    item.setPid(g.getPid());
                    orderItems.add(item);
                }
            }
            goToEnsureOrder(orderItems, getCheckedGoods());
        }
    }

    private ArrayList<GoodSummary> getCheckedGoods()
    {
        ArrayList<GoodSummary> toBuyList = new ArrayList<>(listView.getCheckedItemCount());
        SparseBooleanArray positions = listView.getCheckedItemPositions();
        for (int i = 0; i < listView.getCount(); i++)
        {
            if (positions.get(i))
            {
                toBuyList.add(goods.get(i));
            }
        }
        return toBuyList;
    }

    void orderSingle(GoodSummary good, int index)
    {
        List<MakeOrderRequest.OrderRequestItem> orderItems = new ArrayList<>();

        MakeOrderRequest.OrderRequestItem item = new MakeOrderRequest.OrderRequestItem();
        item.setAmount(good.getAmount());
        item.setPid(good.getPid());
        orderItems.add(item);

        ArrayList<GoodSummary> toBuyList = new ArrayList<>(listView.getCheckedItemCount());
        toBuyList.add(good);
        goToEnsureOrder(orderItems, toBuyList);
    }

    private void goToEnsureOrder(List<MakeOrderRequest.OrderRequestItem> orderItems,
                                 ArrayList<GoodSummary> toBuyList)
    {
        MakeOrderRequest request = new MakeOrderRequest();
        request.setToken(LocalStore.getInstance(getContext()).getToken());
        request.setProduct(orderItems);
        Intent intent = new Intent(getContext(), EnsureOrderActivity.class);
        intent.putParcelableArrayListExtra("products", toBuyList);
        intent.putExtra("request", request);
        intent.putExtra("isShopCar", true);

        // Makes onResume reload the cart on return, because the order screen may change it.
        // onResume clears the flag.
        needsReload = true;
        openActivity(intent);
    }

    void confirmDelete(int index)
    {
        AlertDialog dialog = new AlertDialog.Builder(getContext())
                .setPositiveButton(R.string.ensure, new DeleteClickListener(this, index))
                .setNegativeButton(R.string.cancle, null)
                .create();
        // The title is built when the dialog opens, but the listener keeps only the index, so the
        // list must not change while the dialog is shown.
        dialog.setTitle("确定要删除" + goods.get(index).getName() + "吗?");
        dialog.show();
    }

    private void removeGood(String pid)
    {
        LocalStore.getInstance(getContext()).removeCartItem(pid);
        removeCarItem(pid);
    }

    /**
     * Removes only the first entry with this pid, and does nothing when none matches.
     */
    void removeCarItem(String pid)
    {
        int i;

        for (i = 0; i < carItems.size(); i++)
        {
            if (carItems.get(i).getPid().equals(pid))
                break;
        }

        if (i < carItems.size())
            carItems.remove(i);
    }

    @Override
    protected void lazyLoad()
    {
        super.lazyLoad();
        // Choices are cleared before reloading because check states are positional and would
        // otherwise apply to whatever goods land at those positions.
        listView.clearChoices();
        loadShopCar();
    }

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View root = inflater.inflate(R.layout.shopcar_layout, null);
        listView = (ListView) root.findViewById(android.R.id.list);
        listView.setEmptyView(root.findViewById(android.R.id.empty));
        selectAllBox = (CheckBox) root.findViewById(android.R.id.checkbox);
        root.findViewById(R.id.bt_order).setOnClickListener(this);
        root.findViewById(R.id.show_project).setOnClickListener(this);
        selectAllBox.setOnCheckedChangeListener(new CheckedChangeListener(this));
        priceText = (TextView) root.findViewById(R.id.price);

        //设置列表
        listView.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
        // One transparent drawable hides both the dividers and the pressed highlight.
        ColorDrawable transparentColor = new ColorDrawable(getResources().getColor(android.R.color.transparent));
        listView.setDivider(transparentColor);
        listView.setSelector(transparentColor);
        listView.setOnItemClickListener(this);
        adapter = new ShopCarAdapter(this);
        listView.setAdapter(adapter);

        return root;
    }

    @Override
    public void onResume()
    {
        super.onResume();
        if (needsReload)
        {
            needsReload = false;
            listView.clearChoices();
            loadShopCar();
        }
    }

    @Override
    public void onClick(View v)
    {
        if (v.getId() == R.id.bt_order)
        {
            submitOrder();
        }
        else if (v.getId() == R.id.show_project)
        {
            ((HomeActivity) getContext()).selectCategory(0);
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id)
    {
        updateCheckAll();
    }
}
