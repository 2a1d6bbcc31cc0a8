package com.welvetia.chinese;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private static final String TICKET_URL = "https://service.example/auth/app-ticket?t=";
    private ActivityController<MainActivity> controller;

    @Test
    public void launchesAndHandsEachNewTicketToTheWebViewOnce() {
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        assertStarts(new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER));
        WebView webView = controller.get().getBridge().getWebView();
        open("t=a&next=/lesson");
        assertEquals(TICKET_URL + "a&next=%2Flesson", shadowOf(webView).getLastLoadedUrl());
        open("t=a&next=/other");
        open("t=");
        assertEquals(TICKET_URL + "a&next=%2Flesson", shadowOf(webView).getLastLoadedUrl());
        open("ticket=b");
        assertEquals(TICKET_URL + "b&next=%2F", shadowOf(webView).getLastLoadedUrl());
    }

    private void open(String query) {
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("com.welvetia.chinese://open?" + query));
        assertStarts(link);
        controller.newIntent(link);
    }

    private void assertStarts(Intent intent) {
        assertEquals(MainActivity.class.getName(),
            controller.get().getPackageManager().resolveActivity(intent, 0).activityInfo.name);
    }
}
