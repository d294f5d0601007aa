// Stand-in for the Baidu location SDK's LocationClientOption: the options are accepted and
// ignored, since the device stand-in (LocationClient) always reads Android's last known location.
package com.baidu.location;

public class LocationClientOption {

	/**
	 * Baidu's LocationMode also has Device_Sensors, which this enum lacks.
	 */
	public enum LocationMode {
		Hight_Accuracy, Battery_Saving
	}

	public void setLocationMode(LocationMode mode) {
	}

	public void setIsNeedAddress(boolean needAddress) {
	}

	public void setOpenGps(boolean openGps) {
	}

	public void setCoorType(String coorType) {
	}

	public void setScanSpan(int scanSpan) {
	}

	public void setTimeOut(int timeOut) {
	}
}
