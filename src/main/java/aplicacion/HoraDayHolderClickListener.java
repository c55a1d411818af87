/*
 * Click listener capturing an AdapterHora, one of its ViewHolderDias and a day string; each click
 * passes all three, plus the view, to ViewHolderDias.onDayClick.
 */
package aplicacion;

import android.view.View;

public final class HoraDayHolderClickListener implements View.OnClickListener {
    public final AdapterHora adapter;
    public final AdapterHora.ViewHolderDias holder;
    /**
     * Final, so the day this listener reports stays the one given at construction.
     */
    public final String day;

    public HoraDayHolderClickListener(AdapterHora adapter, AdapterHora.ViewHolderDias holder, String day) {
        this.adapter = adapter;
        this.holder = holder;
        this.day = day;
    }

    @Override
    public final void onClick(View view) {
        AdapterHora.ViewHolderDias.onDayClick(adapter, holder, day, view);
    }
}
