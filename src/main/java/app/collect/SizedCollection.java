package app.collect;

import java.util.AbstractCollection;
import java.util.Collection;

import markers.AlertCallback;

/**
 * size() is final and only forwards to getElementCount, so subclasses override that instead.
 */
public abstract class SizedCollection extends AbstractCollection implements Collection, AlertCallback {
    protected SizedCollection() {
    }

    @Override
    public final int size() {
        return getElementCount();
    }

    public abstract int getElementCount();
}
