/*
 * Builds a dynamic proxy that implements one interface and sends every call to a MethodProxy
 * wrapping target.
 */
package com.ads.sdk.channel.methodproxy;

import java.lang.reflect.Proxy;

/**
 * Makes an SDK listener of type T whose calls land on target through MethodProxy.
 */
public class Invoker<T> {

    @SuppressWarnings("unchecked")
    public T getInstance(Class<T> type, Object target) {
        // Uses the interface's own class loader, so type must be an interface visible to that
        // loader or Proxy throws.
        return (T) Proxy.newProxyInstance(type.getClassLoader(), new Class[]{type}, new MethodProxy<>(target));
    }
}
