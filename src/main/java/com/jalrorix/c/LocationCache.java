package com.jalrorix.c;

/**
 * Process-wide holder for the last known location, the SMS session id, and the start's status code
 * and update message. Every field stays null until its setter runs, except statusCode, which
 * starts at 0.
 */
public class LocationCache {

	private String mSessionId;
	private int statusCode = 0;
	private String mDistrict;
	private Double mLatitude, mLongitude;
	private String mAddress;
	private String updateMessage;

	private LocationCache() {

	}

	static private LocationCache instance = null;

	/**
	 * Creates the one instance on first use. The inner null check stops a second thread that
	 * passed the outer check from replacing it.
	 */
	static public LocationCache getInstance() {
		if (instance == null)
			synchronized (LocationCache.class) {
				if (instance == null)
					instance = new LocationCache();
			}
		return instance;
	}

	public void setSessionId(String sessionId) {
		mSessionId = sessionId;
	}

	public void setDistrict(String district) {
		mDistrict = district;
	}

	public void setAddress(String address) {
		mAddress = address;
	}

	public void setLatitude(Double latitude) {
		mLatitude = latitude;
	}

	public void setLongitude(Double longitude) {
		mLongitude = longitude;
	}
	
	public String getSessionId() {
		return mSessionId;
	}
	
	public int getStatusCode() {
		return statusCode;
	}
	
	/**
	 * Boxed Double is null until set, so unboxing the result to double before a fix is stored
	 * throws NullPointerException.
	 */
	public Double getLatitude() {
		return mLatitude;
	}
	
	public Double getLongitude() {
		return mLongitude;
	}
	
	public String getDistrict() {
		return mDistrict;
	}
	
	public String getAddress() {
		return mAddress;
	}
	
	public void setStatusCode(int code) {
		statusCode = code;
	}

	public void setUpdateMessage(String message) {
		updateMessage = message;
	}

	public String getUpdateMessage() {
		return updateMessage;
	}

}
