/*
 * Checks whether a string is made up only of hexadecimal digits.
 */
package app.util;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class HexUtils2 {

    /**
     * 判断一个字符串是十六进制字符串
     */
    public static boolean isHex(String str) {
        // The empty string fails, because + needs at least one digit.
        Pattern pattern = Pattern.compile("^[0-9a-fA-F]+$");
        Matcher matcher = pattern.matcher(str);
        return matcher.matches();
    }



}
