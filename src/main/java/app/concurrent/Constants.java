/*
 * Holds one public version constant, 1, in an abstract class.
 */
package app.concurrent;

public abstract class Constants {
    private static final int[] DEFAULT_FLAGS = {1};
    public static final int VERSION = 1;
}
