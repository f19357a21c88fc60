// Stand-in for the desugared Java time library class of this name, which no registry serves in this
// form: only the members that j$.time.zone.ZoneRules calls, each handing on to java.time / java.util.
package j$.time.zone;

import j$.time.LocalDateTime;
import j$.time.ZoneOffset;

import java.util.ArrayList;
import java.util.List;

public final class ZoneOffsetTransition {
    private final java.time.zone.ZoneOffsetTransition transition;

    ZoneOffsetTransition(LocalDateTime transition, ZoneOffset offsetBefore, ZoneOffset offsetAfter) {
        this.transition = java.time.zone.ZoneOffsetTransition.of(
                transition.toJavaTime(), offsetBefore.toJavaTime(), offsetAfter.toJavaTime());
    }

    public LocalDateTime getDateTimeBefore() {
        return new LocalDateTime(transition.getDateTimeBefore());
    }

    public LocalDateTime getDateTimeAfter() {
        return new LocalDateTime(transition.getDateTimeAfter());
    }

    public ZoneOffset getOffsetBefore() {
        return new ZoneOffset(transition.getOffsetBefore());
    }

    public ZoneOffset getOffsetAfter() {
        return new ZoneOffset(transition.getOffsetAfter());
    }

    public boolean isGap() {
        return transition.isGap();
    }

    public long toEpochSecond() {
        return transition.toEpochSecond();
    }

    public List<ZoneOffset> getValidOffsets() {
        // A gap has no valid offset; an overlap has both.
        List<ZoneOffset> offsets = new ArrayList<>();
        if (!isGap()) {
            offsets.add(getOffsetBefore());
            offsets.add(getOffsetAfter());
        }
        return offsets;
    }
}
