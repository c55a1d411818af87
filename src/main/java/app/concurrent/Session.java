/*
 * Closeable session type that adds no methods of its own.
 */
package app.concurrent;

import java.io.Closeable;

public interface Session extends Closeable {
}
