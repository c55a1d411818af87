/*
 * Draws a map legend as equal-width coloured strips across the view, one per colour of the
 * LegendScale given to setEscala. Each strip is labelled at its centre with the value of the same
 * index. The paints are made once and reused on every draw, and nothing is drawn until a scale
 * with colours is set.
 */
package utiles;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import mapas.MapDataSet;

/**
 * Leyenda de un mapa: una franja de color por tramo de la escala con el valor con que empieza.
 */
public class Leyenda extends View {

    private MapDataSet.LegendScale escala;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public Leyenda(Context context, AttributeSet attrs) {
        super(context, attrs);
        textPaint.setColor(Color.WHITE);
        textPaint.setTextAlign(Paint.Align.CENTER);
        // The size is ten scaled pixels, so labels follow the user's font size setting.
        textPaint.setTextSize(10 * getResources().getDisplayMetrics().scaledDensity);
    }

    public void setEscala(MapDataSet.LegendScale escala) {
        this.escala = escala;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Returning here also keeps the strip width below from dividing by zero colours.
        if (escala == null || escala.getColors().length == 0) {
            return;
        }
        int[] colors = escala.getColors();
        String[] values = escala.getValues();
        float width = (float) getWidth() / colors.length;
        // Because ascent is negative, subtracting half of descent plus ascent centres the glyphs
        // vertically instead of putting their baseline at the middle.
        float baseline = getHeight() / 2f - (textPaint.descent() + textPaint.ascent()) / 2f;
        for (int i = 0; i < colors.length; i++) {
            paint.setColor(colors[i]);
            canvas.drawRect(i * width, 0, (i + 1) * width, getHeight(), paint);
            // There may be fewer values than colours, and the extra strips get no label. With a
            // 300 px view and three colours, strips are 100 px wide and labels sit at x 50, 150
            // and 250.
            if (i < values.length) {
                canvas.drawText(values[i], i * width + width / 2f, baseline, textPaint);
            }
        }
    }
}
