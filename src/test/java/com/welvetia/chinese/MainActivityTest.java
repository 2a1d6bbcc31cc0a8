/*
 * Drives MainActivity under Robolectric. It checks that the launcher intent and the view intents
 * resolve to MainActivity, and that each deep link's ticket reaches the bridge's web view as an
 * app-ticket URL. Every check reads only the web view's last loaded URL, so a link that loads
 * nothing leaves the previous value standing.
 */
package com.welvetia.chinese;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private MainActivity activity;

    @Test
    public void launchesAndHandsEachNewTicketToTheWebViewOnce() {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertStarts(new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER));
        open("t=a&next=/lesson", "a&next=%2Flesson");
        // A repeated ticket loads nothing, so the earlier URL with next=/lesson stays.
        open("t=a&next=/other", "a&next=%2Flesson");
        open("t=", "a&next=%2Flesson");
        // The ticket key is accepted too; with no next, the path defaults to /, sent as %2F.
        open("ticket=b", "b&next=%2F");
        // link() runs before the new activity is assigned, so it resolves through the old
        // activity's package manager.
        activity = Robolectric.buildActivity(MainActivity.class, link("t=c")).setup().get();
        assertLoaded("c&next=%2F");
    }

    private Intent link(String query) {
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("com.welvetia.chinese://open?" + query));
        assertStarts(link);
        return link;
    }

    private void open(String query, String loaded) {
        activity.onNewIntent(link(query));
        assertLoaded(loaded);
    }

    private void assertLoaded(String query) {
        assertEquals("https://service.example/auth/app-ticket?t=" + query,
            shadowOf(activity.getBridge().getWebView()).getLastLoadedUrl());
    }

    private void assertStarts(Intent intent) {
        assertEquals(MainActivity.class.getName(),
            activity.getPackageManager().resolveActivity(intent, 0).activityInfo.name);
    }
}
