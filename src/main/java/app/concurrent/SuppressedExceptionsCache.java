/*
 * Maps each throwable, by identity, to a Vector of suppressed throwables through weak keys. Every
 * lookup first drains the reference queue to drop entries for collected throwables, then finds or
 * creates the list.
 */
package app.concurrent;

import java.lang.ref.Reference;
import java.lang.ref.ReferenceQueue;
import java.util.List;
import java.util.Vector;
import java.util.concurrent.ConcurrentHashMap;

final class SuppressedExceptionsCache {
    private final ConcurrentHashMap entries = new ConcurrentHashMap(16, 0.75f, 10);
    private final ReferenceQueue referenceQueue = new ReferenceQueue();

    SuppressedExceptionsCache() {
    }

    public final List getSuppressedList(Throwable thrown, boolean forceCreate) {
        Reference<? extends IdentityWeakKey> polled = this.referenceQueue.poll();
        while (true) {
            Reference<? extends IdentityWeakKey> reference = polled;
            if (reference != null) {
                // Drop entries whose throwables have been garbage-collected
                this.entries.remove(reference);
                polled = this.referenceQueue.poll();
            } else {
                // The probe key has no queue, so it is never enqueued when it is discarded after
                // the lookup.
                IdentityWeakKey key = new IdentityWeakKey(thrown, (ReferenceQueue) null);
                List exceptions = (List) this.entries.get(key);
                if (exceptions != null) {
                    return exceptions;
                }
                Vector newList = new Vector(2);
                // If two threads miss at the same time, the first putIfAbsent wins and the other
                // returns the winner's list, discarding its own.
                List exceptions2 = (List) this.entries.putIfAbsent(new IdentityWeakKey(thrown, this.referenceQueue), newList);
                return exceptions2 == null ? newList : exceptions2;
            }
        }
    }
}
