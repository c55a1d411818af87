/*
 * Runnable that hands the ArrayList captured at construction to NoticiasActivity.appendNewsItems
 * for the stored activity. Only the list reference is stored.
 */
package aplicacion;

public final class NoticiasRunnable implements Runnable {
    public final NoticiasActivity activity;
    public final java.util.ArrayList items;

    public NoticiasRunnable(NoticiasActivity noticiasActivity, java.util.ArrayList arrayList) {
        this.activity = noticiasActivity;
        this.items = arrayList;
    }

    @Override
    public final void run() {
        NoticiasActivity.appendNewsItems(this.activity, this.items);
    }
}
