/*
 * Item listener that keeps an AlertDialog, a CountryAdapter and the activity, and passes them with
 * the clicked row data to OpcionesActivity.onCountrySelected.
 */
package aplicacion;

import android.view.View;
import android.widget.AdapterView;

public final class OpcionesItemClickListener implements AdapterView.OnItemClickListener {
    public final androidx.appcompat.app.AlertDialog dialog;
    public final CountryAdapter adapter;
    public final OpcionesActivity opcionesActivity;

    public OpcionesItemClickListener(androidx.appcompat.app.AlertDialog dialog, CountryAdapter countryAdapter, OpcionesActivity opcionesActivity) {
        this.dialog = dialog;
        this.adapter = countryAdapter;
        this.opcionesActivity = opcionesActivity;
    }

    @Override
    public final void onItemClick(AdapterView adapterView, View view, int i, long j) {
        OpcionesActivity.onCountrySelected(this.dialog, this.adapter, this.opcionesActivity, adapterView, view, i, j);
    }
}
