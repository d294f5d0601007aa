package com.jalrorix.c;

/**
 * Plain member profile. Every field is null until set, and no setter checks the format of phone,
 * email or URL.
 */
public class Member {
	private String name;
	private String id;
	private String phone;
	private String email;
	private String address;
	private String avatarUrl;

	public void setId(String id) {
		this.id = id;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public void setAddress(String addr) {
		address = addr;
	}

	public void setAvatarUrl(String url) {
		avatarUrl = url;
	}

	public String getPhone() {
		return phone;
	}

	public String getEmail() {
		return email;
	}

	public String getAddress() {
		return address;
	}

	public String getAvatarUrl() {
		return avatarUrl;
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
