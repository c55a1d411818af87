package app.collect;

import java.util.AbstractSet;
import java.util.Set;

import markers.AlertCallback;

/**
 * size() is final and only forwards to getElementCount, so subclasses override that instead.
 */
public abstract class SizedSet extends AbstractSet implements Set, AlertCallback {
    protected SizedSet() {
    }

    @Override
    public final int size() {
        return getElementCount();
    }

    public abstract int getElementCount();
}
