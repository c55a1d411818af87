/*
 * Base class for consent items shown in lists. It stores an id, a name, an optional url and a
 * display index, and orders items by name with a locale-aware collator. Its acceptance and
 * detail-text methods are defaults (false, empty text, no-op) that subclasses replace with lookups
 * against the user's selection.
 */
package com.obvavia.cmp.model;

import android.content.Context;
import android.text.SpannableStringBuilder;

import com.obvavia.cmp.CMPVendorList;

import java.text.Collator;
import java.util.Locale;

/**
 * Clase abstracta base de los distintos objetos
 */

public abstract class CMPAbstractModel implements Comparable<CMPAbstractModel> {

    /**
     * A bullet character followed by two spaces, put in front of each vendor name in the detail
     * text.
     */
    public static final String ELEMENTO_LISTA = "\u2022  ";
    /**
     * An indented non-breaking hyphen, for second-level list entries.
     */
    public static final String ELEMENTO_LISTA_SECUNDARIO = "    \u2011  ";
    public static final String SEPARACION_TEXTO = "\n\n";

    private int id;
    private String name;
    private String url;
    private int index;

    public CMPAbstractModel(int id, String name, String url) {
        this.id = id;
        this.name = name;
        this.url = url;
    }

    /**
     * Uses a collator for the device's default locale, so the order follows that language's rules
     * rather than raw character codes. A new collator is fetched on every comparison.
     */
    @Override
    public int compareTo(CMPAbstractModel cmpAbstractModel) {
        Collator collator = Collator.getInstance(Locale.getDefault());
        return collator.compare(getName(), cmpAbstractModel.getName());
    }

    public boolean containsAccepted(Context context) {
        return false;
    }

    public SpannableStringBuilder getElements(CMPVendorList vendorList) {
        return new SpannableStringBuilder();
    }

    public int getId() {
        return id;
    }

    public int getIndex() {
        return index;
    }

    public String getName() {
        return name;
    }

    public String getUrl() {
        return url;
    }

    public boolean isAccepted(Context context) {
        return false;
    }

    public void setAccepted(Context context, boolean value) {

    }

    /**
     * The index is not part of the ordering. compareTo looks only at the name.
     */
    public void setIndex(int index) {
        this.index = index;
    }

    @Override
    public String toString() {
        return "CMPAbstractModel{" +
                "id=" + id +
                ", name='" + name + '\'' +
                ", url='" + url + '\'' +
                ", index=" + index +
                '}';
    }
}
