// Stand-in for the desugared Java time library class of this name, which no registry serves in this
// form: only the members that j$.time.zone.ZoneRules calls, each handing on to java.time / java.util.
package j$.time;

public final class ZoneOffset {
    private final java.time.ZoneOffset offset;

    public ZoneOffset(java.time.ZoneOffset offset) {
        this.offset = offset;
    }

    public java.time.ZoneOffset toJavaTime() {
        return offset;
    }

    public int getTotalSeconds() {
        return offset.getTotalSeconds();
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof ZoneOffset && offset.equals(((ZoneOffset) other).offset);
    }

    @Override
    public int hashCode() {
        return offset.hashCode();
    }

    @Override
    public String toString() {
        return offset.toString();
    }
}
