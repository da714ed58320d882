/*
 * Stands in for the R8-renamed GeneratedMessageLite of the app's shaded protobuf (tink-android's jar has no class
 * n), with only the members ParamsVersionedMessage, ExtractorLoaderFactory, CompositeAdapter and PlayerBundleFactory call: a is its Builder (c the default
 * instance, d the instance being built), b its default-instance parser, f its MethodToInvoke, j its dynamicMethod.
 */
package com.google.crypto.tink.shaded.protobuf;

import org.chromium.net.internal.com.google.protobuf.zzbe;

import unnamed.CodedInput;
import unnamed.ExtensionLookup;
import unnamed.MessageParser;
import unnamed.ParsedMessage;

public abstract class n<M, B> {
    public enum f {
        GET_MEMOIZED_IS_INITIALIZED, SET_MEMOIZED_IS_INITIALIZED, BUILD_MESSAGE_INFO, NEW_MUTABLE_INSTANCE,
        NEW_BUILDER, GET_DEFAULT_INSTANCE, GET_PARSER
    }

    public static class a<M, B> {
        public final n c;
        public n d;

        public a(n defaultInstance) {
            this.c = defaultInstance;
            Object instance = defaultInstance.j(f.NEW_MUTABLE_INSTANCE);
            this.d = instance != null ? (n) instance : defaultInstance;
        }

        public void g() {
        }

        public n e() {
            return d;
        }

        public n c() {
            return e();
        }

        public n buildPartial() {
            return e();
        }

        public n getDefaultInstanceForType() {
            return c;
        }
    }

    public static class b<T> implements MessageParser<T> {
        @Override
        public ParsedMessage parse(CodedInput dataStream, ExtensionLookup extensionRegistry) throws zzbe {
            return null;
        }
    }

    public static void x(Class<?> messageClass, n defaultInstance) {
    }

    @SuppressWarnings("unchecked")
    public static <T extends n> T u(T defaultInstance, Object bytes, i extensionRegistry)
            throws InvalidProtocolBufferException {
        return (T) defaultInstance.j(f.NEW_MUTABLE_INSTANCE);
    }

    public Object j(f method) {
        return null;
    }

    public a i() {
        return (a) j(f.NEW_BUILDER);
    }

    public n l() {
        return (n) j(f.GET_DEFAULT_INSTANCE);
    }

    public a s() {
        return (a) j(f.NEW_BUILDER);
    }

    public n getDefaultInstanceForType() {
        return l();
    }

    public a newBuilderForType() {
        return s();
    }

    public ByteString g() {
        return ByteString.EMPTY;
    }
}
