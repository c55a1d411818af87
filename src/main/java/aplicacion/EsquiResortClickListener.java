/*
 * Forwards a click, with the activity captured at construction, to
 * EsquiResortActivity.onBackButtonClick.
 */
package aplicacion;

import android.view.View;

public final class EsquiResortClickListener implements View.OnClickListener {
    public final EsquiResortActivity activity;

    public EsquiResortClickListener(EsquiResortActivity esquiResortActivity) {
        this.activity = esquiResortActivity;
    }

    @Override
    public final void onClick(View view) {
        EsquiResortActivity.onBackButtonClick(this.activity, view);
    }
}
