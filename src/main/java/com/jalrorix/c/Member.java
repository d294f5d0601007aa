package com.jalrorix.c;

/**
 * One course of a listing. Every field is null until set, and no setter checks the format of its
 * text.
 */
public class Member {
	private String name;
	private String id;
	private String subtitle;
	private String description;
	private String price;
	private String info;

	public void setId(String id) {
		this.id = id;
	}

	public void setSubtitle(String subtitle) {
		this.subtitle = subtitle;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public void setPrice(String price) {
		this.price = price;
	}

	public void setInfo(String info) {
		this.info = info;
	}

	public String getSubtitle() {
		return subtitle;
	}

	public String getDescription() {
		return description;
	}

	public String getPrice() {
		return price;
	}

	public String getInfo() {
		return info;
	}

	public String getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}
}
