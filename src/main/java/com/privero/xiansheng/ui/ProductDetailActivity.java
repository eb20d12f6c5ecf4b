/*
 * Shows one product's details and lets the user either add it to the local cart or buy it at once.
 * initViews binds the views and then calls loadDetail, which reads the GoodSummary passed under
 * "good" and sends a GoodDetailRequest with a ProductDetailCallback. showDetail fills the views
 * from a GoodDetailResponse and reveals the content container. Both action paths reread the same
 * "good" extra and take the quantity from the SelectNumberView. Buying builds a MakeOrderRequest
 * and hands it to EnsureOrderActivity, while adding stores a ShopCarItem through LocalStore after
 * a login check.
 */
package com.privero.xiansheng.ui;

import android.content.Intent;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.RelativeSizeSpan;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.privero.xiansheng.R;
import com.privero.xiansheng.c2s.GoodDetailRequest;
import com.privero.xiansheng.c2s.MakeOrderRequest;
import com.privero.xiansheng.c2s.ShopCarItem;
import com.privero.xiansheng.util.AppUtils;
import com.privero.xiansheng.s2c.GoodDetailResponse;
import com.privero.xiansheng.s2c.GoodSummary;
import com.privero.xiansheng.storage.LocalStore;
import com.privero.xiansheng.view.CirclePageIndicator;
import com.privero.xiansheng.view.SelectNumberView;

import java.util.ArrayList;
import java.util.List;

public class ProductDetailActivity extends BaseActivity {
    private TextView titleView;
    private TextView priceView;
    private TextView areaView;
    private TextView calView;
    private TextView proteinView;
    private TextView fiberView;
    private TextView fatView;
    private TextView carbView;
    ProgressBar progressBar;
    private TextView unitView;
    private ViewPager viewPager;
    private CirclePageIndicator indicator;
    private SelectNumberView numberView;
    private PagerAdapter pagerAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.product_detail_layout;
    }

    @Override
    protected void initViews() {
        titleView = (TextView) findViewById(R.id.title);
        priceView = (TextView) findViewById(R.id.price);
        areaView = (TextView) findViewById(R.id.area);
        calView = (TextView) findViewById(R.id.cal);
        proteinView = (TextView) findViewById(R.id.pro);
        fiberView = (TextView) findViewById(R.id.ndf);
        fatView = (TextView) findViewById(R.id.fat);
        carbView = (TextView) findViewById(R.id.cho);
        progressBar = (ProgressBar) findViewById(R.id.progress);
        numberView = (SelectNumberView) findViewById(R.id.snv);
        viewPager = (ViewPager) findViewById(R.id.pager);
        indicator = (CirclePageIndicator) findViewById(R.id.indicator);
        unitView = (TextView) findViewById(R.id.unit);
        // The action bar's right item acts as a cart shortcut; onRightClick handles its taps.
        setRightText(R.string.shop_car);
        setRightIcon(R.mipmap.actionbar_shopcar);
        View addButton = findViewById(R.id.add);
        View buyButton = findViewById(R.id.buy);
        addButton.setOnClickListener(this);
        buyButton.setOnClickListener(this);
        viewPager.setAdapter(pagerAdapter);
        // The request goes out only after every view is bound, because showDetail writes to all of
        // them.
        loadDetail();

    }

    @Override
    protected void onRightClick() {
        Intent intent = new Intent(this, HomeActivity.class);
        // Index 2 is the same value ProductListActivity passes for its own cart button.
        intent.putExtra("index", 2);
        startActivity(intent);
    }

    void showDetail(GoodDetailResponse response) {
        // The content container stays hidden until detail data has arrived.
        findViewById(R.id.content).setVisibility(View.VISIBLE);
        titleView.setText(response.getName());
        areaView.setText("原产地:" + response.getArea());
        String price = response.getPrice()+"元/份";
        SpannableString spannableString = new SpannableString(price);
        // The span covers only the "/份" suffix. For a price of 12 the text is "12元/份", the start
        // is the length of "12元" (3) and the end is 5, so just "/份" is drawn at half size.
        spannableString.setSpan(new RelativeSizeSpan(0.5f), (response.getPrice()+"元").length(), price.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        priceView.setText(spannableString);
        calView.setText("热量:" + response.getCal());
        proteinView.setText("蛋 白 质:" + response.getPro());
        fiberView.setText("膳食纤维:" + response.getNdf());
        fatView.setText("脂肪:" + response.getFat());
        carbView.setText("碳水化合物:" + response.getCho());
        // A new image adapter replaces the pager's adapter, and the indicator is attached after it
        // so it follows the new pages.
        viewPager.setAdapter(new ProductImagePagerAdapter(this, response.getPic()));
        unitView.setText(response.getUnit() + "/份");
        indicator.setViewPager(viewPager);
    }

    private void loadDetail() {
        GoodDetailRequest request = new GoodDetailRequest();
        Intent intent = getIntent();
        // The caller must put a GoodSummary under "good". Without it good is null and getPid
        // throws.
        GoodSummary good = intent.getParcelableExtra("good");
        request.setPid(good.getPid());
        sendRequest(request, new ProductDetailCallback(this));
    }

    private void buyNow() {
        Intent intent = getIntent();
        GoodSummary good = intent.getParcelableExtra("good");
        // The order uses whatever quantity the number picker currently shows.
        int number = numberView.getNumber();

        MakeOrderRequest request = new MakeOrderRequest();
        MakeOrderRequest.OrderRequestItem item = new MakeOrderRequest.OrderRequestItem();
        item.setPid(good.getPid());
        item.setAmount(number);

        List<MakeOrderRequest.OrderRequestItem> items = new ArrayList<>();
        items.add(item);
        request.setToken(LocalStore.getInstance(this).getToken());
        request.setProduct(items);

        // EnsureOrderActivity receives two things: a display list holding this one summary with
        // its amount set, and the ready-built request.
        ArrayList<GoodSummary> goods = new ArrayList<>();
        good.setAmount(number);
        goods.add(good);

        Intent i = new Intent(this, EnsureOrderActivity.class);
        i.putParcelableArrayListExtra("products", goods);
        i.putExtra("request", request);
        // Request code 1 identifies the order screen's result.
        startActivityForResult(i, 1);
    }

    private void addToCart() {
        // A user who is not logged in is sent to LoginActivity, and nothing is added to the cart.
        if (!AppUtils.isLoggedIn(this)) {
            showToast(R.string.please_login);
            Intent intent = new Intent(this, LoginActivity.class);
            startActivity(intent);
            return;
        }
        Intent intent = getIntent();
        GoodSummary good = intent.getParcelableExtra("good");
        ShopCarItem item = new ShopCarItem();
        item.setPid(good.getPid());
        item.setCount(numberView.getNumber());
        // The cart item is kept locally through LocalStore, using the application context.
        LocalStore.getInstance(getApplicationContext()).addCartItem(item);
        showToast("加入购物车成功");
    }

    @Override
    public void onClick(View v) {
        // BaseActivity's click handling runs first; then the two action buttons are told apart by
        // id.
        super.onClick(v);
        if (v.getId() == R.id.add) {       // 添加到购物车
            addToCart();
        } else if (v.getId() == R.id.buy) {  // 立即购买
            buyNow();
        }
    }
}
