/*
 * Holds one review: author, course name, creation time and text as strings, and three independent
 * scores as doubles with no bounds.
 */
package com.jalrorix.c;

/**
 * Plain holder for one review. msScore, tdScore and sdScore read 0.0 until set, which callers
 * cannot tell apart from a real zero.
 */
public class Review {
	private String author;
	private String courseName;
	/**
	 * Kept as text with no parsing, so sorting reviews by it compares strings character by
	 * character, not dates.
	 */
	private String createTime;
	private String content;
	private double msScore;
	private double tdScore;
	private double sdScore;
	
	
	public void setAuthor(String author) {
		this.author = author;
	}
	
	public void setCourseName(String courseName) {
		this.courseName = courseName;
	}
	
	public void setCreateTime(String createTime) {
		this.createTime = createTime;
	}
	
	public String getAuthor() {
		return author;
	}
	
	public String getCourseName() {
		return courseName;
	}
	
	public String getCreateTime() {
		return createTime;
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
	
	/**
	 * Setters accept any double, including negatives and NaN; nothing here combines the three
	 * scores into one rating.
	 */
	public void setMsScore(double msScore) {
		this.msScore = msScore;
	}
	
	public void setTdScore(double tdScore) {
		this.tdScore = tdScore;
	}
	
	public void setSdScore(double sdScore) {
		this.sdScore = sdScore;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}
	
}
