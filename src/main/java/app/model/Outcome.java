/*
 * Marker interface extending Status; ErrorResult and PendingResult implement it.
 */
package app.model;

public interface Outcome extends Status {
}
