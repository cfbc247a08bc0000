/*
 * Checks user input against the regex patterns in Constants, grades password strength, verifies
 * the ID card check digit, hashes with MD5, masks phone and card numbers and looks up string
 * resources. Most validators pass a pattern from Constants through matchesRegex or Regex.matches.
 * Many one-line methods just forward to another method, so a change to the target also changes
 * every alias that calls it.
 */
package com.elrenix.commonmodule.utils

import com.elrenix.baselibrary.util.ActivityStack
import com.elrenix.commonmodule.common.CommonString.Safelevel
import java.security.MessageDigest

/**
 * 校验类
 */
class ValidatorUtils {
    companion object {

        //手机号
        fun getPhoneRegex(): String = Constants.simplePhoneRegex

        //用户密码
        fun getPasswordRegex():String = Constants.passwordRegex

        //验证车牌号
        fun getPlateRegex(): String = Constants.plateNumberRegex

        //验证身份证号
        fun getIdCardRegex():String = Constants.idCardRegex

        /**
         * 检测用户密码强度
         *
         * - 1。长度小于8不合格；
         *
         * - 2。密码长度超过16不合格；
         *
         * - 3。密码为弱强度，只包含一种符号：
         *      3.1  密码由数字组成-弱；
         *      3.2  密码由字母组成 -弱；
         *      3.3  密码由特殊字符组成-弱；
         *
         * - 4。密码为中强度，只包含两种符号-强：
         *      4.1  密码由数字和字母组成-强；
         *      4.2  密码由数字和特殊字符组成-强；
         *      4.3  密码由字母和特殊字符组成-强；
         *
         * - 5。密码安全：包含三种符号-安全
         */
        fun checkPasswordStrength(password: String): Safelevel {
            // Length is checked first, so a 20-character password with all three kinds of
            // character still gives NULL.
            if (password.length < 8 || password.length > 16) {
                return Safelevel.NULL //不合格密码小于8位或大于16位
            }
            var hasDigit = false
            var hasLetter = false
            var hasSpecialChar = false
            for (c in password.toCharArray()) {
                if (Character.isDigit(c)) hasDigit = true
                if (Character.isLetter(c)) hasLetter = true
                // Any character that is neither a letter nor a digit counts as special, including
                // spaces. Letters from any script, such as Chinese, count as letters.
                if (!Character.isLetterOrDigit(c)) hasSpecialChar = true
            }

            // Example: "abc12345" sets letter and digit, giving a count of 2 and STRONG;
            // "abc123!@" sets all three, giving SECURE.
            val strengthCount = listOf(hasDigit, hasLetter, hasSpecialChar).count { it }

            return when (strengthCount) {
                3 -> Safelevel.SECURE  // 密码安全
                2 -> Safelevel.STRONG  // 密码为中强度
                1 -> Safelevel.WEAK    // 密码为弱强度
                else -> Safelevel.NULL // 不合格
            }
        }

        /**
         * 车牌号校验
         */
        fun isValidPlateNumber(input: String): Boolean {
            return getPlateRegex().toRegex().matches(input)
        }

        /**
         * 身份证号校验
         */
        fun isValidIdCard(cardId: String): Boolean {
            // The regex below also requires the first 17 characters to be digits, so once it
            // passes the toInt calls in the loop can't fail.
            if(cardId.length != 18){//18位
                return false
            } else if (!getIdCardRegex().toRegex().matches(cardId)) {// 正则表达式验证
                return false
            }

            val OFFSET = arrayOf(7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2)
            val verifyNumList = arrayOf(1, 0, 10, 9, 8, 7, 6, 5, 4, 3, 2)

            var sum = 0
            for (i in 0 until 17) {
                // Each of the first 17 digits is multiplied by the weight at the same index and
                // the products are summed. For example, a sum of 100 gives remainder 1, so the
                // last character must be 0.
                sum += cardId.substring(i, i + 1).toInt() * OFFSET[i]
            }
            val remainder = sum % 11

            val lastBit = cardId.substring(17, 18)
            // Remainder 2 is the only slot where the list holds 10, and that value is written as X
            // or x.
            return if (remainder == 2) {
                lastBit.equals("x", true) || lastBit.equals("X", true)
            } else {
                lastBit.toIntOrNull() == verifyNumList[remainder]
            }
        }

        /**
         * 密码校验
         */
        fun isValidPassword(input: String): Boolean {
            return getPasswordRegex().toRegex().matches(input)
        }

        /**
         * 手机号校验
         */
        fun isValidPhone(input: String?): Boolean {
            return matchesRegex(getPhoneRegex(), input)
        }

        /**
         * MD5
         */
        fun md5(data:String?):String = md5Hex(data!!)

        /**
         * 登录密码加密：与修改密码时提交的一样，为 MD5
         */
        fun encryptPassword(password: String): String = md5(password)

        /**
         * Like encryptPassword, returns the MD5 hex of the input.
         */
        fun encrypt(data: String): String = md5(data)

        fun isChinaMobile(input: String?): Boolean = matchesRegex(Constants.chinaMobileRegex, input)
        fun isMobile(input: String?): Boolean = isValidPhone(input)
        fun isPhoneNumber(input: String?): Boolean = isValidPhone(input)
        fun isPlateNumber(input: String): Boolean = isValidPlateNumber(input)
        fun maskMobile(phone: String?): String = maskPhone(phone)
        /**
         * Uses the bank card mask, so the result keeps the first 6 and last 4 characters.
         */
        fun maskIdNumber(idNumber: String): String = maskBankCard(idNumber)
        fun getString(resId: Int): String = getStringRes(resId)
        fun getResourceString(resId: Int): String = getStringRes(resId)

        /**
         * Null or empty input gives "". Any other input needs at least 4 characters or a substring
         * call throws; for example, "12345678901" gives "123****8901".
         */
        fun maskPhone(phone: String?): String {
            val maskMiddle = "****"
            if (phone.isNullOrEmpty()) {
                return ""
            }
            val prefix = phone.substring(0, 3)
            val suffix = phone.substring(phone.length - 4, phone.length)
            return "$prefix$maskMiddle$suffix"
        }

        /**
         * Keeps the first 6 and last 4 characters with eight asterisks between them. The input
         * needs at least 6 characters.
         */
        fun maskBankCard(cardNo: String): String {
            if (cardNo.isEmpty()) return ""

            val prefix = cardNo.substring(0, 6)
            // With 6 to 9 characters the prefix and suffix overlap; for example, "1234567890"
            // gives "123456********7890".
            val suffix = cardNo.substring(cardNo.length - 4)
            val maskMiddle = "********"

            return "$prefix$maskMiddle$suffix"
        }

        fun getStringRes(resId: Int): String {
            // Needs a current activity from ActivityStack; without one the result is "".
            val context = ActivityStack.getInstance().currentActivity()
            return context?.getString(resId) ?: ""  // 确保安全地获取字符串
        }

        fun matchesRegex(regex: String?, input: String?): Boolean {
            // Null or empty input returns false before the pattern is compiled. A null regex with
            // non-empty input makes the !! throw.
            if(input.isNullOrEmpty()) {
                return false
            }
            // matches requires the whole input to fit the pattern, so unanchored patterns are also
            // checked as full matches here.
            return regex!!.toRegex().matches(input)
        }

        /**
         * MD5 摘要，返回32位小写十六进制字符串
         */
        fun md5Hex(content: String): String {
            val digest = MessageDigest.getInstance("MD5")
            val bytes = digest.digest(content.toByteArray(Charsets.UTF_8))
            val builder = StringBuilder(bytes.size * 2)
            for (b in bytes) {
                // A negative byte gives eight hex digits, so -100 gives ffffff9c and only the last
                // two, 9c, are kept. A byte of 10 gives a, which is padded to 0a. Negative bytes
                // also get the pad, but the substring drops it again.
                var hex = Integer.toHexString(b.toInt())
                if (b < 16) {
                    hex = "0$hex"
                }
                builder.append(hex.substring(hex.length - 2))
            }
            return builder.toString()
        }

        // 校验的正则规则
        object Constants {
            //中国手机号的正则
            val chinaMobileRegex = "^((13[0-9])|(14[5,7])|(15[0-3,5-9])|(16[6])|(17[0,1,3,5-8])|(18[0-9])|(19[8,9]))\\d{8}$"

            //判断是否为手机号
            val simplePhoneRegex = "^[1]\\d{10}$"

            //邮箱
            val emailRegex = "^\\w+([-+.]\\w+)*@\\w+([-.]\\w+)*\\.\\w+([-.]\\w+)*$"

            //网址
            val urlRegex = "[a-zA-z]+://[^\\s]*"

            //中文
            val chineseCharRegex = "[\\u4e00-\\u9fa5]"

            // 判断是否全为数字
            val digitsRegex = "[0-9]*"

            // 判断是否全为中文
            val chineseOnlyRegex = "^[\u4e00-\u9fa5]{0,}$"

            // 判断是否全为大小写字母
            val letterOnlyRegex = "^[A-Za-z]+$"

            // 判断是否为数字和字母组成
            val letterDigitPasswordRegex = "^(?![0-9]+\$)(?![a-zA-Z]+\$)[0-9A-Za-z]"

            // 判断是否只由数字、字母、中文组成
            val alphaNumChineseRegex = "^[a-z0-9A-Z\u4e00-\u9fa5]+$"

            // 用户密码：由8到16位数字，字母，符号组成，其中至少要有两项符合上面的规格
            val passwordRegex =
                "^(?![0-9]+\$)(?![a-zA-Z]+\$)[0-9a-zA-Z-`=\\[\\];',.~!@#\$%^&*()_+|{}:\"?]{8,16}$"

            //车牌号
            val plateNumberRegex =
                "^[京津渝沪冀豫云辽黑湘皖鲁新苏浙赣鄂桂甘晋蒙陕吉闽贵粤青藏川宁琼使领A-Za-z]{1}[A-Za-z]{1}[A-Za-z0-9]{4}[A-Za-z0-9挂学警港澳]{1}\$"

            //身份证号
            var idCardRegex = "^[1-9]\\d{5}(18|19|20)\\d{2}(0[1-9]|1[0-2])(0[1-9]|[1-2][0-9]|3[0-1])\\d{3}([0-9Xx])$"
        }
    }
}
