/*
 * Holds an immutable pair of colour resource ids. The package-private constructor lets only code
 * in utiles, such as ThemeResolver, create one.
 */
package utiles;

/**
 * Colores de una temperatura: el de texto y el de fondo (ids de recurso).
 */
public class ThemeColors {
    private final int textColor;
    private final int background;

    ThemeColors(int textColor, int background) {
        this.textColor = textColor;
        this.background = background;
    }

    public int getTextColor() { return textColor; }

    public int getBackground() { return background; }
}
