/*
 * Returns an int in [min, max), since Math.random is below 1 and the cast truncates; if min equals
 * max, the result is min.
 */
package com.welmenix.fireair.strategy.util;

public final class RandomUtil {
    public static int randomInt(int min, int max) {
        return (int) (Math.random() * (max - min) + min);
    }
}
