/*
 * Forwards a click, with the activity captured at construction, to FAQActivity.onCloseClicked.
 */
package aplicacion;

import android.view.View;

public final class FAQClickListener implements View.OnClickListener {
    public final FAQActivity activity;

    public FAQClickListener(FAQActivity fAQActivity) {
        this.activity = fAQActivity;
    }

    @Override
    public final void onClick(View view) {
        FAQActivity.onCloseClicked(this.activity, view);
    }
}
