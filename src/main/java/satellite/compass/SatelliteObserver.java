/*
 * Callback that notifyListeners invokes with the event source and the kind of change.
 */
package satellite.compass;

public interface SatelliteObserver {
    void onUpdate(TrackerEvent trackerEvent, TrackerEvent.EventType eventType);
}
