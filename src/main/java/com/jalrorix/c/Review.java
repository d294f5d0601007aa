package com.jalrorix.c;

/**
 * Plain holder for one review. rating, score and weight read 0.0 until set, which callers cannot
 * tell apart from a real zero.
 */
public class Review {
	private String author;
	private String date;
	private String title;
	private String content;
	private double rating;
	private double score;
	private double weight;
	
	
	public void setAuthor(String author) {
		this.author = author;
	}
	
	/**
	 * Kept as the raw string; no date parsing or format check here.
	 */
	public void setDate(String date) {
		this.date = date;
	}
	
	public void setTitle(String title) {
		this.title = title;
	}
	
	public String getAuthor() {
		return author;
	}
	
	public String getDate() {
		return date;
	}
	
	public String getTitle() {
		return title;
	}
	
	public double getRating() {
		return rating;
	}
	
	public double getScore() {
		return score;
	}
	
	public double getWeight() {
		return weight;
	}
	
	public void setRating(double rating) {
		this.rating = rating;
	}
	
	public void setScore(double score) {
		this.score = score;
	}
	
	public void setWeight(double weight) {
		this.weight = weight;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}
	
}
