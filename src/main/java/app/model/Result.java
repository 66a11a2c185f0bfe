/*
 * Marker interface extending Status; Success and Failure implement it.
 */
package app.model;

public interface Result extends Status {
}
