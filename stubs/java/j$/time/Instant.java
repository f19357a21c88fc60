// Stand-in for the desugared Java time library class of this name, which no registry serves in this
// form: only the members that j$.time.zone.ZoneRules calls, each handing on to java.time / java.util.
package j$.time;

public final class Instant {
    private final java.time.Instant instant;

    public Instant(java.time.Instant instant) {
        this.instant = instant;
    }

    public long getEpochSecond() {
        return instant.getEpochSecond();
    }
}
