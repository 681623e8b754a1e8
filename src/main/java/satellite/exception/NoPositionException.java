package satellite.exception;

/**
 * No location provider is enabled, or the app may not use one.
 */
public class NoPositionException extends Exception {
}
