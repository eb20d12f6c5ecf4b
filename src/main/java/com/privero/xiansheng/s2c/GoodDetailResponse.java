/*
 * Server response describing one good: a list of picture strings plus a set of single string
 * values, each with a plain getter and setter. Every scalar value, price included, is held as a
 * String, so any caller that needs a number must parse it and handle a null or malformed value
 * itself.
 */
package com.privero.xiansheng.s2c;

import java.util.List;

public class GoodDetailResponse extends S2cParams {
	/**
	 * Picture entries as strings; the list is stored as given, so a null from the response stays
	 * null.
	 */
	private List<String> pic;
	private String cal;
	private String cho;
	private String fat;
	private String good;
	private String id;
	private String not;
	private String price;
	private String hot;

	private String name;
	private String ndf;
	private String pro;
	private String area;

	public String getArea() {
		return area;
	}

	public String getCal() {
		return cal;
	}

	public String getCho() {
		return cho;
	}

	public String getFat() {
		return fat;
	}

	public String getFocus() {
		return focus;
	}

	public String getGood() {
		return good;
	}

	public String getHot() {
		return hot;
	}

	public String getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	public String getNdf() {
		return ndf;
	}

	public String getNot() {
		return not;
	}

	public List<String> getPic() {
		return pic;
	}

	public String getPrice() {
		return price;
	}

	public String getPro() {
		return pro;
	}

	public String getUnit() {
		return unit;
	}

	/**
	 * Declared after the getters that read it; field order in the class body has no effect on
	 * those methods.
	 */
	private String focus;
	private String unit;

	public void setArea(String area) {
		this.area = area;
	}

	public void setCal(String cal) {
		this.cal = cal;
	}

	public void setCho(String cho) {
		this.cho = cho;
	}

	public void setFat(String fat) {
		this.fat = fat;
	}

	public void setFocus(String focus) {
		this.focus = focus;
	}

	public void setGood(String good) {
		this.good = good;
	}

	public void setHot(String hot) {
		this.hot = hot;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setNdf(String ndf) {
		this.ndf = ndf;
	}

	public void setNot(String not) {
		this.not = not;
	}

	public void setPic(List<String> pic) {
		this.pic = pic;
	}

	public void setPrice(String price) {
		this.price = price;
	}

	public void setPro(String pro) {
		this.pro = pro;
	}

	public void setUnit(String unit) {
		this.unit = unit;
	}
}
