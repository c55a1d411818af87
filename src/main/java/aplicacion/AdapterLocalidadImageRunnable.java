/*
 * Runnable that defers a call until it is executed: when run, it passes its captured
 * AppCompatImageView to AdapterLocalidad.ConfigOptionsHolder.startIconAnimation.
 */
package aplicacion;

import androidx.appcompat.widget.AppCompatImageView;

public final class AdapterLocalidadImageRunnable implements Runnable {
    public final AppCompatImageView imageView;

    public AdapterLocalidadImageRunnable(AppCompatImageView imageView) {
        this.imageView = imageView;
    }

    @Override
    public final void run() {
        AdapterLocalidad.ConfigOptionsHolder.startIconAnimation(this.imageView);
    }
}
