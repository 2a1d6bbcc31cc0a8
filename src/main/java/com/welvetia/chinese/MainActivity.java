/*
 * Starts the Capacitor bridge screen and passes deep-link tickets from both the launch intent and
 * later intents to the web view. The web view then loads an auth URL that carries the ticket and a
 * return path. lastTicket is shared across calls so that a repeated ticket is not loaded again.
 */
package com.welvetia.chinese;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.getcapacitor.BridgeActivity;

public class MainActivity extends BridgeActivity {
    /**
     * Starts empty, and empty tickets are rejected before the comparison, so the first real ticket
     * always differs from it.
     */
    private String lastTicket = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // If the bridge or its web view is still null here, openTicket drops the ticket and leaves
        // lastTicket unchanged.
        openTicket(getIntent());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (intent != null) {
            // Stores the new intent so later getIntent calls see it, while a null intent keeps the
            // previous one.
            setIntent(intent);
        }
        openTicket(intent);
    }

    // Hands a deep-link ticket ("t" or "ticket") to the web view once per distinct ticket.
    private void openTicket(Intent intent) {
        if (intent == null || getBridge() == null || getBridge().getWebView() == null) {
            return;
        }
        Uri uri = intent.getData();
        if (uri == null) return;
        String ticket = uri.getQueryParameter("t");
        // A non-empty "t" wins; for example, ?t=&ticket=abc falls back to abc.
        if (ticket == null || ticket.isEmpty()) ticket = uri.getQueryParameter("ticket");
        if (ticket == null || ticket.isEmpty() || ticket.equals(lastTicket)) return;
        lastTicket = ticket;
        String next = uri.getQueryParameter("next");
        // A missing or empty next defaults to the root path.
        if (next == null || next.isEmpty()) next = "/";
        // appendQueryParameter encodes each value, so a next of /a?b=1 stays one parameter instead
        // of splitting the query.
        Uri ticketUrl = Uri.parse("https://service.example/auth/app-ticket").buildUpon()
            .appendQueryParameter("t", ticket)
            .appendQueryParameter("next", next)
            .build();
        getBridge().getWebView().loadUrl(ticketUrl.toString());
    }
}
