/*
 * Base for the server-to-client response classes, holding a numeric status and an error message
 * that each of them inherits.
 */
package com.privero.xiansheng.s2c;

public class S2cParams {
	private int status;
	private String err_msg;

	public String getErr_msg() {
		return err_msg;
	}

	public int getStatus() {
		return status;
	}

	public void setErr_msg(String err_msg) {
		this.err_msg = err_msg;
	}

	public void setStatus(int status) {
		this.status = status;
	}
}
