/*
 * Hosts the search fragment and relays events to it: location-permission results, activity results
 * and back presses all go to the fragment. A chosen locality goes back to the caller through
 * onSearchResult, and requests tagged SEARCH are cancelled whenever the screen pauses.
 */
package valdevio.tiempo;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;

import aplicacion.BuscadorFragment;

import localidad.MeteoID;

import requests.RequestManager;
import requests.RequestTag;

import temas.ThemeManager;

import utiles.LocaleHelper;
import utiles.LocationPermissionHelper;

public class BuscadorActivity extends AppCompatActivity implements ActivityCompat.OnRequestPermissionsResultCallback{

    private BuscadorFragment searchFragment;

    @Override
    public void onCreate(Bundle savedInstanceState){

        // The theme is applied before super.onCreate so the layout inflates with it.
        setTheme(ThemeManager.getInstance(this).getCurrentTheme().getEntryForLevel(0).getTheme());

        super.onCreate(savedInstanceState);
        setContentView(R.layout.buscador_prueba);

        searchFragment = BuscadorFragment.Companion.newInstance();

        // The fragment fills the frame container under the tag "Buscador".
        getSupportFragmentManager().beginTransaction().replace(R.id.frame,searchFragment,"Buscador").commit();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Only request code 1234 is handled; when all permissions are granted the fragment
        // searches by location, otherwise its requestMain is called.
        if (requestCode == 1234) {

            if (LocationPermissionHelper.allGranted(grantResults)) {
                searchFragment.buscarUbicacion();
            }
            else {
                searchFragment.requestMain();
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The fragment sees the result before the superclass does.
        searchFragment.onActivityResult(requestCode, resultCode, data);

        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(LocaleHelper.wrap(newBase));
    }

    @Override
    public void onBackPressed() {
        // Default back handling is skipped; the fragment's cargaYCierra receives null instead.
        searchFragment.cargaYCierra(null);
    }

    /**
     * Called by the search fragment when it closes: a saved locality goes back to the screen that
     * opened the search as "localidad_buscada" with its "meteo_id"; null leaves without one.
     */
    public void onSearchResult(MeteoID meteoId) {
        if (meteoId != null) {
            Intent data = new Intent();
            data.putExtra("localidad_buscada", true);
            data.putExtra("meteo_id", meteoId);
            setResult(RESULT_OK, data);
        }
        finish();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();

        RequestManager requestManager= RequestManager.getInstance(this);
        // Cancels every pending request tagged SEARCH on each pause.
        requestManager.cancelAll(RequestTag.SEARCH);
    }
}
