/*
 * Levels 0 to 10, each paired with an exclusive flag, are ordered by precedes and advanced by
 * next. Non-exclusive values step to the entry after their level in VALUES, and exclusive values
 * stay where they are.
 */
package app.priority;

public class Priority {

    /**
     * Even levels are non-exclusive and odd levels exclusive; level 10 comes in both forms.
     */
    public static final Priority LEVEL_0 = new Priority(0, false);
    public static final Priority LEVEL_1 = new Priority(1, true);

    public static final Priority LEVEL_2 = new Priority(2, false);
    public static final Priority LEVEL_3 = new Priority(3, true);

    public static final Priority LEVEL_4 = new Priority(4, false);
    public static final Priority LEVEL_5 = new Priority(5, true);

    public static final Priority LEVEL_6 = new Priority(6, false);
    public static final Priority LEVEL_7 = new Priority(7, true);

    public static final Priority LEVEL_8 = new Priority(8, false);
    public static final Priority LEVEL_9 = new Priority(9, true);

    public static final Priority LEVEL_10 = new Priority(10, false);
    public static final Priority LEVEL_10_EXCLUSIVE = new Priority(10, true);

    /**
     * Index equals level for 0 to 10, which next relies on; LEVEL_10_EXCLUSIVE sits at index 11 as
     * the step after LEVEL_10.
     */
    public static final Priority[] VALUES = new Priority[]{
            LEVEL_0,
            LEVEL_1,
            LEVEL_2,
            LEVEL_3,
            LEVEL_4,
            LEVEL_5,
            LEVEL_6,
            LEVEL_7,
            LEVEL_8,
            LEVEL_9,
            LEVEL_10,
            LEVEL_10_EXCLUSIVE,
    };

    public final int level;
    public final boolean exclusive;

    /**
     * Any level is accepted, but next works only for exclusive values or non-exclusive levels from
     * 0 to 10; others make VALUES[level + 1] throw.
     */
    public Priority(int level, boolean exclusive) {
        this.level = level;
        this.exclusive = exclusive;
    }

    public boolean precedes(Priority other) {
        if (level < other.level) {
            return true;
        }
        // At equal levels, LEVEL_2.precedes(LEVEL_2) is true and LEVEL_3.precedes(LEVEL_3) is
        // false; LEVEL_9 is compared by reference, so only that constant, not another Priority(9,
        // true), precedes an equal level.
        return (!exclusive || LEVEL_9 == this) && level == other.level;
    }

    public Priority next() {
        if (exclusive) {
            return this;
        }
        // LEVEL_4 gives LEVEL_5 and LEVEL_10 gives LEVEL_10_EXCLUSIVE, so repeated calls end at an
        // exclusive value that returns itself.
        return VALUES[level + 1];
    }
}
