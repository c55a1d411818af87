/*
 * Lets the user pick a saved locality and the look of a home-screen weather widget, then shows a
 * live preview and saves the result. The widget can be newly placed or an existing one being
 * edited. onCreate picks the mode from the intent extras. It either maps the widget provider's
 * class name to a type code from 1 to 8, or loads a stored WidgetConfig. The radio groups, the
 * seek bar and the locality list all change the shared fields alpha, letraColor, iconoColor,
 * meteoId and localidad, and each change ends in refreshPreview. That method draws a real widget
 * layout through WidgetUpdater. crearWidget saves the config, returns RESULT_OK with the widget id
 * and closes the activity.
 */
package valdevio.tiempo;

import android.app.Activity;
import android.app.WallpaperManager;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProviderInfo;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import com.google.android.material.snackbar.Snackbar;
import androidx.appcompat.app.AppCompatActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.RemoteViews;
import android.widget.SeekBar;

import com.google.android.gms.tagmanager.DataLayer;

import java.util.ArrayList;

import localidad.Localidad;
import localidad.LocalityManager;
import localidad.MeteoID;

import widgets.ControlAvisos;
import widgets.LocalidadesAdapter;
import widgets.WidgetConfig;
import widgets.WidgetUpdater;

import temas.TemaSet;
import temas.ThemeManager;

import utiles.AppUtils;
import utiles.LocaleHelper;

/**
 * Configuration screen for the widget; it is its own click listener for the tab buttons and the
 * create button, and for clicks on rows of the locality list.
 */
public class WidgetConfiguracionActivity extends AppCompatActivity implements View.OnClickListener,AdapterView.OnItemClickListener {

	private LocalityManager localidadStore;
	private ControlAvisos widgetStore;

	private RemoteViews remoteViews;
	/**
	 * Background alpha from 0 to 250. The seek bar moves it in steps of 10, and the clock widget
	 * uses only 250 (theme background) or 0.
	 */
	private int alpha = 250;
	/**
	 * Text colour code: 0 is colour on white, 1 is white, 2 is black, and 3 (or any other value)
	 * is colour on black, matching the letra radio buttons.
	 */
	private int letraColor = 0;
	/**
	 * Icon colour code: 0 is colour, 1 is white, and 2 (or any other value) is black.
	 */
	private int iconoColor = 0;
	/**
	 * Widget type from 1 to 8; it stays 0 if the provider name matches no case, and then no
	 * preview layout is built.
	 */
	private int tipoWidget;
	private int widgetId;
	private Localidad localidad;
	private boolean esUbicacionActual;
	private SeekBar alphaBar;
	/**
	 * Same order as the rows in localidadesAdapter, so a list position indexes this list directly.
	 */
	private ArrayList<Localidad> localidades;
	private LocalidadesAdapter localidadesAdapter;
	private ListView localidadesList;
	private MeteoID meteoId;
	private WidgetUpdater widgetUpdater;
	private View panelAlpha,panelLetra,panelIcono;
	private RadioGroup letraGroup,iconoGroup;
	private RelativeLayout previewContainer;


	@Override
	public void onCreate(Bundle bundle) {
		// The theme is applied before super.onCreate and setContentView so that the inflated
		// layout picks it up.
		TemaSet tema = ThemeManager.get(this).getTemaSet();
		int temaLauncher;
		temaLauncher = tema.getTheme(0).getResId();
		setTheme(temaLauncher);
		super.onCreate(bundle);
		setContentView(R.layout.widget_config);
		boolean crear=false;
		// Set to cancelled up front, so leaving the screen without confirming tells the widget
		// host that setup was not completed.
		setResult(Activity.RESULT_CANCELED);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		previewContainer = (RelativeLayout) findViewById(R.id.widget_preview_container);

		Bundle extras = getIntent().getExtras();
		localidadStore = LocalityManager.get(this);
		widgetStore = ControlAvisos.get(this);
		widgetUpdater = new WidgetUpdater(this);
		Button crearWidgetButton = (Button) findViewById(R.id.crear_widget_button);
		
		if(extras != null) {
			// A nonzero "widgetId" extra means an existing widget is being edited; otherwise the
			// id comes from the standard app-widget extra and a new widget is being set up.
			widgetId = extras.getInt("widgetId", 0);
			if(widgetId == 0) {
				crear=true;
				widgetId = extras.getInt(AppWidgetManager.EXTRA_APPWIDGET_ID, 0);
				AppWidgetProviderInfo widgetInfo = AppWidgetManager.getInstance(this).getAppWidgetInfo(widgetId);
				String shortClassName = widgetInfo.provider.getShortClassName();
				
				// Nano and Luna also start with text colour 1 (white), because their
				// colour-on-white and colour-on-black options are hidden further down.
				switch(shortClassName) {
				case ".Widget":
					tipoWidget = 1;
					break;
				case ".WidgetMediano":
					tipoWidget = 2;
					break;
				case ".WidgetReloj":
					tipoWidget = 3;
					break;
				case ".WidgetDigital":
					tipoWidget = 4;
					break;
				case ".WidgetNano":
					tipoWidget = 5;
					letraColor=1;
					break;
				case ".WidgetMicro":
					tipoWidget = 6;
					break;
				case ".WidgetGrande":
					tipoWidget = 7;
					break;
				case ".WidgetLuna":
					tipoWidget = 8;
					letraColor=1;
					break;
				}


			}
			else {
				// Edit mode: the button reads OK, and every setting starts from the stored config.
				crearWidgetButton.setText(android.R.string.ok);
				WidgetConfig widgetConfig = widgetStore.getWidgetConfig(widgetId);

				meteoId = widgetConfig.getMeteoId();
				tipoWidget = widgetConfig.getTipo();
				alpha = widgetConfig.getAlpha();
				letraColor = widgetConfig.getLetraColor();
				iconoColor = widgetConfig.getIconoColor();
				localidad = localidadStore.getLocalidad(meteoId);
			}
		}
		else {
			finish();
		}


		// The adapter must be attached before cargarLocalidades, which fills it and sets the
		// localidades list that the selection code at the end relies on.
		localidadesList = (ListView) findViewById(R.id.listLocalidades);
		localidadesAdapter = new LocalidadesAdapter(this, 0, false);
		localidadesList.setAdapter(localidadesAdapter);
		localidadesList.setOnItemClickListener(this);

		cargarLocalidades();
		crearWidgetButton.setOnClickListener(this);

		letraGroup = (RadioGroup) findViewById(R.id.grupo_letra);

		if (!AppUtils.tieneBuscador(this)) {
			findViewById(R.id.cabecera_buscador).setVisibility(View.GONE);
		}


		// Shows the current text colour code on the radio group before the listener is attached,
		// so this initial check does not trigger a preview.
		if(letraColor==0){
			letraGroup.check(R.id.letra_colorwhite);
		}else if(letraColor==1){
			letraGroup.check(R.id.letra_white);
		}else if(letraColor==2){
			letraGroup.check(R.id.letra_black);
		}else{
			letraGroup.check(R.id.letra_colorblack);
		}




		// Turns the checked button back into a code and re-renders the preview with the current
		// locality.
		letraGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(RadioGroup radioGroup, int id) {


				if(id==R.id.letra_colorwhite){
					letraColor=0;
				}else if(id==R.id.letra_white){
					letraColor=1;
				}else if(id==R.id.letra_black){
					letraColor=2;
				}else{
					letraColor=3;
				}


				refreshPreview(meteoId);
			}
		});
		// Clock background choice: only alpha 250 shows as theme background; any other value shows
		// as grey, and picking grey sets alpha to 0.
		final RadioGroup confiReloj = (RadioGroup) findViewById(R.id.config_reloj);
		if(alpha==250){
			confiReloj.check(R.id.fondo_tema);
		}else{
			confiReloj.check(R.id.fondo_gris);
		}


		confiReloj.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(RadioGroup radioGroup, int id) {


				if(id==R.id.fondo_tema){
					alpha=250;
				}else{
					alpha=0;
				}


				refreshPreview(meteoId);
			}
		});
		iconoGroup = (RadioGroup) findViewById(R.id.grupo_icono);
		panelIcono= findViewById(R.id.select_icono);
		// Shows the current icon colour on the radio group; the listener below writes the code
		// back and refreshes the preview.
		if(iconoColor==0){
			iconoGroup.check(R.id.icono_color);
		}else if(iconoColor==1){
			iconoGroup.check(R.id.icono_white);
		}else{
			iconoGroup.check(R.id.icono_black);
		}

		iconoGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(RadioGroup radioGroup, int id) {


				if(id==R.id.icono_color){
					iconoColor=0;
				}else if(id==R.id.icono_white){
					iconoColor=1;
				}else{
					iconoColor=2;
				}

				refreshPreview(meteoId);
			}
		});


		
		// Types 1 and 2 get the three tab buttons and the alpha seek bar. Type 3 hides the tabs
		// and shows the clock background choice. Types 4 to 8 hide the alpha controls and open on
		// the text panel.
		switch(tipoWidget) {

		case 1:
		case 2:


			findViewById(R.id.alpha_boton).setOnClickListener(WidgetConfiguracionActivity.this);
			findViewById(R.id.letra_boton).setOnClickListener(this);
			findViewById(R.id.icono_boton).setOnClickListener(this);
			panelAlpha=findViewById(R.id.select_alpha);
			panelIcono= findViewById(R.id.select_icono);
			panelLetra= findViewById(R.id.select_letra);
			alphaBar = (SeekBar) findViewById(R.id.alpha_bar);
			// The bar runs from 0 to 25 and shows alpha / 10. For example, alpha 250 gives 25 and
			// alpha 127 gives 12, because integer division drops the remainder.
			alphaBar.setMax(25);
			alphaBar.setProgress(alpha / 10);
			alphaBar.setOnSeekBarChangeListener(new AlphaSeekListener(this));

			break;
		case 3:

			findViewById(R.id.alpha_boton).setVisibility(View.GONE);
			findViewById(R.id.icono_boton).setVisibility(View.GONE);
			findViewById(R.id.letra_boton).setVisibility(View.INVISIBLE);
			findViewById(R.id.grupo_letra).setVisibility(View.GONE);
			confiReloj.setVisibility(View.VISIBLE);


			break;
		case 4:
		case 5:
		case 6:
		case 7:
		case 8:
			findViewById(R.id.alpha_boton).setVisibility(View.GONE);


			panelAlpha=findViewById(R.id.select_alpha);
			panelAlpha.setVisibility(View.GONE);

			alphaBar = (SeekBar) findViewById(R.id.alpha_bar);
			alphaBar.setVisibility(View.GONE);

			panelLetra= findViewById(R.id.select_letra);
			letraGroup.setVisibility(View.VISIBLE);
			panelLetra.setVisibility(View.VISIBLE);

			// Nano and Luna offer only plain white or black text, so the coloured text options and
			// their swatches are hidden.
			if(tipoWidget==5 || tipoWidget==8) {
				findViewById(R.id.letra_colorwhite).setVisibility(View.GONE);
				findViewById(R.id.letra_colorblack).setVisibility(View.GONE);

				findViewById(R.id.square_colorwhite).setVisibility(View.GONE);
				findViewById(R.id.square_colorblack).setVisibility(View.GONE);
			}

			findViewById(R.id.letra_boton).setOnClickListener(this);
			findViewById(R.id.icono_boton).setOnClickListener(this);
			break;
		}

		// The user's wallpaper goes behind the preview, and the bundled image is used if reading
		// it throws for any reason.
		WallpaperManager wallpaperManager = WallpaperManager.getInstance(this);
		ImageView previewBg = (ImageView) findViewById(R.id.widget_preview_bg);
		try {
			previewBg.setImageDrawable(wallpaperManager.getDrawable());
		}
		catch(Exception e) {
			previewBg.setImageResource(R.drawable.fondo);
		}

		// New widget: the first locality is selected by default. With no saved localities, a
		// message is shown only if a view has focus, and the user is sent to InicialActivity.
		if(crear) {
			if(localidadStore.getCount() > 0) {
				localidadesAdapter.setSeleccion(0);
				seleccionarLocalidad(localidades.get(0).getMeteoId());
			}
			else {
				View view = getCurrentFocus();
				if(view != null) {
					Snackbar.make(view, getResources().getString(R.string.widget_sin_localidades), Snackbar.LENGTH_LONG).show();
				}
				startActivity(new Intent(this, InicialActivity.class));
				finish();
			}
		}
		else {
			// Edit mode: a linear search for the stored locality. If none matches, i ends equal to
			// the list size, and that value is passed to the adapter as the selection.
			boolean encontrada = false;
			int i = 0;
			while(i < localidades.size() && !encontrada) {
				encontrada = localidades.get(i).getMeteoId().equals(meteoId);
				if(!encontrada) {
					i++;
				}
			}
			localidadesAdapter.setSeleccion(i);
			seleccionarLocalidad(meteoId);
		}
	}


	/**
	 * The three tab buttons each show one panel and hide the other two; the create button saves
	 * and closes.
	 */
	@Override
	public void onClick(View v) {

		switch(v.getId()) {
		case R.id.alpha_boton:

			letraGroup.setVisibility(View.INVISIBLE);
			iconoGroup.setVisibility(View.GONE);
			alphaBar.setVisibility(View.VISIBLE);
			panelAlpha.setVisibility(View.VISIBLE);
			panelIcono.setVisibility(View.GONE);
			panelLetra.setVisibility(View.GONE);
			break;
		case R.id.letra_boton:
			iconoGroup.setVisibility(View.GONE);
			alphaBar.setVisibility(View.GONE);
			letraGroup.setVisibility(View.VISIBLE);
			panelLetra.setVisibility(View.VISIBLE);
			panelAlpha.setVisibility(View.GONE);
			panelIcono.setVisibility(View.GONE);
			break;
		case R.id.icono_boton:

			letraGroup.setVisibility(View.INVISIBLE);
			alphaBar.setVisibility(View.GONE);
			iconoGroup.setVisibility(View.VISIBLE);
			panelIcono.setVisibility(View.VISIBLE);
			panelLetra.setVisibility(View.GONE);
			panelAlpha.setVisibility(View.GONE);
			break;
		case R.id.crear_widget_button:
			crearWidget();
			break;
		}
	}

	/**
	 * Marks the tapped row, redraws the list so the highlight moves, and makes that locality the
	 * current one.
	 */
	@Override
	public void onItemClick(AdapterView<?> adapter, View view, int position, long id) {
		localidadesAdapter.setSeleccion(position);
		localidadesAdapter.notifyDataSetChanged();
		seleccionarLocalidad(localidades.get(position).getMeteoId());
	}

	/**
	 * Steps run in this order: refresh every widget, log an analytics event, save the config,
	 * store the locality if needed, set the result, refresh every widget again, then finish.
	 */
	private void crearWidget()
	{
		WidgetUpdater updater = new WidgetUpdater(this);
		updater.actualizar();
		String tipoWidgetStr;
		// Maps the type code to the tag sent with the analytics event; an unknown type sends an
		// empty tag.
		switch (tipoWidget) {
			case 1:
				tipoWidgetStr="pequeno";
				break;
			case 2:
				tipoWidgetStr="mediano";
				break;
			case 3:
				tipoWidgetStr="reloj";
				break;
			case 4:
				tipoWidgetStr="digital";
				break;
			case 5:
				tipoWidgetStr="nano";
				break;
			case 6:
				tipoWidgetStr="micro";
				break;
			case 7:
				tipoWidgetStr="grande";
				break;
			case 8:
				tipoWidgetStr="luna";
				break;
			default:
				tipoWidgetStr="";
				break;
		}

		DataLayer t = AppUtils.getTracker(this);
		t.push("action", DataLayer.mapOf("actionName", "Crear Widget", "tagName", tipoWidgetStr));



		WidgetConfig widgetConfig = new WidgetConfig(widgetId, meteoId, tipoWidget,alpha,letraColor,iconoColor,localidad.isUbicacionActual());
		widgetStore.saveWidgetConfig(this, widgetConfig);

		// A locality that is neither a favourite nor the current location is saved to the locality
		// store through guardar with true.
		if(localidad != null && !localidad.isFavorita() && !localidad.isUbicacionActual() ) {
			localidadStore.guardar(this,localidad, true);
		}

		// The host reads the widget id from the result to confirm which widget was configured.
		Intent resultValue = new Intent();
		resultValue.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, widgetId);
		resultValue.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, widgetId);
		setResult(RESULT_OK, resultValue);
		widgetUpdater.actualizar();
		finish();
	}



	/**
	 * Builds localidades and a matching array of labels, sized to the store count. When a
	 * current-location entry exists, it is moved to the front and labelled with the
	 * ubicacion_actual string, and posActual becomes 0. For example, a store of [A, Actual, B]
	 * becomes [Actual, A, B], with position 0 marked as the current location.
	 */
	public void cargarLocalidades() {
		int count = localidadStore.getCount();
		CharSequence[] items = new CharSequence[count];

		localidades = new ArrayList<>();
		Localidad ubicacionActual;
		ubicacionActual = localidadStore.getUbicacionActual();
		int posActual = -1;

		// With no current location, both lists keep the store's order and posActual stays -1.
		if(ubicacionActual == null) {
			localidades.addAll(localidadStore.getLocalidades());
			int i = 0;
			for(Localidad localidad : localidades) {
				items[i++] = localidad.getNombre();
			}
		}
		else {
			for(int i = 0; i < count; i++) {
				Localidad localidad = localidadStore.getLocalidadAt(i);
				if(!localidad.isUbicacionActual()) {
					localidades.add(localidad);
				}
				else {
					localidades.add(0, localidad);
					posActual = 0;
				}
			}
			int i = 0;
			for(Localidad localidad : localidades) {
				if(!localidad.isUbicacionActual()) {
					items[i++] = localidad.getNombre();
				}
				else {
					items[i++] = getString(R.string.ubicacion_actual);
				}
			}
		}

		localidadesAdapter.setItems(items, posActual);
		localidadesList.setVisibility(View.VISIBLE);
	}

	/**
	 * Sets meteoId, localidad and esUbicacionActual before refreshPreview, because the preview
	 * reads the locality's name and current-location flag.
	 */
	private void seleccionarLocalidad(MeteoID meteoId)
	{

		this.meteoId = meteoId;
		localidad = localidadStore.getLocalidad(meteoId);
		esUbicacionActual = localidad.isUbicacionActual();
		refreshPreview(meteoId);
	}

		/*
		 * We use an actual widget as widget preview. This function renders all
		 * the needed views in the RemoteViews container.
		 */
	public void refreshPreview(MeteoID meteoId) {
		// Each type inflates its own widget layout, which WidgetUpdater fills with the chosen
		// settings. The clock ignores the text and icon colours, and Nano, Micro and Luna get no
		// locality name.
		switch(tipoWidget) {
			case 1:
				remoteViews = new RemoteViews(getPackageName(), R.layout.widget);
				widgetUpdater.actualizarPequeno(meteoId,remoteViews,widgetId,alpha,letraColor,iconoColor,true,localidad.getNombre(),esUbicacionActual);
				break;
			case 2:
				remoteViews = new RemoteViews(getPackageName(), R.layout.widget_mediano);
				widgetUpdater.actualizarMediano(meteoId,remoteViews,widgetId,alpha,letraColor,iconoColor,true,localidad.getNombre(),esUbicacionActual);
				break;
			case 3:
				remoteViews = new RemoteViews(getPackageName(), R.layout.widget_reloj);
				widgetUpdater.actualizarReloj(meteoId,remoteViews,widgetId,alpha,true,localidad.getNombre(),esUbicacionActual);
				break;
			case 4:
				remoteViews = new RemoteViews(getPackageName(), R.layout.widget_digital);
				widgetUpdater.actualizarDigital(meteoId,remoteViews,widgetId,alpha,letraColor,iconoColor,true,localidad.getNombre(),esUbicacionActual);
				break;
			case 5:
				remoteViews = new RemoteViews(getPackageName(), R.layout.widget_nano);
				widgetUpdater.actualizarNano(meteoId,remoteViews,widgetId,alpha,letraColor,iconoColor,true,esUbicacionActual);
				break;
			case 6:
				remoteViews = new RemoteViews(getPackageName(), R.layout.widget_micro);
				widgetUpdater.actualizarMicro(meteoId,remoteViews,widgetId,alpha,letraColor,iconoColor,true,esUbicacionActual);
				break;
			case 7:
				remoteViews = new RemoteViews(getPackageName(), R.layout.widget_grande);
				widgetUpdater.actualizarGrande(meteoId,remoteViews,widgetId,alpha,letraColor,iconoColor,true,localidad.getNombre(),esUbicacionActual);
				break;
			case 8:
				remoteViews = new RemoteViews(getPackageName(), R.layout.widget_luna);
				widgetUpdater.actualizarLuna(meteoId,remoteViews,widgetId,alpha,letraColor,iconoColor,true,esUbicacionActual);
				break;
		}



		// The old preview is removed before the new one is inflated, so only one rendered widget
		// is ever in the container.
		previewContainer.removeAllViews();
		View view = remoteViews.apply(getApplicationContext(), previewContainer);
		previewContainer.addView(view);

		if (tipoWidget==3)
		{

			// The clock preview's height is fixed at 200 dp, converted to pixels for the layout
			// params.
			view.getLayoutParams().height = (int) AppUtils.convertirDp(200, this);
		}
	}


	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	protected void attachBaseContext(Context newBase) {
		// All resource lookups in this activity, such as strings and layouts, go through the
		// context returned by LocaleHelper.wrap.
		super.attachBaseContext(LocaleHelper.wrap(newBase));
	}
	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	/**
	 * Converts seek bar steps to alpha while the user drags, and redraws the preview only when the
	 * finger is lifted, not on every step.
	 */
	private class AlphaSeekListener implements SeekBar.OnSeekBarChangeListener
	{
		Context context;

		public AlphaSeekListener(Context context) {
			this.context = context;
		}

		@Override
		public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
			if(fromUser) {
				// Only user drags change alpha, so the setProgress call in onCreate leaves the
				// stored value alone; progress 12 gives an alpha of 120.
				alpha = progress * 10;
			}
		}

		@Override
		public void onStopTrackingTouch(SeekBar seekBar) {
			// The preview is rebuilt once per drag with the last alpha value.
			refreshPreview(meteoId);
		}

		@Override
		public void onStartTrackingTouch(SeekBar seekBar) {
		}

	}
}
