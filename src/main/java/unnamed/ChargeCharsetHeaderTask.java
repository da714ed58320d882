/*
 * When kind is 0, turns a pipeline entry's charset input into a header value and stores it along
 * with the response encoding. Any other kind hands the argument to yads.ObjectPasser.pass.
 * Charsets without a quality weight come first, sorted with CharsetNameComparator and written by
 * name. Weighted charsets follow in CharsetQualityComparator order as "name;q=weight". If both
 * groups are empty, the response charset alone is written. The stored header also carries a chosen
 * charset: the first unweighted one, else the first weighted one, else Defaults.fallbackCharset.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

// Builds the charset header value from the configured charsets and their quality weights
public final class ChargeCharsetHeaderTask implements Function1 {
    /**
     * Selects the branch of invoke; only 0 has its own work.
     */
    public final int kind;

    public ChargeCharsetHeaderTask(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (kind) {
            case 0: {
                CharsetHeaderEntry pipelineContext = (CharsetHeaderEntry) obj;
                // Throws NullPointerException at once when the entry is null.
                pipelineContext.getClass();
                CharsetHeaderInput charhearinput = (CharsetHeaderInput) pipelineContext.input;
                // (charset, quality) pairs in comparator order
                List qualityPairs = CollectionUtils.sortedWith((Iterable) MapUtils.toPairs(charhearinput.qualities), new CharsetQualityComparator<>());
                Charset charset2 = charhearinput.responseCharset;
                ArrayList qCharsets = new ArrayList<>();
                for (Object obj3 : (Iterable) charhearinput.charsets) {
                    Charset charset3 = (Charset) obj3;
                    // A charset that has a weight is left out here, so it is written only once, in
                    // the weighted part.
                    if (!charhearinput.qualities.containsKey(charset3)) {
                        qCharsets.add(obj3);
                    }
                }
                List exclusiveCharsets = CollectionUtils.sortedWith(qCharsets, new CharsetNameComparator<>());
                StringBuilder rhsCharsets = new StringBuilder();

                for (Object obj4 : exclusiveCharsets) {
                    Charset qCharset = (Charset) obj4;
                    // Commas go only between entries, never before the first.
                    if (rhsCharsets.length() > 0) {
                        rhsCharsets.append(",");
                    }
                    rhsCharsets.append(qCharset.name());
                }

                for (Iterator iterator = ((Iterable) qualityPairs).iterator(); iterator.hasNext(); ) {
                    kotlin.Pair pair = (kotlin.Pair) iterator.next();
                    Charset charset = (Charset) pair.getFirst();
                    float floatValue = ((Number) pair.getSecond()).floatValue();
                    if (rhsCharsets.length() > 0) {
                        rhsCharsets.append(",");
                    }
                    double quality = floatValue;
                    // A weight outside 0 to 1 goes to ErrorUtils.illegalState, and the method
                    // returns null before anything is stored.
                    if (!(0.0 <= quality && quality <= 1.0)) {
                        ErrorUtils.illegalState("Check failed.");
                        return null;
                    }
                    // The weight is scaled by 100, passed through roundToInt and divided back. For
                    // example, 0.456 gives 45.6, then 46, then 0.46, so "utf-8;q=0.46", while 1
                    // gives "q=1.0".
                    double round = MathUtils.roundToInt(100.0f * floatValue) / 100.0;
                    rhsCharsets.append(charset.name() + ";q=" + round);
                }
                if (rhsCharsets.length() == 0) {
                    rhsCharsets.append(charset2.name());
                }
                String vstring = rhsCharsets.toString();
                Charset charset = (Charset) CollectionUtils.first(exclusiveCharsets);
                if (charset == null) {
                    kotlin.Pair qualityKeyValuePair = (kotlin.Pair) CollectionUtils.first(qualityPairs);
                    if (qualityKeyValuePair != null) {
                        charset = (Charset) qualityKeyValuePair.getFirst();
                    } else {
                        charset = null;
                    }
                    if (charset == null) {
                        charset = Defaults.fallbackCharset;
                    }
                }
                CharsetHeaderValue charh2 = new CharsetHeaderValue(vstring, charset, null);
                pipelineContext.put(RequestKeys.CHARSET_HEADER, charh2);
                // The encoding always records the response charset, even when that charset is
                // absent from the header.
                EncodingValue encodingValue = new EncodingValue(charset2, null);
                pipelineContext.put(ResponseKeys.ENCODING, encodingValue);
                return Unit.INSTANCE;
            }
            default:
                return yads.ObjectPasser.pass(obj);
        }
    }
}
