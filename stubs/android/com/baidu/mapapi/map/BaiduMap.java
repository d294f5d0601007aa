// Stand-in for the Baidu map SDK's BaiduMap, a renderer that draws nothing: keeps the added
// markers, the map status (center, zoom) and the shown info window so tests can read them back.
package com.baidu.mapapi.map;

import java.util.ArrayList;
import java.util.List;

import com.baidu.mapapi.model.LatLng;

public class BaiduMap {
	private final List<Marker> overlays = new ArrayList<Marker>();
	private LatLng center;
	private float zoom;
	private InfoWindow infoWindow;

	BaiduMap() {
	}

	public Marker addOverlay(MarkerOptions options) {
		Marker marker = new Marker(options.position, options.icon);
		overlays.add(marker);
		return marker;
	}

	public void setMapStatus(MapStatusUpdate update) {
		if (update.center != null) {
			center = update.center;
		}
		if (update.zoom != null) {
			zoom = update.zoom;
		}
	}

	public void showInfoWindow(InfoWindow infoWindow) {
		this.infoWindow = infoWindow;
	}

	public List<Marker> getOverlays() {
		return overlays;
	}

	/** Center set by the last newLatLng update; null before any. */
	public LatLng getCenter() {
		return center;
	}

	/** Zoom set by the last zoomTo update; 0 before any. */
	public float getZoom() {
		return zoom;
	}

	public InfoWindow getInfoWindow() {
		return infoWindow;
	}
}
