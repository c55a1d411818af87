package valdevio.tiempo;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.ProgressBar;

import com.google.android.gms.tagmanager.DataLayer;

import feedback.FeedbackFormFragment;
import feedback.FeedbackListFragment;

import requests.RequestManager;
import requests.RequestTag;

import temas.ThemeManager;
import temas.ThemeSettings;
import temas.ThemeStyle;

import utiles.AppUtils;
import utiles.LocaleHelper;
import utiles.PermissionUtils;
import utiles.Preferences;

/**
 * Actividad para mostrar el listado de valoraciones del usuario y opciones para nueva valoración.
 *
 *
 */

public class FeedbackActivity extends AppCompatActivity{


    // TAGS
    private String listTag = "tag_lista";
    /**
     * These tags are how onCreate and onBackPressed find the form fragment again after the
     * activity is recreated.
     */
    private String detailTag = "tag_detalle";

    // FRAGMENTS
    private FeedbackListFragment listFragment;
    /**
     * listFragment is assigned only when the list is loaded. submitFeedback calls it directly;
     * onActivityResult and onRequestPermissionsResult check it first.
     */
    private FeedbackFormFragment formFragment;

    // VISTAS
    private ProgressBar progressBar;

    // EXTRAS
    private boolean fromFaq = false;

    @Override
    protected void onStart() {
        // Registramos la pantalla en el data layer
        AppUtils.getTracker(this).push("openScreen", DataLayer.mapOf("screenName", "Feedback"));

        super.onStart();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Cargamos el tema elegido por el usuario
        ThemeManager manager = ThemeManager.getInstance(this);
        ThemeSettings settings = manager.getSettings();
        ThemeStyle style = settings.getStyle(0);
        // The theme is applied before super.onCreate and setContentView so the inflated views use
        // it.
        setTheme(style.getResId());

        super.onCreate(savedInstanceState);
        setContentView(R.layout.feedback_prueba);

        // Initialize views
        progressBar = (ProgressBar) findViewById(R.id.loading);

        // Recuperamos bundles y extras
        loadExtras();

        // Añadir barra superior
        Toolbar toolbar = (Toolbar)findViewById(R.id.cabecera_vneg);
        toolbar.setTitle(R.string.no_bien);
        toolbar.setTitleTextColor(Color.WHITE);

        toolbar.setNavigationIcon(R.drawable.atras);
        setSupportActionBar(toolbar);

        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        // Decidimos qué fragment desplazamos
        FeedbackFormFragment savedForm = (FeedbackFormFragment) getSupportFragmentManager().findFragmentByTag(detailTag);
        // Comprobamos si el fragmento estaba en formulario, en cuyo caso mostramos el formulario al volver
        if(savedForm != null && savedForm.isShowingForm()){
            // Cargamos el fragmento con el formulario
            androidx.fragment.app.FragmentManager fragmentManager = getSupportFragmentManager();
            // Reopens the form if the restored form fragment reported it was showing. In this
            // branch listFragment is not assigned.
            formFragment = new FeedbackFormFragment();
            fragmentManager.beginTransaction()
                    .b(R.id.container, formFragment , detailTag)
                    .b();
        }else {
            // Cargamos el fragmento principal
            androidx.fragment.app.FragmentManager fragmentManager = getSupportFragmentManager();
            listFragment = new FeedbackListFragment();
            fragmentManager.beginTransaction()
                    .b(R.id.container, listFragment, listTag)
                    .b();
        }

    }

    /**
     * Método que captura los extras del intent que han llamado a la actividad
     */
    private void loadExtras (){
        Bundle extras = getIntent().getExtras();
        if (extras != null){
            // getBoolean returns false when "faqoption" is absent.
            fromFaq = extras.getBoolean("faqoption");
        }
    }

    /**
     * Devuelve la variable fromFaq
     * @return True si se lanzó con la opción "faqoption"
     */
    public boolean isFromFaq() {
        return fromFaq;
    }

    /**
     * Muestra la barra de progreso
     */
    public void showProgress(){
        progressBar.setVisibility(View.VISIBLE);
    }

    /**
     * Esconde la barra de progreso
     */
    public void hideProgress(){
        progressBar.setVisibility(View.GONE);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();

        //Cancelamos las requests en ejecución
        RequestManager manager = RequestManager.getInstance(this);
        // The requests are cancelled by tag so that their responses are not delivered while the
        // screen is paused.
        manager.cancelRequests(RequestTag.FEEDBACK);
        manager.cancelRequests(RequestTag.REQUEST_LOCATION);
    }

    /**
     * Muestra el fragmento con el formulario para una nueva valoración o el listado de valoraciones
     * @param showForm indica si se muestra el formulario o el listado de valoraciones
     */
    public void showFragment(boolean showForm){
        if(showForm){
            // Cargar el fragmento con el formulario
            androidx.fragment.app.FragmentManager fragmentManager = getSupportFragmentManager();
            formFragment = new FeedbackFormFragment();
            fragmentManager.beginTransaction()
                    .b(R.id.container, formFragment, detailTag)
                    .b();
        }else {
            // Cargar el fragmento principal con listado de valoraciones
            androidx.fragment.app.FragmentManager fragmentManager = getSupportFragmentManager();
            listFragment = new FeedbackListFragment();
            fragmentManager.beginTransaction()
                    .b(R.id.container, listFragment , listTag)
                    .b();
        }
    }

    /**
     * Lanza FAQActivity esperando resultado con el código 21
     */
    public void openFaq (){
        Intent i = new Intent(this, FAQActivity.class);
        // The result for code 21 reaches onActivityResult, which forwards every result to the list
        // fragment.
        startActivityForResult(i, 21);
    }

    /**
     * Comprueba que ha pasado al menos una hora desde la última valoración; si no, avisa al usuario
     */
    public void submitFeedback(){
        // Ultimo feedback enviado, limitamos estos feedbacks a una vez por hora,
        // si hay uno reciente enviado avisamos al usuario con un AlertDialog
        long timeLastFeedback = Preferences.getInstance(this).getLastRatingTime();
        long tiempoTranscurridoDesdeUltimaValoracionEnMilis = System.currentTimeMillis() - timeLastFeedback;
        // 60 * 60 * 1000 = 3,600,000 ms, one hour. A last time of 0 gives a huge elapsed value and
        // goes straight to submit. A negative elapsed value, from a clock set back, also counts as
        // recent.
        if(tiempoTranscurridoDesdeUltimaValoracionEnMilis < (60 * 60 * 1000)){

            AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);

            //AlertDialog
            long minutosParaPoderValorar = 60 - (tiempoTranscurridoDesdeUltimaValoracionEnMilis/1000)/60;
            // The argument is a long, so the ya_valorado string needs a placeholder that accepts
            // an integer, such as %d.
            alertDialogBuilder.setMessage(String.format(getResources().getString(R.string.ya_valorado), minutosParaPoderValorar));
            alertDialogBuilder.setNegativeButton(R.string.ok, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });

            //Muestra el dialog
            AlertDialog alertDialog = alertDialogBuilder.create();
            alertDialog.show();

        }else {
            // Continuamos con el envío en el fragmento del listado
            listFragment.submit();
        }
    }

    @Override
    public void onBackPressed() {
        // Recuperamos la instancia del fragment
        FeedbackFormFragment currentForm = (FeedbackFormFragment) getSupportFragmentManager().findFragmentByTag(detailTag);
        // Comprobamos si esta o no cargado
        if(currentForm != null && currentForm.isShowingForm()) {
            // Comprobamos si el teclado estaba desplegado y cual la vista que lo activo para cerrarlo
            hideKeyboard(currentForm);
            // Cargamos el fragmento principal con listado de valoraciones
            androidx.fragment.app.FragmentManager fragmentManager = getSupportFragmentManager();
            listFragment = new FeedbackListFragment();
            fragmentManager.beginTransaction()
                    .b(R.id.container, listFragment, listTag)
                    .b();
        }else{
            // A back count of 0 calls goBack on the list fragment. Any other count falls through
            // to the default back behaviour.
            if(listFragment.getBackCount() == 0){
                listFragment.goBack();
            }else{
                super.onBackPressed();
            }
        }
    }

    /**
     * Oculta el teclado si estaba desplegado y gestiona la ventana para cerrar el teclado
     * @param fragment El fragmento con los campos del formulario
     */
    private void hideKeyboard(FeedbackFormFragment fragment){
        // Forzamos el teclado oculto para la ventana
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

        // Comprobamos si el teclado estaba desplegado y cual la vista que lo activo
        if(fragment.getMessageField().hasFocus()){
            // Quitamos el foco de la vista del mensaje y cerramos el teclado
            fragment.getMessageField().clearFocus();
            // Only the field that has focus is used for the window token. If neither field has
            // focus, only the soft input mode set above applies.
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            if(imm != null) {
                imm.hideSoftInputFromWindow(fragment.getMessageField().getWindowToken(), 1);
            }
        }else if(fragment.getEmailField().hasFocus()){
            // Quitamos el foco de la vista del email y cerramos el teclado
            fragment.getEmailField().clearFocus();
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            if(imm != null) {
                imm.hideSoftInputFromWindow(fragment.getEmailField().getWindowToken(), 1);
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Comprobar si el resultado es diferente al esperado
        if(requestCode != 1234){
            return;
        }

        // A result for code 1234 that is not granted produces no callback to the fragment.
        if(PermissionUtils.isGranted(grantResults)){
            // El permiso ha sido concedido, avisamos al fragmento del listado
            if(listFragment != null) {
                listFragment.onPermissionGranted();
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Reenviamos el resultado al fragmento del listado
        if(listFragment != null) {
            listFragment.handleActivityResult(requestCode, resultCode, data);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Envuelve el contexto base con LocaleHelper
     * @param newBase Contexto para cargar los recursos
     */
    @Override
    protected void attachBaseContext(Context newBase) {
        // Resources load with the locale from LocaleHelper because the base context is wrapped
        // before any view exists.
        super.attachBaseContext(LocaleHelper.wrap(newBase));
    }

}
