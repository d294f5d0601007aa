/*
 * Mutable holder for an account's id, phone and password; each field starts null, and each setter
 * stores its argument unchecked, including null.
 */
package com.jalrorix.c;

public class Account {
	private String id;
	private String phone;
	private String password;

	public void setId(String id) {
		this.id = id;
	}

	public String getId() {
		return id;
	}
	
	public String getPassword() {
		return password;
	}

	public String getPhone() {
		return phone;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}
}
