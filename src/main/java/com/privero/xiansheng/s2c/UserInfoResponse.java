/*
 * Reply holding the user's name and address as plain strings.
 */
package com.privero.xiansheng.s2c;

public class UserInfoResponse extends S2cParams {
	private String name;
	private String address;

	public String getName() {
		return name;
	}

	public String getAddress() {
		return address;
	}
}
