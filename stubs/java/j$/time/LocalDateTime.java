// Stand-in for the desugared Java time library class of this name, which no registry serves in this
// form: only the members that j$.time.zone.ZoneRules calls, each handing on to java.time / java.util.
package j$.time;

public final class LocalDateTime implements Comparable<LocalDateTime> {
    private final java.time.LocalDateTime dateTime;

    public LocalDateTime(java.time.LocalDateTime dateTime) {
        this.dateTime = dateTime;
    }

    public java.time.LocalDateTime toJavaTime() {
        return dateTime;
    }

    public boolean isBefore(LocalDateTime other) {
        return dateTime.isBefore(other.dateTime);
    }

    public boolean isAfter(LocalDateTime other) {
        return dateTime.isAfter(other.dateTime);
    }

    public int getYear() {
        return dateTime.getYear();
    }

    @Override
    public int compareTo(LocalDateTime other) {
        return dateTime.compareTo(other.dateTime);
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof LocalDateTime && dateTime.equals(((LocalDateTime) other).dateTime);
    }

    @Override
    public int hashCode() {
        return dateTime.hashCode();
    }
}
