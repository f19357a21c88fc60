// Stand-in for the desugared Java time library class of this name, which no registry serves in this
// form: only the members that j$.time.zone.ZoneRules calls, each handing on to java.time / java.util.
package j$.time;

public final class LocalDate {
    private final java.time.LocalDate date;

    private LocalDate(java.time.LocalDate date) {
        this.date = date;
    }

    public static LocalDate ofEpochDay(long epochDay) {
        return new LocalDate(java.time.LocalDate.ofEpochDay(epochDay));
    }

    public int getYear() {
        return date.getYear();
    }
}
