/*
 * List adapter of the satellites seen from one ground position. The constructor computes look
 * angles for every Satellite in Satellite.SATELLITES and keeps those with positive elevation. It
 * then sorts them by the satellite's toString text, and the list stays fixed after that. getView
 * renders one row per entry with name, elevation, azimuth and a longitude label.
 */
package satellite.compass;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.norriren.satellitedirector.satellite.finder.gyrocompass.Satellitepointer.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

import satellite.GeoPoint;
import satellite.Satellite;
import satellite.SatelliteLookAngles;

public class SatelliteAdapter extends BaseAdapter {
    /**
     * Uses String.compareTo, which is case-sensitive, so a name starting with "Z" sorts before one
     * starting with "a".
     */
    final Comparator<SatelliteLookAngles> nameComparator = new Comparator<SatelliteLookAngles>() {
        @Override
        public int compare(SatelliteLookAngles satelliteLookAngles, SatelliteLookAngles t1) {
            return satelliteLookAngles.getSatellite().toString().compareTo(t1.getSatellite().toString());

        }
    };
    private Context context;
    private LayoutInflater inflater;
    private ArrayList<SatelliteLookAngles> lookAngles;

    public SatelliteAdapter(Context context, Double longitude, Double latitude) {
        this.context = context;
        this.lookAngles = new ArrayList<>();
        // Entries of SATELLITES that are not Satellite instances are skipped.
        for (SerializableBase satellite: Satellite.SATELLITES) {
            if (satellite instanceof Satellite) {
                SatelliteLookAngles angle = new SatelliteLookAngles((Satellite) satellite,
                        new GeoPoint(longitude, latitude));
                // Keeps only satellites whose elevation, taken as an int, is above 0. The list is
                // not refreshed if the position changes later.
                if (angle.getElevation().intValue() > 0) {
                    this.lookAngles.add(angle);
                }
            }
        }
        Collections.sort(this.lookAngles, this.nameComparator);
        this.inflater =(LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

    }

    @Override
    public int getCount() {
        return this.lookAngles.size();
    }

    @Override
    public Object getItem(int pos) {
        return this.lookAngles.get(pos);
    }

    @Override
    public long getItemId(int pos) {
        return 0;
    }

    @Override
    public View getView(int pos, View convertView, ViewGroup parent) {
        SatelliteLookAngles angles;
        View view = inflater.inflate(R.layout.layout_sat_select, parent, false);

        if (view == null) {
            return null;
        }
        TextView txtAzimut = view.findViewById(R.id.txtAzimut);
        TextView txtElevation = view.findViewById(R.id.txtElevation);
        TextView txtOstWest = view.findViewById(R.id.txtangle);

        // The row's name, elevation and azimuth come from the same entry that getItem returns for
        // this position.
        angles = (SatelliteLookAngles) getItem(pos);
        ((TextView) view.findViewById(R.id.txtSatName)).setText(angles.getSatellite().toString());
        txtElevation.setText(angles.getElevation().toString() + "°");
        txtAzimut.setText(angles.getAzimuth().toString() + "°");
        Double lon = angles.getSatellite().getLongitude();
        String lonStr = Double.toString(Math.abs(lon));
        // The sign picks the label, and the number is shown without its sign. A longitude of -19.2
        // gives the R.string.west label with "19.2°", while 13.0 gives R.string.ost with "13.0°".
        // Exactly 0 takes the west branch.
        if (lon.doubleValue() > 0.0d) {
            txtOstWest.setText("(" + this.context.getResources().getString(R.string.ost) + " " + lonStr +"°)");
        } else {
            txtOstWest.setText("(" + this.context.getResources().getString(R.string.west) + " " + lonStr+"°)");
        }

        return view;
    }
}
