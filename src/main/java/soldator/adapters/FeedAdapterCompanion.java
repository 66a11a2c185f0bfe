package soldator.adapters;

/** FeedAdapter's companion object (it has no members of its own). */
public final class FeedAdapterCompanion {
}
