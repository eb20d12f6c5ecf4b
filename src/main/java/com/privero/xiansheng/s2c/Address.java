/*
 * Holds one address record and lets it pass between Android components as a Parcelable.
 * writeToParcel and CREATOR must handle the same six fields in the same order and types.
 */
package com.privero.xiansheng.s2c;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A delivery address; acquiescent 1 marks the user's default one.
 */
public class Address implements Parcelable {

	String id;
	String uid;
	String name;
	String phone;
	String address;
	int acquiescent;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setUid(String uid) {
		this.uid = uid;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getPhone() {
		return phone;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public int getAcquiescent() {
		return acquiescent;
	}

	public void setAcquiescent(int acquiescent) {
		this.acquiescent = acquiescent;
	}

	@Override
	public int describeContents() {
		// 0 says the parcel carries no file descriptors.
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// This order is the parcel layout. createFromParcel reads id, uid, name, phone, address,
		// acquiescent back in exactly this order, so adding or reordering a field means changing
		// both methods together.
		dest.writeString(id);
		dest.writeString(uid);
		dest.writeString(name);
		dest.writeString(phone);
		dest.writeString(address);
		dest.writeInt(acquiescent);
	}

	public static final Creator<Address> CREATOR = new Creator<Address>() {
		@Override
		public Address createFromParcel(Parcel source) {
			// Fields are assigned directly because they are package-private. uid has a setter but
			// no getter, so this path and the field itself are the only ways to read it back.
			Address item = new Address();
			item.id = source.readString();
			item.uid = source.readString();
			item.name = source.readString();
			item.phone = source.readString();
			item.address = source.readString();
			item.acquiescent = source.readInt();
			return item;
		}

		@Override
		public Address[] newArray(int size) {
			return new Address[size];
		}
	};
}
