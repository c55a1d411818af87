/*
 * Collection base whose size() is final and forwards to getElementCount, so each subclass supplies
 * the count through that abstract method.
 */
package app.collect;

import java.util.AbstractCollection;
import java.util.Collection;

import kotlin.jvm.internal.markers.KMappedMarker;

public abstract class SizedCollection extends AbstractCollection implements Collection, KMappedMarker {
    protected SizedCollection() {
    }

    @Override
    public final int size() {
        return getElementCount();
    }

    public abstract int getElementCount();
}
