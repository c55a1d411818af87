/*
 * Holds one locality's warning count and risk, plus the id and provider it belongs to, as read
 * from JSON by Gson. Count and risk are fixed at construction while id and provider can be
 * reassigned through setters. Equality and hashing cover all four fields.
 */
package com.obvavia.datoskit.warn.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public final class WarnResponseLocalityCount implements Serializable {

    @SerializedName(value = "count")
    private final int count;

    @SerializedName(value = "id")
    private int id;

    @SerializedName(value = "provider")
    private int provider;

    @SerializedName(value = "risk")
    private final int risk;

    public WarnResponseLocalityCount(int id, int provider, int count, int risk) {
        this.id = id;
        this.provider = provider;
        this.count = count;
        this.risk = risk;
    }

    public final int getCount() {
        return this.count;
    }

    public final int getRisk() {
        return this.risk;
    }

    /**
     * Id takes part in equals and hashCode, so changing it while the object sits in a hash set or
     * map key breaks lookup.
     */
    public final void setId(int id) {
        this.id = id;
    }

    /**
     * Provider takes part in equals and hashCode, so the same hash-collection caution as for id
     * applies.
     */
    public final void setProvider(int provider) {
        this.provider = provider;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof WarnResponseLocalityCount)) {
            return false;
        }
        WarnResponseLocalityCount warnResponseLocalityCount = (WarnResponseLocalityCount) obj;
        if (this.id != warnResponseLocalityCount.id) {
            return false;
        }
        if (this.provider != warnResponseLocalityCount.provider) {
            return false;
        }
        if (this.count != warnResponseLocalityCount.count) {
            return false;
        }
        return this.risk == warnResponseLocalityCount.risk;
    }

    @Override
    public int hashCode() {
        // Folds fields as ((id*31 + provider)*31 + count)*31 + risk; for id 1, provider 2, count
        // 3, risk 4: 33, then 1026, then 31810.
        return Integer.hashCode(this.risk) + ((Integer.hashCode(this.count) + ((Integer.hashCode(this.provider) + (Integer.hashCode(this.id) * 31)) * 31)) * 31);
    }

    @Override
    public String toString() {
        return "WarnResponseLocalityCount(id=" + this.id + ", provider=" + this.provider + ", count=" + this.count + ", risk=" + this.risk + ")";
    }
}
