/*
 * A single-constant enum; INSTANCE carries no state or behavior of its own.
 */
package app.common;

public enum Singleton {
    INSTANCE;
}
