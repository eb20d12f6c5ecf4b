package com.privero.xiansheng.s2c;

public class PwdVerifyResponse extends S2cParams {
	private String token;

	public String getToken() {
		return token;
	}

	public void setToken(String token) {
		this.token = token;
	}
}
