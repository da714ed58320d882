/*
 * Abstract base that joins a Kotlin serialization decoder with abstract hooks for unrelated jobs
 * such as metadata parsing, text paint, SQL writes and address filtering. For decoding, each
 * decodeXxxElement method null-checks its descriptor and forwards to the matching single-value
 * reader (y, H, t, m, o, u, w, z, D), so element reads and plain reads share one implementation.
 * The concrete readers throw SerializationException through throwUntypedError until a subclass
 * overrides them. The static parseInteractionConfig turns a JSON interaction object into an ls3
 * value. writeWith prepares, fills, executes and closes a SQL statement.
 */
package unnamed;

import ads_mobile_sdk.ls3;

import android.graphics.Typeface;

import androidx.media3.common.Metadata;
import androidx.media3.extractor.metadata.MetadataInputBuffer;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import javax.net.ssl.SSLPeerUnverifiedException;

import kotlinx.serialization.SerializationException;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;

// 基础解码器：按元素读取时转发到对应的值读取，未实现的值读取统一抛出异常
public abstract class BaseDecoder implements Decoder, StructureDecoder {
    /**
     * Shared serializer instances for primitive, collection and pair types, created once when the
     * class loads.
     */
    public static final StringCodec stringSerializer = new StringCodec();
    public static final BooleanCodec booleanSerializer = new BooleanCodec();
    public static final ByteCodec byteSerializer = new ByteCodec();
    public static final CharCodec charSerializer = new CharCodec();
    public static final DefaultValueSupplier doubleSerializer = new DefaultValueSupplier(0);
    public static final FloatCodec floatSerializer = new FloatCodec();
    public static final SwitchProvider intSerializer = new SwitchProvider(0);
    public static final LongCodec longSerializer = new LongCodec();
    public static final ShortCodec shortSerializer = new ShortCodec();
    public static final UnitCodec unitSerializer = new UnitCodec();
    public static final ListCodec listSerializer = new ListCodec();
    public static final MapCodec mapSerializer = new MapCodec();
    public static final ads_mobile_sdk.bh2 setSerializer = new ads_mobile_sdk.bh2();
    public static final PairCodec pairSerializer = new PairCodec();
    /**
     * Only the value 22 changes toString, which then returns delegate().toString(). Every other
     * value uses Object.toString.
     */
    public final int decoderType;

    public BaseDecoder(int i){this.decoderType=i;}

    public abstract Object delegate();
    /**
     * Example: seed 1 with a members map that hashes to 10 gives (10 + 1) * 31 = 341. Large sums
     * wrap around as ordinary int arithmetic.
     */
    public static int combineHash(JsonObjectNode node, int seed) {
        return (node.members.hashCode() + seed) * 31;
    }

    public abstract boolean isSupported(FeatureSpec spec);

    public abstract boolean isReady();

    public static ls3 parseInteractionConfig(JsonObjectNode interaction) {
        try {
            // 获取视频自动播放开始时间
            ads_mobile_sdk.gh3 autoPlayStartTime;
            // An absent key gives a null start time. A present value is upper-cased with
            // Locale.ROOT before the enum lookup, so matching ignores case and does not depend on
            // the device's language rules.
            if (interaction.members.containsKey("video_auto_play_start_time")) {
                String autoPlayStartTimeStr = interaction.getElement("video_auto_play_start_time").asString();
                try {
                    String s = autoPlayStartTimeStr.toUpperCase(Locale.ROOT);
                    autoPlayStartTime = Enum.valueOf(ads_mobile_sdk.gh3.class, s);
                } catch (IllegalArgumentException e) {
                    // An unknown name becomes a checked Exception carrying the raw string. The
                    // outer catch rethrows it unchanged.
                    throw new Exception(
                        Strings.concat("Invalid for value enum ", BaseDecoder.class.getName(), ": ", autoPlayStartTimeStr), e);
                }
            } else {
                autoPlayStartTime = null;
            }

            hk4UrlMappingCheck:
            {
            }
            JsonObjectNode urlMapping = ads_mobile_sdk.su1.a_5(interaction, "url_mapping");
            // clickUrl and the interaction types are read only when url_mapping is present.
            // Without it, clickUrl is null and the type list stays empty.
            String clickUrl = urlMapping != null ? ads_mobile_sdk.su1.a(urlMapping, "click_url", "") : null;

            // 获取互动类型
            ArrayList interactionTypes = new ArrayList<>();
            if (urlMapping != null) {
                JsonArrayNode interactionTypeArray = ads_mobile_sdk.su1.e(urlMapping, "interaction_types");
                if (interactionTypeArray != null) {
                    ArrayList<JsonElementNode> elements = interactionTypeArray.elements;
                    int size = elements.size();
                    int index = 0;
                    int cursor = 0;
                    // Walks the array with cursor, while index only counts items and guards
                    // against int overflow. Elements whose asString returns null are skipped, so
                    // the list can be shorter than the array.
                    while (cursor < size) {
                        Object element = elements.get(cursor);
                        cursor++;
                        int nextIndex = index + 1;
                        if (index < 0) {
                            ListUtils.throwIndexOverflow();
                            throw null;
                        }
                        JsonElementNode typeElement = (JsonElementNode) element;
                        String interactionType = typeElement.asString();
                        if (interactionType != null) {
                            interactionTypes.add(interactionType);
                        }
                        index = nextIndex;
                    }
                }
            }

            // Read from the interaction object itself, not from url_mapping.
            int requiredScreenHoldSec = ads_mobile_sdk.su1.a(interaction, "required_screen_hold_sec", 0);
            return new ls3(requiredScreenHoldSec, autoPlayStartTime, clickUrl, interactionTypes);
        } catch (Throwable thrown) {
            // Rethrows any failure, checked or unchecked, without wrapping it, because the generic
            // exception type is erased at runtime.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Passes only for null; any non-null value goes to AssertionHelper.fail.
     */
    public static void checkAbsent(Object value) {
        if (value == null) {
            return;
        }
        AssertionHelper.fail();
    }

    public Metadata extractMetadata(MetadataInputBuffer inputBuffer) {
        ByteBuffer buffer = inputBuffer.data;
        buffer.getClass();
        // Precondition checked before parseMetadata runs: the buffer must start at position 0 and
        // be backed by an array with zero offset. Otherwise Checks.checkArgument fails.
        Checks.checkArgument(buffer.position() == 0 && buffer.hasArray() && buffer.arrayOffset() == 0);
        return parseMetadata(inputBuffer, buffer);
    }

    public abstract Integer getCount();

    /**
     * Returning true makes decodeNullableSerializableElement decode the value even for
     * non-nullable serializers. A subclass that returns false gets null for those serializers
     * instead.
     */
    @Override public boolean F(){ return true; }
    @Override public boolean decodeBooleanElement(SerialDescriptor descriptor, int index){ descriptor.getClass(); return y(); }
    @Override public boolean y(){ throwUntypedError(); throw null; }
    @Override public abstract byte H();
    @Override public byte decodeByteElement(ElementDescriptor descriptor, int index){ descriptor.getClass(); return H(); }
    @Override public short decodeShortElement(ElementDescriptor descriptor, int index){ descriptor.getClass(); return t(); }
    @Override public abstract short t();
    @Override public int decodeIntElement(SerialDescriptor descriptor, int index){ descriptor.getClass(); return m(); }
    @Override public abstract int m();
    @Override public long decodeLongElement(SerialDescriptor descriptor, int index){ descriptor.getClass(); return o(); }
    @Override public abstract long o();
    @Override public float decodeFloatElement(SerialDescriptor descriptor, int index){ descriptor.getClass(); return u(); }
    @Override public float u(){ throwUntypedError(); throw null; }
    @Override public double decodeDoubleElement(SerialDescriptor descriptor, int index){ descriptor.getClass(); return w(); }
    @Override public double w(){ throwUntypedError(); throw null; }
    @Override public char decodeCharElement(ElementDescriptor descriptor, int index){ descriptor.getClass(); return z(); }
    @Override public char z(){ throwUntypedError(); throw null; }
    public abstract float measureText(PaintSpec paint);
    @Override public String decodeStringElement(SerialDescriptor desc, int index){ desc.getClass(); return D(); }
    @Override public String D(){ throwUntypedError(); throw null; }
    @Override public Object decodeNullableSerializableElement(SerialDescriptor desc, int index, Serializer la, Object old){
        desc.getClass();
        la.getClass();
        // Decodes when the serializer's descriptor is nullable or F() is true, and otherwise
        // returns null without reading anything. The old value argument is ignored by both element
        // methods.
        if( la.getDescriptor().isNullable() || F() ) {
            return f(la);
        }else{
            return null;
        }
    }
    @Override public Object decodeSerializableElement(SerialDescriptor descriptor, int index, Serializer la, Object o){
        descriptor.getClass();
        la.getClass();
        return f(la);
    }
    /**
     * Returning this means nested structures are read by the same decoder with no extra state. For
     * the same reason, endStructure only null-checks its argument.
     */
    @Override public StructureDecoder b(SerialDescriptor descriptor){ descriptor.getClass(); return this; }
    public abstract RenderState getRenderState();
    @Override public Decoder decodeInlineElement(ElementDescriptor desc, int index){
        desc.getClass();
        // The inline element is decoded through s with that element's own descriptor, and by
        // default s also returns this decoder.
        return s(desc.elementDescriptorAt(index));
    }
    @Override public Decoder s(SerialDescriptor descriptor){ descriptor.getClass(); return this; }
    /**
     * Looking up the next element index is not supported here, and this always throws.
     */
    @Override public int g(SerialDescriptor desc){ desc.getClass(); throwUntypedError(); throw null; }
    @Override public void endStructure(SerialDescriptor desc){ desc.getClass(); }
    public abstract List filterList(List addressList, String hostname) throws SSLPeerUnverifiedException;

    // 抛出未知类型错误
    public void throwUntypedError(){
        throw new SerializationException(ReflectionHelper.getKotlinClass(getClass()) + " can't retrieve untyped values");
    }
    public abstract void setTextSize(PaintSpec paint, float scale);
    public abstract void applyTypeface(Typeface tf, boolean isDisplayBold); // 字体样式处理
    public abstract void writeValue(SqlStatement statement, Object value);
    public abstract String getTypeName();
    /**
     * A null value writes nothing and prepares no statement. The statement is closed on both
     * paths: on failure closeFinally receives the cause before the exception propagates, and on
     * success it is closed with null.
     */
    public void writeWith(SqlDatabase database, Object value){
        database.getClass();
        if(value==null) return;
        SqlStatement statement = database.prepareStatement(getTypeName());
        try{
            writeValue(statement, value); // 写入值
            statement.execute();
        }catch(Throwable failure){
            try { throw failure; } finally { Closeables.closeFinally(statement, failure); }
        }
        Closeables.closeFinally(statement, null);
    }

    public abstract void onIntValue(int value);

    @Override
    public String toString() {
        switch (decoderType) {
            case 22:
                return delegate().toString();
            default:
                return super.toString();
        }
    }

    public abstract void writeBytes(byte[] b, int or, int off) throws IOException;

    public abstract Metadata parseMetadata(MetadataInputBuffer inputBuffer, ByteBuffer byteBuffer); // 解析元数据

    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
