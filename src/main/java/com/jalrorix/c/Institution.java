package com.jalrorix.c;

/**
 * Listing summary with every value kept as text. rating and priceRange are strings here, unlike
 * Listing, where prices and rating are doubles.
 */
public class Institution {
	private String id;
	private String name;
	private String tag;
	private String region;
	private String rating;
	private String priceRange;
	private String schedule;
	
	public void setId(String id) {
		this.id = id;
	}
	
	public void setSchedule(String text) {
		this.schedule = text;
	}
	
	public void setPriceRange(String price) {
		this.priceRange = price;
	}
	
	public void setRating(String rating) {
		this.rating = rating;
	}
	
	public void setRegion(String region) {
		this.region = region;
	}
	
	public void setTag(String tag) {
		this.tag = tag;
	}
	
	public String getSchedule() {
		return schedule;
	}
	
	public String getPriceRange() {
		return priceRange;
	}
	
	public String getRating() {
		return rating;
	}
	
	public String getRegion() {
		return region;
	}
	
	public String getTag() {
		return tag;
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
