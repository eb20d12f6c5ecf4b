/*
 * Order-creation response that can travel between Android components as a Parcelable, carrying the
 * order id, total and delivery address.
 */
package com.privero.xiansheng.s2c;

import android.os.Parcel;
import android.os.Parcelable;

public class MakeOrderResponse extends S2cParams implements Parcelable {

	/**
	 * Package-visible so the CREATOR below can assign it directly when rebuilding from a parcel.
	 */
	Address address;
	String order_id;
	String total;

	public Address getAddress() {
		return address;
	}

	public String getOrder_id() {
		return order_id;
	}

	public String getTotal() {
		return total;
	}

	public void setAddress(Address address) {
		this.address = address;
	}

	public void setOrder_id(String order_id) {
		this.order_id = order_id;
	}

	public void setTotal(String total) {
		this.total = total;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	/**
	 * Writes order_id, total, then address; createFromParcel must read in exactly this order. The
	 * inherited status and err_msg are not written, so a copy rebuilt from a parcel has status 0
	 * and a null err_msg.
	 */
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(order_id);
		dest.writeString(total);
		dest.writeParcelable(address, flags);
	}

	public static final Creator<MakeOrderResponse> CREATOR = new Creator<MakeOrderResponse>() {
		@Override
		public MakeOrderResponse createFromParcel(Parcel source) {
			MakeOrderResponse response = new MakeOrderResponse();
			response.order_id = source.readString();
			response.total = source.readString();
			// The Address class loader lets the parcel find the Address type when it unpacks the
			// nested object.
			response.address = source.readParcelable(Address.class
					.getClassLoader());
			return response;
		}

		@Override
		public MakeOrderResponse[] newArray(int size) {
			return new MakeOrderResponse[size];
		}
	};
}
