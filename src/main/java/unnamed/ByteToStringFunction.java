package unnamed;

import kotlin.jvm.functions.Function1;
public final class ByteToStringFunction implements Function1 {

    @Override
    public final Object invoke(Object obj) {
        return String.valueOf(((Byte) obj).byteValue() & 0xff);
    }
}
