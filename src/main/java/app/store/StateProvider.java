package app.store;

/** A holder of one observable state value (the role StateHolder plays for Compose's snapshot system). */
public interface StateProvider {
}
