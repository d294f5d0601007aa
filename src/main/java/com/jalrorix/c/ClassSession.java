package com.jalrorix.c;

/**
 * One scheduled session. Start and end times are stored as plain strings, so nothing here parses
 * them or checks that end comes after start.
 */
public class ClassSession {
	private String id;
	private String name;
	private String startTime;
	private String address;
	private String endTime;
	private String sessionType;
	private String level;
	
	public void setId(String id) {
		this.id = id;
	}
	
	public void setAddress(String addr) {
		this.address = addr;
	}
	
	public void setStartTime(String stime) {
		this.startTime = stime;
	}
	
	public void setEndTime(String time) {
		this.endTime = time;
	}
	
	public void setSessionType(String stype) {
		this.sessionType = stype;
	}
	
	public void setLevel(String level) {
		this.level = level;
	}
	
	public String getStartTime() {
		return startTime;
	}
	
	public String getEndTime() {
		return endTime;
	}
	
	public String getSessionType() {
		return sessionType;
	}
	
	public String getLevel() {
		return level;
	}
	
	public String getAddress() {
		return address;
	}
	
	public String getName() {
		return name;
	}
	
	public void setName(String n) {
		name = n;
	}
}
