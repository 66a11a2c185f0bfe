package soldator.adapters;

/** TopicsAdapter's companion object (it has no members of its own). */
public final class TopicsAdapterCompanion {
}
