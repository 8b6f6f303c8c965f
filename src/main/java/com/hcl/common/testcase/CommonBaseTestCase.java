/*
 * Abstract test base with empty presetup, postSetup and dataSetup hooks; subclasses must still
 * implement setUp and tearDown.
 */
package com.hcl.common.testcase;

import com.hcl.common.utils.ExceptionTracker;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public abstract class CommonBaseTestCase implements TestCase, ExceptionTracker {
    protected static final Logger logger = LoggerFactory.getLogger(CommonBaseTestCase.class);
    /**
     * Static, so one login flag shared by every test instance; starts false.
     */
    public static boolean m_loggedIn = false;

    @Override
    public void presetup(final String username, final String password, final String environment, final String network, final String url) {
    }

    @Override
    public void postSetup() throws Exception {
    }

    @Override
    public void dataSetup() {
    }

}
