/*
 * Acts as the React context that the JS side would sit behind. Each JavaScriptModule it hands out
 * is a dynamic proxy that appends every call to jsCalls and returns null, so tests can read what
 * native code sent to JS.
 */
package com.norbelor;

import android.content.Context;

import com.facebook.react.bridge.JavaScriptModule;
import com.facebook.react.bridge.ReactApplicationContext;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The React context that the JS side would run behind: calls to JS modules are recorded here. */
public class JsSideContext extends ReactApplicationContext {
    /**
     * Each entry is the method name followed by the arguments, so the first argument sits at index
     * 1. All proxies from this context append to this one list.
     */
    public final List<List<Object>> jsCalls = new ArrayList<>();

    public JsSideContext(Context context) {
        super(context);
    }

    @Override
    public <T extends JavaScriptModule> T getJSModule(Class<T> jsInterface) {
        // Each request builds a new proxy, but every proxy writes into the same jsCalls of this
        // context.
        return jsInterface.cast(Proxy.newProxyInstance(jsInterface.getClassLoader(), new Class<?>[] {jsInterface},
                (proxy, method, args) -> {
                    List<Object> call = new ArrayList<>();
                    call.add(method.getName());
                    call.addAll(Arrays.asList(args));
                    jsCalls.add(call);
                    return null;
                }));
    }
}
