/*
 * Passes menu-item clicks to FAQActivity.onFeedbackMenuClicked and returns its result. A true
 * result marks the click as consumed for Android.
 */
package aplicacion;

import android.view.MenuItem;

public final class FAQMenuItemClickListener implements MenuItem.OnMenuItemClickListener {
    public final FAQActivity activity;

    public FAQMenuItemClickListener(FAQActivity fAQActivity) {
        this.activity = fAQActivity;
    }

    @Override
    public final boolean onMenuItemClick(MenuItem menuItem) {
        return FAQActivity.onFeedbackMenuClicked(this.activity, menuItem);
    }
}
