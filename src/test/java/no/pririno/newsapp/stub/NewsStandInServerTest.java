package no.pririno.newsapp.stub;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.util.Map;

import org.junit.After;
import org.junit.Test;

public class NewsStandInServerTest {
    private final NewsStandInServer server = NewsStandInServer.start();
    private final HttpClient client = HttpClient.newHttpClient();

    @After
    public void stop() {
        server.stop();
    }

    private HttpResponse<String> call(String path, String authorization, String type, String body) throws Exception {
        HttpRequest.Builder request = HttpRequest.newBuilder(URI.create(server.baseUrl() + path));
        if (authorization != null) {
            request.header("Authorization", authorization);
        }
        if (body != null) {
            request.header("Content-Type", type).POST(HttpRequest.BodyPublishers.ofString(body));
        }
        return client.send(request.build(), HttpResponse.BodyHandlers.ofString());
    }

    private String authorize(String redirect) throws Exception {
        // The challenge of RFC 7636's example verifier "dBjftJeZ4CVP-mB92K27uhbUJU1p1r_wW1gFWFOEjXk".
        HttpResponse<String> response = call("/api/bifrost/v1/authorize?redirect_uri=" + redirect + "&state=123"
                + "&code_challenge=E9Melhoa2OwvFrEMTJguCHaoeK1t8URWbuGJSstw-cM&code_challenge_method=S256&site_key=k", null, null, null);
        assertEquals(302, response.statusCode());
        String location = response.headers().firstValue("Location").get();
        assertTrue(location, location.startsWith(redirect + "?code=") && location.endsWith("&state=123"));
        return location.replaceAll(".*code=([^&]*).*", "$1");
    }

    private HttpResponse<String> token(String code, String redirect, String verifier) throws Exception {
        return call("/api/bifrost/v1/token", null, "application/x-www-form-urlencoded",
                "code=" + code + "&redirect_uri=" + redirect + "&code_verifier=" + verifier);
    }

    @Test
    public void pkceTokenOnlyForTheVerifierOfTheChallengeAndOnlyOnce() throws Exception {
        String redirect = "http://localhost:1://auth/aid";
        String right = "dBjftJeZ4CVP-mB92K27uhbUJU1p1r_wW1gFWFOEjXk";
        HttpResponse<String> wrong = token(authorize(redirect), redirect, right.replace('d', 'e'));
        assertEquals(400, wrong.statusCode());
        assertFalse(wrong.body().contains("access_token"));

        String code = authorize(redirect);
        HttpResponse<String> granted = token(code, redirect, right);
        assertEquals(200, granted.statusCode());
        String accessToken = JsonParser.parseString(granted.body()).getAsJsonObject().get("access_token").getAsString();
        assertEquals(200, call("/api/aid/users/self?filter=(uuid)", "Bearer " + accessToken, null, null).statusCode());
        assertEquals(400, token(code, redirect, right).statusCode());
        assertEquals(401, call("/api/aid/users/self?filter=(uuid)", "Bearer nobody", null, null).statusCode());
    }

    private JsonObject graphQl(String token, String operation, String variables) throws Exception {
        String body = "{\"operationName\":\"" + operation + "\",\"variables\":" + variables + ",\"query\":\"...\"}";
        return JsonParser.parseString(call("/api/ask/graphql", "Bearer " + token, "application/json", body).body()).getAsJsonObject();
    }

    @Test
    public void subscriptionsAreKeptPerUserAndEdition() throws Exception {
        String anna = server.addUser("anna");
        String bo = server.addUser("bo");
        JsonObject updated = graphQl(anna, "UpdateSubscriptions", "{\"input\":{\"edition\":\"mittje\",\"device_id\":\"d\","
                + "\"topics\":[{\"name\":\"Sport\",\"id\":\"e2\",\"silent\":false},{\"name\":\"Kultur\",\"id\":\"e3\",\"silent\":true}]}}");
        assertTrue(updated.getAsJsonObject("data").getAsJsonObject("updateSubscriptions").get("success").getAsBoolean());

        assertEquals(Map.of("e2", false, "e3", true), server.subscriptions("anna", "mittje"));
        assertTrue(server.subscriptions("anna", "other").isEmpty());
        String items = "{\"edition\":\"mittje\",\"deviceId\":\"d\"}";
        assertEquals("[]", graphQl(bo, "GetTopics", items).getAsJsonObject("data").getAsJsonObject("topics")
                .getAsJsonObject("data").get("items").toString());
        JsonObject second = graphQl(anna, "GetTopics", items).getAsJsonObject("data").getAsJsonObject("topics")
                .getAsJsonObject("data").getAsJsonArray("items").get(1).getAsJsonObject();
        assertEquals("e3", second.get("id").getAsString());
        assertTrue(second.get("silent").getAsBoolean() && second.get("subscribed").getAsBoolean());
        assertTrue(graphQl("nobody", "GetTopics", items).has("errors"));
    }
}
