/*
 * Wraps a SharedPreferences file so callers read and write by key and boxed type, and can watch
 * one key as an Rx stream. get and put branch on the same five types. observe reuses get for its
 * first value and for every change, so reads and watches agree on defaults.
 */
package storage;

import android.content.SharedPreferences;

import io.reactivex.Observable;

/**
 * Typed access to one SharedPreferences file. Values are String, Boolean, Integer, Long or Float;
 * putting null removes the key.
 */
public class Prefs {

    private final SharedPreferences preferences;

    public Prefs(SharedPreferences preferences) {
        this.preferences = preferences;
    }

    /**
     * The stored value of key, or def when the key is absent.
     */
    public <T> T get(String key, Class<T> type, T def) {
        // Checking contains first is what lets def reach the caller for numbers and booleans,
        // since the fixed fallbacks below never apply to absent keys. A key stored under a
        // different type makes the typed getter throw ClassCastException.
        if (!preferences.contains(key)) return def;
        Object value;
        if (type == String.class) {
            value = preferences.getString(key, (String) def);
        } else if (type == Boolean.class) {
            value = preferences.getBoolean(key, false);
        } else if (type == Integer.class) {
            value = preferences.getInt(key, 0);
        } else if (type == Long.class) {
            value = preferences.getLong(key, 0L);
        } else if (type == Float.class) {
            value = preferences.getFloat(key, 0f);
        } else {
            // Any other class, such as Double, is refused here, and put refuses it the same way.
            throw new IllegalArgumentException("Unsupported preference type " + type.getName());
        }
        return type.cast(value);
    }

    public void put(String key, Object value) {
        SharedPreferences.Editor editor = preferences.edit();
        if (value == null) {
            editor.remove(key);
        } else if (value instanceof String) {
            editor.putString(key, (String) value);
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else {
            throw new IllegalArgumentException("Unsupported preference type " + value.getClass().getName());
        }
        // apply updates memory at once and writes to disk in the background, so a get right after
        // sees the new value.
        editor.apply();
    }

    public void remove(String key) {
        preferences.edit().remove(key).apply();
    }

    public boolean contains(String key) {
        return preferences.contains(key);
    }

    /**
     * Emits the current value of key (def when absent) and then the value after each change of
     * it. Changes arrive on the main thread, as SharedPreferences reports them.
     */
    public <T> Observable<T> observe(String key, Class<T> type, T def) {
        return Observable.create(emitter -> {
            // The cancellable below holds a strong reference to this listener. That matters
            // because SharedPreferences keeps its listeners only weakly.
            SharedPreferences.OnSharedPreferenceChangeListener listener = (sharedPreferences, changedKey) -> {
                if (key.equals(changedKey)) emitter.onNext(get(key, type, def));
            };
            preferences.registerOnSharedPreferenceChangeListener(listener);
            emitter.setCancellable(() -> preferences.unregisterOnSharedPreferenceChangeListener(listener));
            // The current value is emitted after the listener is registered. A change in between
            // is therefore never lost, though it may arrive twice.
            emitter.onNext(get(key, type, def));
        });
    }
}
