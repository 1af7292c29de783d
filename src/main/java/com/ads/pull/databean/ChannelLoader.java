package com.ads.pull.databean;

import com.veltaro.sdk.lib.BaseAdLoader;

public class ChannelLoader<T> extends BaseAdWrapper<T> {

    public T setLoader(BaseAdLoader loader) {
        return bindLoader(loader);
    }
}
