package aplicacion;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Actividad de la pantalla de suscrito.
 */
public final class SuscritoActivity extends AppCompatActivity {

    /**
     * Runs only the AppCompatActivity creation steps and sets no content view of its own.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

}
