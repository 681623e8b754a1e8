package j1;

/**
 * Stand-in for the ad SDK's load callback for an ad of type T.
 */
public abstract class d_2<T> {
}
