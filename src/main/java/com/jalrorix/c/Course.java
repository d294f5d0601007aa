/*
 * Holds one course record as set by its setters; the class keeps no links to other objects, and
 * institutionId is only a string key with no lookup here.
 */
package com.jalrorix.c;

/**
 * One of the user's publications. status reads 0 until setStatus is called; createTime stays
 * unparsed text.
 */
public class Course {
	private String createTime;
	private String name;
	/**
	 * Any string is accepted, including null or an id that matches no institution; nothing here
	 * resolves it.
	 */
	private String institutionId;
	private String categoryName; 
	private int status;
	
	public void setCreateTime(String createTime) {
		this.createTime = createTime;
	}

	public void setInstitutionId(String institutionId) {
		this.institutionId = institutionId;
	}

	public void setCategoryName(String categoryName) {
		this.categoryName = categoryName;
	}

	public String getInstitutionId() {
		return institutionId;
	}

	public String getCategoryName() {
			return categoryName;
	}

	public String getCreateTime() {
		return createTime;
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
