package com.fenlefen.phone.appels;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import re.fenlefen.phone.PageHarness;

@RunWith(RobolectricTestRunner.class)
public class AppelsPluginTest {

    @Test
    public void theAppLoadsTheCallsPluginWhichAnswersThePage() throws Exception {
        PageHarness page = PageHarness.launch();
        assertTrue(page.invoke("appels", "ecouter", "{\"canal\":\"__CHANNEL__:3\"}").has("ok"));
        JSONObject etat = page.invoke("appels", "autorisations", "{}").getJSONObject("ok");
        for (String key : new String[]{"notifications", "pleinEcran", "micro", "batterie", "camera"}) {
            assertTrue(key, etat.has(key));
        }
        // Never asked, never refused.
        assertEquals("inconnue", etat.getString("camera"));
    }
}
