/*
 * Lets the user choose which weather conditions trigger notifications and how many hours ahead
 * they arrive. onResume builds a ten-row symbol list. enableCondition and disableCondition take an
 * id from 1 to 10 and add or remove condition values in the NotificationSettings list, then
 * rebuild selectedSymbols, the selected row positions, through loadSymbols and refresh the
 * adapter. The hour row opens a dialog, and picking an entry saves the hour at once. analytics and
 * conditionsList are assigned in onResume, so these handlers need onResume to have run first, and
 * onPause writes the list back and saves.
 */
package valdevio.tiempo;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.gms.tagmanager.DataLayer;

import java.util.ArrayList;

import utiles.AjustesApp;
import utiles.Analytics;
import utiles.LocaleContextUtil;
import utiles.RobotoToolbar;
import notificaciones.NotificationSettings;

/**
 * One instance handles both the hour-row click and item clicks in the hour dialog's list.
 */
public class WConditionsActivity extends AppCompatActivity
        implements View.OnClickListener,AdapterView.OnItemClickListener {

    private NotificationSettings notificationSettings;
    private AjustesApp ajustes;
    private RecyclerView conditionsList;
    /**
     * The condition list fetched in onCreate; onPause stores exactly this list back into the
     * settings.
     */
    private ArrayList<Integer> selectedList;
    /**
     * Row positions from 0 to 9 that the adapter shows as selected; it is filled only through
     * loadSymbols, which appends to it.
     */
    private final ArrayList<Integer> selectedSymbols = new ArrayList<>();
    private Resources resources;
    /**
     * Stored hour value; the array entries are indexed by hourIndex - 2, so hour 2 is the first
     * entry.
     */
    private int hourIndex;
    private String hourFormat;
    /**
     * Kept so that onHourSelected can close the dialog after a pick.
     */
    private AlertDialog hourDialog;
    private DataLayer analytics;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.wconditions);

        ajustes = AjustesApp.getInstance(this);
        notificationSettings = ajustes.getNotificationSettings();
        selectedList = notificationSettings.getSelectedConditions();
        resources = getResources();

        RobotoToolbar toolbar = (RobotoToolbar)findViewById(R.id.cabecera_wconditions);
        toolbar.setTitleTextColor(Color.WHITE);
        toolbar.setTitle(R.string.condiciones_meteo);

        setSupportActionBar(toolbar);
        toolbar.setNavigationIcon(R.drawable.atras);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        toolbar.applyTypeface(this, 1);

        // Same status-bar adjustment as in the other screens: the height is added as top padding
        // and to the toolbar's own height.
        if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.KITKAT){
            int statusBarHeight = Analytics.getStatusBarHeight(resources);
            toolbar.setPadding(0, statusBarHeight, 0, 0);
            ViewGroup.LayoutParams params = toolbar.getLayoutParams();
            params.height += statusBarHeight;
        }
    }

    @Override
    protected void onPause() {

        // Saving in onPause keeps changes made through enableCondition and disableCondition when
        // the user leaves the screen.
        notificationSettings.setSelectedConditions(getSelectedList());
        ajustes.save(notificationSettings);
        super.onPause();
    }

    @Override
    protected void onResume() {

        super.onResume();
        analytics = Analytics.get(this);
        // The views are looked up again and a new adapter is built on every resume.
        ViewGroup horasLayout = (ViewGroup) findViewById(R.id.layout_horas_wconditions);
        horasLayout.setOnClickListener(this);
        conditionsList = (RecyclerView)findViewById(R.id.recyclerConditions);
        String[] simbolos = resources.getStringArray(R.array.descripcion_simbolo);

        // Adapter init
        String[] names = new String[10];
        int j = 1;
        for (int i = 4; i < 21; ) {
            if (j < 4) {
                names[j - 1] = simbolos[j];
                j++;
            }
            else if (i < 7) {
                names[j - 1] = simbolos[i];
                j++;
                i+=2;
            }
            else {
                names[j - 1] = simbolos[i];
                j++;
                i+=3;
            }
        }
        SymbolAdapter symbolAdapter =  new SymbolAdapter(this,names);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        conditionsList.setLayoutManager(linearLayoutManager);
        conditionsList.setAdapter(symbolAdapter);
        // The label below reads antelacion[hourIndex - 2], so the stored hour must be at least 2
        // and within the array.
        hourIndex = notificationSettings.getHour();
        String[] antelacion = resources.getStringArray(R.array.horas_wconditions);

        hourFormat = resources.getString(R.string.h_intervalo); // plantilla para formatear horas

        // loadSymbols appends to selectedSymbols without clearing it first, unlike enableCondition
        // and disableCondition, which clear it before reloading.
        loadSymbols(notificationSettings.getSelectedConditions());
        symbolAdapter.setSelected(selectedSymbols);

        // The hour row's second child shows the current lead time.
        TextView tiempoText = (TextView) horasLayout.getChildAt(1);
        tiempoText.setText(String.format(hourFormat, antelacion[hourIndex - 2]));
    }

    /**
     * Maps condition values to row positions: 1 to 4 give rows 0 to 3, 6 gives 4, 8 gives 5, 11
     * gives 6, 14 gives 7, 17 gives 8 and 20 gives 9. Any other value, such as 5, 7, 9 or 12, has
     * no row and is skipped. A row therefore counts as selected only when its own value is in the
     * list.
     */
    private void loadSymbols(ArrayList<Integer> selectedConditions) {
        for (int position : selectedConditions) {
            if (position < 5) {
                selectedSymbols.add(position - 1);
            }
            else {
                switch (position) {
                    case 6:
                        selectedSymbols.add(position - 2);
                        break;

                    case 8:
                        selectedSymbols.add(position - 3);
                        break;

                    case 11:
                        selectedSymbols.add(position - 5);
                        break;

                    case 14:
                        selectedSymbols.add(position - 7);
                        break;

                    case 17:
                        selectedSymbols.add(position - 9);
                        break;

                    case 20:
                        selectedSymbols.add(position - 11);
                        break;
                }
            }
        }
    }
    /**
     * The dialog is rebuilt on each click. Every entry is formatted with the hour template, and
     * the stored hour is re-read so that the preselected row is hourIndex - 2.
     */
    @Override
    public void onClick(View v) {
        // Hour selector clicked
        hourIndex = notificationSettings.getHour();

        // Load array with hours description
        String[] antelacion = resources.getStringArray(R.array.horas_wconditions);
        for (int i = 0; i < antelacion.length; i++) {
            antelacion[i] = String.format(hourFormat,antelacion[i]);
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        // The view is inflated without a parent because the dialog provides the container.
        ViewGroup view = (ViewGroup) getLayoutInflater().inflate(R.layout.material_dialog, null);
        // Title text
        TextView textView = (TextView) view.findViewById(R.id.title);
        textView.setText(R.string.antelacion);
        // Hours list
        ListView listView = (ListView) view.findViewById(R.id.elements);
        HourListAdapter adapter = new   HourListAdapter(this,
                0,antelacion, false);

        adapter.setSelectedPosition(hourIndex - 2);
        listView.setAdapter(adapter);
        // Item clicks go to onItemClick, which hands the position to onHourSelected.
        listView.setOnItemClickListener(this);
        listView.setDivider(null);

        // Close button
        Button aceptar = (Button) view.findViewById(R.id.cerrar);
        aceptar.setText(aceptar.getText().toString().toUpperCase());

        builder.setView(view);
        hourDialog = builder.create();
        // The listener is set after create so it can refer to the dialog that was just assigned.
        aceptar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                hourDialog.dismiss();
            }
        });

        hourDialog.show();
    }
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        onHourSelected(position);
    }
    /**
     * Stores position + 2, so position 0 saves hour 2, and saves at once instead of waiting for
     * onPause. The label is set from the raw array entry at the chosen position, and the analytics
     * tag is "Horas N" with N equal to position + 2.
     */
    private void onHourSelected(int position) {
        if (hourDialog != null) hourDialog.dismiss();

        notificationSettings.setHour(position + 2);
        ajustes.save(notificationSettings);
        String[] antelacion = resources.getStringArray(R.array.horas_wconditions);

        String.format(hourFormat,antelacion[hourIndex - 2]);
        TextView tiempoText = (TextView) findViewById(R.id.tiempo_wconditions);
        tiempoText.setText(String.format(hourFormat, antelacion[position]));
        analytics.push("action", DataLayer.mapOf("actionName", "WConditions", "tagName", "Horas "+ (position+2)));
    }
    /**
     * Each id adds its own value, and for some ids also the values that follow it in its range.
     * For example, id 2 adds 2, 3 and 4, so rows 1 to 3 become selected, and id 5 adds 5 to 16,
     * which selects rows 4 to 7 through 6, 8, 11 and 14. group is used only in the "N ON"
     * analytics tag. ArrayList.add does not check for existing entries, so repeated enables leave
     * duplicate values.
     */
    public void enableCondition(int id) {
        ArrayList<Integer> list = notificationSettings.getSelectedConditions();
        int group;

        if (id == 1) {
            list.add(id);
            group = 1;
        }
        else if (id == 2) {
            list.add(2);
            list.add(3);
            list.add(4);
            group = 2;
        }
        else if (id == 3) {
            list.add(3);
            list.add(4);
            group = 3;
        }
        else if (id == 4) {
            list.add(4);
            group = 4;
        }
        else if (id == 5) {
            list.add(5);
            list.add(6);
            list.add(7);
            list.add(8);
            list.add(9);
            list.add(10);
            list.add(11);
            list.add(12);
            list.add(13);
            list.add(14);
            list.add(15);
            list.add(16);
            group = 5;
        }
        else if (id == 6) {
            list.add(8);
            list.add(9);
            list.add(10);
            list.add(11);
            list.add(12);
            list.add(13);
            list.add(14);
            list.add(15);
            list.add(16);
            group = 8;
        }
        else if (id == 7) {
            list.add(11);
            list.add(12);
            list.add(13);
            list.add(14);
            list.add(15);
            list.add(16);
            group = 11;
        }
        else if (id == 8) {
            list.add(14);
            list.add(15);
            list.add(16);
            group = 14;
        }
        else if (id == 9) {
            list.add(17);
            list.add(18);
            list.add(19);
            group = 17;
        }
        else {
            list.add(20);
            list.add(21);
            list.add(22);
            group = 20;
        }

        // Rebuilding from the whole list keeps the selected rows equal to what the list now holds.
        selectedSymbols.clear();
        loadSymbols(list);

        ((SymbolAdapter) conditionsList.getAdapter()).setSelected(selectedSymbols);
        // setSelected passes the new positions to the adapter, and notifyDataSetChanged redraws
        // every row.
        conditionsList.getAdapter().notifyDataSetChanged();
        analytics.push("action", DataLayer.mapOf("actionName", "WConditions", "tagName", group + " ON"));

    }

    // The user has removed the notification for this symbol
    public void disableCondition(int id) {

        // For ids 1 to 4 only that id's value is removed, and ids 5 to 10 remove three values
        // each. For example, id 2 removes only 2, so rows 2 and 3 stay selected while 3 and 4
        // remain. The (Integer) cast chooses remove(Object), which removes a value rather than an
        // index; each call drops only the first match and ignores values that are absent.
        ArrayList<Integer> list = notificationSettings.getSelectedConditions();
        int group;

        if (id == 1) {
            list.remove((Integer) id);
            group = 1;
        }
        else if (id == 2) {
            list.remove((Integer) 2);
            group = 2;
        }
        else if (id == 3) {
            list.remove((Integer) 3);
            group = 3;
        }
        else if (id == 4) {
            list.remove((Integer) 4);
            group = 4;
        }
        else if (id == 5) {
            list.remove((Integer) 5);
            list.remove((Integer) 6);
            list.remove((Integer) 7);
            group = 5;
        }
        else if (id == 6) {
            list.remove((Integer) 8);
            list.remove((Integer) 9);
            list.remove((Integer) 10);
            group = 8;
        }
        else if (id == 7) {
            list.remove((Integer) 11);
            list.remove((Integer) 12);
            list.remove((Integer) 13);
            group = 11;
        }
        else if (id == 8) {
            list.remove((Integer) 14);
            list.remove((Integer) 15);
            list.remove((Integer) 16);
            group = 14;
        }
        else if (id == 9) {
            list.remove((Integer) 17);
            list.remove((Integer) 18);
            list.remove((Integer) 19);
            group = 17;
        }
        else {
            list.remove((Integer) 20);
            list.remove((Integer) 21);
            list.remove((Integer) 22);
            group = 20;
        }
        selectedSymbols.clear();
        loadSymbols(list);

        ((SymbolAdapter) conditionsList.getAdapter()).setSelected(selectedSymbols);
        conditionsList.getAdapter().notifyDataSetChanged();

        // The analytics tag uses group, the first value of the range, followed by " OFF".
        analytics.push("action", DataLayer.mapOf("actionName", "WConditions", "tagName", group + " OFF"));
    }

    /**
     * Returns the list obtained in onCreate, which onPause writes back.
     */
    private ArrayList<Integer> getSelectedList() {

        return selectedList;
    }
    @Override
    protected void attachBaseContext(Context base) {
        // Strings and arrays read through resources come from the context returned by
        // LocaleContextUtil.wrapContext.
        super.attachBaseContext(LocaleContextUtil.wrapContext(base));
    }
}
