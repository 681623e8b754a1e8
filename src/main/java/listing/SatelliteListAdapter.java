package listing;

import android.content.Context;
import android.widget.ArrayAdapter;

import java.util.List;

/**
 * Shows each entry in the given row layout, whose root is a TextView.
 */
public class SatelliteListAdapter extends ArrayAdapter<String> {
    /**
     * The row layout's root must be a TextView, or ArrayAdapter throws when it binds a row.
     */
    public SatelliteListAdapter(Context context, int rowLayout, List<String> satellites) {
        super(context, rowLayout, satellites);
    }
}
