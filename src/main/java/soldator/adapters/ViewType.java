package soldator.adapters;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/** FeedAdapter's row types; the view type is the ordinal. */
public enum ViewType {
    TOPICS_HEADER,
    EMPTY_STATE_HEADER,
    INTRO_CARD_HEADER,
    ARTICLE_CARD_WITH_IMAGE,
    ARTICLE_CARD_WITHOUT_IMAGE;

    public static final List<ViewType> entries = Collections.unmodifiableList(Arrays.asList(values()));
}
