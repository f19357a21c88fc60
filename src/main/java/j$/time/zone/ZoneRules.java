/*
 * Maps instants and local date-times to UTC offsets for one time zone. It keeps parallel arrays:
 * sorted transition epoch seconds, the wall offsets in force around them, the same transitions as
 * pairs of local date-times, and year rules whose per-year transitions are cached. getOffset
 * binary-searches the instant array. getTransition and getValidOffsets go through getOffsetInfo,
 * which returns a ZoneOffset, or a ZoneOffsetTransition for a gap or overlap. The only
 * constructor, used by of, builds one offset with no transitions.
 */
package j$.time.zone;

import j$.time.Instant;
import j$.time.LocalDate;
import j$.time.LocalDateTime;
import j$.time.ZoneOffset;
import j$.util.concurrent.ConcurrentHashMap;

import java.io.Serializable;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

public final class ZoneRules implements Serializable {
    private static final long[] EMPTY_LONG_ARRAY = new long[0];
    private static final ZoneOffsetTransitionRule[] EMPTY_LASTRULES = new ZoneOffsetTransitionRule[0];
    private static final LocalDateTime[] EMPTY_LDT_ARRAY = new LocalDateTime[0];
    /**
     * Per-year transition arrays keyed by Integer year. The field is transient, so it is not
     * serialized.
     */
    private final transient ConcurrentHashMap lastRulesCache = new ConcurrentHashMap();
    private final ZoneOffset[] standardOffsets;
    private final long[] standardTransitions;
    private final long[] savingsInstantTransitions;
    /**
     * Holds two local date-times per instant transition, in ascending order. Entries 2k and 2k+1
     * bound the gap or overlap of transition k.
     */
    private final LocalDateTime[] savingsLocalTransitions;
    /**
     * Has one more entry than the instant transitions: entry i is the offset before transition i,
     * and entry i+1 is the offset after it.
     */
    private final ZoneOffset[] wallOffsets;
    private final ZoneOffsetTransitionRule[] lastRules;

    public final String toString() {
        StringBuilder builder = new StringBuilder("ZoneRules[currentStandardOffset=");
        ZoneOffset[] offsets = this.standardOffsets;
        builder.append(offsets[offsets.length - 1]);
        builder.append("]");
        return builder.toString();
    }

    /**
     * One array serves as both the standard and wall offsets. One empty array serves as both
     * transition lists.
     */
    private ZoneRules(ZoneOffset offset) {
        ZoneOffset[] offsets = new ZoneOffset[1];
        this.standardOffsets = offsets;
        offsets[0] = offset;
        long[] transitions = EMPTY_LONG_ARRAY;
        this.standardTransitions = transitions;
        this.savingsInstantTransitions = transitions;
        this.savingsLocalTransitions = EMPTY_LDT_ARRAY;
        this.wallOffsets = offsets;
        this.lastRules = EMPTY_LASTRULES;
    }

    /**
     * Returns an offset when the local time has exactly one, and the transition itself otherwise.
     * Gap 02:00 to 03:00: 01:30 gives the offset before, 02:30 the transition, 03:00 the offset
     * after. Overlap 02:00 back to 01:00: 00:30 gives the offset before, 01:30 the transition,
     * 02:00 the offset after.
     */
    private Object findOffsetInfo(LocalDateTime dateTime, ZoneOffsetTransition transition) {
        LocalDateTime dateTimeBefore = transition.getDateTimeBefore();
        boolean isGap = transition.isGap();
        boolean isBefore = dateTime.isBefore(dateTimeBefore);
        if (isGap) {
            if (isBefore) {
                return transition.getOffsetBefore();
            }
            if (dateTime.isBefore(transition.getDateTimeAfter())) {
                return transition;
            }
            return transition.getOffsetAfter();
        } else if (!isBefore) {
            return transition.getOffsetAfter();
        } else {
            if (dateTime.isBefore(transition.getDateTimeAfter())) {
                return transition.getOffsetBefore();
            }
            return transition;
        }
    }

    private ZoneOffsetTransition[] findTransitionArray(int year) {
        Integer yearKey = year;
        ZoneOffsetTransition[] cachedTransitions = (ZoneOffsetTransition[]) this.lastRulesCache.get(yearKey);
        if (cachedTransitions != null) {
            return cachedTransitions;
        }
        ZoneOffsetTransitionRule[] rules = this.lastRules;
        ZoneOffsetTransition[] transitions = new ZoneOffsetTransition[rules.length];
        if (rules.length > 0) {
            ZoneOffsetTransitionRule rule = rules[0];
            throw null;
        }
        // Only years before 2100 are cached; later years are rebuilt on each call.
        if (year < 2100) {
            this.lastRulesCache.putIfAbsent(yearKey, transitions);
        }
        return transitions;
    }

    /**
     * floorDiv keeps days before the epoch right. Epoch second -1 at offset zero is day -1, which
     * is 1969-12-31 and year 1969. Truncating division would give day 0 and 1970.
     */
    private int findYear(long epochSecond, ZoneOffset offset) {
        return LocalDate.ofEpochDay(Math.floorDiv(epochSecond + offset.getTotalSeconds(), 86400L)).getYear();
    }

    private Object getOffsetInfo(LocalDateTime dateTime) {
        // No transitions means a fixed offset, so the first standard offset applies to every local
        // time.
        if (this.savingsInstantTransitions.length == 0) {
            return this.standardOffsets[0];
        }
        if (this.lastRules.length > 0) {
            LocalDateTime[] localTransitions = this.savingsLocalTransitions;
            // Past the last stored local transition, the year's rule transitions are checked in
            // order. The first that yields a transition, or the offset before that transition,
            // decides. Otherwise the result from the last transition stands.
            if (dateTime.isAfter(localTransitions[localTransitions.length - 1])) {
                ZoneOffsetTransition[] transitions = findTransitionArray(dateTime.getYear());
                Object info = null;
                for (ZoneOffsetTransition transition : transitions) {
                    info = findOffsetInfo(dateTime, transition);
                    if ((info instanceof ZoneOffsetTransition) || info.equals(transition.getOffsetBefore())) {
                        return info;
                    }
                }
                return info;
            }
        }
        int binarySearch = Arrays.binarySearch(this.savingsLocalTransitions, dateTime);
        // A result of -1 is insertion point 0: the time lies before every stored transition, so
        // the first wall offset applies.
        if (binarySearch == -1) {
            return this.wallOffsets[0];
        }
        if (binarySearch < 0) {
            // Converts the result to the index of the last entry below the time: -4 means
            // insertion point 3, which gives index 2.
            binarySearch = (-binarySearch) - 2;
        } else {
            LocalDateTime[] localTransitions = this.savingsLocalTransitions;
            // An exact match on the first of two equal entries moves to the second, so a
            // zero-length pair counts as passed.
            if (binarySearch < localTransitions.length - 1 && localTransitions[binarySearch].equals(localTransitions[binarySearch + 1])) {
                binarySearch++;
            }
        }
        // An even index means the time lies inside pair k = index / 2, so it is a gap or overlap
        // of transition k.
        if ((binarySearch & 1) == 0) {
            LocalDateTime[] localTransitions = this.savingsLocalTransitions;
            LocalDateTime transitionStart = localTransitions[binarySearch];
            LocalDateTime transitionEnd = localTransitions[binarySearch + 1];
            ZoneOffset[] offsets = this.wallOffsets;
            int offsetIndex = binarySearch / 2;
            ZoneOffset offsetBefore = offsets[offsetIndex];
            ZoneOffset offsetAfter = offsets[offsetIndex + 1];
            // A larger offset after the change, such as +01:00 to +02:00, is a gap, whose local
            // time before is the earlier entry. Otherwise it is an overlap, whose local time
            // before is the later entry.
            if (offsetAfter.getTotalSeconds() > offsetBefore.getTotalSeconds()) {
                return new ZoneOffsetTransition(transitionStart, offsetBefore, offsetAfter);
            }
            return new ZoneOffsetTransition(transitionEnd, offsetBefore, offsetAfter);
        }
        // An odd index means the time is past the end of pair k, so the offset after transition k
        // applies: index 3 gives wallOffsets[2].
        return this.wallOffsets[(binarySearch / 2) + 1];
    }

    public static ZoneRules of(ZoneOffset offset) {
        return new ZoneRules(offset);
    }

    /**
     * Compares the standard transitions and offsets, instant transitions, wall offsets and year
     * rules. savingsLocalTransitions and the cache are not compared.
     */
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ZoneRules)) {
            return false;
        }
        ZoneRules other = (ZoneRules) obj;
        Objects.requireNonNull(other);
        if (j$.util.Objects.equals(null, null) && Arrays.equals(this.standardTransitions, other.standardTransitions) && Arrays.equals(this.standardOffsets, other.standardOffsets) && Arrays.equals(this.savingsInstantTransitions, other.savingsInstantTransitions) && Arrays.equals(this.wallOffsets, other.wallOffsets) && Arrays.equals(this.lastRules, other.lastRules)) {
            return true;
        }
        return false;
    }

    public final ZoneOffset getOffset(Instant instant) {
        if (this.savingsInstantTransitions.length == 0) {
            return this.standardOffsets[0];
        }
        long epochSecond = instant.getEpochSecond();
        if (this.lastRules.length > 0) {
            long[] instantTransitions = this.savingsInstantTransitions;
            // Past the last stored instant, the year comes from the last wall offset. The offset
            // before the first rule transition still ahead applies; if none is ahead, the offset
            // after the last one applies.
            if (epochSecond > instantTransitions[instantTransitions.length - 1]) {
                ZoneOffset[] offsets = this.wallOffsets;
                ZoneOffsetTransition[] transitions = findTransitionArray(findYear(epochSecond, offsets[offsets.length - 1]));
                ZoneOffsetTransition transition = null;
                for (int i = 0; i < transitions.length; i++) {
                    transition = transitions[i];
                    if (epochSecond < transition.toEpochSecond()) {
                        return transition.getOffsetBefore();
                    }
                }
                return transition.getOffsetAfter();
            }
        }
        // A negative result becomes the index of the last transition before the instant, and
        // adding one picks the offset after it. Before every transition, -1 stays -1 and gives
        // wallOffsets[0]. An exact hit on transition 0 gives wallOffsets[1].
        int binarySearch = Arrays.binarySearch(this.savingsInstantTransitions, epochSecond);
        if (binarySearch < 0) {
            binarySearch = (-binarySearch) - 2;
        }
        return this.wallOffsets[binarySearch + 1];
    }

    public final ZoneOffsetTransition getTransition(LocalDateTime dateTime) {
        Object offsetInfo = getOffsetInfo(dateTime);
        if (offsetInfo instanceof ZoneOffsetTransition) {
            return (ZoneOffsetTransition) offsetInfo;
        }
        return null;
    }

    /**
     * A single offset is wrapped in a one-element list. For a gap or overlap, the transition
     * supplies the list.
     */
    public final List getValidOffsets(LocalDateTime dateTime) {
        Object offsetInfo = getOffsetInfo(dateTime);
        if (offsetInfo instanceof ZoneOffsetTransition) {
            return ((ZoneOffsetTransition) offsetInfo).getValidOffsets();
        }
        return Collections.singletonList((ZoneOffset) offsetInfo);
    }

    public final int hashCode() {
        return 0 ^ Arrays.hashCode(this.standardTransitions) ^ Arrays.hashCode(this.standardOffsets) ^ Arrays.hashCode(this.savingsInstantTransitions) ^ Arrays.hashCode(this.wallOffsets) ^ Arrays.hashCode(this.lastRules);
    }

    /**
     * True exactly when there are no instant transitions, which holds for every zone built by of.
     */
    public final boolean isFixedOffset() {
        if (this.savingsInstantTransitions.length == 0) {
            return true;
        }
        return false;
    }
}
