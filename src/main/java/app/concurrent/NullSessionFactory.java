/*
 * Session factory whose createSession always returns null, so callers must handle a missing
 * session.
 */
package app.concurrent;

final class NullSessionFactory implements SessionFactory {
    NullSessionFactory() {
    }

    @Override
    public final Session createSession(String stateKey, int currentHash) {
        return null;
    }
}
