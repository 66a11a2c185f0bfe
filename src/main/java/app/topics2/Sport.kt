package app.topics2

/** The tabs of the topic settings screen: the topics, then one per sport with teams. */
enum class Sport {
    TOPICS,
    FOOTBALL,
    HANDBALL,
    ICEHOCKEY,
}
