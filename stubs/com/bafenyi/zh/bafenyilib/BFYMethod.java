// Stand-in for the maker SDK's state checks: never in review, ads on.
package com.bafenyi.zh.bafenyilib;

public class BFYMethod {
    public static boolean isReviewState() { return false; }

    public static boolean isShowAdState() { return true; }
}
