package topics;

import androidx.navigation.fragment.NavHostFragment;

import app.di.MainNavigator;
import app.topics.Topic;

import listeners.ItemClickListener;

import models.FeedArticle;

import no.pririno.newsapp.android.R;
import no.pririno.newsapp.soldator.MyFeedFragment;

/**
 * The my feed taps. Kind 0: an article opens in the web page. Kinds 1 (add topic) and 2 (all
 * topics): the topic settings open in the my feed tab. Kind 3: a topic's page opens in the web page.
 */
public final class FeedActionCallback implements ItemClickListener {
    public final MyFeedFragment fragment;
    public final int kind;

    public FeedActionCallback(MyFeedFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void onItemClick(Object item) {
        switch (kind) {
            case 0:
                ((MainNavigator) fragment.navigation).showWebPage(((FeedArticle) item).url);
                break;
            case 3:
                String baseUrl = fragment.getViewModel().getFlavorBuildConfig().baseUrl;
                ((MainNavigator) fragment.navigation).showWebPage(baseUrl + "/emne/" + ((Topic) item).id);
                break;
            default:
                NavHostFragment.findNavController(fragment).navigate(R.id.action_my_feed_to_topics_settings);
                break;
        }
    }
}
