package com.zendetra.authy.util;

public final class Utility {

    private Utility() {
    }

    /**
     * The first n digits of a number, e.g. getFirstNDigits(1700000000123, 9) = 170000000.
     * Numbers with n digits or fewer are returned as they are.
     */
    public static long getFirstNDigits(long number, int n) {
        long result = number;
        long limit = 1;
        for (int i = 0; i < n; i++) limit *= 10;
        while (Math.abs(result) >= limit) result /= 10;
        return result;
    }
}
