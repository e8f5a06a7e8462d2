package com.bea.j2ee.jaf.osgi;

import javax.activation.CommandMap;

import org.osgi.framework.BundleActivator;
import org.osgi.framework.BundleContext;

/**
 * An activator.
 *
 * @re Is it better to have these methods marked final to prevent
 * subclassing, or marked protected to help enable future subclassing
 */
public class JAFBundleActivator implements BundleActivator {
    private MailcapCommandMapOSGi osgiCommandMap;
    private CommandMap originalMap;

    /* (non-Javadoc)
     * @see org.osgi.framework.BundleActivator#start(org.osgi.framework.BundleContext)
     */
    public void start(final BundleContext context) throws Exception {
        osgiCommandMap =
                new MailcapCommandMapOSGi(context);
        // Saved before the default is replaced so that stop can put it back.
        originalMap = CommandMap.getDefaultCommandMap();
        CommandMap.setDefaultCommandMap(osgiCommandMap);
        // The map receives bundle events until stop removes it.
        context.addBundleListener(osgiCommandMap);
    }

    /* (non-Javadoc)
     * @see org.osgi.framework.BundleActivator#stop(org.osgi.framework.BundleContext)
     */
    public void stop(final BundleContext context) throws Exception {
        osgiCommandMap.uninitializeMailcapFiles();
        if (osgiCommandMap != null) {
            context.removeBundleListener(osgiCommandMap);
        }

        // Puts back the default saved in start.
        if (originalMap != null) {
            CommandMap.setDefaultCommandMap(originalMap);
        }

        // Cleared so a later start begins without references from this run.
        osgiCommandMap = null;
        originalMap = null;
    }

}
