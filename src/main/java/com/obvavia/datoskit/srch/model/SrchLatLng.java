/*
 * Holds one latitude/longitude pair read from JSON by Gson, with value equality so equal points
 * compare and hash alike. No setters exist, so the fields change only through deserialization.
 */
package com.obvavia.datoskit.srch.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public final class SrchLatLng implements Serializable {

    @SerializedName(value = "lat")
    private double lat;

    @SerializedName(value = "lon")
    private double lon;

    public final double getLat() {
        return this.lat;
    }

    public final double getLon() {
        return this.lon;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SrchLatLng)) {
            return false;
        }
        SrchLatLng srchLatLng = (SrchLatLng) obj;
        // Double.compare makes NaN equal to NaN and keeps 0.0 apart from -0.0, which == would not
        // do, keeping equals consistent with hashCode.
        if (Double.compare(this.lon, srchLatLng.lon) != 0) {
            return false;
        }
        return Double.compare(this.lat, srchLatLng.lat) == 0;
    }

    @Override
    public int hashCode() {
        // Computes lat's hash plus 31 times lon's hash, so swapped coordinates usually hash
        // differently.
        return Double.hashCode(this.lat) + (Double.hashCode(this.lon) * 31);
    }

    @Override
    public String toString() {
        // Prints lon before lat, the reverse of field order.
        return "SrchLatLng(lon=" + this.lon + ", lat=" + this.lat + ")";
    }
}
