/*
 * Click listener for one expandable row that stores the row binding, the MenuNavegador and the row
 * position, and passes all three plus the view to onExpandRowClick.
 */
package aplicacion;

import android.view.View;

import app.ui.binding.ImageTextBinding2;

public final class MenuNavegadorSeventhClickListener implements View.OnClickListener {
    public final ImageTextBinding2 holder;
    public final MenuNavegador menuNavegador;
    /**
     * The position is captured at creation and not re-read on click, so it stays the same if rows
     * shift later.
     */
    public final int position;

    public MenuNavegadorSeventhClickListener(ImageTextBinding2 holder, MenuNavegador menuNavegador, int position) {
        this.holder = holder;
        this.menuNavegador = menuNavegador;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        MenuNavegador.onExpandRowClick(this.holder, this.menuNavegador, this.position, view);
    }
}
