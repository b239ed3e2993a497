/*
 * Checks the deep-link plugin in two ways: through a page harness that opens the main activity
 * with view intents and calls the plugin's commands as the page would, and directly on
 * isAllowedUrl with domain rules built by hand. The first test registers a channel handler, then
 * sends new intents and reads the channel to see which links reach the page and which become the
 * current link. The other tests give a plugin a config whose mobile list holds AssociatedDomain
 * entries made by domain(), and probe scheme, host and path matching one rule kind at a time.
 */
package app.tauri.deep_link;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import re.fenlefen.phone.MainActivity;
import re.fenlefen.phone.PageHarness;

@RunWith(RobolectricTestRunner.class)
public class DeepLinkPluginTest {
    /**
     * Aims the view intent at the main activity by class name, so launch and newIntent deliver it
     * there without any intent resolution.
     */
    private static Intent view(String url) {
        return new Intent(Intent.ACTION_VIEW, Uri.parse(url)).setClassName(RuntimeEnvironment.getApplication(), MainActivity.class.getName());
    }

    @Test
    public void allowedLinksAreKeptAndHandedOnRejectedOnesChangeNothing() throws Exception {
        // Before any other link arrives, getCurrent reports the link the activity was launched
        // with.
        PageHarness page = new PageHarness(view("https://fenlefen.re/appel/1"));
        assertEquals("https://fenlefen.re/appel/1", page.invoke("deep-link", "getCurrent", "{}").getJSONObject("ok").getString("url"));

        // The handler names channel 5; a null ok means the command succeeded and returned no
        // value.
        assertTrue(page.invoke("deep-link", "setEventHandler", "{\"handler\":\"__CHANNEL__:5\"}").isNull("ok"));
        // Reading the channel drains what the launch produced, so the later reads only see what
        // each new intent causes.
        page.channel();
        // A host outside the configured domains: nothing may reach channel 5 for this link.
        page.controller.newIntent(view("https://ailleurs.example/appel/2"));
        assertTrue(page.channel().stream().noneMatch(message -> message.optInt("channel") == 5));
        page.controller.newIntent(view("https://fenlefen.re/appel/3"));
        // An allowed link reaches channel 5 with its URL under message.url, and getCurrent reports
        // it afterwards.
        JSONObject event = page.channel().stream().filter(message -> message.optInt("channel") == 5).findFirst().get();
        assertEquals("https://fenlefen.re/appel/3", event.getJSONObject("message").getString("url"));
        assertEquals("https://fenlefen.re/appel/3", page.invoke("deep-link", "getCurrent", "{}").getJSONObject("ok").getString("url"));
    }

    /**
     * Empty lists mean that kind of path rule is absent; passing null as host makes a rule for any
     * host, as the scheme test shows.
     */
    private static AssociatedDomain domain(String host, List<String> path, List<String> pattern, List<String> prefix, List<String> suffix) {
        AssociatedDomain domain = new AssociatedDomain();
        domain.setHost(host);
        domain.setPath(path);
        domain.setPathPattern(pattern);
        domain.setPathPrefix(prefix);
        domain.setPathSuffix(suffix);
        return domain;
    }

    /**
     * The domains keep the order given; with no arguments the mobile list is empty and nothing is
     * allowed.
     */
    private static DeepLinkPlugin pluginWith(AssociatedDomain... domains) {
        DeepLinkPlugin plugin = new DeepLinkPlugin(Robolectric.buildActivity(Activity.class).get());
        plugin.config = new PluginConfig();
        plugin.config.setMobile(Arrays.asList(domains));
        return plugin;
    }

    @Test
    public void schemeAndHostRules() {
        List<String> none = Collections.emptyList();
        // A host with no path rules accepts any path on it.
        DeepLinkPlugin plugin = pluginWith(domain("fenlefen.re", none, none, none, none));
        assertTrue(plugin.isAllowedUrl("https://fenlefen.re/tout"));
        // Scheme and host compare without regard to case, and plain http passes with the domain's
        // default schemes; ftp does not.
        assertTrue(plugin.isAllowedUrl("HTTP://FENLEFEN.RE"));
        assertFalse(plugin.isAllowedUrl("ftp://fenlefen.re/x"));
        assertFalse(plugin.isAllowedUrl("https://autre.re/x"));
        // Without a scheme the string matches no rule.
        assertFalse(plugin.isAllowedUrl("fenlefen.re/x"));

        // A null host matches any host, but an empty scheme list refuses every link since no
        // scheme can match.
        assertTrue(pluginWith(domain(null, none, none, none, none)).isAllowedUrl("https://nimporte.ou/x"));
        AssociatedDomain noScheme = domain(null, none, none, none, none);
        noScheme.setScheme(none);
        assertFalse(pluginWith(noScheme).isAllowedUrl("https://nimporte.ou/x"));
        // No domains, or a plugin whose config was never set, allows nothing.
        assertFalse(pluginWith().isAllowedUrl("https://fenlefen.re/x"));
        assertFalse(new DeepLinkPlugin(Robolectric.buildActivity(Activity.class).get()).isAllowedUrl("https://fenlefen.re/x"));
    }

    @Test
    public void pathRules() {
        List<String> none = Collections.emptyList();
        // path is an exact match: one more segment is refused.
        DeepLinkPlugin exact = pluginWith(domain("fenlefen.re", Arrays.asList("/appel"), none, none, none));
        assertTrue(exact.isAllowedUrl("https://fenlefen.re/appel"));
        assertFalse(exact.isAllowedUrl("https://fenlefen.re/appel/2"));

        // pathPattern must match the whole path, so a different first segment fails.
        DeepLinkPlugin glob = pluginWith(domain("fenlefen.re", none, Arrays.asList("/v/.*"), none, none));
        assertTrue(glob.isAllowedUrl("https://fenlefen.re/v/salle-1"));
        assertFalse(glob.isAllowedUrl("https://fenlefen.re/w/salle-1"));

        // Prefix and suffix compare case-sensitively, unlike scheme and host.
        DeepLinkPlugin prefix = pluginWith(domain("fenlefen.re", none, none, Arrays.asList("/fil"), none));
        assertTrue(prefix.isAllowedUrl("https://fenlefen.re/fil/12"));
        assertFalse(prefix.isAllowedUrl("https://fenlefen.re/FIL/12"));

        DeepLinkPlugin suffix = pluginWith(domain("fenlefen.re", none, none, none, Arrays.asList(".pdf")));
        assertTrue(suffix.isAllowedUrl("https://fenlefen.re/doc/a.pdf"));
        assertFalse(suffix.isAllowedUrl("https://fenlefen.re/doc/a.PDF"));

        // Domains are tried in turn: the first one's exact path fails for the second link, yet the
        // second one's prefix allows it; a path that no domain accepts is refused.
        DeepLinkPlugin fallsThrough = pluginWith(domain("fenlefen.re", Arrays.asList("/seul"), none, none, none),
                domain("fenlefen.re", none, none, Arrays.asList("/autre"), none));
        assertTrue(fallsThrough.isAllowedUrl("https://fenlefen.re/autre/1"));
        assertFalse(fallsThrough.isAllowedUrl("https://fenlefen.re/ni/l/un"));
    }
}
