/*
 * Reacts to a RadioGroup selection change by passing the group and the checked button's id to
 * WidgetConfiguracionActivity.onOffsetRadioChecked, along with the captured activity. Android
 * reports an id of -1 when the selection is cleared.
 */
package aplicacion;

import android.widget.RadioGroup;

public final class WidgetConfiguracionOffsetChangeListener implements RadioGroup.OnCheckedChangeListener {
    public final WidgetConfiguracionActivity activity;

    public WidgetConfiguracionOffsetChangeListener(WidgetConfiguracionActivity widgetConfiguracionActivity) {
        this.activity = widgetConfiguracionActivity;
    }

    @Override
    public final void onCheckedChanged(RadioGroup radioGroup, int i) {
        WidgetConfiguracionActivity.onOffsetRadioChecked(this.activity, radioGroup, i);
    }
}
