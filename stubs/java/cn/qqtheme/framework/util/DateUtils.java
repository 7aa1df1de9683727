package cn.qqtheme.framework.util;

/**
 * Stand-in for qqtheme's DateUtils (not served here): only fillZero, which pads a number below
 * 10 with a leading zero (5 gives "05", 12 gives "12").
 */
public class DateUtils {

    public static String fillZero(int number) {
        return number < 10 ? "0" + number : String.valueOf(number);
    }
}
