// Stands in for a class of the Kwai ad SDK (not on Maven Central), with only what the first
// commit's SDK pieces use: a session's configuration (no members called).
package com.kwai.network.common;

public class SessionConfig {
}
