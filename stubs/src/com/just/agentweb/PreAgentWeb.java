// Stand-in for AgentWeb (com.just.agentweb), not served by any registry: only the members this app calls.
package com.just.agentweb;

/**
 * Stand-in for AgentWeb's PreAgentWeb (com.just.agentweb), not served by any registry: the built
 * AgentWeb before its settings are applied (ready()) and its first page is loaded (go(url)).
 */
public class PreAgentWeb {
    private final AgentWeb agentWeb;
    private boolean ready;

    PreAgentWeb(AgentWeb agentWeb) {
        this.agentWeb = agentWeb;
    }

    public PreAgentWeb ready() {
        if (!ready) {
            agentWeb.ready();
            ready = true;
        }
        return this;
    }

    /** Loads url (nothing for an empty one) and returns the AgentWeb. */
    public AgentWeb go(String url) {
        ready();
        if (url != null && !url.isEmpty()) {
            agentWeb.getWebCreator().getWebView().loadUrl(url);
        }
        return agentWeb;
    }
}
