/*
 * Bean of seven strings filled through setters and read through getters; no method derives one
 * field from another, so each getter returns exactly what its setter last stored, or null.
 */
package com.jalrorix.c;

/**
 * One teacher or student card. Every value is stored as a plain string, and nothing here parses
 * or checks it.
 */
public class ClassSession {
	private String id;
	private String name;
	private String description;
	/**
	 * Price stays text, so comparing or summing it needs parsing first, and a value such as 12.50
	 * is never normalized here.
	 */
	private String price;
	private String subtitle;
	private String imageUrl;
	private String remark;
	
	public void setId(String id) {
		this.id = id;
	}
	
	public void setPrice(String price) {
		this.price = price;
	}
	
	public void setDescription(String description) {
		this.description = description;
	}
	
	public void setSubtitle(String subtitle) {
		this.subtitle = subtitle;
	}
	
	public void setImageUrl(String imageUrl) {
		this.imageUrl = imageUrl;
	}
	
	public void setRemark(String remark) {
		this.remark = remark;
	}
	
	public String getDescription() {
		return description;
	}
	
	public String getSubtitle() {
		return subtitle;
	}
	
	public String getImageUrl() {
		return imageUrl;
	}
	
	public String getRemark() {
		return remark;
	}
	
	public String getPrice() {
		return price;
	}
	
	public String getName() {
		return name;
	}
	
	public void setName(String n) {
		name = n;
	}
}
