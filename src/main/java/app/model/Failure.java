/*
 * Result variant built from an exception; the constructor stores nothing from it.
 */
package app.model;

public final class Failure implements Result {
    public Failure(Exception error) {}
}
