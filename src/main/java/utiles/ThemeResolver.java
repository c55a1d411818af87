/*
 * Picks a background colour resource for a temperature by a linear search over ascending
 * thresholds.
 */
package utiles;

import valdevio.tiempo.R;

/**
 * Elige los colores de una temperatura en la escala de los temas (tema_escala_0 desde -10 °C
 * hasta tema_escala_11 desde 40 °C).
 */
public class ThemeResolver {
    /**
     * Lists the lower bound of each level in ascending order, one per entry of BACKGROUNDS. The
     * search keeps the last bound not above the temperature, so 20 stops at 19, which is level 6.
     * Anything below -5, even -30, stays at level 0.
     */
    private static final int[] LEVELS = {-10, -5, 0, 4, 9, 14, 19, 24, 29, 34, 39, 40};
    private static final int[] BACKGROUNDS = {R.color.tema_escala_0, R.color.tema_escala_1, R.color.tema_escala_2,
            R.color.tema_escala_3, R.color.tema_escala_4, R.color.tema_escala_5, R.color.tema_escala_6,
            R.color.tema_escala_7, R.color.tema_escala_8, R.color.tema_escala_9, R.color.tema_escala_10,
            R.color.tema_escala_11};

    public ThemeColors resolve(int temperature) {
        int level = 0;
        while (level + 1 < LEVELS.length && temperature >= LEVELS[level + 1]) level++;
        // The text colour is always white; only the background changes with the level.
        return new ThemeColors(android.R.color.white, BACKGROUNDS[level]);
    }
}
