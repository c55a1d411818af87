/*
 * Connects a click on a notice row to the static AdapterLocalidad.ViewHolderNotice.onNoticeClick.
 * The adapter, the NoticeHIT and its view holder are all fixed when the listener is built. Showing
 * a different notice therefore needs a new instance that carries that notice.
 */
package aplicacion;

import android.view.View;

import notificaciones.NoticeHIT;

public final class AdapterLocalidadNoticeClickListener implements View.OnClickListener {
    public final AdapterLocalidad localidad;
    public final AdapterLocalidad.ViewHolderNotice noticeViewHolder;
    public final NoticeHIT noticeHIT;

    public AdapterLocalidadNoticeClickListener(AdapterLocalidad adapterLocalidad, NoticeHIT noticeHIT, AdapterLocalidad.ViewHolderNotice viewHolderNotice) {
        this.localidad = adapterLocalidad;
        this.noticeHIT = noticeHIT;
        this.noticeViewHolder = viewHolderNotice;
    }

    @Override
    public final void onClick(View view) {
        AdapterLocalidad.ViewHolderNotice.onNoticeClick(this.localidad, this.noticeHIT, this.noticeViewHolder, view);
    }
}
