/*
 * Checks that MainActivity loads the page and registers the bridge, that the permission page leads
 * to onInitSuccess, and that a later channel init failure reaches the page as onInitFaild.
 */
package com.mivator.mb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import com.quicksdk.QuickSDK;

import org.junit.Test;

public class InitTest extends AppTestBase {

    @Test
    public void initReachesPage() throws Exception {
        assertNotNull(bridge);
        assertEquals("https://h5.gamesdk.example/index.html", pageCall());
        passPermissionPage();
        awaitPage("onInitSuccess");
    }

    @Test
    public void channelInitFailureReachesPage() throws Exception {
        passPermissionPage();
        awaitPage("onInitSuccess");
        QuickSDK.getInstance().getInitNotifier().onFailed("channel down", "trace");
        awaitPage("onInitFaild");
    }
}
