package com.jalrorix.c;

/**
 * Listing summary with every value kept as text. rating is a string here, unlike Listing, where
 * rating and the three scores are doubles.
 */
public class Institution {
	private String id;
	private String name;
	private String point;
	private String address;
	private String rating;
	private String mainTraining;
	private String logo;
	
	public void setId(String id) {
		this.id = id;
	}
	
	public void setLogo(String logo) {
		this.logo = logo;
	}
	
	public void setMainTraining(String mainTraining) {
		this.mainTraining = mainTraining;
	}
	
	public void setRating(String rating) {
		this.rating = rating;
	}
	
	public void setAddress(String address) {
		this.address = address;
	}
	
	public void setPoint(String point) {
		this.point = point;
	}
	
	public String getLogo() {
		return logo;
	}
	
	public String getMainTraining() {
		return mainTraining;
	}
	
	public String getRating() {
		return rating;
	}
	
	public String getAddress() {
		return address;
	}
	
	public String getPoint() {
		return point;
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
