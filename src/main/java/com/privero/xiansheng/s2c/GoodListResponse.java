/*
 * Server response wrapping a list of good summaries under product, plus the inherited status and
 * error fields.
 */
package com.privero.xiansheng.s2c;

import java.util.List;

public class GoodListResponse extends S2cParams {
	private List<GoodSummary> product;

	public List<GoodSummary> getProduct() {
		return product;
	}

	public void setProduct(List<GoodSummary> product) {
		this.product = product;
	}
}
