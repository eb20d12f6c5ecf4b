/*
 * One list entry with id, pid, name, picture, price, a count and an on-sale flag, passed between
 * Android components as a Parcelable. amount is the only field with a setter, and the write and
 * read methods must keep the same seven-field order.
 */
package com.privero.xiansheng.s2c;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A category or a good in a list; is_in 0 marks a good that is no longer on sale.
 */
public class GoodSummary implements Parcelable {

	String id;
	String pid;
	String name;
	String pic;
	String price;
	int amount;
	int is_in;

	public String getId() {
		return id;
	}

	public String getPid() {
		return pid;
	}

	public String getName() {
		return name;
	}

	public String getPic() {
		return pic;
	}

	public String getPrice() {
		return price;
	}

	public int getAmount() {
		return amount;
	}

	/**
	 * The only setter, so the count is the one value a caller can change after the object is built
	 * or unparcelled.
	 */
	public void setAmount(int amount) {
		this.amount = amount;
	}

	public int getIs_in() {
		return is_in;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// The parcel layout is five strings and then two ints. createFromParcel must read them in
		// this same order.
		dest.writeString(id);
		dest.writeString(pid);
		dest.writeString(name);
		dest.writeString(pic);
		dest.writeString(price);
		dest.writeInt(amount);
		dest.writeInt(is_in);
	}

	public static final Creator<GoodSummary> CREATOR = new Creator<GoodSummary>() {
		@Override
		public GoodSummary createFromParcel(Parcel source) {
			GoodSummary item = new GoodSummary();
			item.id = source.readString();
			item.pid = source.readString();
			item.name = source.readString();
			item.pic = source.readString();
			item.price = source.readString();
			item.amount = source.readInt();
			item.is_in = source.readInt();
			return item;
		}

		@Override
		public GoodSummary[] newArray(int size) {
			return new GoodSummary[size];
		}
	};
}
