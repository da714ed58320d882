/*
 * Decodes one buffer of subtitle segments into bitmap cues. The input is first inflated when it
 * starts with the zlib marker, then walked segment by segment. Palette, bitmap fragment and
 * composition segments fill the shared DvbPageState. A type 128 segment ends a display set: it
 * run-length decodes the collected pixels into an ARGB bitmap, turns that into a cue placed as
 * fractions of the display size, and clears the state. The state is also cleared at the start of
 * each decode call, so nothing carries over between calls, and the cues come back as an
 * unmodifiable list.
 */
package unnamed;

import android.graphics.Bitmap;

import com.google.android.exoplayer2.text.SubtitleDecoderException;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.zip.Inflater;

public final class DvbSubtitleDecoder extends SubtitleDecoderBase {
    public final ParsableByteArray inputBuffer;
    public final ParsableByteArray inflatedBuffer;
    public final DvbPageState state;
    /**
     * Created on the first compressed payload and then reused for later calls.
     */
    public Inflater inflater;

    public DvbSubtitleDecoder() {
        this.inputBuffer = new ParsableByteArray();
        this.inflatedBuffer = new ParsableByteArray();
        this.state = new DvbPageState();
    }

    @Override
    public final CueTimeline decode(boolean reset, int length, byte[] data) throws SubtitleDecoderException {
        ParsableByteArray parsableByteArray = this.inputBuffer;
        parsableByteArray.y(data, length);
        // A leading 0x78 byte marks a zlib-compressed payload
        if (parsableByteArray.a() > 0 && (parsableByteArray.a[parsableByteArray.b] & 0xFF) == 120) {
            if (this.inflater == null)
                this.inflater = new Inflater();
            ParsableByteArray inflated = this.inflatedBuffer;
            // The inflated bytes replace the input only when Util.w returns true; otherwise the
            // original bytes are parsed as they are.
            if (Util.w(parsableByteArray, inflated, this.inflater))
                parsableByteArray.y(inflated.a, inflated.c);
        }
        DvbPageState state = this.state;
        state.displayWidth = 0;
        int[] colors = state.colors;
        ParsableByteArray pixelData = state.pixelData;
        state.displayHeight = 0;
        state.positionX = 0;
        state.positionY = 0;
        state.bitmapWidth = 0;
        state.bitmapHeight = 0;
        pixelData.x(0);
        state.hasClut = false;
        ArrayList<Cue> cues = new ArrayList<>();
        // Each pass reads a type and a length; fewer than three bytes left ends the loop.
        while (parsableByteArray.a() >= 3) {
            int limit = parsableByteArray.c;
            int segmentType = parsableByteArray.q();
            int segmentLength = parsableByteArray.v();
            int segmentEnd = parsableByteArray.b + segmentLength;
            Cue cue;
            // A segment that claims to run past the limit moves the reader to the limit, which
            // ends the loop with no cue.
            if (segmentEnd > limit) {
                parsableByteArray.A(limit);
                cue = null;
            } else {
                if (segmentType != 128) {
                    switch (segmentType) {
                        case 20: {
                            // Palette: YCrCb entries converted to ARGB
                            if (segmentLength % 5 != 2) break;
                            parsableByteArray.B(2);
                            // Clearing first means any palette index missing from this segment
                            // becomes 0, fully transparent.
                            Arrays.fill(colors, 0);
                            // Two header bytes were skipped, then five bytes per entry, so the
                            // division drops them: a length of 12 gives 2 entries.
                            int entryCount = segmentLength / 5;
                            for (int entry = 0; entry < entryCount; entry++) {
                                int colorIndex = parsableByteArray.q();
                                int luma = parsableByteArray.q();
                                int cr = parsableByteArray.q();
                                int cb = parsableByteArray.q();
                                int alpha = parsableByteArray.q();
                                double y = luma;
                                double crOffset = cr - 128;
                                double cbOffset = cb - 128;
                                // Worked example: luma 100, Cr 200 and Cb 128 give offsets 72 and
                                // 0. Red is 1.402 * 72 + 100 = 200.9, cast to 200; green is 100 -
                                // 0.71414 * 72 = 48.6, cast to 48; blue is 100. Alpha goes to the
                                // top byte.
                                int argb = alpha << 24 | Util.i((int) (1.402 * crOffset + y), 0, 255) << 16
                                        | Util.i((int) (y - 0.34414 * cbOffset - crOffset * 0.71414), 0, 255) << 8;
                                colors[colorIndex] = Util.i((int) (cbOffset * 1.772 + y), 0, 255) | argb;
                            }
                            // A cue is built only after a palette segment has set this.
                            state.hasClut = true;
                            break;
                        }
                        case 21: {
                            // Bitmap fragment, the first one carries the bitmap size
                            if (segmentLength < 4) break;
                            parsableByteArray.B(3);
                            // Bit 0x80 marks the first fragment. Only the first fragment carries
                            // the data length and bitmap size, in seven further bytes; later
                            // fragments hold only pixel bytes.
                            boolean isFirstFragment = (parsableByteArray.q() & 0x80) != 0;
                            int remaining = segmentLength - 4;
                            if (isFirstFragment) {
                                if (remaining < 7) break;
                                int dataLength = parsableByteArray.s();
                                if (dataLength < 4) break;
                                state.bitmapWidth = parsableByteArray.v();
                                state.bitmapHeight = parsableByteArray.v();
                                // The data length includes the four width and height bytes, so a
                                // data length of 1004 leaves 1000 pixel bytes.
                                pixelData.x(dataLength - 4);
                                remaining = segmentLength - 11;
                            }
                            int position = pixelData.b;
                            int pixelLimit = pixelData.c;
                            // Copies no more than the space left, so a fragment larger than the
                            // declared size is cut off and its extra bytes are skipped by the jump
                            // to segmentEnd.
                            if (position < pixelLimit && remaining > 0) {
                                int count = Math.min(remaining, pixelLimit - position);
                                parsableByteArray.c(pixelData.a, position, count);
                                pixelData.A(position + count);
                            }
                            break;
                        }
                        case 22: {
                            // Presentation composition: display size and bitmap position
                            if (segmentLength < 19) break;
                            state.displayWidth = parsableByteArray.v();
                            state.displayHeight = parsableByteArray.v();
                            parsableByteArray.B(11);
                            state.positionX = parsableByteArray.v();
                            state.positionY = parsableByteArray.v();
                            break;
                        }
                        default: {
                            // Unknown segment types are skipped whole by the jump to segmentEnd.
                            break;
                        }
                    }
                    cue = null;
                } else {
                    // End of display set: build the cue from the collected state
                    if (state.displayWidth != 0 && state.displayHeight != 0 && state.bitmapWidth != 0 && state.bitmapHeight != 0 && pixelData.c != 0 && pixelData.b == pixelData.c && state.hasClut) {
                        // Rewinds the pixel data so it is decoded from its first byte.
                        pixelData.A(0);
                        int pixelCount = state.bitmapWidth * state.bitmapHeight;
                        int[] argbPixels = new int[pixelCount];
                        int pixelIndex = 0;
                        // A non-zero byte paints one pixel with that palette entry. A zero byte
                        // starts a run set up by the flag byte that follows: bit 0x40 adds the
                        // next byte to make a 14-bit length, and bit 0x80 takes the colour from a
                        // further byte, otherwise the colour is 0. For example, 00 C1 05 03 paints
                        // (1 << 8 | 5) = 261 pixels with colors[3].
                        while (pixelIndex < pixelCount && pixelData.a() > 0) {
                            int colorIndex = pixelData.q();
                            int nextIndex;
                            if (colorIndex != 0) {
                                nextIndex = pixelIndex + 1;
                                argbPixels[pixelIndex] = colors[colorIndex];
                            } else {
                                int runFlags = pixelData.q();
                                // A zero flag byte paints nothing and leaves pixelIndex unchanged;
                                // the byte is still consumed, so the loop moves on.
                                if (runFlags == 0) {
                                    continue;
                                }
                                int runLength = (runFlags & 0x40) == 0 ? (runFlags & 0x3F) : ((runFlags & 0x3F) << 8 | pixelData.q());
                                int runColor = (runFlags & 0x80) == 0 ? 0 : colors[pixelData.q()];
                                // Runs are clipped at the bitmap's end, so the fill never passes
                                // pixelCount.
                                nextIndex = Math.min(runLength + pixelIndex, pixelCount);
                                Arrays.fill(argbPixels, pixelIndex, nextIndex, runColor);
                            }
                            pixelIndex = nextIndex;
                        }
                        Bitmap bitmap = Bitmap.createBitmap(argbPixels, state.bitmapWidth, state.bitmapHeight, Bitmap.Config.ARGB_8888);
                        Cue.Builder a2 = new Cue.Builder();
                        a2.b = bitmap;
                        // Position and size are set as fractions of the display; for example,
                        // positionX 480 on a width of 1920 gives 0.25.
                        a2.h = (float) state.positionX / (float) state.displayWidth;
                        a2.i = 0;
                        a2.e = (float) state.positionY / (float) state.displayHeight;
                        a2.f = 0;
                        a2.g = 0;
                        a2.l = (float) state.bitmapWidth / (float) state.displayWidth;
                        a2.m = (float) state.bitmapHeight / (float) state.displayHeight;
                        cue = a2.a();
                    } else {
                        cue = null;
                    }
                    // Cleared after every end segment so the next display set starts empty.
                    state.displayWidth = 0;
                    state.displayHeight = 0;
                    state.positionX = 0;
                    state.positionY = 0;
                    state.bitmapWidth = 0;
                    state.bitmapHeight = 0;
                    pixelData.x(0);
                    state.hasClut = false;
                }
                // Parsing always continues at the declared segment end, whatever the handler read.
                parsableByteArray.A(segmentEnd);
            }
            if (cue != null) {
                cues.add(cue);
            }
        }
        return new CueListSubtitle(Collections.unmodifiableList(cues));
    }

    /**
     * One instance is reused across segments and calls; decode clears it at the start and after
     * each type 128 segment.
     */
    public static final class DvbPageState {
        public int bitmapWidth;
        public int bitmapHeight;
        public int displayWidth;
        public int displayHeight;
        public boolean hasClut;
        public int positionX;
        public int positionY;
        public final ParsableByteArray pixelData = new ParsableByteArray();
        /**
         * 256 entries, so any one-byte palette index fits.
         */
        public final int[] colors = new int[256];
    }
}
