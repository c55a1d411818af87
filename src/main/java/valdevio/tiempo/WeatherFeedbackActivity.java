/*
 * Lets the user report that the current forecast symbol for a locality was wrong by picking one of
 * six alternative symbols and posting that choice, together with the shown forecast, to a feedback
 * service. onCreate reads the locality id from the intent extras and fills the header with the
 * current state's description and icon. It also wires the six choice buttons, cancel and send.
 * Taps on choice buttons go through onClick, which records the picked symbol code in selectedTag
 * and animates the highlight. Send checks that a symbol was chosen, then sendFeedback builds a
 * JSON body and queues a Volley POST; its response and error handlers hide the spinner, re-enable
 * send and show a thanks or error dialog, and onPause cancels the queued request and resets the
 * same UI state.
 */
package valdevio.tiempo;

import android.animation.Animator;
import android.animation.AnimatorInflater;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.TransitionDrawable;
import android.os.Build;
import android.os.Bundle;
import androidx.core.view.ViewCompat;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;

import prediccion.CondicionActual;
import prediccion.EstadoMeteo;
import localidad.Localidad;
import localidad.LocalityManager;
import localidad.MeteoID;

import org.json.JSONException;
import org.json.JSONObject;

import requests.RequestManager;
import requests.RequestTag;

import temas.ThemeManager;

import utiles.AppUtils;
import utiles.LocaleHelper;
import utiles.Preferences;
import utiles.SymbolIconMapper;

public class WeatherFeedbackActivity extends AppCompatActivity implements View.OnClickListener
{


    private ProgressBar loadingBar;
    /**
     * Symbol code the user picked, copied from the tag of the pressed button; -1 means nothing is
     * chosen yet, which send treats as an error and onClick treats as having no previous button to
     * un-highlight.
     */
    private int selectedTag = -1;
    /**
     * Layout ids of the six choice buttons; setupSymbolButtons gives each one a symbol code tag in
     * this order.
     */
    private int[] symbolButtonIds = {R.id.imageButton, R.id.imageButton2, R.id.imageButton3, R.id.imageButton4, R.id.imageButton5, R.id.imageButton6};
    /**
     * Requests are queued under RequestTag.WEATHER_FEEDBACK so that onPause can cancel them as a
     * group.
     */
    private RequestManager requestQueue;
    private Button sendButton;
    /**
     * Read from the "meteo_id" extra; stays null when the intent carries no extras.
     */
    private MeteoID meteoId;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        // The theme is set before super.onCreate and setContentView so the inflated views use it.
        setTheme(ThemeManager.getInstance(this).getTheme().getVariant(0).getStyleRes());
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_weather_feedback);

        if (getIntent().getExtras() != null)
        {
            meteoId = (MeteoID) getIntent().getExtras().getSerializable("meteo_id");
        }

        requestQueue = RequestManager.getInstance(this);

        loadingBar = (ProgressBar) findViewById(R.id.loading);

        Localidad loc = LocalityManager.getInstance(this).getLocality(meteoId);
        // Final so the send listener reads the same current-conditions object that the header was
        // built from.
        final CondicionActual c = loc.getCurrentConditions();

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setNavigationIcon(R.drawable.atras);
        toolbar.setTitle(getResources().getString(R.string.prediccion_incorrecta_corto));
        toolbar.setTitleTextColor(Color.WHITE);
        setSupportActionBar(toolbar);

        toolbar.setNavigationOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                finish();
            }
        });

        setupSymbolButtons();

        // The header views are filled only when both current conditions and a current state exist;
        // otherwise they keep their layout defaults.
        if (c != null)
        {
            EstadoMeteo s = c.getCurrentState();

            if (s != null)
            {
                TextView horaActual = (TextView) findViewById(R.id.hora_actual);
                horaActual.setText(getResources().getString(R.string.prediccion_actual));

                TextView localidadActual = (TextView) findViewById(R.id.localidad_actual);
                localidadActual.setText(loc.getName());

                TextView simboloActual = (TextView) findViewById(R.id.simbolo_actual);
                // The symbol code indexes the description array directly, so it must lie within
                // that array's range.
                simboloActual.setText(getResources().getStringArray(R.array.descripcion_simbolo)[s.getSymbol()]);

                ImageView imagenActual = (ImageView) findViewById(R.id.imagen_actual);
                imagenActual.setImageResource(SymbolIconMapper.getInstance().getIcon(s.getSymbol()));
            }
        }


        Button cancelButton = (Button) findViewById(R.id.cancelar);
        cancelButton.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                finish();
            }
        });

        sendButton = (Button) findViewById(R.id.enviar);
        sendButton.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // Send is disabled at once to block repeated taps while a request is in flight;
                // the response, error and onPause paths and the no-selection branch below
                // re-enable it.
                sendButton.setClickable(false);

                if ((c != null))
                {
                    EstadoMeteo s = c.getCurrentState();

                    // A selectedTag of -1 means no choice was made, so instead of sending, the
                    // button is re-enabled and the prompt label switches to its error style.
                    if (selectedTag >= 0)
                    {
                        if (s != null)
                        {
                            loadingBar.setVisibility(View.VISIBLE);
                            clearFeedbackError();

                            // El símbolo 1 con esta marca se envía como 0
                            int simboloOfrecido = ((s.isAlternateSymbol()) && (s.getSymbol() == 1)) ? 0 : s.getSymbol();

                            // The offered symbol, time and wind come from the current state, and
                            // the suggested symbol is the chosen tag; e.g. with state symbol 1
                            // marked alternate and the button tagged 9 chosen, the body carries
                            // simbolo_ofrecido 0 and simbolo_sugerido 9.
                            sendFeedback(meteoId, s.getUtime(), simboloOfrecido, selectedTag, s.getWind());
                        }
                    }

                    else
                    {
                        sendButton.setClickable(true);
                        showFeedbackError();
                    }
                }
            }
        });
    }


    /**
     * Marks the choice prompt label as an error by underlining it and turning its text red.
     */
    private void showFeedbackError()
    {
        TextView elige = (TextView) findViewById(R.id.textView5);
        elige.setPaintFlags(elige.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        elige.setTextColor(Color.RED);
        elige.setHighlightColor(Color.RED);
    }


    /**
     * Undoes showFeedbackError; setting the paint flags to 0 removes the underline along with any
     * other paint flags the label had.
     */
    private void clearFeedbackError()
    {
        TextView elige = (TextView) findViewById(R.id.textView5);
        elige.setPaintFlags(0);
        elige.setTextColor(Color.BLACK);
        elige.setHighlightColor(Color.TRANSPARENT);
    }


    /**
     * Tags each choice button with the symbol code it suggests and routes its clicks to this
     * activity's onClick; onClick later matches these tags with findViewWithTag to locate the
     * previously selected button.
     */
    private void setupSymbolButtons()
    {
        View v = findViewById(symbolButtonIds[0]);
        v.setTag(1);
        v.setOnClickListener(this);

        v = findViewById(symbolButtonIds[1]);
        v.setTag(3);
        v.setOnClickListener(this);

        v = findViewById(symbolButtonIds[2]);
        v.setTag(0);
        v.setOnClickListener(this);

        v = findViewById(symbolButtonIds[3]);
        v.setTag(9);
        v.setOnClickListener(this);

        v = findViewById(symbolButtonIds[4]);
        v.setTag(12);
        v.setOnClickListener(this);

        v = findViewById(symbolButtonIds[5]);
        v.setTag(18);
        v.setOnClickListener(this);
    }

    @Override
    public void onClick(final View view)
    {
        // A tap on the already selected button does nothing; the tag is unboxed to int before it
        // is compared with selectedTag.
        if (((Integer) view.getTag()) != selectedTag)
        {
            // The view is hidden while the flip animator plays on it, and the listener added below
            // restores the alpha saved here once the animation ends.
            final float originalAlpha = ViewCompat.getAlpha(view);
            ViewCompat.setAlpha(view, 0f);

            final AnimatorSet anim = (AnimatorSet) AnimatorInflater.loadAnimator(this, R.animator.flip);
            anim.setTarget(view);
            anim.start();

            // Above API 19 the new selection fades from white to the highlight colour over 500 ms
            // through a TransitionDrawable; on older levels the colour is set directly.
            if (Build.VERSION.SDK_INT > 19)
            {
                ColorDrawable[] color = {new ColorDrawable(Color.WHITE), new ColorDrawable(Color.parseColor("#E0E0E0"))};

                TransitionDrawable trans = new TransitionDrawable(color);

                view.setBackground(trans);
                trans.startTransition(500);
            }

            else
            {
                view.setBackgroundColor(Color.parseColor("#E0E0E0"));
            }

            // The previous selection is found among the tapped button's siblings by its tag and
            // faded back to white, so only one button stays highlighted.
            if (selectedTag != -1)
            {
                View b = ((View) view.getParent()).findViewWithTag(selectedTag);

                if (Build.VERSION.SDK_INT > 19)
                {
                    ColorDrawable[] color = {new ColorDrawable(Color.parseColor("#E0E0E0")), new ColorDrawable(Color.WHITE)};

                    TransitionDrawable trans = new TransitionDrawable(color);

                    b.setBackground(trans);
                    trans.startTransition(500);
                }

                else
                {
                    b.setBackgroundColor(Color.WHITE);
                }
            }

            // The new tag is stored only after the old button has been looked up, because that
            // lookup uses the previous value.
            selectedTag = (Integer) view.getTag();

            // Added after start() but still called when the animation finishes, which is when the
            // saved alpha makes the button visible again.
            anim.addListener(new AnimatorListenerAdapter()
            {
                @Override
                public void onAnimationEnd(Animator animation)
                {
                    super.onAnimationEnd(animation);
                    ViewCompat.setAlpha(view, originalAlpha);
                }
            });
        }
    }

    @Override
    protected void attachBaseContext(Context base)
    {
        // The base context is wrapped by LocaleHelper before the activity attaches to it, so every
        // resource lookup here goes through the wrapped context.
        super.attachBaseContext(LocaleHelper.wrap(base));
    }

    /**
     * Builds the JSON body from the locality and geoname ids, the forecast time, the offered and
     * suggested symbols and the offered wind, then queues a POST; a JSONException while building
     * skips the request, re-enables send and shows the service error dialog.
     */
    private void sendFeedback(MeteoID meteoID, long unixTime, int simboloOfrecido, int simboloSugerido, int vientoOfrecido)
    {
        try
        {
            JSONObject obj = new JSONObject();
            obj.put("localidad", meteoID.getLocalityId());
            obj.put("geoname", meteoID.getGeonameId());
            obj.put("utime", unixTime);
            obj.put("simbolo_ofrecido", simboloOfrecido);
            obj.put("simbolo_sugerido", simboloSugerido);
            obj.put("viento_ofrecido", vientoOfrecido);

            JsonObjectRequest request = new JsonObjectRequest(JsonObjectRequest.Method.POST, "https://services.forecast.example/app/usr/v1/wfeedback/", obj, new Response.Listener<JSONObject>()
            {
                @Override
                public void onResponse(JSONObject response)
                {
                    // Responses that arrive after the activity has started finishing are ignored,
                    // so no views are touched and no dialogs are shown on a closing screen.
                    if (!isFinishing())
                    {
                        try
                        {
                            // Only a true "ok" field counts as success and stores the current time
                            // as the last feedback time; false shows the service error dialog, and
                            // so does a missing or non-boolean field via the JSONException branch.
                            if (response.getBoolean("ok"))
                            {
                                Preferences.getInstance(WeatherFeedbackActivity.this).setLastFeedbackTime(System.currentTimeMillis());
                                loadingBar.setVisibility(View.GONE);
                                showThanksDialog();
                            }

                            else
                            {
                                loadingBar.setVisibility(View.GONE);
                                showServiceErrorDialog();
                            }
                        }

                        catch (JSONException e)
                        {
                            loadingBar.setVisibility(View.GONE);
                            showServiceErrorDialog();
                        }

                        // Send is re-enabled after every handled response, including success,
                        // where the thanks dialog then closes the activity.
                        sendButton.setClickable(true);
                    }
                }
            }, new Response.ErrorListener()
            {
                @Override
                public void onErrorResponse(VolleyError error)
                {
                    if (!isFinishing())
                    {
                        sendButton.setClickable(true);
                        loadingBar.setVisibility(View.GONE);
                        showServiceErrorDialog();
                    }
                }
            });

            requestQueue.addRequest(request, RequestTag.WEATHER_FEEDBACK);
        }

        catch (JSONException e)
        {
            sendButton.setClickable(true);
            showServiceErrorDialog();
        }
    }


    /**
     * Shows a one-button service error dialog; closing it leaves the user on this screen with send
     * enabled, so they can try again.
     */
    private void showServiceErrorDialog()
    {
        if (!this.isFinishing())
        {
            AlertDialog.Builder builder = new AlertDialog.Builder(WeatherFeedbackActivity.this);
            builder.setMessage(getResources().getString(R.string.servicio_no_disponible));

            builder.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener()
            {
                @Override
                public void onClick(DialogInterface dialog, int id)
                {
                    dialog.cancel();
                }
            });

            builder.setOnCancelListener(new DialogInterface.OnCancelListener()
            {
                @Override
                public void onCancel(DialogInterface dialog)
                {
                    dialog.cancel();
                }
            });

            builder.setOnDismissListener( new DialogInterface.OnDismissListener()
            {
                @Override
                public void onDismiss(DialogInterface dialog)
                {
                }
            });

            builder.create().show();
        }
    }


    /**
     * Both OK and cancel, such as back or an outside tap, finish the activity, so the user returns
     * to the previous screen after a successful send.
     */
    private void showThanksDialog()
    {
        if (!this.isFinishing())
        {
            AlertDialog.Builder builder = new AlertDialog.Builder(WeatherFeedbackActivity.this);
            builder.setMessage(getResources().getString(R.string.gracias_por_feedback));

            builder.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener()
            {
                @Override
                public void onClick(DialogInterface dialog, int id)
                {
                    dialog.cancel();
                    finish();
                }
            });

            builder.setOnCancelListener(new DialogInterface.OnCancelListener()
            {
                @Override
                public void onCancel(DialogInterface dialog)
                {
                    dialog.cancel();
                    finish();
                }
            });

            builder.setOnDismissListener( new DialogInterface.OnDismissListener()
            {
                @Override
                public void onDismiss(DialogInterface dialog)
                {
                }
            });

            builder.create().show();
        }
    }

    @Override
    protected void onStart()
    {
        // The screen-open event is pushed before super.onStart on every start, including returns
        // from the background.
        AppUtils.getTracker(this).pushEvent("openScreen", com.google.android.gms.tagmanager.DataLayer.mapOf("screenName", "WeatherFeedback"));
        super.onStart();
    }

    @Override
    protected void onResume()
    {
        super.onResume();
    }

    @Override
    protected void onPause()
    {
        super.onPause();

        // Cancelling the tagged request means Volley delivers no response for it later, so the
        // spinner and send button are reset here rather than by the response handlers.
        requestQueue.cancelRequests(RequestTag.WEATHER_FEEDBACK);
        loadingBar.setVisibility(View.GONE);
        sendButton.setClickable(true);
    }

}
