/*
 * Attaches suppressed throwables directly through Throwable.addSuppressed, which itself rejects
 * null and self-suppression.
 */
package app.concurrent;

final class NativeSuppressionStrategy extends ThrowableSuppressionStrategy {
    NativeSuppressionStrategy() {
    }

    @Override
    public final void addSuppressed(Throwable thrown, Throwable suppressed) {
        thrown.addSuppressed(suppressed);
    }
}
