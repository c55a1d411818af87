/*
 * Holds a volatile singleton reference, initially the default instance, and a fixed
 * NullSessionFactory, so sessions obtained through sessionFactory are always null.
 */
package app.concurrent;

public final class SessionFactoryHolder {
    private static final SessionFactoryHolder defaultInstance = new SessionFactoryHolder();
    private static volatile SessionFactoryHolder instance = defaultInstance;
    public static final SessionFactory sessionFactory = new NullSessionFactory();

    protected SessionFactoryHolder() {
    }

    public static SessionFactoryHolder getInstance() {
        return instance;
    }
}
