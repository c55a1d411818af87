/*
 * Three compile-time int constants, so callers inline their values when compiled.
 */
package app.ids;

public abstract class ResourceIds {
    public static final int resIdFirst = 2132017761;
    public static final int resIdSecond = 2132017773;
    public static final int resIdThird = 2132017774;
}
