/*
 * Two instances holding the same int are equal and share a hash, so they behave alike as map or
 * set keys.
 */
package app.store;

/** The int a StateHolder keeps, boxed, compared by value. */
public final class StateValue {
    public final int value;

    public StateValue(int value) {
        this.value = value;
    }

    @Override
    public boolean equals(Object other) {
        // instanceof is false for null, so equals(null) returns false.
        return other instanceof StateValue && ((StateValue) other).value == value;
    }

    @Override
    public int hashCode() {
        return value;
    }

    @Override
    public String toString() {
        return "StateValue(" + value + ")";
    }
}
