package satellite.exception;

/**
 * A value of the tracked position, such as the heading, is not known yet.
 */
public class PositionException extends Exception {
    /**
     * Carries only a message, with no cause.
     */
    public PositionException(String message) {
        super(message);
    }
}
