/*
 * Reply carrying the user's addresses as a list of Address records.
 */
package com.privero.xiansheng.s2c;

import java.util.List;

public class AddressListResponse extends S2cParams {
	private List<Address> list;

	public List<Address> getList() {
		return list;
	}
}
