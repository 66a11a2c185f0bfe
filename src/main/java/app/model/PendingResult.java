/*
 * Abstract Outcome base class that declares no members of its own.
 */
package app.model;

public abstract class PendingResult implements Outcome {
}
