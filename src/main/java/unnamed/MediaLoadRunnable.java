package unnamed;

public final class MediaLoadRunnable implements Runnable {
    public final int kind;
    public final Object dataSpec;
    public final Object loadInfo;
    public final Object source;
    public final Object mediaLoadData;

    /**
     * Argument order differs from field order. For kind 0, dataSpec holds a LoadInfo and
     * mediaLoadData holds a LoadData.
     */
    public MediaLoadRunnable(Object source, Object loadInfo, Object dataSpec, Object mediaLoadData, int kind) {
        this.kind = kind;
        this.source = source;
        this.loadInfo = loadInfo;
        this.dataSpec = dataSpec;
        this.mediaLoadData = mediaLoadData;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0 -> {
                androidx.media3.exoplayer.source.i.a a = (androidx.media3.exoplayer.source.i.a) source;
                androidx.media3.exoplayer.source.i mediaSource = (androidx.media3.exoplayer.source.i) loadInfo;
                LoadInfo info = (LoadInfo) dataSpec;
                LoadData element = (LoadData) mediaLoadData;
                // Reports the canceled load using fields a and b of source.
                mediaSource.onLoadCanceled(a.a, a.b, info, element);
            }
            default -> {
                // Every other kind expects loadInfo to be a String.
                yads.iu.a((yads.iu) source, (String) loadInfo, (yads.x8) dataSpec, (yads.bc0) mediaLoadData);
            }
        }
    }
}
