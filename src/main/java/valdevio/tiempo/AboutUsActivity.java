/*
 * Shows the terms-of-use screen: a toolbar whose back arrow finishes the activity, and three links
 * that each send an "action" event to the app tracker before opening the privacy screen, the legal
 * screen or an external Google privacy page. attachBaseContext passes the base context through
 * LocaleHelper before anything else runs, so the resources load in the wrapped context. onStart
 * records an "openScreen" event each time the screen becomes visible.
 */
package valdevio.tiempo;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import com.google.android.gms.tagmanager.DataLayer;

import java.util.Map;

import temas.ThemeManager;

import utiles.AppUtils;
import utiles.LocaleHelper;

public class AboutUsActivity extends AppCompatActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		// Set the theme before setting the layout
		setTheme(ThemeManager.getInstance(this).getBuilder().setThemeIndex(0).build());

		super.onCreate(savedInstanceState);

		setContentView(R.layout.about_us);

		final Toolbar cabecera = (Toolbar) findViewById(R.id.cabecera_premium);
		cabecera.setTitleTextColor(Color.WHITE);
		cabecera.setTitle(R.string.terminos_uso);
		cabecera.setNavigationIcon(R.drawable.atras);
		setSupportActionBar(cabecera);
		cabecera.setNavigationOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				finish();
			}
		});

		// Make links working
		TextView privacy = (TextView) findViewById(R.id.enlace_privacidad);
		privacy.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// All three link events share the action name "Terminos_Uso" and differ only in
				// tagName, which is what tells the links apart in the tracked data.
				Map<String, Object> event = DataLayer.mapOf("actionName", "Terminos_Uso", "tagName", "Privacidad");
				AppUtils.getTracker(AboutUsActivity.this).track("action", event);

				Intent intentPrivacy = new Intent(AboutUsActivity.this, PrivacyActivity.class);
				startActivity(intentPrivacy);
			}
		});

		TextView legal = (TextView) findViewById(R.id.enlace_nota_legal);
		legal.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Map<String, Object> event = DataLayer.mapOf("actionName", "Terminos_Uso", "tagName", "Nota_Legal");
				AppUtils.getTracker(AboutUsActivity.this).track("action", event);

				Intent intentLegal = new Intent(AboutUsActivity.this, LegalActivity.class);
				startActivity(intentLegal);
			}
		});
		TextView privacidadGoogle = (TextView) findViewById(R.id.privacidad_google);
		privacidadGoogle.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				Map<String, Object> event = DataLayer.mapOf("actionName", "Terminos_Uso", "tagName", "Privacidad_Google");
				AppUtils.getTracker(AboutUsActivity.this).track("action", event);

				// The address is read from a string resource, and the system picks whichever
				// installed app handles the view intent.
				Intent myIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.enlace_google)));
				startActivity(myIntent);
			}
		});


	}

	@Override
	protected void attachBaseContext(Context base) {
		super.attachBaseContext(LocaleHelper.wrap(base));
	}

	@Override
	protected void onStart() {
		// Runs on every start, including a return from the privacy or legal screen, so one visit
		// can record several "openScreen" events.
		Map<String, Object> event = DataLayer.mapOf("screenName", "AboutUs");
		AppUtils.getTracker(this).track("openScreen", event);

		super.onStart();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

}
