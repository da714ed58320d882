// Stands in for Kochava's tracker module base (com.kochava.measurement.base.modules.internal.Module):
// only the API lock and the controller that MmpAttributionManager reads.
package com.kochava.measurement.base.modules.internal;

public abstract class Module {
    /** The lock the host API calls run under. */
    public final Object b = new Object();
    /** Set once the tracker is started. */
    public volatile Object controller;
}
