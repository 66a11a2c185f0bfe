package soldator.adapters;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/** TopicsAdapter's item types; the view type is the ordinal. */
public enum TopicViewType {
    ADD_TOPIC_HEADER,
    ALL_TOPICS_ITEM,
    TOPIC_ITEM;

    public static final List<TopicViewType> entries = Collections.unmodifiableList(Arrays.asList(values()));
}
