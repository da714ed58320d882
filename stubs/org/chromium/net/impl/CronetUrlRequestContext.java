// Stands in for Cronet's engine implementation (org.chromium.net.impl, not in cronet-api), for
// CronetStreamHandler: the engine it keeps; its connections come from ExperimentalCronetEngine.
package org.chromium.net.impl;

import org.chromium.net.ExperimentalCronetEngine;

public abstract class CronetUrlRequestContext extends ExperimentalCronetEngine {
}
