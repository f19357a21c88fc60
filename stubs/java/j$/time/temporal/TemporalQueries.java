// Stand-in for the desugared Java time library class of this name, which no registry serves in this
// form: only the members that j$.time.zone.ZoneRules calls, each handing on to java.time / java.util.
package j$.time.temporal;

public final class TemporalQueries {
    private TemporalQueries() {
    }

    /** Floor division. */
    public static long m$2(long dividend, long divisor) {
        return Math.floorDiv(dividend, divisor);
    }
}
