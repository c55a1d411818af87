/*
 * Builds the consent form inside a FrameLayout. The constructor inflates the layout, wires the
 * three buttons and starts loading. Loading retries after a delay until both the vendor list and
 * the user selection exist. It then installs the adapter for the current tab and enables saving
 * only when every element has a value. Every button ends in guardar.
 */
package com.obvavia.cmp.ui.views;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.obvavia.cmp.CMP;
import com.obvavia.cmp.CMPUserSelection;
import com.obvavia.cmp.CMPVendorList;
import com.obvavia.cmp.R;
import com.obvavia.cmp.ui.CMPDialogCallback;
import com.obvavia.cmp.util.CMPEventsFirebase;

/**
 * Formulario de configuración del consentimiento: tres pestañas (propósitos, interés legítimo y
 * socios) con la elección de cada elemento, y los botones rechazar todo, aceptar todo y guardar.
 * Each button stores the TC string through CMP.saveConfiguration and closes the form.
 */
public class CMPConfigurationView extends FrameLayout {

    /**
     * Delay in milliseconds between checks for the vendor list and the user selection.
     */
    private static final long ESPERA_DATOS = 250L;

    private final RecyclerView lista;
    private final ProgressBar loading;
    private final TabLayout tabs;
    private final Button guardarTodo;
    /**
     * One Runnable instance is kept so that removeCallbacks can match the one given to
     * postDelayed; a new method reference on each call would not match.
     */
    private final Runnable cargarDatos = this::cargarDatos;

    public CMPConfigurationView(Activity actividad) {
        this(actividad, null);
    }

    public CMPConfigurationView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.cmp_configuration, this, true);
        lista = findViewById(R.id.lista);
        loading = findViewById(R.id.loading);
        tabs = findViewById(R.id.tabs);
        guardarTodo = findViewById(R.id.guardarTodo);

        lista.setLayoutManager(new LinearLayoutManager(context));
        lista.addItemDecoration(new DividerItemDecoration(context, DividerItemDecoration.VERTICAL));

        // Each bulk button sends its own analytics event, then saves with every element set to the
        // same value.
        findViewById(R.id.rechazarTodo).setOnClickListener(v -> {
            CMPEventsFirebase.rechazarTodo(getContext());
            guardar(false);
        });
        findViewById(R.id.aceptarTodo).setOnClickListener(v -> {
            CMPEventsFirebase.aceptarTodoYGuardar(getContext());
            guardar(true);
        });
        guardarTodo.setOnClickListener(v -> guardar(null));

        cargarDatos();
    }

    /**
     * The vendor list is requested when it is not loaded yet, and looked for again every
     * ESPERA_DATOS ms while the view stays attached.
     */
    private void cargarDatos() {
        CMPVendorList cmpVendorList = CMP.getCMPData(getContext());
        // Both the vendor list and the user selection are needed. While either is missing, the
        // spinner stays visible and CMP.start is called again on every retry.
        if (cmpVendorList == null || CMP.getCMPUser(getContext()) == null) {
            loading.setVisibility(View.VISIBLE);
            CMP.start(getContext());
            postDelayed(cargarDatos, ESPERA_DATOS);
            return;
        }
        loading.setVisibility(View.GONE);
        // Passes with missing data return early, and a successful pass posts no retry, so this
        // listener is registered only once.
        tabs.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Each tab selection replaces the list's adapter with a new one built from the tab
                // position and the same vendor list.
                lista.setAdapter(new CMPAdapterView(getContext(), guardarTodo, tab.getPosition(), cmpVendorList));
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
        // getSelectedTabPosition returns -1 when no tab is selected, so Math.max falls back to the
        // first tab.
        lista.setAdapter(new CMPAdapterView(getContext(), guardarTodo, Math.max(tabs.getSelectedTabPosition(), 0), cmpVendorList));
        // Saving the own choice needs a value for every element, as the adapter checks on each click.
        boolean completo = CMP.getCMPUser(getContext()).containsAllValues();
        guardarTodo.setEnabled(completo);
        guardarTodo.setAlpha(completo ? 1f : 0.3f);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Cancels any pending retry, so a detached view no longer polls or calls CMP.start.
        removeCallbacks(cargarDatos);
        super.onDetachedFromWindow();
    }

    /**
     * acceptAll true or false sets every element first; null keeps the user's own choices. The
     * consent flow of the app then ends as it does when the web form is closed.
     */
    private void guardar(Boolean acceptAll) {
        CMP.saveConfiguration(getContext(), acceptAll);
        CMPUserSelection cmpUser = CMP.getCMPUser(getContext());
        // The save-and-close event is sent only for the user's own choices and only when a user
        // selection exists. Its flag is whether getCmpUserSelectionForAds returned 1.
        if (acceptAll == null && cmpUser != null) {
            CMPEventsFirebase.guardarYCerrar(getContext(), CMP.getInstance(getContext()).getCmpUserSelectionForAds() == 1);
        }
        Context appContext = CMP.getAppContext();
        // The application context is notified, not this view's context, and only when it
        // implements CMPDialogCallback.
        if (appContext instanceof CMPDialogCallback) {
            ((CMPDialogCallback) appContext).finalizarTerminos();
        }
        // When the view's context is not an Activity, nothing is finished here.
        if (getContext() instanceof Activity) {
            ((Activity) getContext()).finish();
        }
    }
}
