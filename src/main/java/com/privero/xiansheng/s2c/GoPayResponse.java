/*
 * Server response holding two strings, sign and str, next to the inherited status and error
 * fields.
 */
package com.privero.xiansheng.s2c;

public class GoPayResponse extends S2cParams {
	private String sign;
	private String str;

	public String getSign() {
		return sign;
	}

	public String getStr() {
		return str;
	}

	public void setSign(String sign) {
		this.sign = sign;
	}

	public void setStr(String str) {
		this.str = str;
	}

}
