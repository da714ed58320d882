// Stands in for Chromium's generated JNI entry points (internal.J.N, natives of the Cronet library
// that the JVM has not), the two that CommandLine calls: append a switch, hand the list over.
package internal.J;

import java.util.List;

public final class N {
    private N() {
    }

    public static void MUoYiNbY(String key, String value) {
    }

    public static void MDkrKi31(List<String> args) {
    }
}
