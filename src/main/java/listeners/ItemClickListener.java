package listeners;

/** What a tap on a list item does with the item (an article, a topic, or Unit for a fixed item). */
public interface ItemClickListener {
    void onItemClick(Object item);
}
