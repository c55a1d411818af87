/*
 * Stand-in for com.google.android.gms.tagmanager.DataLayer of Google Tag Manager
 * (play-services-tagmanager), which no registry here serves. Only the members the code calls.
 * It keeps what is pushed in one model (nested maps merged); no container tags are fired.
 */
package com.google.android.gms.tagmanager;

import java.util.HashMap;
import java.util.Map;

public class DataLayer {

    public static final String EVENT_KEY = "event";

    private final Map<String, Object> model = new HashMap<>();

    DataLayer() {
    }

    /** Builds a map from alternating keys and values. */
    public static Map<String, Object> mapOf(Object... objects) {
        if (objects.length % 2 != 0) {
            throw new IllegalArgumentException("odd number of arguments");
        }
        Map<String, Object> map = new HashMap<>();
        for (int i = 0; i < objects.length; i += 2) {
            if (!(objects[i] instanceof String)) {
                throw new IllegalArgumentException("key is not a string: " + objects[i]);
            }
            map.put((String) objects[i], objects[i + 1]);
        }
        return map;
    }

    public void push(String key, Object value) {
        push(mapOf(key, value));
    }

    public void push(Map<String, Object> update) {
        // Pushing an "event" key fires no tags in this stub, unlike Tag Manager, whose data layer
        // evaluates the container's triggers and fires the matching tags on each event push.
        synchronized (model) {
            merge(update, model);
        }
    }

    /** Pushes the update with its event name under "event". */
    public void pushEvent(String eventName, Map<String, Object> update) {
        Map<String, Object> event = new HashMap<>(update);
        event.put(EVENT_KEY, eventName);
        push(event);
    }

    @SuppressWarnings("unchecked")
    private static void merge(Map<String, Object> from, Map<String, Object> into) {
        for (Map.Entry<String, Object> entry : from.entrySet()) {
            Object value = entry.getValue();
            Object old = into.get(entry.getKey());
            if (value instanceof Map && old instanceof Map) {
                merge((Map<String, Object>) value, (Map<String, Object>) old);
            } else if (value instanceof Map) {
                Map<String, Object> copy = new HashMap<>();
                merge((Map<String, Object>) value, copy);
                into.put(entry.getKey(), copy);
            } else {
                into.put(entry.getKey(), value);
            }
        }
    }
}
