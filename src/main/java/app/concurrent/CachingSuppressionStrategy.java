/*
 * Records suppressed throwables in a private SuppressedExceptionsCache keyed by the thrown
 * object's identity, instead of on the throwable itself.
 */
package app.concurrent;

final class CachingSuppressionStrategy extends ThrowableSuppressionStrategy {
    private final SuppressedExceptionsCache cache = new SuppressedExceptionsCache();

    CachingSuppressionStrategy() {
    }

    @Override
    public final void addSuppressed(Throwable thrown, Throwable suppressed) {
        // This check runs before the null check, so passing null for both arguments raises
        // IllegalArgumentException, not NullPointerException.
        if (suppressed == thrown) {
            throw new IllegalArgumentException("Self suppression is not allowed.", suppressed);
        }
        if (suppressed != null) {
            this.cache.getSuppressedList(thrown, true).add(suppressed);
            return;
        }
        throw new NullPointerException("The suppressed exception cannot be null.");
    }
}
