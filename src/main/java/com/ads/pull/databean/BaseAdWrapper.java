/*
 * Base for channel loaders. It binds the top-level loader and returns itself typed as T so calls
 * can chain. findConstructor looks up a public constructor by class name.
 */
package com.ads.pull.databean;

import com.veltaro.sdk.lib.BaseAdLoader;

import java.lang.reflect.Constructor;

public class BaseAdWrapper<T> {
    public BaseAdLoader loader;

    @SuppressWarnings("unchecked")
    public T bindLoader(BaseAdLoader loader) {
        this.loader = loader;
        return (T) this;
    }

    @SuppressWarnings("unchecked")
    public T show() {
        return (T) this;
    }

    public Constructor<?> findConstructor(String cls, Class<?>... args) throws ClassNotFoundException, NoSuchMethodException {
        return Class.forName(cls).getConstructor(args);
    }
}
