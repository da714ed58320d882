// Stands in for an obfuscated class of the ExoPlayer copy shaded into an ad SDK: the priority field that DescendingPriorityComparator reads.
package com.google.android.exoplayer2;

public class m {
    public int j;
}
