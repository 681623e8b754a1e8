/*
 * Composite compass view: once setup links it to a map controller and a satellite location holder,
 * it relays each holder event to its map child and azimuth child. It also exposes the scale view's
 * radii for children sizing their drawings, returning 0 before the scale view is found.
 */
package com.norriren.satellitedirector.satellite.finder.gyrocompass.Satellitepointer.views;

import android.content.Context;
import android.util.AttributeSet;

import com.google.android.gms.maps.model.LatLng;
import com.norriren.satellitedirector.satellite.finder.gyrocompass.Satellitepointer.R;

import satellite.compass.LocationHolder;
import satellite.compass.SatelliteObserver;
import satellite.compass.TrackerEvent;

import maps.MapController;

import common.CompassBaseView;

public class CompassView extends CompassBaseView implements SatelliteObserver {
    FinderMapView mapView = null;
    LocationHolder satellite = null;
    SatAzimuthView azimuthView = null;
    ScaleView scaleView = null;

    /**
     * Must run before onUpdate or setCurrentPosition, since the child views are only looked up
     * here; registering as a listener is what makes the holder call onUpdate.
     */
    public void setup(MapController map, LocationHolder sSatellite) {
        this.satellite = sSatellite;
        sSatellite.addListener(this);
        mapView = findViewById(R.id.norriRenMapView);
        scaleView = findViewById(R.id.scaleView);
        azimuthView = findViewById(R.id.azimuthView);
        mapView.attachMap(map);

    }
    public void reset(){
    }
    public Float getInnerRadius() {
        if(scaleView != null)
            return scaleView.getInnerRadius();
        else
            return  0f;
    }
    public Float getRadius() {
        if(scaleView != null)
            return scaleView.getRadius();
        else
            return  0f;
    }
    @Override
    public void onUpdate(TrackerEvent sender, TrackerEvent.EventType event) {
        // Forwards the holder stored by setup rather than the sender.
        mapView.onPositionChanged(satellite, event);
        azimuthView.onUpdate(satellite, event);

    }

    public CompassView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
    public void setCurrentPosition(LatLng currentPosition){
        mapView.setCurrentPosition(currentPosition);
    }

}
