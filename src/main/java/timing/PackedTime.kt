package timing

/** A press position as Compose packs an Offset into one long (x in the high half, y in the low one). */
class PackedTime(val value: Long)
