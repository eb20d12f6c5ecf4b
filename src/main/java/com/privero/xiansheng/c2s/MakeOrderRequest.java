/*
 * Order-placing request that is sent as JSON and can also be passed between Android components as
 * a Parcelable. It carries a product list of pid and amount pairs. The parcel holds the token and
 * then the product list, and the protected constructor reads them back in that order. Gson skips
 * static fields such as CREATOR, so the JSON carries only token and product.
 */
package com.privero.xiansheng.c2s;

import android.os.Parcel;
import android.os.Parcelable;

import com.privero.xiansheng.OrderApi;
import com.privero.xiansheng.s2c.MakeOrderResponse;
import com.privero.xiansheng.s2c.S2cParams;

import java.util.List;

public class MakeOrderRequest extends C2sParams implements Parcelable, JsonRequest {

    @Override
    public Class<? extends S2cParams> getResponseClazz() {
        return MakeOrderResponse.class;
    }

    @Override
    public String getUrl() {
        return OrderApi.makeOrder;
    }

    /**
     * Package-private, yet Gson serializes it under the name product. A null list is written by
     * writeList as a null marker and read back as null.
     */
    List<OrderRequestItem> product;

    public List<OrderRequestItem> getProduct() {
        return product;
    }

    public void setProduct(List<OrderRequestItem> product) {
        this.product = product;
    }

    public static final class OrderRequestItem implements Parcelable {
        String pid;
        int amount;

        public int getAmount() {
            return amount;
        }

        public String getPid() {
            return pid;
        }

        public void setAmount(int amount) {
            this.amount = amount;
        }

        public void setPid(String pid) {
            this.pid = pid;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Writes pid and then amount. The creator below reads them in the same order, so the two
         * must change together.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.pid);
            dest.writeInt(this.amount);
        }

        public static final Parcelable.Creator<OrderRequestItem> CREATOR
                = new Parcelable.Creator<OrderRequestItem>() {
            @Override
            public OrderRequestItem createFromParcel(Parcel source) {
                // Fields are set directly on a default-constructed item.
                OrderRequestItem t = new OrderRequestItem();
                t.pid = source.readString();
                t.amount = source.readInt();
                return t;
            }

            @Override
            public OrderRequestItem[] newArray(int size) {
                return new OrderRequestItem[size];
            }
        };
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order, token then product, must match the Parcel constructor. writeList also records
        // each item's class so readArrayList can rebuild OrderRequestItem objects.
        dest.writeString(this.token);
        dest.writeList(this.product);
    }

    public MakeOrderRequest() {
    }

    protected MakeOrderRequest(Parcel in) {
        this.token = in.readString();
        // The class loader of OrderRequestItem lets the parcel locate that class when it rebuilds
        // the items.
        this.product = in.readArrayList(OrderRequestItem.class.getClassLoader());
    }

    public static final Parcelable.Creator<MakeOrderRequest> CREATOR = new Parcelable.Creator<MakeOrderRequest>() {
        @Override
        public MakeOrderRequest createFromParcel(Parcel source) {
            return new MakeOrderRequest(source);
        }

        @Override
        public MakeOrderRequest[] newArray(int size) {
            return new MakeOrderRequest[size];
        }
    };
}
