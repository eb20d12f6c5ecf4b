/*
 * Reply listing orders. Each Order carries its total, delivery details, time, status text and the
 * goods in it as GoodSummary items. Order does not implement Parcelable, unlike the items it
 * holds.
 */
package com.privero.xiansheng.s2c;

import java.util.List;

public class OrderListResponse extends S2cParams {
	private List<Order> list;

	public List<Order> getList() {
		return list;
	}

	public static class Order {
		private String trade_id;
		private String total;
		private String name;
		private String phone;
		private String address;
		private String time;
		private String status_name;
		/**
		 * The goods of this order, each a GoodSummary with its own count in amount.
		 */
		private List<GoodSummary> product;

		public String getTrade_id() {
			return trade_id;
		}

		public String getTotal() {
			return total;
		}

		public String getName() {
			return name;
		}

		public String getPhone() {
			return phone;
		}

		public String getAddress() {
			return address;
		}

		public String getTime() {
			return time;
		}

		public String getStatus_name() {
			return status_name;
		}

		public List<GoodSummary> getProduct() {
			return product;
		}
	}
}
