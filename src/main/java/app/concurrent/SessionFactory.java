/*
 * Creates a Session from a state key and a current hash value.
 */
package app.concurrent;

public interface SessionFactory {
    Session createSession(String stateKey, int currentHash);
}
