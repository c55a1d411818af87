package valdevio.tiempo;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import requests.RequestManager;
import requests.RequestTag;

import temas.ThemeManager;

import utiles.LocaleHelper;
import utiles.PermissionUtils;

/**
 * Hosts SearchFragment and forwards permission results, activity results, back presses and request
 * cancelling to it.
 */
public class BuscadorActivity extends AppCompatActivity implements android.support.v4.app.a_2.a_3{

    private SearchFragment searchFragment;

    @Override
    public void onCreate(Bundle savedInstanceState){

        // The theme has to be set before super.onCreate so the layout inflates with it.
        setTheme(ThemeManager.getInstance(this).getCurrentTheme().getStyle(0).getResId());

        super.onCreate(savedInstanceState);
        setContentView(R.layout.buscador_prueba);

        searchFragment = SearchFragment.newInstance();

        f().a().b(R.id.frame,searchFragment,"Buscador").b();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Only request code 1234 is forwarded to the fragment; other codes are ignored.
        if (requestCode == 1234) {

            if (PermissionUtils.isGranted(grantResults)) {
                searchFragment.onPermissionGranted();
            }
            else {
                searchFragment.onPermissionDenied();
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The fragment sees the result before super does.
        searchFragment.handleActivityResult(requestCode, resultCode, data);

        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(LocaleHelper.wrap(newBase));
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed() is never called here, so leaving is up to the fragment.
        searchFragment.handleBackPressed(null);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();

        // Pending SEARCH requests are cancelled whenever the activity leaves the foreground.
        RequestManager requestManager= RequestManager.getInstance(this);
        requestManager.cancelAll(RequestTag.SEARCH);
    }
}
