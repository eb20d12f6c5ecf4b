/*
 * Lists the products for the "category" and "type" passed in the intent, with pull-to-refresh, and
 * opens ProductDetailActivity when a row is tapped. initViews wires up the list, the refresh
 * listener and the adapter, and then loadGoods sends a GoodListRequest with a ProductListCallback.
 * hideLoading ends both the first-load spinner and any swipe refresh. buyNow and addToCart follow
 * the detail screen's two paths but always use a quantity of one.
 */
package com.privero.xiansheng.ui;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.ProgressBar;

import com.privero.xiansheng.R;
import com.privero.xiansheng.c2s.GoodListRequest;
import com.privero.xiansheng.c2s.MakeOrderRequest;
import com.privero.xiansheng.c2s.ShopCarItem;
import com.privero.xiansheng.util.AppUtils;
import com.privero.xiansheng.s2c.GoodSummary;
import com.privero.xiansheng.storage.LocalStore;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ProductListActivity extends BaseActivity implements AdapterView.OnItemClickListener {
    ProductListAdapter adapter;
    private SwipeRefreshLayout refreshLayout;
    private ProgressBar progressBar;
    /**
     * Starts as an immutable empty list. onItemClick indexes it, so it must hold the same rows the
     * adapter shows, or a tap goes out of range.
     */
    List<GoodSummary> goods = Collections.emptyList();

    @Override
    protected int getLayoutId() {
        return R.layout.product_list_layout;
    }

    @Override
    protected void initViews() {
        // One transparent drawable serves as both divider and selector, which hides the row
        // separators and the pressed highlight.
        ColorDrawable colorDrawable = new ColorDrawable(getResources().getColor(android.R.color.transparent));
        ListView listView = (ListView) findViewById(android.R.id.list);
        refreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipeRefresh);
        setRightIcon(R.mipmap.actionbar_shopcar);
        setRightText(R.string.shop_car);

        progressBar = (ProgressBar) findViewById(R.id.progress);
        refreshLayout.setOnRefreshListener(new ProductListRefreshListener(this));
        listView.setOnItemClickListener(this);
        listView.setDivider(colorDrawable);
        listView.setSelector(colorDrawable);

        adapter = new ProductListAdapter(this);
        listView.setAdapter(adapter);

        loadGoods();
    }

    @Override
    protected void onRightClick() {
        Intent intent = new Intent(this, HomeActivity.class);
        intent.putExtra("index", 2);
        startActivity(intent);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(this, ProductDetailActivity.class);
        // The tapped position is looked up in goods, not in the adapter.
        GoodSummary good = goods.get(position);
        intent.putExtra("good", good);
        startActivity(intent);
    }

    /**
     * Each indicator is checked before it is changed, so the same call works after the first load
     * and after a pull-to-refresh.
     */
    final void hideLoading() {
        if (progressBar.getVisibility() == View.VISIBLE) {
            progressBar.setVisibility(View.GONE);
        }
        if (refreshLayout.isRefreshing()) {
            refreshLayout.setRefreshing(false);
        }
    }

    void buyNow(GoodSummary good) {
        MakeOrderRequest request = new MakeOrderRequest();
        MakeOrderRequest.OrderRequestItem item = new MakeOrderRequest.OrderRequestItem();
        item.setPid(good.getPid());
        // Ordering from the list always uses an amount of 1, both in the request item and in the
        // displayed summary.
        item.setAmount(1);

        List<MakeOrderRequest.OrderRequestItem> items = new ArrayList<>();
        items.add(item);
        request.setToken(LocalStore.getInstance(this).getToken());
        request.setProduct(items);

        ArrayList<GoodSummary> goods = new ArrayList<>();
        good.setAmount(1);
        goods.add(good);

        Intent i = new Intent(this, EnsureOrderActivity.class);
        i.putParcelableArrayListExtra("products", goods);
        i.putExtra("request", request);
        startActivityForResult(i, 1);
    }

    void addToCart(GoodSummary good) {
        // The same login gate as on the detail screen: guests are sent to LoginActivity and the
        // cart is left unchanged.
        if (!AppUtils.isLoggedIn(this)) {
            showToast(R.string.please_login);
            Intent intent = new Intent(this, LoginActivity.class);
            startActivity(intent);
            return;
        }
        ShopCarItem item = new ShopCarItem();
        item.setPid(good.getPid());
        item.setCount(1);
        LocalStore.getInstance(getApplicationContext()).addCartItem(item);
        showToast("加入购物车成功");
    }


    final void loadGoods() {
        GoodListRequest request = new GoodListRequest();
        String category = getIntent().getStringExtra("category");
        // Either extra may be missing; whatever getStringExtra returns, null included, goes into
        // the request unchanged.
        String type = getIntent().getStringExtra("type");
        request.setCategory(category);
        request.setType(type);
        sendRequest(request, new ProductListCallback(this));
    }

}
