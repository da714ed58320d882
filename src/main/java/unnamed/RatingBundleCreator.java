/*
 * Implements four unrelated callback interfaces in one stateless class: a listener event, an ID3
 * frame filter, a rebuilder of rating objects from a Bundle, and a primitive constructor for
 * salted keys. No method touches another's data, so they can be called in any order.
 */
package unnamed;

import android.os.Bundle;

import java.security.GeneralSecurityException;

public final class RatingBundleCreator implements ListenerSet.Event, Id3Decoder.FramePredicate, com.google.android.exoplayer2.f.a, PrimitiveRegistry.PrimitiveConstructor {
    // Only checks the listener for null.
    @Override
    public final void invoke(Object listener) {
        ((EventListener) listener).getClass();
    }

    @Override
    public final Object create(BaseDecoder decoder) throws GeneralSecurityException {
        // Only salt sizes from 8 to 12 inclusive are accepted. A size of 12 builds a
        // SaltedPrimitive from the raw key bytes, the ID requirement and the salt size, while 16
        // reaches CryptoErrors.fail.
        SaltedKey key = (SaltedKey) decoder;
        int saltSize = key.parameters.saltSizeBytes;
        if (saltSize >= 8 && saltSize <= 12) {
            return new SaltedPrimitive(((SecretBytes) key.keyMaterial.bytes).toByteArray(), key.idRequirement, key.parameters.saltSizeBytes);
        }
        CryptoErrors.fail("invalid salt size");
        return null;
    }

    @Override
    public final boolean evaluate(int majorVersion, int id0, int id1, int id2, int id3) {
        // Matches two fixed id0..id2 sequences, each followed by a required id3. When majorVersion
        // is 2 the id3 test is skipped, so (2, 67, 79, 77, 0) matches.
        return (id0 == 67 && id1 == 79 && id2 == 77 && (id3 == 77 || majorVersion == 2)) || (id0 == 77 && id1 == 76 && id2 == 76 && (id3 == 84 || majorVersion == 2));
    }

    @Override
    public final com.google.android.exoplayer2.f fromBundle(Bundle bundle) {
        boolean typeMatches = false;
        // Integer.toString(0, 36) is "0", and the keys built below are "1" and "2". A missing type
        // reads as -1 and ends in the unknown-type failure.
        int ratingType = bundle.getInt(Integer.toString(0, 36), -1);
        if (ratingType != 0) {
            if (ratingType != 1) {
                if (ratingType != 2) {
                    if (ratingType == 3) {
                        if (bundle.getInt(Integer.toString(0, 36), -1) == 3) {
                            typeMatches = true;
                        }
                        Logger3.checkArgument(typeMatches);
                        // Key "1" decides whether key "2" is passed to the constructor. When key
                        // "1" is false, the no-argument form is used whatever key "2" holds.
                        return bundle.getBoolean(Integer.toString(1, 36), false) ? new com.google.android.exoplayer2.b0(bundle.getBoolean(Integer.toString(2, 36), false)) : new com.google.android.exoplayer2.b0();
                    }
                    Preconditions.fail(StringUtil.concat(ratingType, "Unknown RatingType: "));
                    return null;
                }
                if (bundle.getInt(Integer.toString(0, 36), -1) == 2) {
                    typeMatches = true;
                }
                Logger3.checkArgument(typeMatches);
                // If key "1" is absent, maxStars is 5. A star value left at the -1.0f sentinel
                // selects the single-argument constructor.
                int maxStars = bundle.getInt(Integer.toString(1, 36), 5);
                float starRating = bundle.getFloat(Integer.toString(2, 36), -1.0f);
                return starRating == -1.0f ? new com.google.android.exoplayer2.z(maxStars) : new com.google.android.exoplayer2.z(maxStars, starRating);
            }
            if (bundle.getInt(Integer.toString(0, 36), -1) == 1) {
                typeMatches = true;
            }
            Logger3.checkArgument(typeMatches);
            float percent = bundle.getFloat(Integer.toString(1, 36), -1.0f);
            return percent == -1.0f ? new com.google.android.exoplayer2.t() : new com.google.android.exoplayer2.t(percent);
        }
        if (bundle.getInt(Integer.toString(0, 36), -1) == 0) {
            typeMatches = true;
        }
        Logger3.checkArgument(typeMatches);
        return bundle.getBoolean(Integer.toString(1, 36), false) ? new com.google.android.exoplayer2.n(bundle.getBoolean(Integer.toString(2, 36), false)) : new com.google.android.exoplayer2.n();
    }
}
