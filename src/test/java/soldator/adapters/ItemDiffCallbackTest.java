/*
 * Checks the static diff callbacks of FeedAdapter and TopicsAdapter. Two items with the same id
 * are the same item, a changed title or name makes their contents differ, and an article with
 * another id is a different item.
 */
package soldator.adapters;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import app.topics.Topic;

import models.FeedArticle;

import org.junit.Test;

/** DiffUtil's two checks: the same item is the same id; the same contents are equal items. */
public class ItemDiffCallbackTest {
    @Test
    public void anArticleWithNewContentIsTheSameItemWithOtherContents() {
        FeedArticle before = new FeedArticle("a1", "Old title", "u", null, "Sport");
        FeedArticle after = new FeedArticle("a1", "New title", "u", null, "Sport");
        ItemDiffCallback articles = FeedAdapter.diffCallback;
        assertTrue(articles.areItemsTheSame(before, after));
        assertFalse(articles.areContentsTheSame(before, after));
        assertFalse(articles.areItemsTheSame(before, new FeedArticle("a2", "Old title", "u", null, "Sport")));

        // Topic and renamed differ only in their second argument, so the unequal contents come
        // from that field alone.
        Topic topic = new Topic("e1", "Sport", null, "", true, false, null, false);
        Topic renamed = new Topic("e1", "Idrett", null, "", true, false, null, false);
        assertTrue(TopicsAdapter.diffCallback.areItemsTheSame(topic, renamed));
        assertFalse(TopicsAdapter.diffCallback.areContentsTheSame(topic, renamed));
    }
}
