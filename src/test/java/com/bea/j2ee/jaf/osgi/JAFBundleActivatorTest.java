/*
 * Starts an embedded Felix framework and runs the activator against its context. It then checks
 * that a command for x/y view, expected from the test bundle's mailcap, is found through the
 * default command map while the activator runs and is gone once the activator stops.
 */
package com.bea.j2ee.jaf.osgi;

import static org.junit.Assert.*;

import javax.activation.CommandMap;

import org.apache.felix.framework.Felix;
import org.junit.Test;

/** Runs the activator in Felix. */
public class JAFBundleActivatorTest {

    @Test
    public void answersBundleMailcap() throws Exception {
        Felix felix = new Felix(null);
        felix.start();
        JAFBundleActivator activator = new JAFBundleActivator();
        activator.start(felix.getBundleContext());
        felix.getBundleContext().installBundle("reference:file:src/test/bundle").uninstall();
        assertNotNull(CommandMap.getDefaultCommandMap().getCommand("x/y", "view"));
        activator.stop(felix.getBundleContext());
        assertNull(CommandMap.getDefaultCommandMap().getCommand("x/y", "view"));
        felix.stop();
    }
}
