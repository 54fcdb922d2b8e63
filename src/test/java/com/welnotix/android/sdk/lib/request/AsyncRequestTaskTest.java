/*
 * Runs typed requests through AsyncRequestTask against a loopback HttpServer that records each
 * request body. The /toy path echoes the posted JSON back as the data of a code-1 answer, and
 * every other path answers code 30405. One test therefore covers three cases: a JSON post parsed
 * into ToyResult's Toy, a content post that is refused, and the overload with an extra int
 * argument also succeeding. Recorder captures whichever callback fires, and waitFor polls until
 * all three recorders hold a result.
 */
package com.welnotix.android.sdk.lib.request;


import com.google.gson.annotations.SerializedName;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import static com.nornero.claw.AppTestBase.waitFor;
import static org.junit.Assert.assertEquals;

/** L3: typed requests through AsyncRequestTask and HttpRequest against a local HTTP server. */
@RunWith(RobolectricTestRunner.class)
public class AsyncRequestTaskTest {

    public static class Toy {
        @SerializedName("name")
        String name;
    }

    /**
     * The subclass fixes DataResult's type parameter, so the request can take a concrete class
     * literal and getData() returns a Toy.
     */
    public static class ToyResult extends DataResult<Toy> {
    }

    private HttpServer server;
    private String base;
    /**
     * Filled on the server's own dispatcher thread and read on the test thread after waitFor
     * returns.
     */
    private final List<String> bodies = new ArrayList<>();

    @Before
    public void startServer() throws Exception {
        // Port 0 picks a free port; a backlog of 0 leaves the system default in place.
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        // "toy" answers code 1 with the posted JSON as its data; "sign" refuses with a token error.
        server.createContext("/", exchange -> {
            // The whole body is read and decoded as UTF-8, so the Chinese names in the JSON come
            // back unchanged in the echo.
            String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            bodies.add(body);
            // Only the end of the path decides the answer. For the first post the reply is
            // {"code":1,"msg":"ok","data":{"name":"小熊"}}, and base + "sign" always gets the token
            // refusal.
            String answer = exchange.getRequestURI().getPath().endsWith("/toy")
                    ? "{\"code\":1,\"msg\":\"ok\",\"data\":" + body + "}"
                    : "{\"code\":30405,\"msg\":\"Token失效\"}";
            byte[] bytes = answer.getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        });
        server.start();
        // base ends in a slash, so the request paths are simply appended to it.
        base = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    @After
    public void stopServer() {
        // stop(0) closes the server without waiting for open exchanges to finish.
        server.stop(0);
    }

    @Test
    public void codeOneIsTypedSuccessOtherCodesFail() throws Exception {
        AsyncRequestTask task = new AsyncRequestTask();
        Recorder<ToyResult> json = new Recorder<>();
        Recorder<BaseResult> content = new Recorder<>();
        Recorder<ToyResult> withParams = new Recorder<>();

        // All three requests are started before any answer is awaited, so the task has several
        // requests in flight at once; the third passes 2 through the overload with an int
        // argument.
        task.request(new PostJsonRequest<>(ToyResult.class, base + "toy", new JSONObject().put("name", "小熊")), json);
        task.request(new PostContentRequest<>(BaseResult.class, base + "sign", "day=3"), content);
        task.request(new PostJsonRequest<>(ToyResult.class, base + "toy", new JSONObject().put("name", "小猫")), withParams, 2);
        waitFor("all answers", () -> json.done() && content.done() && withParams.done());

        // Code 1 reaches onRequestSuccess with the parsed data, and failure stays null.
        assertEquals("小熊", json.success.getData().name);
        assertEquals(null, json.failure);
        assertEquals("小猫", withParams.success.getData().name);
        // Code 30405 reaches onRequestFailure with code and msg parsed into a BaseResult, and
        // success stays null.
        assertEquals(30405, content.failure.getCode());
        assertEquals("Token失效", content.failure.getMessage());
        assertEquals(null, content.success);
        // The content request sends its string as the raw body, unchanged.
        assertEquals(true, bodies.contains("day=3"));
    }

    /**
     * done() is true as soon as either callback has stored a non-null result.
     */
    private static class Recorder<R extends BaseResult> implements RequestCallback<R> {
        R success, failure;

        boolean done() {
            return success != null || failure != null;
        }

        @Override
        public void onRequestSuccess(R result) {
            success = result;
        }

        @Override
        public void onRequestFailure(R result) {
            failure = result;
        }
    }

}
