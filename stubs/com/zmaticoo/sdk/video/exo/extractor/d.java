// Stands in for an obfuscated class of the zMaticoo ad SDK's shaded ExoPlayer (not on Maven Central), with only
// what the app's merged dispatchers use: an extractor a media source reads through (no members used).
package com.zmaticoo.sdk.video.exo.extractor;

public class d {
}
