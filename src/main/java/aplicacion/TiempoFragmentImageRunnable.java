package aplicacion;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * Runnable holding one AppCompatImageView and no fragment reference. When run, it passes that
 * image view to the static TiempoFragment.startVectorAnimationClick.
 */
public final class TiempoFragmentImageRunnable implements Runnable {
    public final AppCompatImageView image;

    public TiempoFragmentImageRunnable(AppCompatImageView compatImageView) {
        image = compatImageView;
    }

    @Override
    public final void run() {
        TiempoFragment.startVectorAnimationClick(image);
    }
}
