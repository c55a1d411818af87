/*
 * Sets the sans-serif typeface, in the requested style such as Typeface.BOLD, on the toolbar's
 * TextView children.
 */
package utiles;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

/**
 * Toolbar cuyo título va en Roboto (sans-serif) con el estilo pedido (Typeface.BOLD, ...).
 */
public class RobotoToolbar extends Toolbar {

    public RobotoToolbar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void applyTypeface(Context context, int style) {
        Typeface typeface = Typeface.create("sans-serif", style);
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // Only direct TextView children present at call time are changed, so a text view added
            // to the toolbar afterwards keeps its default face.
            if (child instanceof TextView) ((TextView) child).setTypeface(typeface);
        }
    }
}
