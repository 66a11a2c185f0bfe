package app.teams.data

import app.topics2.Sport

/**
 * A team that can be followed. Following it subscribes its push topic (the id); a team that is not
 * followed is silent, so `isSubscribed == !isDisabled`.
 */
data class TeamItem(
    @JvmField val id: String,
    @JvmField val title: String,
    @JvmField val type: Sport,
    @JvmField var isSubscribed: Boolean = false,
    @JvmField var isDisabled: Boolean = true,
    @JvmField val league: String = "",
) {
    @JvmField val acpId: String = id
    @JvmField val name: String = title

    var subscribed: Boolean
        get() = isSubscribed
        set(value) { isSubscribed = value }
    var silent: Boolean
        get() = isDisabled
        set(value) { isDisabled = value }
}

/** The teams of one league. */
data class TeamGroup(@JvmField val name: String, @JvmField val items: List<TeamItem>)

/** The teams by their league, in the order the leagues first appear. */
fun List<TeamItem>.byLeague(): List<TeamGroup> = groupBy { it.league }.map { (league, items) -> TeamGroup(league, items) }
