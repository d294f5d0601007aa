package com.jalrorix.c;

/**
 * One course entry in an enrollment list. selected starts false and is only a UI flag; price stays
 * a string and is never parsed here.
 */
public class Enrollment {
	private String category; 
	private String courseName;
	private String location;
	private String price;
	private String schedule; 
	private boolean selected = false;
	
	public void setCourseName(String name) {
		courseName = name;
	}

	public void setCategory(String name) {
		category = name;
	}

	public void setLocation(String loc) {
		location = loc;
	}

	public void setPrice(String price) {
		this.price = price;
	}

	public void setSchedule(String text) {
		schedule = text;
	}

	public String getCategory() {
		return category;
	}

	public String getLocation() {
		return location;
	}

	public String getPrice() {
			return price;
	}

	public String getSchedule() {
		return schedule;
	}
	
	public boolean isSelected() {
		return selected;
	}

	public String getCourseName() {
		return courseName;
	}

	public void setSelected(boolean selected) {
		this.selected = selected;
	}
	
}
