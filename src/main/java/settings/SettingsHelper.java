package settings;

/**
 * Holder for the app's settings; the sensor screens create one and keep no settings in it yet.
 */
public class SettingsHelper {
}
