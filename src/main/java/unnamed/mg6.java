/*
 * Decodes one block of segmented subtitle data into bitmap cues and passes them to output as a
 * single wl1. If the data starts with the zlib marker it is first inflated into a second buffer,
 * and the raw bytes are kept when that fails. Sections are then read in a loop: palette, bitmap
 * data and plane-size sections fill the shared state object, and an end-of-set section turns that
 * state into at most one cue and clears it. State is also reset at the start of each call, so a
 * set never carries across calls.
 */
package unnamed;

import android.graphics.Bitmap;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.zip.DataFormatException;
import java.util.zip.Inflater;

public final class mg6 implements q98 {
    /**
     * Created on the first compressed input and kept for later calls; reset after every inflate
     * attempt.
     */
    public Inflater d;
    public final c86 a = new c86();
    public final c86 b = new c86();
    public final mg6.a c = new mg6.a();

    @Override
    public final void a(byte[] data, int offset, int length, q98.a outputOptions, ff1<wl1> output) {
        c86 inputBuffer = this.a;
        inputBuffer.D(data, offset + length);
        inputBuffer.F(offset);
        // zlib-compressed data starts with 0x78
        if (inputBuffer.a() > 0 && (inputBuffer.a[inputBuffer.b] & 255) == 120) {
            if (this.d == null) {
                this.d = new Inflater();
            }
            Inflater inflater = this.d;
            int i = p19.a_4;
            if (inputBuffer.a() > 0) {
                c86 outputBuffer = this.b;
                // If the output array is shorter than the remaining input, b is called with twice
                // that count; 100 remaining bytes give 200.
                if (outputBuffer.a.length < inputBuffer.a()) {
                    outputBuffer.b(inputBuffer.a() * 2);
                }
                if (inflater == null) {
                    inflater = new Inflater();
                }
                inflater.setInput(inputBuffer.a, inputBuffer.b, inputBuffer.a());
                int inflatedLength = 0;
                boolean inflated = false;
                try {
                    while (true) {
                        byte[] buffer = outputBuffer.a;
                        inflatedLength += inflater.inflate(buffer, inflatedLength, buffer.length - inflatedLength);
                        if (inflater.finished()) {
                            outputBuffer.E(inflatedLength);
                            inflated = true;
                            break;
                        } else if (inflater.needsDictionary() || inflater.needsInput()) {
                            // Needing a dictionary or more input means the stream cannot finish,
                            // so the loop stops and the raw input is parsed unchanged.
                            break;
                        } else if (inflatedLength == outputBuffer.a.length) {
                            // A full output array is doubled and inflation continues where it
                            // stopped.
                            outputBuffer.b(outputBuffer.a.length * 2);
                        }
                    }
                } catch (DataFormatException e) {
                    // data that cannot be inflated is parsed as it is
                } finally {
                    // Resetting in finally readies the shared Inflater for the next call whether
                    // or not this one succeeded.
                    inflater.reset();
                }
                if (inflated) {
                    // Only a finished stream replaces the input; parsing then runs over the
                    // inflated bytes.
                    inputBuffer.D(outputBuffer.a, outputBuffer.c);
                }
            }
        }
        // Clears plane size, position, bitmap size, object data and the palette flag; the palette
        // array itself is cleared only when a new palette section arrives.
        mg6.a state = this.c;
        state.d = 0;
        int[] palette = state.b;
        c86 objectData = state.a;
        state.e = 0;
        state.f = 0;
        state.g = 0;
        state.h = 0;
        state.i = 0;
        objectData.C(0);
        state.c = false;
        ArrayList<pl1> cues = new ArrayList<>();
        while (inputBuffer.a() >= 3) {
            int limit = inputBuffer.c;
            int sectionType = inputBuffer.u();
            int sectionLength = inputBuffer.z();
            int nextSectionPosition = sectionLength + inputBuffer.b;
            pl1 cue;
            // A section claiming more bytes than remain up to limit yields no cue, and the buffer
            // moves to limit instead of to nextSectionPosition.
            if (nextSectionPosition > limit) {
                inputBuffer.F(limit);
                cue = null;
            } else {
                if (sectionType != 128) {
                    switch (sectionType) {
                        case 20:
                            // palette
                            if (sectionLength % 5 == 2) {
                                // A valid palette length leaves remainder 2 when divided by 5,
                                // with sectionLength / 5 five-value entries: length 12 gives 2
                                // entries, while length 11 is ignored. Entries not listed become
                                // 0, transparent black.
                                inputBuffer.G(2);
                                Arrays.fill(palette, 0);
                                int entryCount = sectionLength / 5;
                                for (int entry = 0; entry < entryCount; entry++) {
                                    int index = inputBuffer.u();
                                    int luma = inputBuffer.u();
                                    int cr = inputBuffer.u();
                                    int cb = inputBuffer.u();
                                    int alpha = inputBuffer.u();
                                    double y = luma;
                                    double crOffset = cr - 128;
                                    double cbOffset = cb - 128;
                                    // Luma and the chroma offsets from 128 are combined into red,
                                    // green and blue with these weights, each passed through p19.i
                                    // with bounds 0 and 255, and alpha fills the top byte; luma
                                    // 100 with both chroma at 128 gives 100 for all three
                                    // channels.
                                    palette[index] = (alpha << 24) | (p19.i((int) ((1.402d * crOffset) + y), 0, 255) << 16) | (p19.i((int) ((y - (0.34414d * cbOffset)) - (crOffset * 0.71414d)), 0, 255) << 8) | p19.i((int) ((cbOffset * 1.772d) + y), 0, 255);
                                }
                                state.c = true;
                            }
                            break;
                        case 21:
                            // bitmap data
                            if (sectionLength >= 4) {
                                inputBuffer.G(3);
                                int firstInSequence;
                                // The top bit of this value marks the first fragment of an object,
                                // which also carries the total length and bitmap size.
                                if ((inputBuffer.u() & 128) != 0) {
                                    firstInSequence = 1;
                                } else {
                                    firstInSequence = 0;
                                }
                                int remaining = sectionLength - 4;
                                if (firstInSequence != 0) {
                                    // A first fragment spends 7 more bytes on those fields,
                                    // leaving sectionLength - 11 for pixel data; length 30 leaves
                                    // 19, and a totalLength under 4 drops the fragment.
                                    if (remaining < 7) {
                                        break;
                                    }
                                    int totalLength = inputBuffer.w();
                                    if (totalLength < 4) {
                                        break;
                                    }
                                    state.h = inputBuffer.z();
                                    state.i = inputBuffer.z();
                                    objectData.C(totalLength - 4);
                                    remaining = sectionLength - 11;
                                }
                                int position = objectData.b;
                                int dataLimit = objectData.c;
                                if (position < dataLimit && remaining > 0) {
                                    // Copies at most what still fits in objectData, so data beyond
                                    // totalLength - 4 is cut off; a later fragment continues from
                                    // the saved position.
                                    int count = Math.min(remaining, dataLimit - position);
                                    inputBuffer.e(objectData.a, position, count);
                                    objectData.F(position + count);
                                    break;
                                }
                            }
                            break;
                        case 22:
                            // plane size and bitmap position
                            if (sectionLength >= 19) {
                                // Needs at least 19 bytes: plane width and height, 11 bytes passed
                                // over with G, then the bitmap x and y.
                                state.d = inputBuffer.z();
                                state.e = inputBuffer.z();
                                inputBuffer.G(11);
                                state.f = inputBuffer.z();
                                state.g = inputBuffer.z();
                                break;
                            }
                            break;
                    }
                    cue = null;
                } else {
                    // end of the set: build the cue from the collected data
                    long pixelCount = (long) state.h * state.i;
                    // A cue is drawn only when plane and bitmap sizes are nonzero, objectData is
                    // nonempty and fully filled (its b equals its c), a palette was set and the
                    // pixel count fits in an int; otherwise the set yields nothing, but the state
                    // is still cleared below.
                    if (state.d != 0 && state.e != 0 && state.h != 0 && state.i != 0 && objectData.c != 0 && objectData.b == objectData.c && state.c
                            && pixelCount <= Integer.MAX_VALUE) {
                        objectData.F(0);
                        int[] pixels = new int[(int) pixelCount];
                        int pixelIndex = 0;
                        while (pixelIndex < pixels.length) {
                            int colorIndex = objectData.u();
                            // A nonzero value is one pixel's palette index; 0 starts a run whose
                            // flags come next, and a flag value of 0 adds no pixels.
                            if (colorIndex != 0) {
                                pixels[pixelIndex] = palette[colorIndex];
                                pixelIndex++;
                            } else {
                                int runFlags = objectData.u();
                                if (runFlags != 0) {
                                    int runLength;
                                    // Bit 64 selects a 14-bit length from the low six bits and the
                                    // next value, and bit 128 a palette color instead of 0: flags
                                    // 0xC1 followed by 5 and 7 paint 261 pixels with palette[7],
                                    // while flags 5 alone give 5 pixels of 0.
                                    if ((runFlags & 64) == 0) {
                                        runLength = runFlags & 63;
                                    } else {
                                        runLength = ((runFlags & 63) << 8) | objectData.u();
                                    }
                                    // Runs are cut at the end of the pixel array, so an overlong
                                    // run cannot write past it.
                                    int runEnd = Math.min(runLength + pixelIndex, pixels.length);
                                    int runColor;
                                    if ((runFlags & 128) == 0) {
                                        runColor = 0;
                                    } else {
                                        runColor = palette[objectData.u()];
                                    }
                                    Arrays.fill(pixels, pixelIndex, runEnd, runColor);
                                    pixelIndex = runEnd;
                                }
                            }
                        }
                        Bitmap createBitmap = Bitmap.createBitmap(pixels, state.h, state.i, Bitmap.Config.ARGB_8888);
                        pl1.a builder = new pl1.a();
                        builder.b = createBitmap;
                        float planeWidth = state.d;
                        float planeHeight = state.e;
                        // Position and size are stored as fractions of the plane: on a 1920x1080
                        // plane, x 960, y 540 and a 192x108 bitmap give 0.5, 0.5, 0.1 and 0.1.
                        builder.h = state.f / planeWidth;
                        builder.i = 0;
                        builder.e = state.g / planeHeight;
                        builder.f = 0;
                        builder.g = 0;
                        builder.l = state.h / planeWidth;
                        builder.m = state.i / planeHeight;
                        cue = builder.a();
                    } else {
                        cue = null;
                    }
                    // Every end-of-set clears the state, so the next set starts empty whether or
                    // not a cue was built.
                    state.d = 0;
                    state.e = 0;
                    state.f = 0;
                    state.g = 0;
                    state.h = 0;
                    state.i = 0;
                    objectData.C(0);
                    state.c = false;
                }
                inputBuffer.F(nextSectionPosition);
            }
            if (cue != null) {
                cues.add(cue);
            }
        }

        output.accept(new wl1(cues, -9223372036854775807L, -9223372036854775807L));

    }

    public static final class a {
        // whether the palette has been set
        public boolean c;
        // plane width and height
        public int d;
        public int e;
        // bitmap position
        public int f;
        public int g;
        // bitmap width and height
        public int h;
        public int i;
        /**
         * a collects bitmap data across fragments; b is a 256-entry ARGB palette indexed by color
         * value.
         */
        public final c86 a = new c86();
        public final int[] b = new int[256];
    }
}
