/*
 * Sorts strings in descending natural order by comparing the second argument against the first;
 * for example, "b" sorts before "a". It holds no state, so one shared INSTANCE serves all callers.
 */
package app.frames;

import java.util.Comparator;

import kotlin.jvm.internal.Intrinsics;

public final class ReverseOrderComparator implements Comparator {
    public static final ReverseOrderComparator INSTANCE;

    @Override
    public final int compare(final Object o, final Object o2) {
        final String s = (String)o;
        final String s2 = (String)o2;
        Intrinsics.checkNotNullExpressionValue(s, "s");
        return s2.compareTo(s);
    }

    static {
        INSTANCE = new ReverseOrderComparator();
    }
}
