/*
 * Connects a video renderer to a frame processing graph. initialize builds a FrameProcessorState
 * for the input format, gives it the metadata listener and pending effects, and registers the
 * effect chain; setStreamOffset and setSurface need that state to exist. Inside the state, graph
 * callbacks push presentation times into frameTimingQueue and size changes into sizeQueue.
 * renderBufferedFrames drains the queue, working out each frame's release time from the renderer's
 * position, clock and speed. flush empties the queues and drops handler messages so rendering
 * restarts from a clean state.
 */
package unnamed;

import android.content.Context;
import android.os.Handler;
import android.util.Pair;
import android.view.Surface;

import androidx.media3.common.VideoFrameProcessingException;
import androidx.media3.exoplayer.video.VideoSink;

import java.lang.reflect.Constructor;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

public final class VideoSinkImpl {
    public final Context context;
    public final FrameProcessorFactory factory;
    public final VideoRenderer videoRenderer;
    /**
     * Checked by initialize, which refuses to run once this is true.
     */
    public boolean inputEnded;
    public FrameProcessorState processorState;
    /**
     * Must be non-null when initialize runs, which copies its contents into the state's effects
     * list.
     */
    public List<VideoEffect> pendingEffects;
    /**
     * Passed to the state during initialize, but only if it is set by then.
     */
    public FrameMetadataListener frameMetadataListener;

    public VideoSinkImpl(Context context, VideoRenderer.ProcessorFactory customVideoRendererFactory, VideoRenderer renderer) {
        FrameProcessorFactory frameProcessorFactory = new FrameProcessorFactory(customVideoRendererFactory);
        this.context = context;
        this.factory = frameProcessorFactory;
        this.videoRenderer = renderer;
    }

    /**
     * Fails checkState after input has ended or on a second call, since processorState is then
     * non-null. A VideoFrameProcessingException from building the state is rethrown as a
     * VideoSinkException carrying the format, and processorState stays null.
     */
    public final void initialize(androidx.media3.common.h format) throws VideoSink.VideoSinkException {
        PreconditionChecks.checkState(!this.inputEnded && this.processorState == null);
        PreconditionChecks.checkNotNull(this.pendingEffects);
        FrameProcessorState state;
        try {
            state = new FrameProcessorState(this.context, this.factory, this.videoRenderer, format);
            this.processorState = state;
        } catch (VideoFrameProcessingException e) {
            throw new VideoSink.VideoSinkException(e, format);
        }
        FrameMetadataListener metadataListener = this.frameMetadataListener;
        if (metadataListener != null) {
            state.frameMetadataListener = metadataListener;
        }
        List<VideoEffect> effects = this.pendingEffects;
        // Clearing first makes the state's list an exact copy of pendingEffects; applyEffects then
        // registers the chain, but it returns early while the state's inputFormat is null.
        state.effects.clear();
        state.effects.addAll(effects);
        state.applyEffects();
    }

    public final boolean isInitialized() {
        return this.processorState != null;
    }

    public final void setStreamOffset(long offsetUs) {
        FrameProcessorState state = this.processorState;
        PreconditionChecks.checkNotNull(state);
        // The flag records only whether this call changed the value, so repeating an offset clears
        // a flag set earlier. Example: 0 then 500000 sets it true, and 500000 again sets it false.
        state.isStreamOffsetChanged = state.streamOffsetUs != offsetUs;
        state.streamOffsetUs = offsetUs;
    }

    public final void setSurface(Surface surface, SurfaceSize size) {
        FrameProcessorState state = this.processorState;
        PreconditionChecks.checkNotNull(state);
        Pair pair = state.outputSurfaceAndSize;
        // Nothing happens when both the surface and the size equal the current ones.
        if (pair == null || !((Surface) pair.first).equals(surface) || !state.outputSurfaceAndSize.second.equals(size)) {
            Pair previous = state.outputSurfaceAndSize;
            // The flag stays true for a first surface, or for a size change on the same surface.
            // It becomes false when switching to another surface, so the next rendered frame fires
            // onFirstFrameRendered again.
            state.hasRenderedFirstFrame = previous == null || ((Surface) previous.first).equals(surface);
            state.outputSurfaceAndSize = Pair.create(surface, size);
            state.frameProcessor.setOutputSurfaceInfo(new OutputSurfaceInfo(surface, size.width, size.height, 0));
        }
    }

    public static final class FrameProcessorState implements GraphCallbacks.Listener {
        public final Handler handler;
        public final VideoRenderer renderer;
        public final FrameProcessor frameProcessor;
        public final Context context;
        /**
         * Presentation times of frames the graph reported available, oldest first;
         * renderBufferedFrames reads the head and renderOutputFrame removes it.
         */
        public final LongArrayQueue frameTimingQueue;
        /**
         * Stream offsets keyed by time; renderBufferedFrames polls the floor entry for each frame
         * to find the offset in force.
         */
        public final TimedValueQueue<Long> timestampQueue;
        /**
         * Input sizes keyed by the time of the first frame after each size change.
         */
        public final TimedValueQueue<androidx.media3.common.v> sizeQueue;
        public final int outputMode;
        public final VideoEffect rotationEffect;
        public final ArrayList<VideoEffect> effects;
        public long streamOffsetUs;
        /**
         * Holds the stream offset last taken from timestampQueue, which is subtracted from
         * presentation times before metadata is reported.
         */
        public long lastRenderTimeUs;
        public long pendingStartTimeUs;
        public boolean isFirstFrameProcessed;
        public boolean isStreamOffsetChanged;
        public boolean isInputSizeChanged;
        public boolean hasRenderedFirstFrame;
        public boolean isStreamOffsetReached;
        public boolean pendingFlush;
        public boolean hasPendingFrame;
        public Pair<Surface, SurfaceSize> outputSurfaceAndSize;
        public androidx.media3.common.h inputFormat;
        public androidx.media3.common.v lastOutputSize;
        public androidx.media3.common.v inputSize;
        public float playbackSpeed;
        public FrameMetadataListener frameMetadataListener;
        public ListenerExecutor pendingListener;
        public VideoRenderer.SinkListener eventListener;

        public FrameProcessorState(Context context, FrameProcessorFactory frameProcessorFactory, VideoRenderer renderer, androidx.media3.common.h format) throws VideoFrameProcessingException {
            VideoEffect rotation;
            this.context = context;
            this.renderer = renderer;
            this.frameTimingQueue = new LongArrayQueue(16);
            this.timestampQueue = new TimedValueQueue<>();
            this.sizeQueue = new TimedValueQueue<>();
            int sdkInt = PlatformUtil.SDK_INT;
            // Depends on both the device SDK and the app's target SDK: both at least 29 gives 5,
            // otherwise 1.
            this.outputMode = (sdkInt < 29 || context.getApplicationInfo().targetSdkVersion < 29) ? 1 : 5;
            // This is the value onFrameAvailable checks against during a pending flush, meaning no
            // start time has been set yet.
            this.pendingStartTimeUs = -9223372036854775807L;
            this.lastOutputSize = androidx.media3.common.v.g;
            this.inputSize = androidx.media3.common.v.g;
            this.playbackSpeed = 1.0f;
            // Graph callbacks run through an executor on this handler, and flush removes all its
            // pending messages.
            Handler createdHandler = PlatformUtil.createHandler(null);
            this.handler = createdHandler;
            androidx.media3.common.e inputColorInfo = format.z;
            // A missing color info, or one that e.d rejects, falls back to e.j.
            if (inputColorInfo == null || !androidx.media3.common.e.d(inputColorInfo)) {
                inputColorInfo = androidx.media3.common.e.j;
            }
            androidx.media3.common.e outputColorInfo = inputColorInfo;
            // Only the output side is altered: when field e is 7, a copy is built with the
            // builder's c set to 6, and the input keeps the original.
            if (outputColorInfo.e == 7) {
                androidx.media3.common.e.a colorBuilder = outputColorInfo.a();
                colorBuilder.c = 6;
                outputColorInfo = new androidx.media3.common.e(colorBuilder.a, colorBuilder.b, colorBuilder.c, colorBuilder.e, colorBuilder.f, colorBuilder.d);
            }
            HandlerExecutor executor = new HandlerExecutor(createdHandler);
            com.google.common.collect.g.b emptyIterator = com.google.common.collect.g.d;
            // This state is passed as the graph listener. The result is cast to
            // DefaultProcessingGraph, so a factory returning any other ProcessingGraph type fails
            // here with ClassCastException.
            ProcessingGraph graph = frameProcessorFactory.createFrameProcessor(context, inputColorInfo, outputColorInfo, this, executor, com.google.common.collect.p.g);
            ((DefaultProcessingGraph) graph).initialize();
            DefaultProcessingGraph defaultGraph = (DefaultProcessingGraph) graph;
            FrameProcessor processor = defaultGraph.frameProcessor;
            PreconditionChecks.checkNotNull(processor);
            this.frameProcessor = processor;
            Pair<Surface, SurfaceSize> pair = this.outputSurfaceAndSize;
            if (pair != null) {
                defaultGraph.setOutputSurfaceInfo(new OutputSurfaceInfo(pair.first, pair.second.width, pair.second.height, 0));
            }
            this.effects = new ArrayList<>();
            // A rotation effect is built only below API 21 and only for a non-zero rotation. It is
            // created by reflection, and the three handles are resolved into ReflectionCache
            // whenever any of them is still null.
            if (sdkInt >= 21) {
                rotation = null;
            } else {
                int rotationDegrees = format.v;
                if (rotationDegrees != 0) {
                    float degrees = rotationDegrees;
                    try {
                        if (ReflectionCache.rotationEffectBuilderConstructor == null || ReflectionCache.rotationEffectSetRotationDegreesMethod == null || ReflectionCache.rotationEffectBuildMethod == null) {
                            ReflectionCache.rotationEffectBuilderConstructor = RotationTransformation.Builder.class.getConstructor(new Class[0]);
                            ReflectionCache.rotationEffectSetRotationDegreesMethod = RotationTransformation.Builder.class.getMethod("setRotationDegrees", Float.TYPE);
                            ReflectionCache.rotationEffectBuildMethod = RotationTransformation.Builder.class.getMethod("build", new Class[0]);
                        }
                        Object builder = ReflectionCache.rotationEffectBuilderConstructor.newInstance(new Object[0]);
                        ReflectionCache.rotationEffectSetRotationDegreesMethod.invoke(builder, Float.valueOf(degrees));
                        Object effect = ReflectionCache.rotationEffectBuildMethod.invoke(builder, new Object[0]);
                        effect.getClass();
                        rotation = (VideoEffect) effect;
                    } catch (Exception e) {
                        ExceptionUtil.rethrow(e);
                        throw null;
                    }
                } else {
                    rotation = null;
                }
            }
            this.rotationEffect = rotation;
        }

        @Override
        public final void onError(VideoFrameProcessingException videoFrameProcessingException) {
            // Errors are reported only when both eventListener and pendingListener are set;
            // otherwise they are dropped.
            if (this.eventListener == null || this.pendingListener == null) {
                return;
            }
            RendererSinkListener listener = this.eventListener;
            if (listener != null) {
                // The exception carries a raw video format sized from the current inputSize rather
                // than the original input format.
                androidx.media3.common.h.a formatBuilder = new androidx.media3.common.h.a();
                formatBuilder.k = "video/raw";
                androidx.media3.common.v size = this.inputSize;
                formatBuilder.p = size.c;
                formatBuilder.q = size.d;
                androidx.media3.common.h errorFormat = new androidx.media3.common.h(formatBuilder);
                listener.onError(new VideoSink.VideoSinkException(videoFrameProcessingException, errorFormat));
            }
        }

        /**
         * Flushes the graph first, then empties frameTimingQueue and timestampQueue. It also
         * removes handler callbacks so that no queued work from before the flush runs.
         */
        public final void flush() {
            this.frameProcessor.flush();
            LongArrayQueue queue = this.frameTimingQueue;
            // Setting head 0, tail -1 and size 0 empties the queue in place, without removing
            // entries one by one.
            queue.headIndex = 0;
            queue.tailIndex = -1;
            queue.size = 0;
            this.timestampQueue.clear();
            this.handler.removeCallbacksAndMessages(null);
            this.hasRenderedFirstFrame = false;
            // The end-of-stream flags are cleared only when a pending flush was marked.
            if (this.pendingFlush) {
                this.pendingFlush = false;
                this.isStreamOffsetReached = false;
                this.hasPendingFrame = false;
            }
        }

        @Override
        public final void onFrameAvailable(long presentationTimeUs) {
            // The size is queued against the first frame after a change, so renderBufferedFrames
            // can report it when that frame is rendered.
            if (this.isInputSizeChanged) {
                this.sizeQueue.add(presentationTimeUs, this.inputSize);
                this.isInputSizeChanged = false;
            }
            if (this.pendingFlush) {
                PreconditionChecks.checkState(this.pendingStartTimeUs != -9223372036854775807L);
            }
            this.frameTimingQueue.add(presentationTimeUs);
            // During a pending flush, the first frame at or after pendingStartTimeUs marks the
            // stream offset as reached, which lets renderBufferedFrames treat the final queued
            // frame as last.
            if (this.pendingFlush && presentationTimeUs >= this.pendingStartTimeUs) {
                this.isStreamOffsetReached = true;
            }
        }

        @Override
        public final void onInputSizeChanged(int width, int height) {
            androidx.media3.common.v size = new androidx.media3.common.v(width, height);
            // An unchanged size is ignored, so repeated callbacks do not queue duplicate size
            // entries.
            if (this.inputSize.equals(size)) {
                return;
            }
            this.inputSize = size;
            this.isInputSizeChanged = true;
            this.isFirstFrameProcessed = false;
        }

        /**
         * Does nothing until inputFormat is set. The rotation effect, if any, is placed ahead of
         * the user effects. The input stream is registered with a FrameInfo built from fields of
         * inputFormat and offset 0.
         */
        public final void applyEffects() {
            if (this.inputFormat == null) {
                return;
            }
            ArrayList<VideoEffect> effectList = new ArrayList<>();
            VideoEffect rotation = this.rotationEffect;
            if (rotation != null) {
                effectList.add(rotation);
            }
            effectList.addAll(this.effects);
            androidx.media3.common.h format = this.inputFormat;
            FrameInfo frameInfo = new FrameInfo(format.s, format.t, format.w, 0L);
            this.frameProcessor.registerInputStream(1, effectList, frameInfo);
        }

        /**
         * Expects a frame at the head of frameTimingQueue and removes it. A release time of -2
         * counts one dropped buffer. Any other value records the render time and fires
         * onFirstFrameRendered once, until hasRenderedFirstFrame is reset.
         */
        public final void renderOutputFrame(long releaseTimeNs, boolean isLastFrame) {
            this.frameProcessor.renderOutputFrame(releaseTimeNs);
            this.frameTimingQueue.remove();
            VideoRenderer videoRenderer = this.renderer;
            if (releaseTimeNs == -2L) {
                videoRenderer.updateDroppedBufferCounters(0, 1);
            } else {
                Clock clock = videoRenderer.clock;
                videoRenderer.lastRenderRealtimeUs = PlatformUtil.msToUs(clock.elapsedRealtime());
                if (!this.hasRenderedFirstFrame) {
                    if (this.eventListener != null) {
                        this.pendingListener.getClass();
                        RendererSinkListener listener = this.eventListener;
                        listener.this$0.onFirstFrameRendered();
                    }
                    this.hasRenderedFirstFrame = true;
                }
            }
            if (isLastFrame) {
                this.hasPendingFrame = true;
            }
        }

        @Override
        public final void onOutputFrameAvailable(long presentationTimeUs) {
            throw new IllegalStateException();
        }

        /**
         * Works through queued frames head first until the queue is empty or a frame is not yet
         * due; a frame that is not due stays queued for the next call.
         */
        public final void renderBufferedFrames(long positionUs, long elapsedRealtimeUs) {
            VideoRenderer videoRenderer = this.renderer;
            FrameReleaseHelper releaseHelper = videoRenderer.frameReleaseHelper;
            while (this.frameTimingQueue.size != 0) {
                long presentationTimeUs = this.frameTimingQueue.element();
                // A new stream offset at or before this frame resets hasRenderedFirstFrame, so the
                // first frame after the change is reported.
                Long streamOffset = this.timestampQueue.pollFloor(presentationTimeUs);
                if (streamOffset != null && streamOffset.longValue() != this.lastRenderTimeUs) {
                    this.lastRenderTimeUs = streamOffset.longValue();
                    this.hasRenderedFirstFrame = false;
                }
                // Example: a presentation time of 5,000,000 µs with an offset of 4,000,000 µs
                // gives 1,000,000 µs for the metadata listener.
                long framePresentationTimeUs = presentationTimeUs - this.lastRenderTimeUs;
                // A frame counts as last only when it is the single remaining frame after the
                // stream offset is reached.
                boolean isLastFrame = this.isStreamOffsetReached && this.frameTimingQueue.size == 1;
                float speed = this.playbackSpeed;
                boolean isStarted = videoRenderer.state == 2;
                Clock clock = videoRenderer.clock;
                // Time until the frame is due, divided by speed and, in renderer state 2, reduced
                // by the real time elapsed since elapsedRealtimeUs. Example: a frame at 1,100,000
                // µs, position 1,000,000 µs and speed 2.0 give 50,000 µs; 5,000 µs elapsed leaves
                // 45,000 µs.
                long earlyUs = (long) ((double) (presentationTimeUs - positionUs) / speed);
                if (isStarted) {
                    earlyUs -= PlatformUtil.msToUs(clock.elapsedRealtime()) - elapsedRealtimeUs;
                }
                long releaseTimeNs;
                // More than 30 ms late gives -2, which drops the frame. A forced render gives -1.
                // In state 2, away from the initial position and at most 50 ms early, it gives an
                // adjusted nanoTime target; for example, 45,000 µs early becomes nanoTime plus
                // 45,000,000 ns. Anything else gives -3 and stops the loop.
                if (earlyUs < -30000L) {
                    releaseTimeNs = -2L;
                } else if (videoRenderer.shouldForceRender(positionUs, earlyUs)) {
                    releaseTimeNs = -1L;
                } else if (videoRenderer.state == 2 && positionUs != videoRenderer.initialPositionUs && earlyUs <= 50000L) {
                    Clock releaseClock = videoRenderer.clock;
                    releaseTimeNs = releaseHelper.adjustReleaseTime((earlyUs * 1000L) + releaseClock.nanoTime());
                } else {
                    releaseTimeNs = -3L;
                }
                if (releaseTimeNs == -3L) {
                    return;
                }
                if (releaseTimeNs == -2L) {
                    renderOutputFrame(-2L, isLastFrame);
                } else {
                    releaseHelper.onNextFrame(presentationTimeUs);
                    FrameMetadataListener metadataListener = this.frameMetadataListener;
                    if (metadataListener != null) {
                        // For -1 the listener receives System.nanoTime(); otherwise it receives
                        // the scheduled release time.
                        long renderTimeNs = releaseTimeNs == -1L ? System.nanoTime() : releaseTimeNs;
                        androidx.media3.common.h format = this.inputFormat;
                        format.getClass();
                        metadataListener.onFrameAboutToBeRendered(framePresentationTimeUs, renderTimeNs, format, null);
                    }
                    if (releaseTimeNs == -1L) {
                        releaseTimeNs = -1L;
                    }
                    renderOutputFrame(releaseTimeNs, isLastFrame);
                    // isFirstFrameProcessed is set once a size entry is found and reset on each
                    // input size change, so each new size is reported from here once.
                    if (!this.isFirstFrameProcessed && this.eventListener != null) {
                        // A size equal to v.g, or to the last reported size, is not passed to
                        // onVideoSizeChanged.
                        androidx.media3.common.v size = this.sizeQueue.pollFloor(presentationTimeUs);
                        if (size != null) {
                            if (!size.equals(androidx.media3.common.v.g) && !size.equals(this.lastOutputSize)) {
                                this.lastOutputSize = size;
                                this.pendingListener.getClass();
                                RendererSinkListener listener = this.eventListener;
                                listener.this$0.onVideoSizeChanged(size);
                            }
                            this.isFirstFrameProcessed = true;
                        }
                    }
                }
            }
        }

        // Reflective handles to the rotation effect builder, resolved once and reused.
        public static final class ReflectionCache {
            public static Constructor<?> rotationEffectBuilderConstructor;
            public static Method rotationEffectSetRotationDegreesMethod;
            public static Method rotationEffectBuildMethod;
        }
    }

    /**
     * Builds the graph by reflectively constructing SingleInputGraph.Factory around the custom
     * processor factory. Any failure, including a missing constructor, is turned into the thrown
     * exception by VideoFrameProcessingException.a.
     */
    public static final class FrameProcessorFactory implements ProcessingGraph.Factory {
        public final VideoRenderer.ProcessorFactory customVideoRendererFactory;

        public FrameProcessorFactory(VideoRenderer.ProcessorFactory customVideoRendererFactory) {
            this.customVideoRendererFactory = customVideoRendererFactory;
        }

        @Override
        public final ProcessingGraph createFrameProcessor(Context context, androidx.media3.common.e inputColorInfo, androidx.media3.common.e outputColorInfo, FrameProcessorState frameProcessorState, HandlerExecutor executor, List list) throws VideoFrameProcessingException {
            try {
                return ((ProcessingGraph.Factory) SingleInputGraph.Factory.class.getConstructor(FrameProcessor.Factory.class).newInstance(this.customVideoRendererFactory)).createFrameProcessor(context, inputColorInfo, outputColorInfo, frameProcessorState, executor, list);
            } catch (Exception e) {
                throw VideoFrameProcessingException.a(e);
            }
        }
    }
}
