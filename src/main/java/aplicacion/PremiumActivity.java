/*
 * Activity whose onCreate only runs the AppCompatActivity setup and sets no layout of its own.
 */
package aplicacion;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

public final class PremiumActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
