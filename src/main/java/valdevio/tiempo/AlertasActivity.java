package valdevio.tiempo;

import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat;
import androidx.core.content.ContextCompat;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.appcompat.widget.Toolbar;
import android.util.DisplayMetrics;
import android.util.SparseArray;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MapStyleOptions;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.tagmanager.DataLayer;
import com.google.maps.android.clustering.Cluster;
import com.google.maps.android.clustering.ClusterItem;
import com.google.maps.android.clustering.ClusterManager;
import com.google.maps.android.clustering.view.DefaultClusterRenderer;
import com.google.maps.android.ui.IconGenerator;

import java.util.ArrayList;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import java.time.ZoneId;
import java.time.ZonedDateTime;

import com.obvavia.datoskit.warn.model.WarnDetailObject;
import alertas.AlertItem;
import aplicacion.AlertsAdapter;
import alertas.AlertsCallback;
import alertas.AlertsFetchTask;
import alertas.AlertDialogListener;

import localidad.Locality;
import localidad.LocalityManager;

import requests.RequestManager;
import requests.RequestTag;

import temas.ThemeManager;

import utiles.AppSession;
import utiles.AppUtils;
import utiles.LocaleHelper;
import utiles.Preferences;
import utiles.TouchImageView;

/**
 * Clase que contiene el funcionamiento de la pantalla de alertas.
 */
public class AlertasActivity extends AppCompatActivity implements View.OnClickListener, OnMapReadyCallback,
		ClusterManager.OnClusterItemClickListener, AlertDialogListener {

	private RequestManager requestManager;
	// Mapa
	private GoogleMap map;
	// Localidad en uso
	private Locality locality;
	// Layout para el alertPreview de alertas
	private View poppy;
	// Boton de cerrar alertPreview
	private ImageButton closeButton;

	// Latitud
	private double latitude;
	// Longitud
	private double longitude;
	private ClusterManager<AlertItem> clusterManager;
	// Marcador de la ubicacion actual
	private LatLng markerPosition;
	// Iconos para los marcadores de las alertas
	private final int[] singleIcons = {R.drawable.alerta_0, R.drawable.alerta_1, R.drawable.alerta_2, R.drawable.alerta_3};
	private final int[] clusterIcons = {R.drawable.alerta_grupo_0, R.drawable.alerta_grupo_1, R.drawable.alerta_grupo_2, R.drawable.alerta_grupo_3};
	// Alertas del mundo (clave = codigo de dia)
	private SparseArray<ArrayList<AlertItem>> alertsByDay;
	// Dia mostrado en el mapa
	private int currentDay = 0;
	// Boton fab
	private FloatingActionButton myAlertsButton;
	// Identificador cuando se carga la app por primera vez
	private final String firstAlertLoadKey = "firstAlertLoad";
	//Clave para guardar el dia seleccionado al girar la pantalla
	private final String dayKey = "diaAlertas";
	//Clave para guardar el ultimo Id de alerta seleccionado al girar la pantalla
	private final String alertIdKey = "idAlerta";
	// Si esta es la primera vez que se carga la aplicacion
	private boolean firstLoad = true;
	// Contexto de la aplicacion
	private Context context;
	// Navigation Drawer
	private DrawerLayout drawerLayout;
	// Preferencias de la aplicacion
	private Preferences alertPrefs;
	// Inidca si es una tablet
	private boolean isTablet;
	// Resources
	private Resources resources;
	// Dia seleccionado
	private int selectedDay = 0;
	// alerta seleccionada
	private int selectedAlertId = 0;
	//Settings
	private AppSession localeSettings;

	@Override
	public void onCreate(Bundle savedInstanceState) {

		// Set the theme before setting the layout
		setTheme(ThemeManager.getInstance(this).getCurrentTheme().getEntryForLevel(0).getTheme());

		super.onCreate(savedInstanceState);

		isTablet = AppUtils.isTablet(this);

		setContentView(R.layout.alertas);
		drawerLayout = (DrawerLayout) findViewById(R.id.drawerLayout);

		//Vista de imagen con un tamano minimo de 40dp
		AppCompatImageView requiredIcon = new AppCompatImageView(this);
		int imageSizeFactor = (int) AppUtils.dpToPx(40, this);
		requiredIcon.setMinimumWidth(imageSizeFactor);
		requiredIcon.setMinimumHeight(imageSizeFactor);

		context = this;

		//Proporciona configuracion relativa a la sesion
		localeSettings = AppSession.getInstance(this);

		//Preferencias de la aplicacion
		alertPrefs = Preferences.getInstance(this);

		//Inicializa el gestor de requests
		requestManager = RequestManager.getInstance(this);

		//Carga desde el bundle
		Bundle extra = this.getIntent().getExtras();
		if (extra != null) {
			//Si la alerta procede de la notificacion
			if (extra.getBoolean("not_alertas", false)) {
				//Carga todas alertas
				loadMyAlerts();
			}

			//Identificador de alerta
			int id = extra.getInt("id_alertas", 0);
			//Si el identificador es valido
			if (id != 0) {
				latitude = extra.getDouble("latitud", 0);
				longitude = extra.getDouble("longitud", 0);
				loadAlertById(id);
			}

			//Borra el extra
			getIntent().replaceExtras((Bundle) null);
		} else if (savedInstanceState != null) {
			selectedAlertId = savedInstanceState.getInt(alertIdKey, 0);
			if (selectedAlertId != 0) {
				loadAlertById(selectedAlertId);
			}
		}

		//Resources
		resources = getResources();

		poppy = findViewById(R.id.poppy);
		closeButton = (ImageButton) poppy.findViewById(R.id.cerrar_dialogo);
		poppy.setVisibility(View.INVISIBLE);

		final Toolbar cabecera = (Toolbar) findViewById(R.id.cabecera_alertas);

		cabecera.setTitle(R.string.alertas);
		cabecera.setTitleTextColor(Color.WHITE);

		setSupportActionBar(cabecera);

		final boolean tabletSize = isTablet && getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;

		if(tabletSize){
			cabecera.setNavigationIcon(R.drawable.atras);
		}else{
			cabecera.setNavigationIcon(R.drawable.hamburguesa);
		}

		cabecera.setNavigationOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				if(tabletSize){
					onBackPressed();
				}else{
					drawerLayout.openDrawer(GravityCompat.START);
				}
			}
		});

		SupportMapFragment mapFragment = ((SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.mapa));
		mapFragment.getMapAsync(this);

		if (!alertPrefs.hasSeenPinchHint()) {
			//Establece que el usuario ha visto la sugerencia
			alertPrefs.setPinchHintSeen(true);

			//Vista superpuesta
			final View superponedor = findViewById(R.id.sugerencia_pinch);
			superponedor.setVisibility(View.VISIBLE);

			//Texto con la sugerencia
			final View texto = findViewById(R.id.sugerencia_texto);
			texto.setVisibility(View.VISIBLE);

			//Animacion de arrastre
			final AppCompatImageView animation = (AppCompatImageView) findViewById(R.id.animation);
			animation.setVisibility(View.VISIBLE);

			//Repite la animacion del drawable
			if (animation.getDrawable() instanceof Animatable) {
				((Animatable) animation.getDrawable()).start();
			}

			//Oculta la animacion
			superponedor.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					superponedor.setVisibility(View.GONE);
					animation.setVisibility(View.GONE);
					texto.setVisibility(View.GONE);
				}
			});
		}

		ZonedDateTime ahora = ZonedDateTime.now(ZoneId.systemDefault());
		alertPrefs.setDayOfYear(ahora.getDayOfYear());

	}

	/**
	 * Cuando se inicia la actividad.
	 */
	@Override
	public void onStart() {
		super.onStart();

		//Trackea la pantalla
		Map<String, Object> event = DataLayer.mapOf("screenName", "Alertas");
		AppUtils.getDataLayer(this).pushEvent("openScreen", event);

	}

	/**
	 * Cuando se vuelve a la app.
	 */
	@Override
	protected void onResume() {
		super.onResume();
		alertPrefs.refresh();
	}

	/**
	 * Cuando se presiona el boton de atras del movil en la barra de navegacion.
	 */
	@Override
	public void onBackPressed() {

		//Si se esta viendo el menu lateral
		if (drawerLayout != null && drawerLayout.isDrawerOpen(GravityCompat.START)) {
			drawerLayout.closeDrawer(GravityCompat.START);
			//Si se esta viendo la imagen ampliada de la alerta
		} else if (poppy != null && poppy.findViewById(R.id.mas_info_imagen).getVisibility() == View.VISIBLE) {
			closeExtendImage(poppy.findViewById(R.id.mas_info_imagen));
			//Si se esta viendo el cuadro emergente de la alerta
		} else if (poppy != null && poppy.getVisibility() == View.VISIBLE) {
			hidePoppy();
		} else {
			super.onBackPressed();
			finish();
		}
	}

	/**
	 * Cuando pulsa algun elemento de la pantalla.
	 */
	@Override
	public void onClick(View v) {
		hidePoppy();
	}

	/**
	 * Selecciona un dia y muestra sus alertas en el mapa.
	 */
	public void selectDay(int day) {

		//Asigna el dia seleccionado
		selectedDay = day;

		if (map != null) {
			map.clear();
		}

		showDayMarkers(day);
	}

	/**
	 * Muestra las alertas a traves de una View emergente.
	 *
	 * @param alerts  Listado de alertas
	 * @param miasmis Booleano que indica si son o no misalertas
	 */
	private void showAlerts(ArrayList<WarnDetailObject> alerts, boolean miasmis) {

		//Recycler View para las alertas
		RecyclerView list = (RecyclerView) findViewById(R.id.listView);
		//Layout Manager
		final LinearLayoutManager layoutManager = new LinearLayoutManager(this);
		list.setLayoutManager(layoutManager);

		//Recoge el TextView correspondiente al titulo
		TextView title = (TextView) findViewById(R.id.titulo);

		//Si no proceden de la lista de mis Alertas
		if (!miasmis) {
			//Rellena el titulo con el titulo de la primera alerta
			title.setText(alerts.get(0).getPhen());
		} else {
			//Introduce el titulo de "Mis alertas"
			title.setText(R.string.mis_alertas);
		}

		AlertsAdapter adapter = new AlertsAdapter(this, alerts, miasmis, AlertasActivity.this, null);
		list.setAdapter(adapter);

		//Hace visible la alerta emergente
		poppy.setVisibility(View.VISIBLE);
	}

	/**
	 * Esconde la vista emergente.
	 */
	private void hidePoppy() {

		requestManager.cancelAll(RequestTag.ALERT_REQUEST);
		requestManager.cancelAll(RequestTag.ALERT_IMG);

		if (poppy != null) {
			final TouchImageView imageView = (TouchImageView) poppy.findViewById(R.id.mas_info_imagen);
			imageView.setImageResource(0);
			imageView.setVisibility(View.GONE);

			poppy.setVisibility(View.INVISIBLE);
		}

		//Elimina el identificador de alerta
		selectedAlertId = 0;
	}

	/**
	 * Muestra los marcadores de las alertas del dia seleccionado.
	 *
	 * @param day Dia seleccionado
	 */
	private void showDayMarkers(int day) {

		//Si el sparse array de las alertas del mundo esta disponibles
		if (alertsByDay != null) {

			//Day code
			currentDay = day;

			//Gestor de agrupacion de las alertas en el mapa
			clusterManager = new ClusterManager<>(this, map);

			//Listener multiplexado de la camara
			map.setOnCameraIdleListener(clusterManager);
			//Utilizacion el propio gestor de marcadores como escucha
			clusterManager.setOnClusterItemClickListener(this);

			clusterManager.setOnClusterClickListener(new ClusterManager.OnClusterClickListener<AlertItem>() {
				@Override
				public boolean onClusterClick(Cluster<AlertItem> cluster) {
					//Se hace zoom
					map.animateCamera(CameraUpdateFactory.newLatLngZoom(cluster.getPosition(),
							(float) Math.floor(map.getCameraPosition().zoom + 1.0F)), 300, null);
					return true;
				}
			});

			//Alertas del dia actual
			ArrayList<AlertItem> alertItems = alertsByDay.get(day);

			//Adhiere las alertas al cluster manager
			map.setOnMarkerClickListener(clusterManager);
			AlertClusterRenderer clusterRender = new AlertClusterRenderer();
			clusterRender.setOnClusterItemClickListener(this);
			clusterManager.setRenderer(clusterRender);

			for (AlertItem alert : alertItems) {
				clusterManager.addItem(alert);
			}
			clusterManager.cluster();

			addPinMarker();
		}
	}

	/**
	 * Cuando el mapa esta listo para ser mostrado.
	 */
	@Override
	public void onMapReady(GoogleMap googleMap) {

		//Guarda el mapa
		map = googleMap;

		//Si el mapa esta disponible
		if (map != null) {

			//Cambia el estilo del mapa
			map.setMapStyle(MapStyleOptions.loadRawResourceStyle(this, R.raw.style_alertas));

			//Configura el boton de cerrar de la alerta emergente
			closeButton.setOnClickListener(this);

			//Si es una tablet en horizontal
			if (isTablet && resources.getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
				DisplayMetrics displaymetrics = new DisplayMetrics();
				getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);

				RelativeLayout mainPoppy = (RelativeLayout) poppy.findViewById(R.id.poppy_container);
				final ViewGroup.LayoutParams layoutParams = mainPoppy.getLayoutParams();
				layoutParams.width = displaymetrics.widthPixels / 2;
				layoutParams.height = 3 * (displaymetrics.heightPixels / 5);

				//La alerta se cierra con un click fuera del layout
				poppy.setOnClickListener(this);

				//Icono del boton de cerrar
				closeButton.setImageDrawable(VectorDrawableCompat.create(resources, R.drawable.cerrar, null));
			}

			//Boton de mis alertas
			myAlertsButton = (FloatingActionButton) findViewById(R.id.mis_alertas);
			myAlertsButton.setVisibility(View.VISIBLE);
			myAlertsButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View arg0) {

					loadMyAlerts();

					//Trackea la accion de mostrar mis alertas
					Map<String, Object> event = DataLayer.mapOf("actionName", "Notificacion alertas", "tagName", "MyAlerts");
					AppUtils.getDataLayer(context).pushEvent("action", event);

				}
			});

			//Posicion de interes
			loadUserLocation();
			if (firstLoad) {
				firstLoad = false;
				moveCameraToLocation();
			}

			map.getUiSettings().setMapToolbarEnabled(false);

			//Carga las alertas del mundo
			loadWarnings();
		}
	}

	/**
	 * Carga la ubicacion del usuario.
	 */
	private void loadUserLocation() {
		//Obtiene el listado de localidades
		ArrayList<Locality> listLocality = LocalityManager.getInstance(this).getLocalities();
		//Recupera la primera localidad
		locality = listLocality.get(0);
	}

	/**
	 * Mueve la camara a la ubicacioon elegida.
	 */
	private void moveCameraToLocation() {
		if (latitude == 0 && longitude == 0) {
			//Recoge la latitud y la longitud de la localidad elegida
			double localityLatitude = locality.getLatitud();
			double localityLongitude = locality.getLongitud();
			markerPosition = new LatLng(localityLatitude, localityLongitude);
		} else {
			markerPosition = new LatLng(latitude, longitude);
		}
		map.moveCamera(CameraUpdateFactory.newLatLngZoom(markerPosition, 6));
	}

	/**
	 * Agrega el marcador para la posicion actual.
	 */
	private void addPinMarker() {
		//Si la posicion esta disponible
		if (markerPosition != null) {
			VectorDrawableCompat compat = VectorDrawableCompat.create(getResources(), R.drawable.map_marker, null);
			if (compat != null) {
				//Marcador para la ubicacion actual
				Bitmap markerBitmap = AppUtils.toBitmap(compat, 40, 40, resources);
				MarkerOptions markerOption = new MarkerOptions().position(markerPosition).icon(BitmapDescriptorFactory.fromBitmap(markerBitmap));
				map.addMarker(markerOption);
			}
		}
	}

	/**
	 * Cuando se pulsa sobre una alerta del mapa.
	 */
	@Override
	public boolean onClusterItemClick(ClusterItem item) {

		//Identificadores de la alerta seleccionada
		ArrayList<Integer> alertIds = new ArrayList<>();
		int id = ((AlertItem) item).getId();
		alertIds.add(id);

		selectedAlertId = id;

		//Muestra la alerta seleccionada
		requestAlerts(alertIds, currentDay, false);

		return true;
	}

	/**
	 * Renderizador de los marcadores de las alertas
	 */
	private class AlertClusterRenderer extends DefaultClusterRenderer<AlertItem> {

		private final IconGenerator iconGenerator = new IconGenerator(context);

		public AlertClusterRenderer() {
			super(context, AlertasActivity.this.map, AlertasActivity.this.clusterManager);
			iconGenerator.setBackground(null);
		}

		/**
		 * Cuando va a ser renderizado un item.
		 */
		@Override
		protected void onBeforeClusterItemRendered(AlertItem item, MarkerOptions markerOptions) {

			//Si agrupa varias alertas
			if (item.getCount() > 1) {

				//Obtiene el drawable asociado al nivel de severidad
				Drawable dr = ContextCompat.getDrawable(AlertasActivity.this, clusterIcons[Math.min(item.getSeverity(), 3)]);

				//Si el drawable esta disponible
				if (dr != null) {
					//Icono mediante un bitmap
					BitmapDescriptor bd = BitmapDescriptorFactory.fromBitmap(AppUtils.toBitmap(dr, 35, 35, getResources()));
					markerOptions.icon(bd);
				}

			} else {

				//Nivel de severidad de la alerta
				Drawable dr = ContextCompat.getDrawable(AlertasActivity.this, singleIcons[Math.min(item.getSeverity(), 3)]);
				if (dr != null) {
					BitmapDescriptor bd = BitmapDescriptorFactory.fromBitmap(AppUtils.toBitmap(dr, 35, 35, getResources()));
					markerOptions.icon(bd);
				}
			}
		}

	}

	/**
	 * Cuando se destruye la activity.
	 */
	@Override
	protected void onDestroy() {

		super.onDestroy();

		//The world's warnings load once, when the map is ready: a pause lets them arrive
		requestManager.cancelAll(RequestTag.ALERT_WORLD);

		if (map != null) {
			map.clear();
			map.setMapType(GoogleMap.MAP_TYPE_NONE);
		}
	}

	/**
	 * Se deja de ver la app.
	 */
	@Override
	protected void onPause() {

		super.onPause();

		requestManager.cancelAll(RequestTag.ALERT_REQUEST);
		requestManager.cancelAll(RequestTag.ALERT_IMG);

	}

	@Override
	protected void attachBaseContext(Context base) {
		super.attachBaseContext(LocaleHelper.wrap(base));
	}


	/**
	 * Carga los warnings del mundo.
	 */
	private void loadWarnings() {
		//Muestra el loading
		final View loadingView = findViewById(R.id.loading_alertas);

		//Envia un GET a las alertas del mundo
		String URL = System.getProperty("datoskit.baseUrl", "https://services.weatherapp.example/app/") + "warnings/v1/world";
		JsonObjectRequest request = new JsonObjectRequest(Request.Method.GET, URL, null,
				new Response.Listener<JSONObject>() {
					@SuppressWarnings("ResourceType")
					@Override
					public void onResponse(JSONObject response) {

						if (isFinishing()) {
							return;
						}

						try {
							//Crea el listado de sparse array de alertIds
							alertsByDay = new SparseArray<>();
							//Crea cada listado de identificadores de alerta
							for (int i = 0; i <= 2; i++) {
								//Array con los datos
								JSONArray jsonArray = response.getJSONArray(String.valueOf(i));

								ArrayList<AlertItem> alertItems = new ArrayList<>();

								for (int j = 0; j < jsonArray.length(); j++) {
									JSONObject jsonObject = jsonArray.getJSONObject(j);

									//Crea la alerta con sus campos
									AlertItem alertItem = new AlertItem(jsonObject.getInt("id"), jsonObject.getInt("count"),
											jsonObject.getInt("risk"), jsonObject.getDouble("lat"), jsonObject.getDouble("lon"));
									//Agrega la alerta al array list
									alertItems.add(alertItem);
								}
								//Los agrega
								alertsByDay.put(i, alertItems);
							}
							//Muestra los marcadores en el mapa
							showDayMarkers(selectedDay);
						} catch (JSONException e) {
							e.printStackTrace();
						}
						loadingView.setVisibility(View.GONE);
					}
				},
				new Response.ErrorListener() {
					@SuppressWarnings("ResourceType")
					@Override
					public void onErrorResponse(VolleyError error) {

						if (isFinishing()) {
							return;
						}

						//Oculta la animacion de carga
						loadingView.setVisibility(View.GONE);

						//Si no se tiene acceso a Internet
						if (!AppUtils.isOnline(context)) {
							String personalized_error = getResources().getString(R.string.ups);
							Toast.makeText(context, personalized_error, Toast.LENGTH_LONG).show();
							//Si Internet esta disponible pero el servicio no responde
						} else {
							String personalized_error = getResources().getString(R.string.servicio_no_disponible);
							Toast.makeText(context, personalized_error, Toast.LENGTH_LONG).show();
						}
					}
				}
		);
		//Agrega la request a la cola
		requestManager.add(request, RequestTag.ALERT_WORLD);
	}

	/**
	 * Recoge las alertas suscritas al usuario.
	 */
	private void loadMyAlerts() {

		//Get my alerts
		ArrayList<Integer> alertIds = LocalityManager.getInstance(this).getLocalityIds(false);

		//Request the alerts
		requestAlerts(alertIds, 0, true);

	}

	/**
	 * Obtiene las alertas a partir del identificador de una alerta.
	 *
	 * @param alertId Identificador de la alerta
	 */
	private void loadAlertById(int alertId) {

		selectedAlertId = alertId;
		//Listado con el identificador de la alerta
		ArrayList<Integer> firstId = new ArrayList<>();
		firstId.add(alertId);
		requestAlerts(firstId, 0, true);
	}

	/**
	 * Obtiene alertas a partir de un listado de identificadores de alerta (evento).
	 *
	 * @param alertIds Listado de identificadores de alerta
	 */
	private void requestAlerts(final ArrayList<Integer> alertIds, int dayCode, final boolean myAlerts) {

		final View loadingView = findViewById(R.id.loading_alertas);
		loadingView.setVisibility(View.VISIBLE);

		//Cadena con la ruta de requeste de la alerta
		String path = localeSettings.getLanguage().substring(0, 2) + "/" + dayCode + "/";

		//Realiza la tarea de carga de alertas
		AlertsFetchTask alertsFetchTask = new AlertsFetchTask(this, path, alertIds, new AlertsCallback() {
			@Override
			public void onAlertsLoaded(ArrayList<WarnDetailObject> alerts) {

				if (isFinishing()) {
					return;
				}

				//Si no hay alertas
				if (alerts.isEmpty() || myAlertsButton == null) {
					final AlertDialog.Builder builder = new AlertDialog.Builder(context);

					//Mensaje de ninguna alerta
					if (myAlerts) {
						builder.setMessage(R.string.no_hay_alertas);
					} else {
						builder.setMessage(R.string.no_hay_alertas_response);
					}

					//Boton para cerrar el mensaje
					builder.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							dialog.dismiss();
						}
					});
					builder.create().show();
				} else {
					//Muestra las alertas en un cuadro emergente
					showAlerts(alerts, myAlerts);
				}
				//Oculta el loading
				loadingView.setVisibility(View.GONE);
			}
		});
		alertsFetchTask.execute();
	}

	/**
	 * Cuando ha sido obtenida una imagen de una alerta determinada.
	 */
	@Override
	public void showFullscreenImage(Bitmap bitmap, String url) {
		if (poppy != null) {

			//Utilizado para mostrar la imagen de la alerta
			final TouchImageView imageView = (TouchImageView) poppy.findViewById(R.id.mas_info_imagen);

			//Carga la imagen
			imageView.setImageBitmap(bitmap);

			//Muestra el imageView
			imageView.setVisibility(View.VISIBLE);

			//Funcionalidad para el boton de cerrar la imagen
			closeButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					closeExtendImage(imageView);
				}
			});
		}
	}

	/**
	 * Cierra la imagen extendida de la alerta meteorologica.
	 *
	 * @param view Vista
	 */
	public void closeExtendImage(View view) {
		//Esconde el ImageView
		view.setVisibility(View.GONE);
		//Vuelve a establecer el comportamiento inicial
		closeButton.setOnClickListener(this);
	}

	/**
	 * Guarda el estado del estado antes de cambiar la orientacion.
	 */
	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);

		outState.putBoolean(firstAlertLoadKey, firstLoad);
		//Dia seleccionado
		outState.putInt(dayKey, selectedDay);
		//Identificador de alerta seleccionada
		outState.putInt(alertIdKey, selectedAlertId);
	}

	/**
	 * Restaura el estado anteior a cambiar la orientacion.
	 */
	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);

		firstLoad = savedInstanceState.getBoolean(firstAlertLoadKey);
		selectedDay = savedInstanceState.getInt(dayKey);
		selectedAlertId = savedInstanceState.getInt(alertIdKey);
	}

	/**
	 * Intercepta el uso del boton "Menu" del terminal.
	 */
	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {

		//Si se presiona el boton menu
		if (event.getKeyCode() == KeyEvent.KEYCODE_MENU && drawerLayout != null) {
			//Si el drawerLayout no esta visible
			if (!drawerLayout.isDrawerOpen(GravityCompat.START)) {
				drawerLayout.openDrawer(GravityCompat.START);
			} else {
				drawerLayout.closeDrawer(GravityCompat.START);
			}
		}

		return super.dispatchKeyEvent(event);
	}

}
