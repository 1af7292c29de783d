/*
 * Tests the ad-loading pipeline below the public api: JSON parsing into the response model, the
 * api client's three outcome kinds, a single load task's timeout and missing-channel results, and
 * the scheduler's list-level callbacks. Owner stands in for a top-level loader and records every
 * callback into calls, whose order the assertions fix. model() builds models for channels 97 to
 * 99, named with a "c" prefix.
 */
package com.veltaro.sdk.lib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.ads.pull.databean.AdModel;
import com.ads.sdk.net.model.AdsRequestResponse;
import com.dorrobex.jhnads.TestHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.FutureTask;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

@RunWith(RobolectricTestRunner.class)
public class PipelineRulesTest {
    /**
     * Thread-safe because callbacks may come from the task thread or the api client.
     */
    private final List<String> calls = new CopyOnWriteArrayList<>();

    /** A top-level loader's place in the pipeline: the owner of the activity and the callback. */
    private class Owner extends BaseAdLoader<Owner> implements AdLoadCallback {
        Owner() {
            activity = Robolectric.buildActivity(Activity.class).setup().get();
        }

        public void onSuccess(BaseAdLoader loader, AdModel model) {
            calls.add("onSuccess");
        }

        public void onFailure(String requestId, int code, String msg) {
            calls.add("onFailure:" + code);
        }

        public void onListFailure(String requestId, int code, String msg, List<AdModel> ads) {
            calls.add("onListFailure:" + code + ":" + msg);
        }

        public void onListSuccess(String requestId, int result, List<AdModel> ads) {
            calls.add("onListSuccess:" + result);
        }
    }

    private static AdModel model(int channel) {
        // For example, model(98) has channel 98 and name "c98"; the other fields are fixed and the
        // type is SPLASH.
        return new AdModel(channel, "c" + channel, "app", "", "", "ad", AdRequestType.SPLASH);
    }

    /**
     * Builds a fresh scheduler with only the timeout set, runs one AdLoadTask on its own thread,
     * and idles the main looper through await until the task finishes. It returns the task's final
     * status.
     */
    private AdLoadStatus runTask(AdModel model, long timeOut) throws Exception {
        AdLoadScheduler scheduler = new AdLoadScheduler();
        scheduler.pullParam = new PullParam();
        scheduler.pullParam.strategySerialPushParallelTimeOut = timeOut;
        final FutureTask<AdLoadStatus> task = new FutureTask<>(new AdLoadTask(new Owner(), scheduler, model));
        new Thread(task).start();
        TestHost.await(task::isDone);
        return task.get();
    }

    @Test
    public void jsonParserFillsNestedList() throws Exception {
        // Snake_case keys map onto the same-named getters; the nested list items become list
        // elements, and keys an item lacks are simply not set on it.
        AdsRequestResponse response = JsonParser.getInstance().fromJson("{\"trade_number\":\"t1\",\"strategy_num\":2,"
                + "\"strategy_timeout\":4000,\"list\":[{\"unit_id\":3,\"identifier\":\"ks\",\"third_ads_id\":\"9\"},"
                + "{\"unit_id\":1,\"third_app_key\":\"k\"}]}", AdsRequestResponse.class);
        assertEquals("t1", response.getTrade_number());
        assertEquals(2, response.getStrategy_num());
        assertEquals(4000L, response.getStrategy_timeout());
        assertEquals(2, response.getList().size());
        assertEquals("ks", response.getList().get(0).getIdentifier());
        assertEquals("9", response.getList().get(0).getThird_ads_id());
        assertEquals(1, response.getList().get(1).getUnit_id());
        assertEquals("k", response.getList().get(1).getThird_app_key());
    }

    @Test
    public void apiClientTellsFailureErrorAndSuccessApart() throws Exception {
        MockWebServer server = new MockWebServer();
        server.enqueue(new MockResponse().setResponseCode(503));
        // A non-zero code goes to onError with code and message; code 0 goes to onSuccess, where
        // getData gives the data object back as JSON text.
        server.enqueue(new MockResponse().setBody("{\"code\":7,\"msg\":\"refused\"}"));
        server.enqueue(new MockResponse().setBody("{\"code\":0,\"msg\":\"ok\",\"data\":{\"a\":1}}"));
        server.start();
        ApiClient.ResponseListener listener = new ApiClient.ResponseListener() {
            public void onFailure(String api, int code, String msg) {
                calls.add("failure:" + code);
            }

            public void onError(String api, int code, String msg) {
                calls.add("error:" + code + ":" + msg);
            }

            public void onSuccess(String api, ApiResponse response) {
                calls.add("success:" + response.getData());
            }
        };
        // Each request waits for its own callback before the next starts, so calls follows the
        // order of the queued responses.
        for (int i = 1; i <= 3; i++) {
            // Sends an empty parameter map and null as the third argument.
            ApiClient.getInstance().request(server.url("/v1/ads").toString(), new java.util.HashMap<String, Object>(), null, listener);
            final int expected = i;
            TestHost.await(() -> calls.size() == expected);
        }
        server.shutdown();
        assertEquals(Arrays.asList("failure:503", "error:7:refused", "success:{\"a\":1}"), calls);
    }

    @Test
    public void taskTimesOutWhenChannelNeverAnswers() throws Exception {
        AdModel model = model(99);
        assertEquals(AdLoadStatus.LOAD_TIME_OUT, runTask(model, 300));
        // Channel 99's init must have run even though it never answered within the 300 ms timeout.
        assertTrue(com.ads.sdk.channel.s99.Budget.initRan);
        assertEquals(Arrays.asList("onFailure:500109777"), calls);
    }

    @Test
    public void taskReportsMissingChannel() throws Exception {
        AdModel model = model(98);
        assertEquals(AdLoadStatus.LOAD_ERROR, runTask(model, 5000));
        // Channel 98 cannot be loaded, so its model carries the error code and the channel name
        // "c98".
        assertEquals(500059777, model.getError().getCode());
        assertEquals("c98", model.getError().getChannel());
    }

    @Test
    public void schedulerReportsTotalFailureThenResultTwo() throws Exception {
        AdLoadScheduler scheduler = new AdLoadScheduler();
        // Both models fail, one onFailure each, then comes a single list failure and finally
        // onListSuccess with result 2, in exactly that order.
        scheduler.setStrategy(new PullParam()).prepare(null, null, Arrays.asList(model(97), model(98)), "p", new Owner()).start();
        TestHost.await(() -> calls.contains("onListSuccess:2"));
        assertEquals(Arrays.asList("onFailure:500059777", "onFailure:500059777", "onListFailure:500069777:no ad", "onListSuccess:2"), calls);
    }

    @Test
    public void schedulerWithoutAdsOrStrategyReportsErrors() {
        AdLoadScheduler scheduler = new AdLoadScheduler();
        // With null ads there is nothing to show, so showAd returns false; it is called before
        // start, and both errors go to onListFailure.
        assertFalse(scheduler.prepare(null, null, null, "p", new Owner()).showAd());
        scheduler.start();
        assertEquals(Arrays.asList("onListFailure:500099777:no exe loadRewardAd, please first exe loadRewardAd",
                "onListFailure:500069777:no ad data"), calls);
    }
}
