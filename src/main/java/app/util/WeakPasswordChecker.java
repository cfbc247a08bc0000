/*
 * Classifies a digit-only password as weak using four tests in order: evenly stepped digits, too
 * few distinct digits, one digit filling more than half the positions, and a run of three equal
 * characters. The first test that hits returns true. Any non-digit character makes
 * Integer.parseInt throw NumberFormatException.
 */
package app.util;

import java.util.HashMap;
import java.util.Map;

public class WeakPasswordChecker {

    public static boolean isWeakPassword(String password) {
        Map<Integer, Character> pwdMap = new HashMap<>();
        int weakCount = 0;
        // 判断密码长度是否不足 2 位
        if (password.length() < 2) {
            return true;
        }
        // 判断相邻的连续数字差值
        int[] arr = new int[password.length() - 1];
        int[] num = new int[10];
        /*
        123456，567890
        此类的差值是固定的，如果相等的话，weakCount = + 1
        为输入的数字进行分类
         */
        for (int i = 0, length = password.length() - 1; i < length; i++) {
            String a = String.valueOf(password.charAt(i));
            String b = String.valueOf(password.charAt(i + 1));
            arr[i] = Math.abs(Math.subtractExact(Integer.parseInt(a), Integer.parseInt(b)));//求绝对值
            if (i > 0 && arr[i] == arr[i - 1]) {
                weakCount++;
            }
            num[Integer.parseInt(a)]++;
        }
        // The loop counts every digit except the last, which is added here.
        num[Integer.parseInt(String.valueOf(password.charAt(password.length() - 1)))]++;
        if (weakCount == password.length() - 2) {
            return true;
        }
        int count = 0;
        for (int i = 0; i < num.length; i++) {
            if (num[i] > 0)
                count++;
        }
        // For length 8, at least (8-1)/2 = 3 distinct digits are needed.
        if (count < (password.length() - 1) / 2) // 如果用到的不同数字个数太少，那么也是弱密码
            return true;
        // 求出现次数最多的数字的次数
        int max = num[0];
        // Bubbles the largest count toward num[9] while tracking it in max. This reorders num,
        // which is not read again afterwards.
        for (int i = 1; i < 10; i++) {
            if (max < num[i]) {
                num[i - 1] = num[i];
                num[i] = max;
                max = num[i -1];
            }
        }
        // For "11111234", digit 1 appears 5 times, which is more than 8/2 = 4, so the password is
        // weak.
        if (max > password.length() / 2)
            return true;

        // 校验是否存在相同连续的数据
        if (password.length() > 3) {
            for (int i = 0; i < password.length() - 2; i++) {
                if (password.charAt(i) == password.charAt(i + 1) && password.charAt(i + 1) == password.charAt(i + 2)) {
                    return true;
                }
            }
        }

        return false;
    }

}
