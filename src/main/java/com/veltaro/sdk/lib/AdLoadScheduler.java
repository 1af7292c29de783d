/*
 * Loads a list of ad entries on a background thread and reports the outcome through an
 * AdLoadCallback, loading either one entry at a time or in fixed-size batches. Callers set the ads
 * and callback with prepare, may set a PullParam with setStrategy, and then call start. start
 * clamps the batch size and hands off to dispatch and then loadByStrategy. Each entry becomes an
 * AdLoadTask run on a fixed thread pool, and the first task that reports LOADED shuts the pool
 * down so no later round starts. showAd then shows the ad held by adHolder, which dispatch
 * replaces with a fresh AdLoadHolder on each run.
 */
package com.veltaro.sdk.lib;

import android.app.Activity;
import android.view.ViewGroup;

import com.ads.pull.databean.AdModel;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.FutureTask;

/**
 * 并发广告加载器-运行策略
 *
 */
public class AdLoadScheduler extends BaseAdLoader<AdLoadScheduler> {

    /**
     * Entries to load, in order. The loaders index into it directly, but they only run after
     * dispatch has found it non-null and non-empty.
     */
    public List<AdModel> ads = new ArrayList<>();
    public AdLoadCallback callback;
    /**
     * Shared instance created lazily by getInstance. It is public, so it can also be assigned
     * directly.
     */
    public static AdLoadScheduler instance;

    /**
     * Returns the shared scheduler, creating it on any call that finds instance null.
     */
    public static AdLoadScheduler getInstance()
    {
        if(instance == null){
            instance = new AdLoadScheduler();
        }
        return instance;
    }

    /**
     * 开始广告加载
     */
    public synchronized void start(){
        // Marks the scheduler busy before any check runs. In the shown code it is cleared only by
        // the loaders, when every entry has failed.
        loading = true;
        // With no strategy set, it defaults to way 1 with an exec count of 1, which makes
        // loadByStrategy pick the one-at-a-time loader.
        if(pullParam == null){
            pullParam = new PullParam();
            pullParam.setStrategyWay(1);
            pullParam.setStrategyExecNum(1);
        }
        // Clamps the exec count to 1..ads.size(): 5 with 3 entries becomes 3, and 0 or a negative
        // value becomes 1. An empty list gives 0, but dispatch then reports the list as empty
        // before any loader runs. The passed PullParam object itself is modified.
        if (pullParam.getStrategyExecNum() <= 0) {
            pullParam.setStrategyExecNum(1);
        } else if(ads != null && pullParam.getStrategyExecNum() > ads.size()) {
            pullParam.setStrategyExecNum(ads.size());
        }
        dispatch();
    }

    //调度器
    public final void dispatch(){
        // A fresh holder per run, so showAd reads the holder of the latest run.
        adHolder = new AdLoadHolder();
        AdLogger.log("strategy type ["+ pullParam.getStrategyWay()+"], run length:["+ pullParam.getStrategyExecNum() +"]");
        // A null or empty list fails at once through onListFailure, with a null ad list, and
        // nothing is loaded.
        if(ads == null || ads.size() == 0){
            AdLogger.error(new AdException(500069777, "no ad data"),true);
            if(callback != null) {
                callback.onListFailure(pullParam.getRequestId(), 500069777, "no ad data", null);
            }
        } else {
            AdLogger.log("all length:["+ ads.size() +"]");
            // Way 1 and every other value both end in loadByStrategy. An unknown way is only
            // logged as an error first.
            switch (pullParam.getStrategyWay()) {
                case 1:
                    loadByStrategy(pullParam);
                    break;
                default:
                    AdLogger.error(new AdException(500129777, "setting no way:["+ pullParam.getStrategyWay() +"],  length:["+ pullParam.getStrategyExecNum() +"]"),true);
                    loadByStrategy(pullParam);
                    break;
            }
        }
    }

    //展示广告
    public synchronized boolean showAd(){

        // Returns true only when the holder has an ad, which is shown before the holder is reset.
        // Otherwise the callback gets a failure and false is returned.
        if(adHolder != null){
            if(adHolder.getAd() != null){
                adHolder.getAd().show();
                adHolder.reset();
                return true;
            } else {
                if(callback != null) {
                    callback.onListFailure(pullParam.getRequestId(), 500099777, "no exe loadRewardAd, please first exe loadRewardAd", null);
                }
                return false;
            }

        } else {
            if(callback != null) {
                // pullParam can still be null here if start was never called. The branch above can
                // read it unguarded because adHolder is only set by dispatch, which runs after
                // start has filled pullParam.
                callback.onListFailure(pullParam == null ? null : pullParam.getRequestId(), 500099777, "no exe loadRewardAd, please first exe loadRewardAd", null);
            }
            return false;
        }
    }

    //设置策略
    public AdLoadScheduler setStrategy(PullParam strategy) {
        // Stored as given. start fills in defaults only when it is null, and it rewrites its exec
        // count.
        pullParam = strategy;
        return this;
    }

    //设置广告列表和回调，返回加载器
    public AdLoadScheduler prepare(Activity activity, ViewGroup container, List<AdModel> ads, String posId, AdLoadCallback callback) {
        // Only the list and callback are kept. The loader threads read the ads field each round,
        // so it should not be replaced while a load is running.
        this.ads = ads;
        this.callback = callback;
        return this;
    }

    //逐个加载广告
    public final void loadConcurrently(final int threadCount) {
        // Runs on its own thread so the caller is not blocked by the blocking get calls below.
        // Callbacks are therefore delivered from this thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    List<FutureTask<AdLoadStatus>> tasks = new ArrayList<>();
                    // A new pool per run. Because the loop below submits one task per round and
                    // waits for it, only one ad loads at a time whatever threadCount is.
                    final ExecutorService executor = Executors.newFixedThreadPool(threadCount);
                    int failedCount = 0;
                    for (int i = 0; i < ads.size(); i++) {
                        // Each round submits a single task and waits for it before the next round
                        // starts.
                        tasks.clear();
                        // Set by a LOADED result in an earlier round; it ends the loop so later
                        // entries are never requested.
                        if (executor.isShutdown()) {
                            break;
                        }
                        AdLogger.log("task size: "+ ads.size() + ", current run progress "+ (i + 1));
                        FutureTask<AdLoadStatus> task = new FutureTask<>(new AdLoadTask(callback,AdLoadScheduler.this,ads.get(i)));
                        tasks.add(task);
                        executor.submit(task);
                        for (FutureTask<AdLoadStatus> item : tasks) {
                            try {
                                // Blocks until the task finishes. Only LOAD_ERROR, LOAD_TIME_OUT
                                // and thrown exceptions count as failures; any other status counts
                                // neither way.
                                AdLoadStatus status = item.get();
                                if(status == AdLoadStatus.LOAD_ERROR
                                        || status == AdLoadStatus.LOAD_TIME_OUT){
                                    failedCount++;
                                }
                                if (status == AdLoadStatus.LOADED) {
                                    executor.shutdown();
                                }
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                                failedCount++;
                            } catch (ExecutionException e) {
                                e.printStackTrace();
                                failedCount++;
                            }
                        }
                    }
                    int result = 1;
                    // Result 2 only when every entry failed: for example, 3 entries that all
                    // return LOAD_ERROR give failedCount 3. In that case onListFailure is called,
                    // and onListSuccess still follows with result 2.
                    if(failedCount == ads.size()) {
                        result = 2;
                        loading = false;
                        if(callback != null) {
                            callback.onListFailure(pullParam.getRequestId(), 500069777, "no ad", ads);
                        }
                    }
                    // Also shuts the pool down when no task reported LOADED, so its worker threads
                    // can end.
                    executor.shutdown();
                    if(callback != null) {
                        callback.onListSuccess(pullParam.getRequestId(), result, ads);
                    }

                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        }).start();
    }

    //策略加载
    public final void loadByStrategy(PullParam strategy) {
        // An exec count above 1 loads in batches of that size; otherwise entries load one at a
        // time.
        if (strategy.getStrategyExecNum() > 1) {
            loadInGroups(strategy.getStrategyExecNum());
        } else {
            loadConcurrently(1);
        }
    }

    //分组并发加载
    public final void loadInGroups(final int threadCount) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    List<FutureTask<AdLoadStatus>> tasks = new ArrayList<>();
                    final ExecutorService executor = Executors.newFixedThreadPool(threadCount);
                    // Number of batches, rounded up: 7 entries with threadCount 3 give 2 + 1 = 3
                    // batches, holding indices 0-2, 3-5 and 6.
                    int groupCount = (ads.size() / threadCount) + ((ads.size()%threadCount)==0? 0: 1);
                    int failedCount = 0;
                    for (int i = 0; i < groupCount; i++) {
                        tasks.clear();
                        if (executor.isShutdown()) {
                            break;
                        }
                        AdLogger.log("group size: "+ groupCount + ", current run group "+ (i + 1));
                        for (int j = 0; j < threadCount; j++) {
                            // Stops filling the last, shorter batch once the index passes the end
                            // of the list.
                            if(((i * threadCount) + j) < ads.size()) {
                                FutureTask<AdLoadStatus> task = new FutureTask<>(new AdLoadTask(callback,AdLoadScheduler.this,ads.get((i * threadCount) + j)));
                                tasks.add(task);
                                executor.submit(task);
                            } else {
                                break;
                            }
                        }

                        // Waits for every task in the batch even after one reports LOADED. The
                        // shutdown only stops later batches, because tasks already submitted still
                        // run.
                        for (FutureTask<AdLoadStatus> item : tasks) {
                            try {
                                AdLoadStatus status = item.get();
                                if(status == AdLoadStatus.LOAD_ERROR
                                        || status == AdLoadStatus.LOAD_TIME_OUT){
                                    failedCount++;
                                }
                                if (status == AdLoadStatus.LOADED) {
                                    executor.shutdown();
                                }
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                                failedCount++;
                            } catch (ExecutionException e) {
                                e.printStackTrace();
                                failedCount++;
                            }
                        }
                    }
                    int result = 1;
                    // When every entry failed the result is 2. A run stopped early by LOADED
                    // leaves failedCount below the list size, so the result stays 1.
                    if(failedCount >= ads.size()) {
                        result = 2;
                        loading = false;
                        if(callback != null) {
                            callback.onListFailure(pullParam.getRequestId(), 500069777, "no ad", ads);
                        }
                    }
                    executor.shutdown();
                    if(callback != null) {
                        callback.onListSuccess(pullParam.getRequestId(), result, ads);
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        }).start();
    }

}
