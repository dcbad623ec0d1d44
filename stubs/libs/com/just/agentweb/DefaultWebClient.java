/* Stand-in for AgentWeb's DefaultWebClient (library not served by any registry here): only its OpenOtherPageWays choice. */
package com.just.agentweb;

public class DefaultWebClient {
    public enum OpenOtherPageWays { ASK }
}
