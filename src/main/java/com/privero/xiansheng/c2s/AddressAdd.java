/*
 * Request that saves one Address through the address-save endpoint. Because it is a JsonRequest,
 * the whole object, including the inherited token, is sent as JSON.
 */
package com.privero.xiansheng.c2s;

import com.privero.xiansheng.UserApi;
import com.privero.xiansheng.s2c.Address;

public class AddressAdd extends C2sParams implements JsonRequest {
    private Address address;

    @Override
    public String getUrl() {
        return UserApi.addressSave;
    }

    public Address getAddress() {
        return address;
    }

    public void setAddress(Address address) {
        this.address = address;
    }
}
