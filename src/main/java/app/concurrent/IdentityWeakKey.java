/*
 * Weak, identity-compared Throwable key that lets a map hold throwables without keeping them
 * alive.
 */
package app.concurrent;

import java.lang.ref.ReferenceQueue;
import java.lang.ref.WeakReference;

final class IdentityWeakKey extends WeakReference {
    private final int identityHash;

    public IdentityWeakKey(Throwable t, ReferenceQueue referenceQueue) {
        super(t, referenceQueue);
        if (t == null) {
            throw new NullPointerException("The referent cannot be null");
        }
        // The hash is cached at construction so it stays stable after the referent is cleared.
        this.identityHash = System.identityHashCode(t);
    }

    @Override
    public final boolean equals(Object o) {
        if (o == null || o.getClass() != IdentityWeakKey.class) {
            return false;
        }
        // A cleared key still equals itself here, which lets a map remove it using the reference
        // pulled from the queue.
        if (this == o) {
            return true;
        }
        IdentityWeakKey ref = (IdentityWeakKey) o;
        if (this.identityHash == ref.identityHash && get() == ref.get()) {
            return true;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return this.identityHash;
    }
}
