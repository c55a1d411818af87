package app.collect;

import java.util.AbstractList;
import java.util.List;

import kotlin.jvm.internal.markers.KMappedMarker;

/**
 * size() and remove(int) are final and forward to getElementCount and removeAt; subclasses supply
 * the count, the removal and element access through the abstract methods.
 */
public abstract class SizedList extends AbstractList implements List, KMappedMarker {
    protected SizedList() {
    }

    @Override
    public final Object remove(int i) {
        return removeAt(i);
    }

    @Override
    public final int size() {
        return getElementCount();
    }

    public abstract Object removeAt(int i);

    public abstract int getElementCount();
}
