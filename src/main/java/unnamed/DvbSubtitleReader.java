/*
 * Reads DVB subtitle payloads from a transport stream and copies each sample to one output per
 * subtitle track. createTracks must run first to fill outputs. Each packet then goes through
 * packetStarted, any number of consume calls and packetFinished, which share started, the byte
 * count and the sample time. A packet is kept only if its first two payload bytes are 32 and 0.
 * The remaining payload goes unchanged to every output and is committed as one sample at the
 * packet's timestamp, and seek drops any packet in progress.
 */
package unnamed;

import androidx.media3.common.Format;
import androidx.media3.common.util.ParsableByteArray;
import androidx.media3.extractor.ExtractorOutput;
import androidx.media3.extractor.TrackOutput;
import androidx.media3.extractor.ts.ElementaryStreamReader;
import androidx.media3.extractor.ts.TsPayloadReader;

import java.util.Collections;
import java.util.List;

public final class DvbSubtitleReader implements ElementaryStreamReader {
    public final List<TsPayloadReader.DvbSubtitleInfo> tracks;
    /**
     * Indexed like tracks; each slot stays null until createTracks fills it.
     */
    public final TrackOutput[] outputs;
    public boolean started;
    public int sampleBytesWritten;
    /**
     * Header bytes still to check before payload is copied; counts down from 2 to 0.
     */
    public int sampleBytesExpected;
    public long sampleTimeUs;

    public DvbSubtitleReader(List<TsPayloadReader.DvbSubtitleInfo> tracks) {
        this.tracks = tracks;
        this.outputs = new TrackOutput[tracks.size()];
        // Sentinel meaning no timestamp yet; packetStarted replaces it only with a real pts, and
        // packetFinished commits nothing while it remains.
        this.sampleTimeUs = -9223372036854775807L;
    }

    @Override
    public void createTracks(ExtractorOutput extractorOutput, TsPayloadReader.TrackIdGenerator idGenerator) {
        for (int i = 0; i < outputs.length; i++) {
            TsPayloadReader.DvbSubtitleInfo track = tracks.get(i);
            idGenerator.generateNewId();
            idGenerator.getTrackId();
            TrackOutput output = extractorOutput.track(idGenerator.getTrackId(), 3);
            
            // Each subtitle track gets its own output with a DVB subtitle format
            Format.Builder formatBuilder = new Format.Builder();
            idGenerator.getTrackId();
            formatBuilder.setId(idGenerator.getFormatId());
            formatBuilder.setSampleMimeType("application/dvbsubs");
            formatBuilder.setInitializationData(Collections.singletonList(track.initializationData));
            formatBuilder.setLanguage(track.language);
            
            output.format(formatBuilder.build());
            outputs[i] = output;
        }
    }

    @Override
    public void packetStarted(long pts, int flags) {
        // Packets whose flags lack bit 4 are ignored and leave the reader's state untouched.
        if ((flags & 4) == 0) {
            return;
        }
        started = true;
        // A packet without its own pts reuses the previous sample time.
        if (pts != -9223372036854775807L) {
            sampleTimeUs = pts;
        }
        sampleBytesWritten = 0;
        sampleBytesExpected = 2;
    }

    @Override
    public void consume(ParsableByteArray data) {
        if (!started) {
            return;
        }
        if (sampleBytesExpected == 2) {
            // If the payload ends before a header byte arrives, the check resumes on the next
            // consume call, because sampleBytesExpected keeps its place.
            if (data.bytesLeft() == 0) {
                return;
            }
            if (data.readUnsignedByte() != 32) {
                started = false;
            }
            sampleBytesExpected--;
            if (!started) {
                return;
            }
        }
        if (sampleBytesExpected == 1) {
            if (data.bytesLeft() == 0) {
                return;
            }
            if (data.readUnsignedByte() != 0) {
                started = false;
            }
            sampleBytesExpected--;
            if (!started) {
                return;
            }
        }
        int position = data.getPosition();
        int bytesAvailable = data.bytesLeft();
        // Every output reads the same bytes, so the position is rewound before each one, while the
        // byte count grows once. For example, with two tracks and 100 payload bytes, both outputs
        // get those 100 bytes and sampleBytesWritten rises by 100.
        for (TrackOutput output : outputs) {
            data.setPosition(position);
            output.sampleData(data, bytesAvailable);
        }
        sampleBytesWritten += bytesAvailable;
    }

    @Override
    public void packetFinished(boolean isEndOfInput) {
        if (!started) {
            return;
        }
        // Each output receives metadata with flags 1, size sampleBytesWritten and offset 0.
        // Without a known time, the bytes were written but no sample is committed.
        if (sampleTimeUs != -9223372036854775807L) {
            for (TrackOutput output : outputs) {
                output.sampleMetadata(sampleTimeUs, 1, sampleBytesWritten, 0, null);
            }
        }
        started = false;
    }

    @Override
    public void seek() {
        started = false;
        sampleTimeUs = -9223372036854775807L;
    }
}
