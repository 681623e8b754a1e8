/*
 * Follows the user's position on a satellite-imagery map, turning the camera to match the device
 * heading. attachMap stores and configures the controller. Tracker events then reach
 * onPositionChanged, which animates to the new position with the heading as bearing, or on old
 * Android just recenters without bearing. setCurrentPosition recenters at zoom 18 and needs
 * attachMap to have run first.
 */
package com.norriren.satellitedirector.satellite.finder.gyrocompass.Satellitepointer.views;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;

import satellite.GeoPoint;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;

import compat.CompatHelper;

import satellite.exception.PositionException;

import satellite.compass.LocationHolder;
import satellite.compass.TrackerEvent;

import maps.CameraUpdateFactory;
import maps.MapController;
import maps.MapViewBase;

public class FinderMapView extends MapViewBase {
    boolean mapReady = false;
    LatLng CurrentPosition;

    public FinderMapView(Context context, AttributeSet attrs) {
        super(context, attrs);

    }
    MapController map;
    public void attachMap(MapController map){
        mapReady = true;
        this.map = map;
        // The built-in compass and my-location button are turned off because the bearing comes
        // from the tracker's heading instead.
        this.map.setMapType(GoogleMap.MAP_TYPE_SATELLITE);
        this.map.getUiSettings().setCompassEnabled(false);
        this.map.getUiSettings().setMyLocationButtonEnabled(false);
    }

    void onPositionChanged(TrackerEvent sender, TrackerEvent.EventType event) {
        LocationHolder location;
        GeoPoint pos;
        LatLng loc;
        // Both branches do the same camera work; this one handles Position events and checks first
        // that the sender is a LocationHolder.
        if(event == TrackerEvent.EventType.Position && sender instanceof LocationHolder){
            location = (LocationHolder)sender;
            pos= location.getPosition();
            loc = new LatLng(pos.getLatitude(), pos.getLongitude());
            try {
                // With no heading yet there is no bearing to apply, so the camera stays where it
                // is.
                if(location.getHeading() == null)
                    return;
                if(CompatHelper.isOldAndroid()) {
                    setCurrentPosition(loc);
                    return;
                }
                CameraPosition oldPos = map.getCameraPosition();
                // Zoom 18, tilt 0, bearing equal to the heading; a heading of 90.0 turns the map
                // so east is at the top.
                CameraPosition newPos = new CameraPosition(loc, 18f, 0, location.getHeading().floatValue());
                CameraPosition.builder(oldPos).bearing(location.getHeading().intValue()).build();
                map.animateCamera(CameraUpdateFactory.newCameraPosition(newPos));
            }
            catch (PositionException ex) {
                // A PositionException raised while reading the holder is logged at debug level and
                // leaves the camera unchanged.
                Log.d("UnInitializedProperty", ex.getMessage());
            }
        }
        else if(event == TrackerEvent.EventType.MageticPosition) {
            location = (LocationHolder)sender;
            pos= location.getPosition();
            loc = new LatLng(pos.getLatitude(), pos.getLongitude());
            try {
                if(location.getHeading() == null)
                    return;

                if(CompatHelper.isOldAndroid()) {
                    setCurrentPosition(loc);
                    return;
                }
                CameraPosition oldPos = map.getCameraPosition();
                CameraPosition newPos = new CameraPosition(loc, 18f, 0, location.getHeading().floatValue());
                CameraPosition.builder(oldPos).bearing(location.getHeading().intValue()).build();
                map.animateCamera(CameraUpdateFactory.newCameraPosition(newPos));

            }
            catch (PositionException ex) {
                Log.d("UnInitializedProperty", ex.getMessage());
            }
        }
    }

    /**
     * Moves without animation, at the same zoom 18 as the animated path.
     */
    void updateCamera() {
        map.moveCamera(CameraUpdateFactory.newLatLngZoom(getCurrentPosition(), 18));
    }
    public LatLng getCurrentPosition() {
        return CurrentPosition;
    }
    void setCurrentPosition(LatLng currentPosition) {
        this.CurrentPosition = currentPosition;
        updateCamera();
    }

}
