package com.jalrorix.c;

import java.util.ArrayList;
import java.util.List;

/**
 * Detail record for one listing. The collection fields start empty and non-null, but their setters
 * store whatever reference is passed, null included.
 */
public class Listing {
	private String id;
	private String name;
	private String tag;
	private String schedule;
	private String level;
	private String city;
	private String priceRange;
	private int count;
	private int total;
	/**
	 * Unset doubles read 0.0, so a listing without distance or price looks like one at zero.
	 */
	private double minPrice, maxPrice, distance, rating;
	/**
	 * Raw types: nothing checks element types, so every reader must cast and trust what was
	 * stored.
	 */
	private List tags = new ArrayList<>();
	private List reviews = new ArrayList<Review>();
	private List options = new ArrayList<>();
	private ArrayList images = new ArrayList<String>();
	private ArrayList favorites = new ArrayList<>();
	private long timestamp = 0;
	
	public void setId(String id) {
		this.id = id;
	}
	
	public void setSchedule(String text) {
		this.schedule = text;
	}
	
	public void setLevel(String sl) {
		level = sl;
	}
	
	public void setPriceRange(String price) {
		this.priceRange = price;
	}
	
	public void setTag(String tag) {
		this.tag = tag;
	}
	
	public void setCity(String city) {
		this.city = city;
	}
	
	/**
	 * Stores the caller's list itself, not a copy; later changes to either side are seen by both.
	 */
	public void setImages(ArrayList images) {
		this.images = images;
	}
	
	public void setTags(List tags) {
		this.tags = tags;
	}
	
	public void setFavorites(ArrayList f) {
		favorites = f;
	}
	
	public void setReviews(List r) {
		reviews = r;
	}
	
	/**
	 * 0 until set.
	 */
	public void setTimestamp(long ts) {
		timestamp = ts;
	}
	
	public String getSchedule() {
		return schedule;
	}
	
	public String getLevel() {
		return level;
	}
	
	public double getMinPrice() {
		return minPrice;
	}
	
	public double getMaxPrice() {
		return maxPrice;
	}
	
	public double getDistance() {
		return distance;
	}
	
	public void setMinPrice(double min) {
		minPrice = min;
	}
	
	public void setOptions(List opt) {
		options = opt;
	}
	
	public String getPriceRange() {
		return priceRange;
	}
	
	public String getTag() {
		return tag;
	}
	
	public String getCity() {
		return city;
	}
	
	public int getCount() {
		return count;
	}
	
	public int getTotal() {
		return total;
	}
	
	public List getTags() {
		return tags;
	}
	
	public List getReviews() {
		return reviews;
	}
	
	public List getOptions() {
		return options;
	}
	
	public ArrayList getImages() {
		return images;
	}
	
	public double getRating() {
		return rating;
	}
	
	public ArrayList getFavorites() {
		return favorites;
	}
	
	public long getTimestamp() {
		return timestamp;
	}
	
	public void setMaxPrice(double max) {
		maxPrice = max;
	}
	
	public void setDistance(double d) {
		distance = d;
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
