package com.jalrorix.c;

/**
 * Holds both courseName and name as separate fields. status reads 0 until setStatus is called;
 * price stays unparsed text.
 */
public class Course {
	private String courseName;
	private String name;
	private String category;
	private String price; 
	private int status;
	
	public void setCourseName(String name) {
		courseName = name;
	}

	public void setCategory(String name) {
		category = name;
	}

	public void setPrice(String price) {
		this.price = price;
	}

	public String getCategory() {
		return category;
	}

	public String getPrice() {
			return price;
	}

	public String getCourseName() {
		return courseName;
	}
	
	public String getName() {
		return name;
	}

	public int getStatus() {
		return status;
	}
	
	public void setName(String n) {
		name = n;
	}
	
	public void setStatus(int s) {
		status = s;
	}
}
