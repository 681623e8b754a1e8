/*
 * Fixed catalogue of geostationary satellites, each a display name plus orbital longitude in
 * degrees. SatelliteLookAngles reads the longitude to compute pointing angles, and findByName maps
 * a name produced by toString back to its entry.
 */
package satellite;

import satellite.compass.SerializableBase;

public class Satellite extends SerializableBase<Satellite> {
    /**
     * Degrees, east positive and west negative, the same convention as Location.getLongitude,
     * since SatelliteLookAngles subtracts the observer's longitude from it.
     */
    public Double getLongitude() {

        return this.longitude;
    }

    /**
     * extraLongitude stays 0.
     */
    public Satellite(String name, Double longitude) {
        this.longitude = longitude;
        this.name = name;
        this.extraLongitude = 0D;
    }

    /**
     * The third argument is kept in extraLongitude, which SatelliteLookAngles copies into
     * satRefLongitude; a few Astra entries in SATELLITES use this form.
     */
    public Satellite(String name, Double longitude, Double lngReference) {
        this.longitude = longitude;
        this.name = name;
        this.extraLongitude = lngReference;
    }

    /**
     * Linear scan for an exact, case-sensitive name match, and the first match wins: "NSS 6" is
     * listed twice, so the earlier entry is returned. No match gives null, and a null name throws
     * NullPointerException from compareTo.
     */
    public static Satellite findByName(String name) {
        for (SerializableBase item : Satellite.SATELLITES) {
            if (item.toString().compareTo(name) == 0) {

                // The cast holds because the array is created as Satellite[], so every element is
                // a Satellite.
                return (Satellite) item;
            }
        }
        return null;
    }

    @Override
    public String toString() {

        // findByName matches on this value and SatelliteLookAngles.toString prints it, so a name
        // must be unique to be found reliably.
        return this.name;
    }

    private Double longitude;
    /**
     * Package-private so SatelliteLookAngles can read name and extraLongitude directly.
     */
    String name;
    Double extraLongitude;
    /**
     * Unsorted list whose longitudes span -177 to 180 degrees, and several entries share a
     * longitude. Near-identical names such as "DirectTV 4S" and "DirecTV 4S" are distinct keys for
     * findByName. The array is declared as SerializableBase[] but built as Satellite[], so storing
     * any other subtype throws ArrayStoreException. The reference is final, but its slots can
     * still be replaced.
     */
    public static final SerializableBase[] SATELLITES = new Satellite[]{new Satellite("Asiastar", 105.0D), new Satellite("Astra 1G/5B", 7.0D, 31.5D), new Satellite("Astra 1D/H/kr/L/M", 19.2D, 7.0D), new Satellite("Astra 19.2E", 19.2D, 7.0D), new Satellite("Astra 2A/B/C/D/F/G", 28.2D), new Satellite("Astra 3A/B/1E", 23.5D), new Satellite("Astra 4A", 4.9D), new Satellite("Eutelsat 16A/B/C", 16.0D), new Satellite("Hot Bird 13A", 13.0D), new Satellite("Eutelsat 5 West A", -5.0D), new Satellite("Eutelsat 7A", 7.0D), new Satellite("Eutelsat 8 West C", -8.0D), new Satellite("Eutelsat Telecom 2D", -5.0D), new Satellite("Thaicom", 78.5D), new Satellite("DirectTV 4S", -102.2D), new Satellite("DirectTV 5", -109.8D), new Satellite("DirectTV 7S", -99.2D), new Satellite("Galaxy 15", -133.0D), new Satellite("Galaxy 17", -91.0D), new Satellite("Echostar 1/2", -170.0D), new Satellite("Echostar 4/6/7", -119.0D), new Satellite("Echostar 5/8/10/11", -110.0D), new Satellite("Echostar 12", -61.5D), new Satellite("Echostar 9/Americas 13", -121.0D), new Satellite("Arabsat 5A", 30.5D), new Satellite("BADR-3", 30.5D), new Satellite("BADR-4/5/6/7", 26.0D), new Satellite("Afristar", 21.0D), new Satellite("Arabsat 2B", 20.0D), new Satellite("Thor 3/5/6/7", -0.8D), new Satellite("France Télécom 2D", -8.0D), new Satellite("Telstar 12/12V", -15.0D), new Satellite("Hispasat 1C/D", -30.0D), new Satellite("Star One C-12", -37.5D), new Satellite("Star One C1", -65.0D), new Satellite("Star One C2/c4", -70.0D), new Satellite("Star One C3", -75.0D), new Satellite("Sirius 4", -37.5D), new Satellite("Amazonas 1/2/3/4", -61.0D), new Satellite("DirecTV 1R", -101.0D), new Satellite("DirecTV 4S", -101.2D), new Satellite("DirecTV 8", -100.5D), new Satellite("DirecTV-11", -99.2D), new Satellite("DirecTV-10", -102.775D), new Satellite("DirecTV-14", -99.0D), new Satellite("Anik F1/F1R", -107.3D), new Satellite("Ciel 2/Echostar 5", -129.0D), new Satellite("AMC 2/18", -105.0D), new Satellite("AMC 3", -87.0D), new Satellite("AMC 8", -139.0D), new Satellite("AMC 10", -135.0D), new Satellite("AMC 11", -131.0D), new Satellite("AMC-12", -37.5D), new Satellite("AMC 16", -85.0D), new Satellite("AMC-23", -133.0D), new Satellite("Anik F3", -119.0D), new Satellite("Intelsat 11", -43.1D), new Satellite("Intelsat 20", 68.5D), new Satellite("Intelsat 21", -58.0D), new Satellite("Intelsat 23", -53.0D), new Satellite("Intelsat 34", -55.5D), new Satellite("SES 6", -40.5D), new Satellite("Intelsat 17/19", 166.0D), new Satellite("Optus 1D", 160.0D), new Satellite("G-Sat 15", 93.5D), new Satellite("Insat 4A", 83.0D), new Satellite("AsiaSat 7", 105.5D), new Satellite("ChinaSat 6B", 115.5D), new Satellite("Türksat 3A/4A", 42.0D), new Satellite("Amos 3", -4.0D), new Satellite("Amos 7", -4.0D), new Satellite("Nilsat", -7.0D), new Satellite("Hellas Sat 2", 39.0D), new Satellite("Paksat 1R", 38.0D), new Satellite("Telstar 14R", -63.0D), new Satellite("ChinaSat 6A", 125.0D), new Satellite("Thaicom 4", 119.5D), new Satellite("Thaicom 5/6/8", 78.5D), new Satellite("Measat 3/3b/3a", 91.5D), new Satellite("SES 7/9", 108.2D), new Satellite("Telkom 1", 108.2D), new Satellite("Vinasat 1/2", 132.0D), new Satellite("Telkom 3S", 118.0D), new Satellite("Papala D", 113.0D), new Satellite("Measat 3a", 91.4D), new Satellite("Apstar 7", 76.5D), new Satellite("Express AT2", 140.0D), new Satellite("NSS 6", 95.0D), new Satellite("N-Sat 110", 110.0D), new Satellite("ABS 2", 75.0D), new Satellite("Koreasat 6/7", 116.0D), new Satellite("Koreasat 5", 113.0D), new Satellite("Opus C1/D3", 156.0D), new Satellite("JCSAT 4B", 124.0D), new Satellite("Express AM33", 7.0D), new Satellite("ChinaSat 9", 92.2D), new Satellite("Dish500", -119.0D), new Satellite("Dish300", -110.0D), new Satellite("AsiaSat 4", 122.2D), new Satellite("ChinaSat 12", 87.5D), new Satellite("ChinaSat 11", 100.5D), new Satellite("Apstar 6", 134.0D), new Satellite("Apstar 4", 122.2D), new Satellite("Intelsat 22", 72.1D), new Satellite("LaoSat 1", 128.5D), new Satellite("Horizons 2", 84.8D), new Satellite("Optus D2", 152.0D), new Satellite("Eutelsat 10A", 10.0D), new Satellite("Eutelsat 7B", 7.0D), new Satellite("Telestar 18", 138.0D), new Satellite("Eutelsat 21B", 21.5D), new Satellite("Intelsat 901", -18.0D), new Satellite("Al Yah 1", 52.5D), new Satellite("AsiaSat", 100.5D), new Satellite("Hellas Sat 3", 39.0D), new Satellite("Eutelsat 172A", 172.0D), new Satellite("Eutelsat 172B", 176.0D), new Satellite("Eutelsat 9B", 9.0D), new Satellite("Ka-Sat 9A", 9.0D), new Satellite("Hot Bird 13B/C/E", 13.0D), new Satellite("Eutelsat 3B", 3.0D), new Satellite("Rascom QAF 1R", 3.0D), new Satellite("Intelsat 10-02", -0.8D), new Satellite("Express AM44", -11.0D), new Satellite("Eutelsat 12 West B", -12.5D), new Satellite("Express AM8B", -14.0D), new Satellite("Telstar 12 Vantage", -22.0D), new Satellite("SES 4", -22.0D), new Satellite("Intelsat 905", -24.5D), new Satellite("Intelsat 907", -27.5D), new Satellite("Hispasat 30W-4/30W-5", -30.0D), new Satellite("Intelsat 35e", -34.5D), new Satellite("EchoStar 16", -61.5D), new Satellite("Arsat 1", -71.8D), new Satellite("Nimiq 5", -72.7D), new Satellite("QuetzSat 1", -77.7D), new Satellite("Sky Mexico 1", -78.8D), new Satellite("Arsat 2", -81.0D), new Satellite("Nimiq 4", -82.0D), new Satellite("SES 2", -87.1D), new Satellite("STKSat 1", -87.1D), new Satellite("Galaxy 28", -89.0D), new Satellite("Nimiq 6", -91.0D), new Satellite("Galaxy 19", -99.2D), new Satellite("Spaceway 2", -99.2D), new Satellite("DirecTV 11", -99.2D), new Satellite("SES 1", -101.0D), new Satellite("DirecTV 4S/8", -101.0D), new Satellite("Spaceway 1", -103.0D), new Satellite("DirecTV 10/12", -103.0D), new Satellite("SES 3", -103.0D), new Satellite("Anik F2", -111.1D), new Satellite("Eutelsat 113 West A", -116.8D), new Satellite("Galaxy 23", -121.0D), new Satellite("Galaxy 18", -123.0D), new Satellite("AMC 21", -125.0D), new Satellite("Galaxy 14", -125.0D), new Satellite("Galaxy 13", -127.0D), new Satellite("AMC 9", -127.0D), new Satellite("Thor 7", -0.8D), new Satellite("ABS 3A", -13.0D), new Satellite("Eutelsat 8 West B", -8.0D), new Satellite("Intelsat 25", -31.5D), new Satellite("Eutelsat 36 WestA", -36.0D), new Satellite("Hispasat 36 West A", -36.0D), new Satellite("NSS 10", -37.5D), new Satellite("Telestar 11N", -37.5D), new Satellite("Sky Brasil 1", -43.1D), new Satellite("NSS 806", -47.5D), new Satellite("Intelsat 29e", 70.5D), new Satellite("Intelsat 36", 68.5D), new Satellite("Amos 4", 65.0D), new Satellite("Intelsat 906", 64.2D), new Satellite("Intelsat 902", 62.0D), new Satellite("Intelsat 33e", 60.0D), new Satellite("KazSat 3", 58.5D), new Satellite("NSS 12", 57.0D), new Satellite("Express AT1", 56.0D), new Satellite("G-Sat 8", 55.0D), new Satellite("G-Sat 16", 55.0D), new Satellite("Yamal 402", 55.0D), new Satellite("Express AM6", 53.0D), new Satellite("TurkmenÄlem", 52.0D), new Satellite("MonacoSat", 52.0D), new Satellite("Belintersat 1", 51.5D), new Satellite("NSS 5", 50.5D), new Satellite("Yamal 202", 49.0D), new Satellite("Afghansat 1", 48.0D), new Satellite("AzerSpace 1", 46.0D), new Satellite("Africasat 1a", 46.0D), new Satellite("Intelsat 904", 45.0D), new Satellite("Intelsat 12", 45.0D), new Satellite("NigComSat 1R", 42.0D), new Satellite("Express AM7", 40.0D), new Satellite("Express AMU1", 36.0D), new Satellite("Eutelsat 36B", 36.0D), new Satellite("Eutelsat 33C", 33.0D), new Satellite("Intelsat 28", 33.0D), new Satellite("Eutelsat 25B", 25.5D), new Satellite("Es'hail 1", 25.5D), new Satellite("Arabsat 5C", 20.0D), new Satellite("SES 5", 4.9D), new Satellite("Intelsat 18", 180.0D), new Satellite("ABS 6", 159.0D), new Satellite("NSS 9", -177.0D), new Satellite("JCSAT 16", 162.0D), new Satellite("Opus 2D", 152.0D), new Satellite("Superbird C2", 144.0D), new Satellite("Apstar 9", 142.0D), new Satellite("Express AM5", 140.0D), new Satellite("Asiasat 6", 120.0D), new Satellite("Thaicom 7", 120.0D), new Satellite("Chinasat 10", 110.5D), new Satellite("BSAT 3A", 110.0D), new Satellite("NSS 6", 95.0D), new Satellite("SES 8", 95.0D), new Satellite("G-SAT 17", 93.0D), new Satellite("Yamal 401", 90.0D), new Satellite("ST 2", 88.0D), new Satellite("KazSat 2", 86.5D), new Satellite("Intelsat 15", 86.5D), new Satellite("G-SAT 10", 83.0D)};
}
