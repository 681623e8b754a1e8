/*
 * Observable base: observers register once through addListener, and notifyListeners sends each
 * EventType to all of them.
 */
package satellite.compass;

import java.util.ArrayList;

public abstract class TrackerEvent {

    public static enum EventType {
        DontKnow,
        Position,
        Satellite,
        PositionRelativToSatellite,
        MageticPosition,
        Accuracy
    }
    SatelliteObserver[] listenersSnapshot;
    private final ArrayList<SatelliteObserver> listeners = new ArrayList<>();
    public void notifyListeners(EventType eventType){
        SatelliteObserver[] snapshot;
        synchronized (this) {
            // The copy is taken under the lock and the callbacks run outside it, with the
            // last-registered observer called first. An observer added during a notification
            // misses that event.
            snapshot = this.listenersSnapshot = listeners.toArray(new SatelliteObserver[listeners.size()]);
        }
        for (int j = snapshot.length - 1; j >= 0; j--) {
            snapshot[j].onUpdate(this, eventType);
        }
    }


    public synchronized void addListener(SatelliteObserver listener) {
        // Duplicates, judged by equals, are ignored.
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }
}
