/*
 * Runnable that, when run, calls ListDispatcher.dispatch with the items list and handler captured
 * at construction.
 */
package app.events;

import java.util.List;

public final class ListDispatchTask implements Runnable {
    public final ListDispatcher handler;
    public final List items;

    public ListDispatchTask(List items, ListDispatcher handler) {
        this.items = items;
        this.handler = handler;
    }

    @Override
    public final void run() {
        ListDispatcher.dispatch(this.items, this.handler);
    }
}
