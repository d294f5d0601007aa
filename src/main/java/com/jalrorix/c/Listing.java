/*
 * Holds one listing's full detail: text fields, review scores as doubles, and lists of courses,
 * teachers, students, images and comments. The lists use raw types, so any element type is
 * accepted and getters return unchecked lists. Each list starts as an empty ArrayList, so a getter
 * returns null only after a setter was passed null.
 */
package com.jalrorix.c;

import java.util.ArrayList;
import java.util.List;

public class Listing {
	private String id;
	private String name;
	private String point;
	private String logo;
	private String priceRange;
	private String address;
	private String mainTraining;
	/**
	 * count and total have no setters in this class, so they keep 0 on every instance.
	 */
	private int count;
	private int total;
	/**
	 * Unset doubles read 0.0, so a listing without scores looks like one scored zero.
	 */
	private double msScore, tdScore, sdScore, rating;
	/**
	 * Each list setter stores the caller's reference without copying, so later changes by the
	 * caller show up here, and getters hand out that same mutable list.
	 */
	private List courses = new ArrayList<>();
	private List teachers = new ArrayList<>();
	private List students = new ArrayList<>();
	private ArrayList images = new ArrayList<String>();
	private ArrayList comments = new ArrayList<>();
	/**
	 * Kept apart from comments: setCommentCount never looks at the list, so a count of 120 can sit
	 * beside a list holding 10 entries.
	 */
	private long commentCount = 0;
	
	public void setId(String id) {
		this.id = id;
	}
	
	public void setLogo(String logo) {
		this.logo = logo;
	}
	
	public void setPriceRange(String priceRange) {
		this.priceRange = priceRange;
	}
	
	public void setMainTraining(String mainTraining) {
		this.mainTraining = mainTraining;
	}
	
	public void setPoint(String point) {
		this.point = point;
	}
	
	public void setAddress(String address) {
		this.address = address;
	}
	
	/**
	 * Unlike courses, teachers and students, images and comments must be passed as ArrayList, so a
	 * plain List such as one from Arrays.asList won't compile here.
	 */
	public void setImages(ArrayList images) {
		this.images = images;
	}
	
	public void setCourses(List courses) {
		this.courses = courses;
	}
	
	public void setComments(ArrayList comments) {
		this.comments = comments;
	}
	
	public void setTeachers(List teachers) {
		this.teachers = teachers;
	}
	
	public void setCommentCount(long commentCount) {
		this.commentCount = commentCount;
	}
	
	public String getLogo() {
		return logo;
	}
	
	public String getPriceRange() {
		return priceRange;
	}
	
	public double getMsScore() {
		return msScore;
	}
	
	public double getTdScore() {
		return tdScore;
	}
	
	public double getSdScore() {
		return sdScore;
	}
	
	public void setMsScore(double msScore) {
		this.msScore = msScore;
	}
	
	public void setStudents(List students) {
		this.students = students;
	}
	
	public String getMainTraining() {
		return mainTraining;
	}
	
	public String getPoint() {
		return point;
	}
	
	public String getAddress() {
		return address;
	}
	
	public int getCount() {
		return count;
	}
	
	public int getTotal() {
		return total;
	}
	
	public List getCourses() {
		return courses;
	}
	
	public List getTeachers() {
		return teachers;
	}
	
	public List getStudents() {
		return students;
	}
	
	public ArrayList getImages() {
		return images;
	}
	
	public double getRating() {
		return rating;
	}
	
	public ArrayList getComments() {
		return comments;
	}
	
	public long getCommentCount() {
		return commentCount;
	}
	
	public void setTdScore(double tdScore) {
		this.tdScore = tdScore;
	}
	
	public void setSdScore(double sdScore) {
		this.sdScore = sdScore;
	}
	
	public void setRating(double r) {
		rating = r;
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
