/*
 * Runs TopicsRepository over an Apollo client against NewsStandInServer, then checks SessionScope
 * on its own. Topics are read and updated through blocking coroutine calls, and the server's
 * stored map is compared. SessionScope is checked as a context element that can be found and
 * removed, and as a scope that stops on close.
 */
package app.session;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import app.settings.Settings;
import app.topics.TopicApiModel;
import app.topics.TopicsRepository;

import com.apollographql.apollo3.ApolloClient;
import com.apollographql.apollo3.api.CustomScalarAdapters;
import com.apollographql.apollo3.api.ExecutionContext;
import com.apollographql.apollo3.network.http.HttpNetworkTransport;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Dispatchers;

import no.pririno.newsapp.stub.NewsStandInServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** L8: the GraphQL client TopicsRepository uses, against the stand-in server, and the client's scope and element. */
@RunWith(RobolectricTestRunner.class)
public class SessionScopeTest {
    @Test
    public void topicsRepositoryReadsAndWritesTheUsersSubscriptions() throws Exception {
        NewsStandInServer server = NewsStandInServer.start();
        try {
            String url = server.baseUrl() + "/api/ask/graphql";
            TopicsRepository repository = new TopicsRepository(new ApolloClient.Builder().serverUrl(url).build(), new Settings());
            server.setSubscriptions("u1", "mittje", Collections.singletonList("e2"));
            // User u1 has the single subscription e2 and gets a token, so the fetch with that
            // token returns e2 first.
            String token = server.addUser("u1");
            List<TopicApiModel> topics = BuildersKt.runBlocking(Dispatchers.getIO(), (scope, c) -> repository.fetchTopics("mittje", "device", token, c));
            assertEquals("e2", topics.get(0).getId());
            // A token the server never issued gives null, not an exception.
            assertNull(BuildersKt.runBlocking(Dispatchers.getIO(), (scope, c) -> repository.fetchTopics("mittje", "device", "bad-token", c)));

            List<TopicApiModel> update = Arrays.asList(new TopicApiModel("e3", "Kultur", null, "", true, true));
            assertTrue(BuildersKt.runBlocking(Dispatchers.getIO(), (scope, c) -> repository.updateSubscriptions("mittje", "device", update, token, c)));
            // Afterwards the server holds only e3, set to true, so e2 is no longer present.
            assertEquals(Collections.singletonMap("e3", true), server.subscriptions("u1", "mittje"));

            HttpNetworkTransport transport = new HttpNetworkTransport.Builder().serverUrl(url).build();
            SessionScope session = new SessionScope(transport, CustomScalarAdapters.Empty, transport, new ArrayList(), ExecutionContext.Empty);
            // Adding the session context to an empty context and looking up its key gives back the
            // same element.
            assertSame(session.context, ExecutionContext.Empty.plus(session.context).get(SessionContextElement.key));
            assertSame(ExecutionContext.Empty, session.context.minusKey(SessionContextElement.key));
            session.close();
            // After close, the scope held in the session context is no longer active.
            assertFalse(CoroutineScopeKt.isActive(session.context.scope));
        } finally {
            // The server is stopped even when an assertion fails.
            server.stop();
        }
    }
}
