/*
 * Server response carrying one claim position on top of the shared status and error fields.
 */
package com.privero.xiansheng.s2c;

public class GetCaliamResponse extends S2cParams {
	private CoordinateResponse.Position claim;

	public CoordinateResponse.Position getClaim() {
		return claim;
	}

	public void setClaim(CoordinateResponse.Position claim) {
		this.claim = claim;
	}
}
