// Stand-in for the desugared Java time library class of this name, which no registry serves in this
// form: only the members that j$.time.zone.ZoneRules calls, each handing on to java.time / java.util.
package j$.util.stream;

public final class StreamShape$EnumUnboxingLocalUtility {
    private StreamShape$EnumUnboxingLocalUtility() {
    }

    /** A StringBuilder holding the text. */
    public static StringBuilder m(String text) {
        return new StringBuilder(text);
    }
}
