/*
 * Abstract strategy that decides how a suppressed throwable gets attached to a thrown one.
 */
package app.concurrent;

abstract class ThrowableSuppressionStrategy {
    private static final Throwable[] EMPTY_THROWABLES = new Throwable[0];

    public abstract void addSuppressed(Throwable thrown, Throwable suppressed);
}
