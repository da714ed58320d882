// Stands in for a class of the Kwai ads SDK's shaded copy of Lottie (not on Maven Central), with only the members the
// first commit's Kwai pieces call: the tags whose logging is on.
package com.kwai.network.common;

import java.util.HashSet;
import java.util.Set;

public final class LogTags {
    public static final Set<String> enabledTags = new HashSet<>();
}
