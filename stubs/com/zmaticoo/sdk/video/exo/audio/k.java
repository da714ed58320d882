// Stands in for an obfuscated internal class of the zMaticoo ad SDK (not on Maven Central): the audio
// event that WrappedListener passes on (no members used).
package com.zmaticoo.sdk.video.exo.audio;

public class k {
}
