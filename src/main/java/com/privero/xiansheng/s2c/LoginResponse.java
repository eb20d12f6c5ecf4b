/*
 * Reply to a login: a session token plus the user's name and uid, read only through getters.
 */
package com.privero.xiansheng.s2c;

public class LoginResponse extends S2cParams {
	private String token;
	private String name;
	private String uid;

	public String getToken() {
		return token;
	}

	public String getName() {
		return name;
	}

	public String getUid() {
		return uid;
	}
}
