/*
 * Mutable holder for one appointment: date, course name, institution name and id are kept as
 * unparsed strings, and status is a plain int.
 */
package com.jalrorix.c;

public class Appointment {
	private String date;
	private String courseName;
	private String institutionName;
	private String id; 
	/**
	 * Reads 0 until setStatus runs; setStatus accepts any int, with no range check.
	 */
	private int status;
	
	
	public void setDate(String date) {
		this.date = date;
	}
	
	public void setCourseName(String courseName) {
		this.courseName = courseName;
	}
	
	public void setId(String id) {
		this.id = id;
	}
	
	public void setInstitutionName(String institutionName) {
		this.institutionName = institutionName;
	}
	
	public String getInstitutionName() {
		return institutionName;
	}
	
	public String getDate() {
		return date;
	}
	
	public String getCourseName() {
		return courseName;
	}
	
	public String getId() {
		return id;
	}
	
	public int getStatus() {
		return status;
	}
	
	public void setStatus(int s) {
		status = s;
	}
}
