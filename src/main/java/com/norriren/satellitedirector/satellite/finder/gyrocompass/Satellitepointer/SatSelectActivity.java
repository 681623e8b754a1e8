/*
 * Lists satellites for a position passed in by NorriRenMainActivity and returns the one tapped.
 * Coordinates come from the MESSAGE_LATITUDE and MESSAGE_LONGITUDE extras, and SatelliteAdapter
 * supplies the rows. A tap sends the Satellite back under MESSAGE_SELECTED_SATELLITE with
 * RESULT_OK and closes the screen. A banner ad is loaded into the layout's container.
 */
package com.norriren.satellitedirector.satellite.finder.gyrocompass.Satellitepointer;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import satellite.compass.SatelliteAdapter;
import satellite.SatelliteLookAngles;
import ads.AdManager;

import java.util.Comparator;

public class SatSelectActivity extends AppCompatActivity {

    ListView satelliteList;
    SatelliteAdapter satelliteAdapter = null;

    /**
     * Orders look-angle entries by the toString text of their satellite.
     */
    final Comparator<SatelliteLookAngles> satelliteComparator = new Comparator<SatelliteLookAngles>() {
        @Override
        public int compare(SatelliteLookAngles e1, SatelliteLookAngles e2) {
             return e1.getSatellite().toString().compareTo(e2.getSatellite().toString());
        }
    };

    @SuppressLint("MissingInflatedId")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_sat_select);
        setTitle(R.string.Select_Satellite);

        AdManager adManager = AdManager.getInstance();
        LinearLayout admob_container = findViewById(R.id.banner_container);
        TextView adText=findViewById(R.id.adtextview);
        adManager.loadBanner(this,admob_container, adText);


        Intent intent = getIntent();
        // Missing extras default to 0.0; the adapter takes longitude before latitude.
        satelliteAdapter = new SatelliteAdapter(this, intent.getDoubleExtra("MESSAGE_LONGITUDE", 0.0d), intent.getDoubleExtra("MESSAGE_LATITUDE", 0.0d));

        satelliteList = findViewById(R.id.satList);
        satelliteList.setAdapter(satelliteAdapter);

        satelliteList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> av, View ve, int position, long id) {
                // Each row item is a SatelliteLookAngles, but only its Satellite is returned, and
                // the caller reads it back as a Serializable extra.
                SatelliteLookAngles selectedSatellite = (SatelliteLookAngles)satelliteAdapter.getItem(position);
                Intent returnIntent = new Intent();
                returnIntent.putExtra("MESSAGE_SELECTED_SATELLITE", selectedSatellite.getSatellite());
                setResult(RESULT_OK,returnIntent);
                SatSelectActivity.this.finish();
            }
        });
    }
}
