/*
 * Set base in which size() is final and forwards to the abstract getElementCount that each
 * subclass implements.
 */
package app.collect;

import java.util.AbstractSet;
import java.util.Set;

import kotlin.jvm.internal.markers.KMappedMarker;

public abstract class SizedSet extends AbstractSet implements Set, KMappedMarker {
    protected SizedSet() {
    }

    @Override
    public final int size() {
        return getElementCount();
    }

    public abstract int getElementCount();
}
