/*
 * Holds the options for one ad pull: request id, strategy settings and how many ads to ask for.
 * Channels read it through the loader's getPullParam.
 */
package com.veltaro.sdk.lib;

public class PullParam {
    /**
     * An empty string until a request id is set.
     */
    public String requestId = "";
    public int strategyWay = 1;
    public int strategyExecNum = 1;

    public long strategySerialPushParallelTimeOut = 5000;
    /**
     * Channel feed and CPU loaders receive this as the number of ads to request. The default is 1.
     */
    public int paramCount = 1;// 需要的广告数量
    public boolean videoSound = false;// 视频播放是否需要带声音
    /**
     * Left at 0 until setDpWidth is called, and not included in toString.
     */
    public int dpWidth;



    public void setRequestId(String requestId) {
        this.requestId = requestId;
    }

    public String getRequestId() {
        return requestId;
    }

    public void setStrategyWay(int strategyWay) {
        this.strategyWay = strategyWay;
    }

    public int getStrategyWay() {
        return strategyWay;
    }

    public void setStrategyExecNum(int strategyExecNum) {
        this.strategyExecNum = strategyExecNum;
    }

    public int getStrategyExecNum() {
        return strategyExecNum;
    }

    public boolean isVideoSound() {
        return videoSound;
    }
    @Override
    public String toString() {
        return "PullParam{" +
                "requestId='" + requestId + '\'' +
                ", strategyWay=" + strategyWay +
                ", strategyExecNum=" + strategyExecNum +
                ", strategySerialPushParallelTimeOut=" + strategySerialPushParallelTimeOut +
                ", paramCount=" + paramCount +
                ", videoSound=" + videoSound +
                '}';
    }

    public int getParamCount() {
        return paramCount;
    }

    public void setParamCount(int paramCount) {
        this.paramCount = paramCount;
    }

    public int getDpWidth() {
        return dpWidth;
    }

    public void setDpWidth(int dpWidth) {
        this.dpWidth = dpWidth;
    }

    public void setVideoSound(boolean videoSound) {
        this.videoSound = videoSound;
    }
}
