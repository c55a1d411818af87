/*
 * Forwards a click, with the WidgetMasterConfigurationActivity captured at construction, to
 * WidgetMasterConfigurationActivity.onFaqClick.
 */
package aplicacion;

import android.view.View;

public final class WidgetMasterClickListener implements View.OnClickListener {
    public final WidgetMasterConfigurationActivity activity;

    public WidgetMasterClickListener(WidgetMasterConfigurationActivity widgetMasterConfigurationActivity) {
        this.activity = widgetMasterConfigurationActivity;
    }

    @Override
    public final void onClick(View view) {
        WidgetMasterConfigurationActivity.onFaqClick(this.activity, view);
    }
}
