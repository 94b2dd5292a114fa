package app.math;

/** Checks on double values used by the rounding in the memory monitor. */
public final class DoubleChecks {
    private DoubleChecks() {
    }

    /** True when value is finite and has no fractional part: 3.0 is whole, 3.5 and NaN are not. */
    public static boolean isWhole(double value) {
        return !Double.isNaN(value) && !Double.isInfinite(value) && value == Math.rint(value);
    }
}
