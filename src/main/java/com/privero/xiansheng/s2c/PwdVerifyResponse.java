/*
 * Reply holding only a token, read through getToken.
 */
package com.privero.xiansheng.s2c;

public class PwdVerifyResponse extends S2cParams {
	private String token;

	public String getToken() {
		return token;
	}
}
