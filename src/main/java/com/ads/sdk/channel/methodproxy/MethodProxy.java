/*
 * Routes calls made on a dynamic proxy to a target object by method name. Object methods run on
 * the handler itself. Calls named onError or onNoAD are reduced to an int code and a message read
 * from their argument. Any other call is matched by name and parameter types and invoked with the
 * same arguments.
 */
package com.ads.sdk.channel.methodproxy;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * Dynamic proxy handler that forwards each call to the public method of the same name on target,
 * found by reflection at call time and made accessible, so a target of a non-public class (an
 * anonymous listener) is reached too.
 */
public class MethodProxy<T> implements InvocationHandler {
    /**
     * Receiver of every forwarded call; when it is null, calls are dropped and run still returns
     * its marker string.
     */
    public T target;

    public MethodProxy(T target) {
        this.target = target;
    }

    @Override
    public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
        if (Object.class.equals(method.getDeclaringClass())) {
            try {
                // equals, hashCode and toString run on this handler, not on the target; if that
                // throws, the trace is printed and invoke returns null.
                return method.invoke(this, args);
            } catch (Throwable e) {
                e.printStackTrace();
            }
        } else {
            return run(method, args);
        }
        return null;
    }

    public Object run(Method method, Object[] args) {
        if (target != null) {
            try {
                if (args != null) {
                    switch (method.getName()) {
                        // The first argument's declared type must have public getErrorCode and
                        // getErrorMsg methods, and the target must have a public method of the
                        // same name taking (int, String).
                        case "onError":
                        case "onNoAD":
                            // Error callbacks are forwarded as (int code, String message)
                            Method errorMethod = target.getClass().getMethod(method.getName(), int.class, String.class);
                            Method code = method.getParameterTypes()[0].getMethod("getErrorCode");
                            Method msg = method.getParameterTypes()[0].getMethod("getErrorMsg");
                            errorMethod.setAccessible(true);
                            errorMethod.invoke(target, code.invoke(args[0]), msg.invoke(args[0]));
                            break;
                        default:
                            // The array is sized from the declared parameters but filled up to
                            // args.length; the two agree for a normal proxy call.
                            int length = method.getParameterTypes().length;
                            Class[] parameterTypes = new Class[length];
                            for (int i = 0; i < args.length; i++) {
                                parameterTypes[i] = method.getParameterTypes()[i];
                            }
                            Method targetMethod;
                            if (length == 1) {
                                // A single parameter whose type name contains
                                // KsContentPage$ContentItem is looked up as a method taking
                                // Object, so a call foo(item) resolves to the target's
                                // foo(Object).
                                if (parameterTypes[0].getName().contains("KsContentPage$ContentItem")) {
                                    targetMethod = target.getClass().getMethod(method.getName(), Object.class);
                                } else {
                                    targetMethod = target.getClass().getMethod(method.getName(), parameterTypes);
                                }

                            } else {
                                targetMethod = target.getClass().getMethod(method.getName(), parameterTypes);
                            }
                            // Every argument is forwarded to the target method.
                            targetMethod.setAccessible(true);
                            targetMethod.invoke(target, args);
                            break;
                    }

                } else {
                    // A call with no arguments arrives with args null and maps to the target's
                    // no-argument method of the same name.
                    Method targetMethod = target.getClass().getMethod(method.getName());
                    targetMethod.setAccessible(true);
                    targetMethod.invoke(target);
                }
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            } catch (InvocationTargetException e) {
                e.printStackTrace();
            } catch (NoSuchMethodException e) {
                e.printStackTrace();
            }

        }
        // This string is returned for every call routed here, whatever the target returned and
        // whether or not a method was found.
        return "proxy success";
    }
}
