/*
 * Collects negative feedback: the user picks a reason with a radio button, onClick stores it in
 * motivo and shows only the inputs that reason needs, and sendFeedback checks them and sends one
 * GET request through Volley. The query carries the reason, a message, the email, the device model
 * and values read from AjustesApp. A reply shows a thanks dialog that closes the screen; a failure
 * shows an error dialog and keeps the form filled so the user can send again. localidadesText is
 * built once in onCreate and is used both for the on-screen list and for the reason 1 message.
 */
package valdevio.tiempo;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Build;
import android.os.Bundle;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import android.text.InputType;
import android.util.Patterns;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.textfield.TextInputLayout;
import com.google.android.gms.tagmanager.DataLayer;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;

import localidad.CatalogoLocalidades;
import localidad.Locality;
import utiles.AjustesApp;
import utiles.Analytics;
import utiles.FeedbackUrls;
import utiles.LocaleContextUtil;
import utiles.RobotoToolbar;

/**
 * Serves as the click listener only for the reason radio buttons; the toolbar, cancel and send
 * buttons use their own anonymous listeners.
 */
public class ValoracionNegativaActivity extends AppCompatActivity implements View.OnClickListener {

    private TextInputLayout feedbackLayout, modelLayout, emailLayout;
    private EditText feedbackText, modelInput, emailInput;
    private Button sendButton;
    private AjustesApp ajustes;
    /**
     * Reason code sent as the motivo query parameter; 0 means no reason has been chosen and blocks
     * sending, and onClick replaces it with 1, 2, 4, 6 or 99.
     */
    private int motivo = 0;
    private TextView localidadesView;
    /**
     * Every stored locality name followed by ", ", so two entries A and B give "A, B, "; it stays
     * empty when the catalog has no localities.
     */
    private String localidadesText;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.valoracion_negativa);

        ajustes = AjustesApp.getInstance(this);

        RobotoToolbar toolbar = (RobotoToolbar)findViewById(R.id.cabecera_vneg);
        toolbar.setNavigationIcon(R.drawable.atras);
        toolbar.setTitle(R.string.feedback);
        setSupportActionBar(toolbar);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // From KitKat on, the status-bar height is added both as top padding and to the toolbar
        // height, so the toolbar content keeps its size while starting below the status-bar area.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT  ) {
            int statusBarHeight = Analytics.getStatusBarHeight(getResources());

            toolbar.setPadding(0, statusBarHeight, 0, 0);

            ViewGroup.LayoutParams params = toolbar.getLayoutParams();
            params.height += statusBarHeight;
        }
        toolbar.applyTypeface(this, 1);

        // Only tablets are locked to landscape; phones keep the default orientation.
        if (getResources().getBoolean(R.bool.isTablet)) {
            setRequestedOrientation(0); // landscape
        }
        feedbackLayout = (TextInputLayout)findViewById(R.id.input_valoracion_vneg);
        modelLayout = (TextInputLayout)findViewById(R.id.input_wear_model);
        emailLayout = (TextInputLayout)findViewById(R.id.input_email_vneg);

        feedbackText=(EditText)findViewById(R.id.valoracion_vneg);
        modelInput=(EditText)findViewById(R.id.wear_model);
        emailInput=(EditText)findViewById(R.id.email_vneg);

        feedbackLayout.setHint(getResources().getString(R.string.que_ocurre));
        // The model hint joins two resource strings with a bullet, so the one field asks for the
        // watch model and the problem together.
        modelLayout.setHint(getResources().getString(R.string.modelo) + " \u2022 " + getResources().getString(R.string.que_ocurre));

        // Grey tint on the field backgrounds; clearInputColors later removes this tint as well as
        // the red error tint, because it clears every filter.
        feedbackText.getBackground().setColorFilter(Color.parseColor("#BDBDBD"), PorterDuff.Mode.SRC_ATOP);
        modelInput.getBackground().setColorFilter(Color.parseColor("#BDBDBD"), PorterDuff.Mode.SRC_ATOP);
        // The input type is set to the no-suggestions flag alone, which replaces the type given in
        // the layout.
        modelInput.setInputType(InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS);
        emailInput.getBackground().setColorFilter(Color.parseColor("#BDBDBD"), PorterDuff.Mode.SRC_ATOP);
        emailInput.setInputType(InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS);

        // Any focus change, gained or lost, removes the red tint from both the feedback and the
        // email backgrounds.
        feedbackText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                clearInputColors();

            }
        });
        modelInput.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                clearInputColors();

            }
        });

        Button cancelar = (Button)findViewById(R.id.cancelar_vneg);
        cancelar.setText(cancelar.getText().toString().toUpperCase());
        cancelar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // An explicit RESULT_CANCELED with an empty Intent tells the caller that nothing
                // was sent.
                setResult(RESULT_CANCELED, new Intent());
                finish();
            }
        });

        sendButton = (Button)findViewById(R.id.enviar_vneg);
        sendButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                sendFeedback();
            }
        });
        // Respond to RadioButton events
        findViewById(R.id.radio_error_01).setOnClickListener(this);
        findViewById(R.id.radio_error_02).setOnClickListener(this);


        findViewById(R.id.radio_error_04).setOnClickListener(this);
        findViewById(R.id.radio_error_05).setOnClickListener(this);
        findViewById(R.id.radio_error_06).setOnClickListener(this);

        localidadesView = (TextView)findViewById(R.id.lista_localidades);

        // Preparar las localidades
        ArrayList<Locality> localidadItems = CatalogoLocalidades.Factory.getInstance(this).getLocalidades();
        // The string is rebuilt from scratch on each onCreate; the loop appends a separator after
        // every name, including the last one.
        localidadesText = "";
        for (Locality item : localidadItems) {
            localidadesText += item.getNombreOriginal() + ", ";
        }
        // Shown with the localized send label in front, so the user sees which places a reason 1
        // report will list.
        String lugares = getString(R.string.enviar) + ": " + localidadesText;
        localidadesView.setText(lugares);
    }
    @Override
    protected void onStart() {
        // The screen-view event is pushed before super.onStart, once on every start of the
        // activity.
        Analytics.get(this).push("openScreen", DataLayer.mapOf("screenName", "Feedback"));
        super.onStart();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);
    }
    @Override
    public void onClick(View view) {
        // Each radio id sets motivo and the visible inputs: error_01 gives 1 with the locality
        // list, error_02 gives 2, error_04 gives 4 with no extra field, error_05 gives 6 with the
        // model field and error_06 gives 99 with the free-text field. Any other id leaves motivo
        // as it was but still reaches the steps after the switch.
        switch (view.getId()) {
            // Localidades
            case R.id.radio_error_01:
                showLocalidades();
                hideAllFields();
                motivo = 1;
                break;

            case R.id.radio_error_02:
                hideAllFields();
                hideLocalidades();
                motivo = 2;
                break;

            case R.id.radio_error_04:
                hideAllFields();
                hideLocalidades();
                motivo = 4;
                break;
            // Wear
            case R.id.radio_error_05:
                hideAllFields();
                hideLocalidades();
                showModelFields();
                motivo = 6;
                break;

            case R.id.radio_error_06:
                // Reason 99 does not call hideAllFields; it shows the text and email fields itself
                // and hides the model field and the list explicitly.
                showFeedbackFields();
                hideLocalidades();
                hideModelFields();
                motivo = 99;
                break;
        }
        // emailInput is made visible here, but after hideAllFields its emailLayout stays GONE for
        // reasons 1, 2 and 4; only showModelFields and showFeedbackFields make it visible again,
        // for reasons 6 and 99.
        showEmailAndButtons();

        clearInputColors();
    }

    private void showEmailAndButtons() { emailInput.setVisibility(View.VISIBLE); findViewById(R.id.botones_vneg).setVisibility(View.VISIBLE); }

    /**
     * Reveals the model field and the email container, moves focus to the email container and asks
     * for the keyboard, so the user can type without tapping first.
     */
    public void showModelFields() {
        modelInput.setVisibility(View.VISIBLE);
        emailLayout.setVisibility(View.VISIBLE); emailLayout.requestFocus();
        modelLayout.setVisibility(View.VISIBLE);

        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // SHOW_IMPLICIT is only a request, so the system may leave the keyboard closed.
        imm.showSoftInput(emailInput, InputMethodManager.SHOW_IMPLICIT);

        final ScrollView scrollView = (ScrollView) findViewById(R.id.scrollView_vneg);
        // The listener on the decor view runs after each global layout and posts fullScroll, so
        // the scroll happens once the newly shown fields have been measured and the bottom inputs
        // and buttons stay in view. It stays registered, so later layout passes, such as the
        // keyboard opening, scroll to the bottom again, and each call adds another listener.
        getWindow().getDecorView().getViewTreeObserver().addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        scrollView.post(new Runnable() {
                            @Override
                            public void run() {
                                scrollView.fullScroll(ScrollView.FOCUS_DOWN);
                            }
                        });
                    }
                });
    }
    //Hide Model Error Fields
    public void hideModelFields() {
        // Hides only the model input and its container; the email and text fields are left
        // unchanged.
        modelInput.setVisibility(View.GONE);
        modelLayout.setVisibility(View.GONE);
    }
    public void showLocalidades() { localidadesView.setVisibility(View.VISIBLE); }

    public void hideLocalidades() {localidadesView.setVisibility(View.GONE); }
    //Show Feedback Error Fields
    public void showFeedbackFields() {
        // Same sequence as showModelFields, but for the free-text field: show it, focus the email
        // container, request the keyboard and scroll to the bottom after layout.
        feedbackText.setVisibility(View.VISIBLE); // Campo feedback
        emailLayout.setVisibility(View.VISIBLE); emailLayout.requestFocus();
        feedbackLayout.setVisibility(View.VISIBLE);
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(emailInput, InputMethodManager.SHOW_IMPLICIT);

        final ScrollView scrollView = (ScrollView) findViewById(R.id.scrollView_vneg);
        getWindow().getDecorView().getViewTreeObserver().addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        scrollView.post(new Runnable() {
                            @Override
                            public void run() {
                                scrollView.fullScroll(ScrollView.FOCUS_DOWN);
                            }
                        });
                    }
                });
    }
    //Hide all Error Fields
    public void hideAllFields() {
        // Leaves emailInput itself and the locality list untouched; onClick hides the list
        // separately, and emailInput stays inside its hidden container.
        modelInput.setVisibility(View.GONE);
        modelLayout.setVisibility(View.GONE);
        feedbackText.setVisibility(View.GONE); //primero desactivo el campo obl de texto feedback
        feedbackLayout.setVisibility(View.GONE); // y todo su contenedor de validacion
        emailLayout.setVisibility(View.GONE); // y el campo email y todo su contenedor de validacion
    }
    private void sendFeedback() {

        // Clearing focus also fires the focus listeners, which clear the tints before the checks
        // below paint any new red ones.
        feedbackText.clearFocus();
        modelInput.clearFocus();
        emailInput.clearFocus();
        String email = emailInput.getText().toString();
        // The email check runs for every reason but is enforced only for reason 99; an empty field
        // does not match the pattern.
        boolean isValid = Patterns.EMAIL_ADDRESS.matcher(email).matches();
        clearInputColors();
        // The Snackbar needs an anchor, and it uses whichever view has focus; if no view has
        // focus, no message appears. The duration value 0 is Snackbar.LENGTH_LONG.
        if (this.motivo==0){
            View parentLayout = this.getCurrentFocus();
            if (parentLayout != null) {
                Snackbar.make(parentLayout, getResources().getString(R.string.motivo), 0).show();
            }
        }
        else {
            boolean todoCorrecto = true;
            // The check applies only to reason 99: "ab" has length 2 and is rejected, while "abc"
            // passes. Both checks run, so the text error and the email error can show at the same
            // time.
            if (this.motivo == 99 && feedbackText.getText().length() < 3) {
                feedbackText.getBackground().setColorFilter(Color.RED, PorterDuff.Mode.SRC_ATOP);
                feedbackLayout.setError(getResources().getString(R.string.minimo_letras));
                todoCorrecto = false;
            }
            if (this.motivo == 99 && !isValid) {
                emailInput.getBackground().setColorFilter(Color.RED, PorterDuff.Mode.SRC_ATOP);
                emailLayout.setError(getResources().getString(R.string.email_correcto));
                todoCorrecto = false;
            }
            // Reasons other than 99 always reach this point, whatever the text and email fields
            // hold.
            if (todoCorrecto) {
                String textoFeedback = "";
                // Turns the reason code into the message that is sent: for example, reason 6 with
                // model "X" gives "Reloj X", reason 1 sends the full locality list, and reason 99
                // sends the user's text. A code with no case leaves the message empty.
                switch (motivo) {
                    case 1:
                        textoFeedback = "Prediccion: " + localidadesText;
                        break;
                    case 2:
                        textoFeedback = "Me Peta";
                        break;
                    case 3:
                        textoFeedback = "Publicidad";
                        break;
                    case 4:
                        textoFeedback = "Widgets";
                        break;
                    case 5:
                        textoFeedback = "Version";
                        break;
                    case 6: // wear
                        textoFeedback = "Reloj "+modelInput.getText().toString();
                        break;
                    case 99 :
                        textoFeedback = feedbackText.getText().toString();
                        break;
                }
                FeedbackUrls feedbackUrls = ajustes.getFeedbackUrls();

                String perfil = ajustes.getPerfil();
                String idioma = ajustes.getLanguage();
                // Manufacturer and model joined with " - "; this value is URL-encoded below
                // because it can contain spaces.
                String modelo = Build.MANUFACTURER  + " - " +  Build.MODEL;

                int tipo = 18;

                String params;

                // A new Volley queue is created and started for each send rather than shared
                // across sends.
                RequestQueue queue = Volley.newRequestQueue(this);
                StringRequest request;

                // URLEncoder uses form encoding, so spaces become "+". Java guarantees support for
                // UTF-8, so the catch branch, which leaves params null, is not expected to run.
                try {
                    String url = feedbackUrls.getUrl();
                    // The email, the model and the feedback text are percent-encoded as UTF-8.
                    // Profile and language are appended as they are.
                    params = url + "?tipo=" + tipo + "&phone=" + "AP.5.0.2" + "&email=" + URLEncoder.encode(emailInput.getText().toString(), "UTF-8") + "&perfil=" + perfil + "&idioma="
                            + idioma + "&plataforma=" + 1 + "&api=" + Build.VERSION.SDK_INT + "&modelo=" + URLEncoder.encode(modelo, "UTF-8") +
                            "&motivo=" + motivo + "&vneg="
                            + URLEncoder.encode(textoFeedback,"UTF-8");
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                    params = null;
                }

                // A GET request with every value in the query string. Volley delivers both
                // callbacks on the main thread, so they can build dialogs directly.
                request = new StringRequest(Request.Method.GET,
                        params,
                        new Response.Listener<String>() {
                            @Override
                            public void onResponse(String response) {
                                // No dialog is built if the activity is already closing when the
                                // reply arrives.
                                if (isFinishing()) return;
                                showThanksDialog();
                            }
                        },
                        new Response.ErrorListener() {
                            @Override
                            public void onErrorResponse(VolleyError error) {
                                if (isFinishing()) return;
                                showErrorDialog();

                            }
                        }
                );

                queue.add(request);
            }
        }

    }


    /**
     * Shown after a successful reply. Pressing OK or cancelling the dialog, for example with back,
     * finishes the activity; no result is set on this path.
     */
    private void showThanksDialog() {
        // Si el mensaje ha llegado al servidor
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage("Muchas gracias por el feedback");
        builder.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                dialog.cancel();
                finish();
            }
        });
        builder.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialogInterface) {
                dialogInterface.cancel();
                finish();
            }
        });
        builder.create().show();
    }

    /**
     * Shown when the request fails. OK only dismisses the dialog, so the form keeps its values and
     * the send button can be pressed again.
     */
    private void showErrorDialog() {
        // Si hay algun error
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage("Error al enviar. Vuelva a intentarlo");
        builder.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                dialog.cancel();
            }
        });
        builder.create().show();
    }

    /**
     * clearColorFilter removes every filter, so the grey tint from onCreate is lost as well and
     * the fields show their default background. The model field's tint is not touched here.
     */
    private void clearInputColors() {
        feedbackText.getBackground().clearColorFilter();
        emailInput.getBackground().clearColorFilter();
    }
    @Override
    protected void attachBaseContext(Context base) {
        // Every resource lookup in this activity, including the strings used in the query, goes
        // through the context returned by LocaleContextUtil.wrapContext.
        super.attachBaseContext(LocaleContextUtil.wrapContext(base));
    }
}
