/*
 * Shows a list of satellites parsed from a bundled raw resource and opens a channel screen for the
 * tapped row. onCreate sets up an up arrow in the action bar, passes the banner container and text
 * view to the shared ad manager, and parses the resource. The parsed satellites fill the list
 * adapter, and the click listener is attached to the list. The up arrow is routed through the same
 * back handling as the hardware back key.
 */
package com.norriren.satellitedirector.satellite.finder.gyrocompass.Satellitepointer.satChannel;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import com.norriren.satellitedirector.satellite.finder.gyrocompass.Satellitepointer.R;

import java.io.InputStream;

import listing.SatelliteListAdapter;
import listing.SatelliteReader;
import ads.AdManager;

public class SatchannelMain extends AppCompatActivity {

    @Override
    public void onBackPressed() {
                super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.listview);
        setTitle(getString(R.string.app_name));

        // Enables the up arrow so that tapping it reaches onOptionsItemSelected as
        // android.R.id.home.
        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setDisplayShowHomeEnabled(true);
        actionBar.setHomeButtonEnabled(true);

        LinearLayout linearLayout = findViewById(R.id.banner_container);
        TextView textView = findViewById(R.id.adtextview);
        AdManager.getInstance().showBanner(this, linearLayout, textView);

        SatelliteReader satelliteReader = new SatelliteReader();

        // The stream is parsed completely before the adapter is built, so the list is filled from
        // getSatellites() once, at creation.
        InputStream fin = getResources().openRawResource(R.raw.sat);
        satelliteReader.parse(fin);


        SatelliteListAdapter satelliteListAdapterObject = new SatelliteListAdapter(getApplicationContext(), R.layout.channelslist_items, satelliteReader.getSatellites());
        ListView listView = findViewById(R.id.SatteliteLS);
        listView.setOnItemClickListener(new ChannelClickListener());
        listView.setAdapter(satelliteListAdapterObject);

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only the home item is consumed here, returning true; any other item returns the
        // superclass result.
        int itemId = item.getItemId();
        if (itemId == android.R.id.home)
            onBackPressed();
        else
            return super.onOptionsItemSelected(item);

        return true;
    }

    /**
     * Maps list positions 0 to 4 to fixed activities, so the row order in the parsed resource must
     * match this mapping; taps on any later position start nothing.
     */
    class ChannelClickListener implements AdapterView.OnItemClickListener {

        @Override
        public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
            if (position == 0){
                startActivity(new Intent(SatchannelMain.this, Astra1G.class));
            }
            if (position == 1){
                startActivity(new Intent(SatchannelMain.this, Badr.class));
            }
            if (position == 2){
                startActivity(new Intent(SatchannelMain.this, Hotbird.class));
            }
            if (position == 3){
                startActivity(new Intent(SatchannelMain.this, AtlanticBird2.class));
            }
            if (position == 4){
                startActivity(new Intent(SatchannelMain.this, Nilesat.class));
            }

        }
    }

}
