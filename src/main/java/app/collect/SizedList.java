package app.collect;

import java.util.AbstractList;
import java.util.List;

import kotlin.jvm.internal.markers.KMappedMarker;

/**
 * size() is final and forwards to getElementCount; subclasses supply the count and element access
 * through the abstract methods.
 */
public abstract class SizedList extends AbstractList implements List, KMappedMarker {
    protected SizedList() {
    }

    @Override
    public final Object remove(int i) {
        return getItem(i);
    }

    @Override
    public final int size() {
        return getElementCount();
    }

    public abstract Object getItem(int i);

    public abstract int getElementCount();
}
