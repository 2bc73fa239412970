/*
 * Hosts the SIM detail screen: with READ_PHONE_STATE held it puts a detail fragment for the
 * intent's slot into the container, and it asks for the permission first if needed.
 */
package com.thaaraasworld.sim_card_information;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import app.sim.detail.BaseFragment;
import app.sim.detail.SimDetailFragment;

public final class MainActivity extends AppCompatActivity {
    private static final int PHONE_STATE_REQUEST = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // On recreation the fragment manager restores the container's fragment, so neither a new
        // fragment nor a second permission prompt is made.
        if (savedInstanceState != null) return;
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {
            showDetails();
        } else {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_PHONE_STATE}, PHONE_STATE_REQUEST);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // grantResults can be empty if the request is cancelled, and only index 0 is read because
        // one permission was asked for. On denial the container stays empty.
        if (requestCode == PHONE_STATE_REQUEST && grantResults.length > 0
                && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            showDetails();
        }
    }

    private void showDetails() {
        final Bundle arguments = new Bundle();
        // The slot index travels from the intent extra to the fragment arguments under the same
        // key, and falls back to the default slot when the extra is absent.
        arguments.putInt("position", getIntent().getIntExtra("position", SimDetailFragment.DEFAULT_POSITION));
        final SimDetailFragment fragment = new SimDetailFragment();
        fragment.setArguments(arguments);
        getSupportFragmentManager().beginTransaction().replace(R.id.container, fragment).commit();
    }

    @Override
    public void onBackPressed() {
        final Fragment shown = getSupportFragmentManager().findFragmentById(R.id.container);
        // Default back handling runs when no BaseFragment is shown or when the shown one returns
        // false.
        if (!(shown instanceof BaseFragment) || !((BaseFragment) shown).onBackPressed()) {
            super.onBackPressed();
        }
    }
}
