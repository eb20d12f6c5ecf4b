/*
 * Reply listing pickup points as Position items, each of which can be passed between Android
 * components as a Parcelable. The list itself is only read, through getSubject, and Position's
 * writeToParcel and CREATOR must keep the same field order.
 */
package com.privero.xiansheng.s2c;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * The pickup points inside the area asked for.
 */
public class CoordinateResponse extends S2cParams {
	private List<Position> subject;

	public List<Position> getSubject() {
		return subject;
	}

	/**
	 * A pickup point: coordinate_y is its latitude and coordinatex_x its longitude.
	 */
	public static class Position implements Parcelable {
		String id;
		String name;
		String address;
		String time;
		double coordinate_y;
		double coordinatex_x;

		public String getId() {
			return id;
		}

		public String getName() {
			return name;
		}

		public void setName(String name) {
			this.name = name;
		}

		public String getAddress() {
			return address;
		}

		public void setAddress(String address) {
			this.address = address;
		}

		public String getTime() {
			return time;
		}

		public double getCoordinate_y() {
			return coordinate_y;
		}

		public double getCoordinatex_x() {
			return coordinatex_x;
		}

		@Override
		public int describeContents() {
			// 0 says the parcel carries no file descriptors.
			return 0;
		}

		@Override
		public void writeToParcel(Parcel dest, int flags) {
			// The parcel layout is four strings and then two doubles. createFromParcel reads them
			// back in this exact sequence, so any change here must be mirrored there.
			dest.writeString(id);
			dest.writeString(name);
			dest.writeString(address);
			dest.writeString(time);
			dest.writeDouble(coordinate_y);
			dest.writeDouble(coordinatex_x);
		}

		public static final Creator<Position> CREATOR = new Creator<Position>() {
			@Override
			public Position createFromParcel(Parcel source) {
				// Fields are set directly because only name and address have setters. id, time and
				// both coordinates can be filled only by this method or by code in this package.
				Position item = new Position();
				item.id = source.readString();
				item.name = source.readString();
				item.address = source.readString();
				item.time = source.readString();
				item.coordinate_y = source.readDouble();
				item.coordinatex_x = source.readDouble();
				return item;
			}

			@Override
			public Position[] newArray(int size) {
				return new Position[size];
			}
		};
	}
}
