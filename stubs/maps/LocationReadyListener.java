package maps;

/**
 * Stand-in for the map renderer's ready callback (Google Play services' maps can't run here).
 */
public interface LocationReadyListener {
    void onMapReady(MapController mapController);
}
