/*
 * Contract for collecting thrown exceptions, reading them back and clearing them.
 */
package com.hcl.common.utils;

import java.util.Collection;

public interface ExceptionTracker {
    void addException(Throwable exception);
    Collection<Throwable> getExceptions();
    void clearExceptions();
}
