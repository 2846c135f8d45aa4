package com.norvotia.interfaces;

import com.stripe.Stripe;

/**
 * The servers the app talks to. One setting, the system property "norvotia.server" (for example
 * "http://127.0.0.1:8765/"), points both the backend and Stripe's API at another server; without
 * it the production addresses are used.
 */
public interface WebServices {

    /**
     * The setting's value, or null.
     */
    String SERVER = applyServerSetting();

    String BASE_URL = SERVER != null ? SERVER : "https://api.appbackend.example";

    /**
     * The web page where a companion adds a payout account.
     */
    String PAYOUT_ACCOUNT_URL = SERVER != null ? withoutTrailingSlash(SERVER) + "/connect/account"
            : "https://connect.stripe.com/express/oauth/authorize";

    /**
     * Reads the setting and, when it is set, points stripe-java at that server. It runs when this
     * interface is first used (ApiClient, before any backend call) and again before a screen's
     * own first Stripe call.
     */
    static String applyServerSetting() {
        String server = System.getProperty("norvotia.server");
        if (server != null) {
            Stripe.overrideApiBase(withoutTrailingSlash(server));
        }
        return server;
    }

    /**
     * The server that uploaded images are served from: the setting's server, else the production
     * address given.
     */
    static String imageHost(String productionUrl) {
        return SERVER != null ? withoutTrailingSlash(SERVER) : productionUrl;
    }

    static String withoutTrailingSlash(String url) {
        return url.endsWith("/") ? url.substring(0, url.length() - 1) : url;
    }
}
