/*
 * Builds a JAF command map from the default mailcap resource, then merges in the META-INF/mailcap
 * entry of each bundle present at construction and of each bundle later reported as installed.
 */
package com.bea.j2ee.jaf.osgi;

import java.util.Scanner;

import javax.activation.MailcapCommandMap;

import org.osgi.framework.Bundle;
import org.osgi.framework.BundleContext;
import org.osgi.framework.BundleEvent;
import org.osgi.framework.SynchronousBundleListener;

/** JAF's mailcap map plus bundles' META-INF/mailcap. */
public class MailcapCommandMapOSGi extends MailcapCommandMap implements SynchronousBundleListener {

    public MailcapCommandMapOSGi(final BundleContext context) {
        super(MailcapCommandMap.class.getResourceAsStream("/META-INF/mailcap.default"));
        for (Bundle bundle : context.getBundles()) {
            addMailcap(bundle);
        }
    }

    public void bundleChanged(final BundleEvent event) {
        if (event.getType() == BundleEvent.INSTALLED) {
            addMailcap(event.getBundle());
        }
    }

    public void uninitializeMailcapFiles() {
        // The stop hook: nothing to free.
    }

    private void addMailcap(final Bundle bundle) {
        // A bundle without the entry makes getEntry return null, and an empty entry makes next()
        // throw; both are caught below, so that bundle is skipped.
        try (Scanner s = new Scanner(bundle.getEntry("META-INF/mailcap").openStream())) {
            // The \\A delimiter matches only at the start of input, so next() returns the whole
            // entry as one string for the inherited string overload.
            addMailcap(s.useDelimiter("\\A").next());
        } catch (Exception e) {
            // No readable META-INF/mailcap.
        }
    }
}
