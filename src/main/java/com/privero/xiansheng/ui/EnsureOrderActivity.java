/*
 * Shows an order confirmation screen for the products passed in the launching intent. Order
 * details come either from a response already in the intent or from an order request sent on
 * start. Either way they fill the recipient fields, the order id and the total. Submitting checks
 * the recipient name, the phone and the chosen pickup point, then sends a pay request, and pay()
 * runs the signed payment string on a new thread. The pickup point (position) and the recipient
 * fields can also be replaced by results from the address list and pickup point screens opened
 * from onClick.
 */
package com.privero.xiansheng.ui;

import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.privero.xiansheng.R;
import com.privero.xiansheng.c2s.GoPayRequest;
import com.privero.xiansheng.c2s.MakeOrderRequest;
import com.privero.xiansheng.util.AppUtils;
import com.privero.xiansheng.net.ImageLoader;
import com.privero.xiansheng.s2c.Address;
import com.privero.xiansheng.s2c.CoordinateResponse.Position;
import com.privero.xiansheng.s2c.GoPayResponse;
import com.privero.xiansheng.s2c.GoodSummary;
import com.privero.xiansheng.s2c.MakeOrderResponse;
import com.privero.xiansheng.storage.LocalStore;
import com.privero.xiansheng.view.TitleJumpLayout;

import java.math.BigDecimal;
import java.util.ArrayList;

public class EnsureOrderActivity extends BaseActivity {

	private LinearLayout projectContainer;
	private View contentView;
	private TextView priceText;
	private EditText nameEdit;
	private EditText phoneEdit;
	private EditText addressEdit;
	private TitleJumpLayout claimLayout;
	Handler handler = new PayResultHandler(this);
	/**
	 * Stays null until fillOrderInfo copies it from the order response, and is then sent with the
	 * pay request.
	 */
	private String orderId;
	/**
	 * The pickup point sent with the pay request. It is filled from the order response's address
	 * or from the pickup screen's result, and submitOrder refuses to continue while it is null.
	 */
	private Position position;
	private ImageLoader imageLoader;
	ProgressBar progressBar;

	/**
	 * The row is inflated with attachToRoot false so the caller adds it. The price is the unit
	 * price times the amount, rounded half-up to two places and printed as a double, so "12.5" × 3
	 * gives "￥37.5元" with no trailing zero.
	 */
	private View createProjectView(GoodSummary summary) {
		View one = LayoutInflater.from(this).inflate(
				R.layout.ensure_order_project_item_layout, projectContainer,
				false);
		imageLoader.display(summary.getPic(),
				(ImageView) one.findViewById(R.id.icon));
		((TextView) one.findViewById(R.id.name)).setText(summary.getName());
		((TextView) one.findViewById(R.id.price))
				.setText("￥"

						+ new BigDecimal(Float.parseFloat(summary.getPrice())
								* summary.getAmount()).setScale(2,
								BigDecimal.ROUND_HALF_UP).doubleValue()
						+ "元");
		return one;
	}

	private void sendOrderRequest(MakeOrderRequest request) {
		sendRequest(request, new MakeOrderCallback(this));
	}

	/**
	 * Hides the progress bar and reveals the content before filling it, so the form only appears
	 * once order data exists.
	 */
	void makeOrderSuccess(MakeOrderResponse res) {
		if (progressBar.getVisibility() == View.VISIBLE)
			progressBar.setVisibility(View.GONE);
		contentView.setVisibility(View.VISIBLE);
		fillOrderInfo(res);
	}

	/**
	 * The returned address is also turned into the pickup point, so an order with an address can
	 * be paid without picking one. With no address, position and the text fields keep their
	 * earlier values. The order button is enabled here whether or not an address came back.
	 */
	private void fillOrderInfo(MakeOrderResponse res) {
		Address address = res.getAddress();
		if (address != null) {
			nameEdit.setText(address.getName());
			addressEdit.setText(address.getAddress());
			position = new Position();
			position.setName(address.getName());
			position.setAddress(address.getAddress());
			claimLayout.setText(address.getAddress());
			phoneEdit.setText(address.getPhone());

		}
		orderId = res.getOrder_id();
		findViewById(R.id.bt_order).setEnabled(true);
		priceText.setText("合计:￥" + res.getTotal() + "元");
	}

	/**
	 * Removes each product in the intent's "products" list from the local cart by its pid. The
	 * extra must be present, or the loop throws.
	 */
	final void removeCartProducts() {
		ArrayList<GoodSummary> products = getIntent()
				.getParcelableArrayListExtra("products");

		LocalStore store = LocalStore.getInstance(this);
		for (GoodSummary good : products) {
			store.removeCartItem(good.getPid());
		}
	}

	/**
	 * Checks run in order: name, then phone, then pickup point. The first failure shows its toast
	 * and nothing is sent.
	 */
	private void submitOrder() {
		String name = nameEdit.getText().toString();
		String phone = phoneEdit.getText().toString();
		String address = addressEdit.getText().toString();
		if (!AppUtils.hasLength(name)) {
			showToast("请输入收件人姓名");
		} else if (!AppUtils.isPhoneNumber(phone)) {
			showToast("请输入正确的手机号");
		} else if (position == null) {
			showToast("请选择自提点");
		} else {
			GoPayRequest request = new GoPayRequest();
			// The pickup point's name and address are joined with no separator. For example,
			// "Store A" and "1 Road" become "Store A1 Road".
			request.setAddress(position.getName() + position.getAddress());
			request.setPhone(phone);
			request.setName(name);
			request.setOrder_id(orderId);
			sendRequest(request, new GoPayCallback(this));
			showProgress();
		}

	}

	/**
	 * Builds the signed order string and runs the payment on a background
	 * thread.
	 */
	public void pay(GoPayResponse response) {
		String sign = response.getSign();
		// For example, a str of "a=1" and a sign of "xyz" give a=1&sign="xyz"&sign_type="RSA".
		final String payInfo = response.getStr() + "&sign=\"" + sign + "\""
				+ getSignType();
		Runnable payRunnable = new AlipayTask(this, payInfo);

		Thread payThread = new Thread(payRunnable);
		payThread.start();
	}

	public String getSignType() {
		return "&sign_type=\"RSA\"";
	}

	@Override
	protected int getLayoutId() {
		return R.layout.ensure_order_layout;
	}

	@Override
	protected void initViews() {
		imageLoader = new ImageLoader(this);
		progressBar = (ProgressBar) findViewById(R.id.progress);
		contentView = findViewById(R.id.content);
		findViewById(R.id.bt_order).setOnClickListener(this);
		findViewById(R.id.bt_address).setOnClickListener(this);
		nameEdit = (EditText) findViewById(R.id.name);
		phoneEdit = (EditText) findViewById(R.id.phone);
		addressEdit = (EditText) findViewById(R.id.address);
		priceText = (TextView) findViewById(R.id.price);
		claimLayout = (TitleJumpLayout) findViewById(R.id.claim);
		claimLayout.setOnClickListener(this);
		projectContainer = (LinearLayout) findViewById(R.id.project_content);

		// A zero-width drawable whose height is spacing_large serves as a vertical gap between
		// product rows.
		GradientDrawable divider = new GradientDrawable();
		divider.setSize(0, getResources().getDimensionPixelSize(
				R.dimen.spacing_large));
		projectContainer.setDividerDrawable(divider);
		ArrayList<GoodSummary> products = getIntent()
				.getParcelableArrayListExtra("products");
		for (GoodSummary good : products) {
			projectContainer.addView(createProjectView(good));
		}
		// A response already in the intent skips the network call; otherwise the "request" extra
		// is sent, and the callback gets the result.
		MakeOrderResponse response = getIntent().getParcelableExtra("response");
		if (response != null) {
			makeOrderSuccess(response);

		} else {
			MakeOrderRequest request = getIntent().getParcelableExtra(
					"request");
			sendOrderRequest(request);
		}

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode == RESULT_OK) {
			// 3: a pickup point was chosen; otherwise an address from the list
			if (requestCode == 3) {
				// A pickup result replaces position, and the label shows the name and address
				// joined together.
				position = data.getParcelableExtra("data");
				claimLayout.setText(position.getName() + position.getAddress());
			} else {
				// An address picked from the list only fills the text fields and leaves the pickup
				// point unchanged.
				Address address = data.getParcelableExtra("data");
				nameEdit.setText(address.getName());
				addressEdit.setText(address.getAddress());
				phoneEdit.setText(address.getPhone());
			}
		}
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		// Request code 1 opens the address list with type 2, and code 3 opens the pickup point
		// list. onActivityResult treats every code other than 3 as an address.
		if (v.getId() == R.id.bt_order)
			submitOrder();
		else if (v.getId() == R.id.bt_address) {
			Intent intent = new Intent(this, AddressListActivity.class);
			intent.putExtra("type", 2);
			startActivityForResult(intent, 1);
		} else if (v.getId() == R.id.claim) {
			startActivityForResult(new Intent(this, SinceSomeActivity.class), 3);
		}
	}

}
