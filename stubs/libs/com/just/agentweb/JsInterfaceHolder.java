/* Stand-in for AgentWeb's JsInterfaceHolder (library not served by any registry here): registers a JavaScript interface object. */
package com.just.agentweb;

public interface JsInterfaceHolder {
    void addJavaObject(String name, Object object);
}
