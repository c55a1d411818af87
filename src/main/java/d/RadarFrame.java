/*
 * An immutable pair of an image time and its URL. Value equality over both fields lets frame lists
 * and hash-based sets recognise repeats.
 */
package d;

/**
 * Un frame de la animacion de radar: la hora de la imagen (milisegundos, UTC) y la URL de la imagen.
 */
public class RadarFrame {

    private final long date;
    private final String imageUrl;

    public RadarFrame(long date, String imageUrl) {
        this.date = date;
        this.imageUrl = imageUrl;
    }

    public long getDate() {
        return date;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    /**
     * Two frames are the same when they hold the same time and the same image, so a repeated
     * entry of the frame list is stored once.
     */
    @Override
    public boolean equals(Object o) {
        if (!(o instanceof RadarFrame))
            return false;
        RadarFrame other = (RadarFrame) o;
        return date == other.date && imageUrl.equals(other.imageUrl);
    }

    @Override
    public int hashCode() {
        // Mixes the hashes of both fields with the multiplier 31, so frames that are equal always
        // hash equal, as the equals contract requires.
        return 31 * Long.valueOf(date).hashCode() + imageUrl.hashCode();
    }
}
