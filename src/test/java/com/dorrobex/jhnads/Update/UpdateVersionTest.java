/*
 * Tests the update check against a MockWebServer. The server address reaches the client through a
 * system property, and a listener turns each callback into one string in a bounded queue that each
 * test polls. The tests cover the posted body and signed app-key header, an empty uuid being
 * turned away with no request, and an HTTP error status reaching onError with the response body.
 */
package com.dorrobex.jhnads.Update;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.robolectric.RuntimeEnvironment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

@RunWith(RobolectricTestRunner.class)
public class UpdateVersionTest {
    private final MockWebServer server = new MockWebServer();
    /**
     * Each test expects one result, so capacity 4 is ample; add would throw IllegalStateException
     * if the queue filled.
     */
    private final BlockingQueue<String> results = new ArrayBlockingQueue<>(4);

    @Before
    public void setUp() throws Exception {
        server.start();
        // The trailing slash is stripped so the client's own path, /AM_Service_API/CheckUpdate,
        // joins without a double slash.
        System.setProperty("jhnads.update", server.url("/").toString().replaceAll("/$", ""));
        // The tests call init() again later and still expect this listener to receive their
        // results.
        UpdateVersion.init().setUpdateListener(new UpdateListener() {
            @Override
            public void onSuccess(String result) {
                results.add("success " + result);
            }

            @Override
            public void onError(int status, int code, String msg) {
                results.add("error " + status + " " + code + " " + msg);
            }
        });
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    @Test
    public void checkPostsSignedVersionAndHandsOnTheBody() throws Exception {
        server.enqueue(new MockResponse().setBody("{\"update\":true}"));
        UpdateVersion.init().check(RuntimeEnvironment.getApplication(), "app1", "key1", "uuid1");
        assertEquals("success {\"update\":true}", results.poll(10, TimeUnit.SECONDS));
        RecordedRequest request = server.takeRequest();
        assertEquals("/AM_Service_API/CheckUpdate", request.getPath());
        assertEquals("systemType=android&appVersion=1.0.0", request.getBody().readUtf8());
        // The header value has the form hash.suffix. The hash must equal getSHA256 of appId, "UZ",
        // appKey, "UZ" and the suffix, here "app1UZkey1UZ" plus the suffix.
        String[] key = request.getHeader("X-APICloud-AppKey").split("\\.");
        assertEquals(UpdateVersion.init().getSHA256("app1UZkey1UZ" + key[1]), key[0]);
    }

    @Test
    public void emptyUuidSendsNothing() throws Exception {
        UpdateVersion.init().check(RuntimeEnvironment.getApplication(), "app1", "key1", "");
        // A short poll is enough because this path is expected to fail before any network call.
        assertEquals("error -1 -1 appId or appKey or uuid error", results.poll(1, TimeUnit.SECONDS));
        assertEquals(0, server.getRequestCount());
    }

    @Test
    public void refusalReachesOnErrorWithHttpCode() throws Exception {
        server.enqueue(new MockResponse().setResponseCode(401).setBody("refused"));
        UpdateVersion.init().check(RuntimeEnvironment.getApplication(), "app1", "bad", "uuid1");
        // Only the prefix is checked, so the status -1, the HTTP code 401 and the body "refused"
        // must lead the message.
        assertTrue(results.poll(10, TimeUnit.SECONDS).startsWith("error -1 401 refused"));
    }
}
