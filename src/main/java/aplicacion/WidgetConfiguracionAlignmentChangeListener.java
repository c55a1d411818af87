/*
 * Reacts to a RadioGroup selection change by passing the group and the checked button's id to
 * WidgetConfiguracionActivity.onAlignmentRadioChecked, along with the captured activity. Android
 * reports an id of -1 when the selection is cleared.
 */
package aplicacion;

import android.widget.RadioGroup;

public final class WidgetConfiguracionAlignmentChangeListener implements RadioGroup.OnCheckedChangeListener {
    public final WidgetConfiguracionActivity activity;

    public WidgetConfiguracionAlignmentChangeListener(WidgetConfiguracionActivity widgetConfiguracionActivity) {
        this.activity = widgetConfiguracionActivity;
    }

    @Override
    public final void onCheckedChanged(RadioGroup radioGroup, int i) {
        WidgetConfiguracionActivity.onAlignmentRadioChecked(this.activity, radioGroup, i);
    }
}
