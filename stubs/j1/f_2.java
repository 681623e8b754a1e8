package j1;

/**
 * Stand-in for the ad SDK's ad request; a() gives what the loader is handed.
 */
public class f_2 {
    public f_2 a() {
        return this;
    }
}
