/*
 * Builds the styled sentences that describe a scene's actions and launch conditions, returned as
 * SpannableStringBuilder text in which chosen words carry both an Annotation and a RoundedSpan
 * over the same range. actionText and launchText each join localized resource strings, item names
 * and padding from spaces into one string. They then find each span's offsets by measuring
 * prefixes of that same string again, so the joined text and its offset expressions must always be
 * edited together. launchText also reads the current scene from the HomeDataCache singleton for
 * its launch count and time window, and formats that window with weekText and padTime. All members
 * live in the companion object and keep no state of their own.
 */
package com.elrenix.customer.util

import android.content.Context
import android.text.Annotation
import android.text.SpannableStringBuilder
import android.text.Spanned
import app.home.keys.ReportKeys
import app.home.keys.StatusCodes
import com.elrenix.commonmodule.bean.Action
import com.elrenix.commonmodule.bean.Launch
import com.elrenix.commonmodule.utils.HomeDataCache
import com.elrenix.customer.R
import spans.RoundedSpan

/**
 * Has no instance members; callers use the companion functions directly, so there is nothing to
 * construct or keep.
 */
class SceneTextFormatter {

    companion object {

        /**
         * Builds one action line whose layout depends on item.type, then styles the name (and, for
         * the third and fourth types, the status word) with an Annotation plus a RoundedSpan. Any
         * other type leaves the text empty and both offsets at 0.
         */
        fun actionText(item: Action, context: Context): SpannableStringBuilder {

            var str = ""
            var from = 0
            var to = 0

            // Only the third and fourth types set this second range; for other types it stays 0..0
            // and is never applied.
            var from2 = 0
            var to2 = 0

            // For this type the text is the control label, four spaces, the name, four spaces,
            // then the template name. A null deviceTplVo gives the text "null" here, because
            // Kotlin string concatenation writes null that way.
            if (item.type == StatusCodes.second) {

                str = context.getString(R.string.common_str_control) + spaces(
                    2
                ) + item.name + spaces(2) + item.deviceTplVo?.name

                // Starts two spaces into the four-space gap, so the span keeps two padding spaces
                // before the name. Example: a label of length 2 gives from = 4.
                from = (context.getString(R.string.common_str_control) + spaces(1)).length

                // Ends two spaces into the gap after the name. With label length 2 and name
                // "Lamp", to = 2+4+4+2 = 12, so the range 4..11 is two spaces, "Lamp" (6..9), then
                // two spaces.
                to = (context.getString(R.string.common_str_control)+ spaces(2) + item.name + spaces(
                    1
                )).length

            } else if (item.type == StatusCodes.fourth) {

                // Only the exact string "1" counts as enabled; null, "0" or any other value picks
                // the close text.
                val status: String = if (item.enable == "1") {
                    context.getString(R.string.common_str_perform_open)
                } else {
                    context.getString(R.string.common_str_close)
                }


                // Starts with two spaces so that the name span, which begins at 0, gets the same
                // two-space lead-in that the label gives other lines.
                str = spaces(1)+ item.name + spaces(2) + context.getString(R.string.common_str_scene) + spaces(2) + status + spaces(1)

                // from stays 0 here. With name "Home", to = 2+4+2 = 8, so the range 0..7 covers
                // two spaces, "Home" and two spaces, and the other two gap spaces stay unstyled.
                to = (spaces(1) + item.name + spaces(1)).length

                // Starts two spaces before the status word: 2 + name + 4 + scene label + 2. With a
                // name of 4 and a scene label of length s, from2 = 12 + s.
                from2 = (spaces(1)+item.name + spaces(2) + context.getString(R.string.common_str_scene) + spaces(1)).length

                // Runs to the end, so the status span takes in the two trailing spaces added on
                // the line above.
                to2 = str.length

            } else if (item.type == StatusCodes.third) {
                // Same layout and offsets as the fourth type; only the status strings differ.
                val status: String = if (item.enable == "1") {
                    context.getString(R.string.common_str_perform_auto_open)
                } else {
                    context.getString(R.string.common_str_perform_auto_close)
                }

                str = spaces(1)+item.name + spaces(2) + context.getString(R.string.common_str_scene) + spaces(2) + status + spaces(1)

                to = (spaces(1)+item.name + spaces(1)).length

                from2 = (spaces(1)+item.name + spaces(2) + context.getString(R.string.common_str_scene) + spaces(1)).length

                to2 = str.length

            }

            // The offsets were computed from str itself, so they index this builder directly.
            val spannableBuilder = SpannableStringBuilder(str)

            // The Annotation and the RoundedSpan on the next call share the exact same range, so
            // any change to one range must be made to both.
            spannableBuilder.setSpan(
                Annotation("key", "rounded"),
                from,
                to,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )

            spannableBuilder.setSpan(
                RoundedSpan(30f, context),
                from,
                to,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )

            // Matches the two types that set from2/to2, so the second range is applied only where
            // it was computed.
            if (item.type == StatusCodes.fourth || item.type == StatusCodes.third) {
                spannableBuilder.setSpan(
                    Annotation("key", "rounded"),
                    from2,
                    to2,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )

                spannableBuilder.setSpan(
                    RoundedSpan(30f, context),
                    from2,
                    to2,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }


            return spannableBuilder
        }

        /**
         * Builds the sentence for the launch condition at position in the current scene's launch
         * list. The connecting word, the closing text and which parts are styled depend on
         * position, the list size, src and whether the scene has a time window. The current scene
         * in HomeDataCache must be set: every branch dereferences it with !!, which throws if it
         * is null.
         */
        fun launchText(item: Launch, context: Context, position: Int, src: String): SpannableStringBuilder {


            // Stays empty unless the scene has a time window whose start hour is non-empty. In
            // that case it becomes the weekday text, a space, then HH:MM-HH:MM. Example: wday
            // 1..5, from 8:5, to 18:30 gives the workday text + " 08:05-18:30".
            var tiemSpanStr = ""
            // Every later time-window check repeats this exact condition; they must stay
            // identical, or from3/to3 will be used without having been set for the text.
            if (HomeDataCache.getInstance().sceneCurrent!!.timeSpan != null && HomeDataCache.getInstance().sceneCurrent!!.timeSpan.from.hour?.isNotEmpty() == true) {
                tiemSpanStr =
                    weekText(
                        HomeDataCache.getInstance().sceneCurrent!!.timeSpan.wday,
                        context
                    ) + " " + padTime(
                        HomeDataCache.getInstance().sceneCurrent!!.timeSpan.from.hour
                    ) + ":" + padTime(
                        HomeDataCache.getInstance().sceneCurrent!!.timeSpan.from.min
                    ) + "-" + padTime(HomeDataCache.getInstance().sceneCurrent!!.timeSpan.to.hour) + ":" + padTime(
                        HomeDataCache.getInstance().sceneCurrent!!.timeSpan.to.min
                    )

            }

            // Writes into the caller's Launch object, so the replaced name stays on item after
            // this call returns. Note that this checks item.src while the layout below uses the
            // src parameter.
            if (item.src == ReportKeys.userKey) {
                item.name = context.getString(R.string.scene_create_launch_eq_manual)
            }

            var str1 = ""

            var from1 = 0
            var to1 = 0

            var from2 = 0
            var to2 = 0

            var from3 = 0
            var to3 = 0

            // position 0 is tested before the last index, so in a one-element list the single item
            // takes the first-item branch. Any other position, including one outside the list,
            // falls to the middle branch.
            when {
                // The first item opens with the "when" text; items after it open with the "or"
                // text.
                position == 0 -> {
                    // With more launches to follow, no closing tips text is added; it goes only
                    // after the item that ends the sentence.
                    if (HomeDataCache.getInstance().sceneCurrent!!.launchList.size > 1) {
                        if (src == ReportKeys.deviceKey) {
                            if (HomeDataCache.getInstance().sceneCurrent!!.timeSpan != null && HomeDataCache.getInstance().sceneCurrent!!.timeSpan.from.hour?.isNotEmpty() == true) {
                                // Layout: label, 4 spaces, name, 8 spaces, template name, 4
                                // spaces, "and" text, 4 spaces, time text, 2 spaces.
                                str1 = context.getString(R.string.scene_create_when_tips) + spaces(
                                    2
                                ) + item.name + spaces(3) + item.deviceTplVo?.name + spaces(2) + context.getString(
                                    R.string.scene_create_and_tips
                                ) + spaces(2) + tiemSpanStr + spaces(1)

                                from1 = (context.getString(R.string.scene_create_when_tips) + spaces(
                                    1
                                )).length
                                // The -1 ends the span after one padding space, not two. With
                                // label length 2 and name length 4, the range is 4..10: spaces at
                                // 4 and 5, the name at 6..9, one space at 10.
                                to1 = (context.getString(R.string.scene_create_when_tips) + spaces(
                                    2
                                ) + item.name + spaces(1)).length - 1

                                // Starts four spaces into the eight-space gap after the name. With
                                // the numbers above, the gap is 10..17, from2 = 14 and the
                                // template name begins at 18.
                                from2 =
                                    (context.getString(R.string.scene_create_when_tips) + spaces(
                                        2
                                    ) + item.name + spaces(2)).length
                                // Keeps two padding spaces after the template name: with the
                                // numbers above, to2 = 20 + template length.
                                to2 =
                                    (context.getString(R.string.scene_create_when_tips) + spaces(2) + item.name + spaces(
                                        3
                                    ) + item.deviceTplVo?.name + spaces(1)).length

                                // Starts two spaces into the gap before the time text, the same
                                // lead-in used for the name.
                                from3 =
                                    (context.getString(R.string.scene_create_when_tips) + spaces(2) + item.name + spaces(3) + item.deviceTplVo?.name + spaces(2) + context.getString(
                                        R.string.scene_create_and_tips
                                    ) + spaces(1)).length
                                // Runs to the end, so the time span includes the two trailing
                                // spaces.
                                to3 = str1.length



                            } else {
                                // Same as above without the "and"/time part; the text ends two
                                // spaces after the template name.
                                str1 =
                                    context.getString(R.string.scene_create_when_tips) + spaces(
                                        2
                                    ) + item.name + spaces(3) + item.deviceTplVo?.name + spaces(1)

                                from1 = (context.getString(R.string.scene_create_when_tips) + spaces(
                                    1
                                )).length
                                to1 =
                                    (context.getString(R.string.scene_create_when_tips) + spaces(2) + item.name + spaces(
                                        1
                                    )).length - 1

                                from2 =
                                    (context.getString(R.string.scene_create_when_tips) + spaces(2) + item.name + spaces(
                                        2
                                    )).length
                                // The template span runs to the end and takes in those two
                                // trailing spaces.
                                to2 = str1.length
                            }


                        } else {

                            // Without a device source only the name is shown, followed by two
                            // spaces that end up inside the span.
                            str1 =
                                context.getString(R.string.scene_create_when_tips) + spaces(2) + item.name + spaces(
                                    1
                                )
                            from1 = (context.getString(R.string.scene_create_when_tips) + spaces(
                                1
                            )).length
                            // Ends at the text's end. For user and access sources this offset is
                            // never used, because the method returns before any span is set.
                            to1 = str1.length
                        }

                    } else {
                        // A list of one (or none) makes this first item also the last, so each
                        // text here ends with the closing tips string.
                        if (src == ReportKeys.deviceKey) {
                            if (HomeDataCache.getInstance().sceneCurrent!!.timeSpan != null && HomeDataCache.getInstance().sceneCurrent!!.timeSpan.from.hour?.isNotEmpty() == true) {

                                // Like the multi-item device text, but the time part is followed
                                // by 4 spaces and the closing tips string instead of 2 spaces.
                                str1 = context.getString(R.string.scene_create_when_tips) + spaces(
                                    2
                                ) + item.name + spaces(3) + item.deviceTplVo?.name + spaces(2) + context.getString(
                                    R.string.scene_create_and_tips
                                ) + spaces(2) + tiemSpanStr + spaces(2) + context.getString(
                                    R.string.function_create_page_launch_condition_tips_end
                                )

                                from1 = (context.getString(R.string.scene_create_when_tips) + spaces(
                                    1
                                )).length
                                // Unlike the other branches, this offset has no -1, so two padding
                                // spaces follow the name.
                                to1 = (context.getString(R.string.scene_create_when_tips) + spaces(
                                    2
                                ) + item.name + spaces(1)).length

                                from2 =
                                    (context.getString(R.string.scene_create_when_tips) + spaces(
                                        2
                                    ) + item.name + spaces(2)).length
                                // Ends four spaces after the template name, which is the whole gap
                                // before the "and" text.
                                to2 =
                                    (context.getString(R.string.scene_create_when_tips) + spaces(2) + item.name + spaces(
                                        3
                                    ) + item.deviceTplVo?.name + spaces(2)).length

                                // Two spaces before the time text. The end below is counted back
                                // from the end of the whole text, which here ends with four spaces
                                // and the closing tips string.
                                from3 =
                                    (context.getString(R.string.scene_create_when_tips) + spaces(
                                        2
                                    ) + item.name + spaces(3) + item.deviceTplVo?.name + spaces(2) + context.getString(
                                        R.string.scene_create_and_tips
                                    ) + spaces(1)).length
                                // leave the last two characters of the text out of the span
                                to3 =
                                    str1.length - 2

                            } else {
                                // Without a time window: label, name, template name, 4 spaces,
                                // closing tips string.
                                str1 = context.getString(R.string.scene_create_when_tips) + spaces(
                                    2
                                ) + item.name + spaces(3) + item.deviceTplVo?.name + spaces(2) + context.getString(
                                    R.string.function_create_page_launch_condition_tips_end
                                )

                                from1 = (context.getString(R.string.scene_create_when_tips) + spaces(
                                    1
                                )).length
                                to1 =
                                    (context.getString(R.string.scene_create_when_tips) + spaces(2) + item.name + spaces(
                                        1
                                    )).length - 1

                                from2 =
                                    (context.getString(R.string.scene_create_when_tips) + spaces(2) + item.name + spaces(
                                        2
                                    )).length
                                // Counted from the end of the text, so this offset moves with the
                                // length of the closing tips string.
                                to2 = str1.length - 2
                            }


                        } else {
                            // Non-device layout: label, 4 spaces, name, 4 spaces, closing tips
                            // string.
                            str1 = context.getString(R.string.scene_create_when_tips) + spaces(
                                2
                            ) + item.name + spaces(2) + context.getString(
                                R.string.function_create_page_launch_condition_tips_end
                            )

                            from1 = (context.getString(R.string.scene_create_when_tips) + spaces(
                                1
                            )).length
                            // Again counted back two characters from the end of the text, which
                            // finishes with the closing tips string.
                            to1 = str1.length - 2
                        }
                    }
                }

                // Reached only for a position other than 0, so a last item always opens with the
                // "or" text and ends with the closing tips string.
                position == HomeDataCache.getInstance().sceneCurrent!!.launchList.size - 1 -> { // item is last
                    if (src == ReportKeys.deviceKey) {
                        if (HomeDataCache.getInstance().sceneCurrent!!.timeSpan != null && HomeDataCache.getInstance().sceneCurrent!!.timeSpan.from.hour?.isNotEmpty() == true) {
                            // Same layout as the single-launch device text with a time window,
                            // with the "or" label in place of the "when" label.
                            str1 = context.getString(R.string.scene_create_or_tips) + spaces(
                                2
                            ) + item.name + spaces(3) + item.deviceTplVo?.name + spaces(2) + context.getString(
                                R.string.scene_create_and_tips
                            ) + spaces(2) + tiemSpanStr + spaces(2) + context.getString(
                                R.string.function_create_page_launch_condition_tips_end
                            )

                            from1 = (context.getString(R.string.scene_create_or_tips) + spaces(
                                1
                            )).length
                            to1 = (context.getString(R.string.scene_create_or_tips) + spaces(
                                2
                            ) + item.name + spaces(1)).length - 1

                            from2 =
                                (context.getString(R.string.scene_create_or_tips) + spaces(2) + item.name + spaces(
                                    2
                                )).length
                            to2 =
                                (context.getString(R.string.scene_create_or_tips) + spaces(2) + item.name + spaces(
                                    3
                                ) + item.deviceTplVo?.name + spaces(1)).length

                            from3 =
                                (context.getString(R.string.scene_create_or_tips) + spaces(2) + item.name + spaces(
                                    3
                                ) + item.deviceTplVo?.name + spaces(2) + context.getString(R.string.scene_create_and_tips) + spaces(
                                    1
                                )).length
                            // Same end rule as in the single-launch branch: two characters before
                            // the end of a text that finishes with the closing tips string.
                            to3 =
                                str1.length - 2

                        } else {
                            str1 = context.getString(R.string.scene_create_or_tips) + spaces(
                                2
                            ) + item.name + spaces(3) + item.deviceTplVo?.name + spaces(2) + context.getString(
                                R.string.function_create_page_launch_condition_tips_end
                            )

                            from1 = (context.getString(R.string.scene_create_or_tips) + spaces(
                                1
                            )).length
                            // No -1 here, so two padding spaces follow the name, the same as in
                            // the single-launch branch without a time window.
                            to1 =
                                (context.getString(R.string.scene_create_or_tips) + spaces(2) + item.name + spaces(
                                    1
                                )).length

                            from2 =
                                (context.getString(R.string.scene_create_or_tips) + spaces(2) + item.name + spaces(
                                    2
                                )).length
                            // Counted back from the end of the text, as in the matching
                            // single-launch branch.
                            to2 =
                                str1.length - 2
                        }

                    } else {

                        // Non-device last item: "or" label, name, 4 spaces, closing tips string.
                        str1 = context.getString(R.string.scene_create_or_tips) + spaces(
                            2
                        ) + item.name + spaces(2) + context.getString(
                            R.string.function_create_page_launch_condition_tips_end
                        )

                        from1 = (context.getString(R.string.scene_create_or_tips) + spaces(
                            1
                        )).length
                        to1 = str1.length - 2
                    }

                }

                else -> { // item is middle

                    // Middle items use the "or" label and no closing string, and so mirror the
                    // first-item branch for multi-launch lists.
                    if (src == ReportKeys.deviceKey) {
                        if (HomeDataCache.getInstance().sceneCurrent!!.timeSpan != null && HomeDataCache.getInstance().sceneCurrent!!.timeSpan.from.hour?.isNotEmpty() == true) {
                            // Same layout as the first multi-launch device text, with "or" in
                            // place of "when"; it ends with two spaces after the time text.
                            str1 =
                                context.getString(R.string.scene_create_or_tips) + spaces(2) + item.name + spaces(
                                    3
                                ) + item.deviceTplVo?.name + spaces(2) + context.getString(
                                    R.string.scene_create_and_tips
                                ) + spaces(2) + tiemSpanStr + spaces(1)

                            from1 = (context.getString(R.string.scene_create_or_tips) + spaces(
                                1
                            )).length
                            to1 =
                                (context.getString(R.string.scene_create_or_tips) + spaces(2) + item.name + spaces(
                                    1
                                )).length - 1

                            from2 =
                                (context.getString(R.string.scene_create_or_tips) + spaces(2) + item.name + spaces(
                                    2
                                )).length
                            to2 =
                                (context.getString(R.string.scene_create_or_tips) + spaces(2) + item.name + spaces(
                                    3
                                ) + item.deviceTplVo?.name + spaces(1)).length

                            from3 =
                                (context.getString(R.string.scene_create_or_tips) + spaces(2) + item.name + spaces(
                                    3
                                ) + item.deviceTplVo?.name + spaces(2) + context.getString(R.string.scene_create_and_tips) + spaces(
                                    1
                                )).length
                            // Runs to the end, taking in the two trailing spaces.
                            to3 = str1.length


                        } else {
                            // Ends two spaces after the template name; the name span below has no
                            // -1, so it keeps both of its trailing spaces.
                            str1 =
                                context.getString(R.string.scene_create_or_tips) + spaces(2) + item.name + spaces(
                                    3
                                ) + item.deviceTplVo?.name + spaces(1)

                            from1 = (context.getString(R.string.scene_create_or_tips) + spaces(
                                1
                            )).length
                            to1 =
                                (context.getString(R.string.scene_create_or_tips) + spaces(2) + item.name + spaces(
                                    1
                                )).length

                            from2 =
                                (context.getString(R.string.scene_create_or_tips) + spaces(2) + item.name + spaces(
                                    2
                                )).length
                            to2 = str1.length
                        }

                    } else {

                        // The text ends with the two spaces that the name span below runs to.
                        str1 = context.getString(R.string.scene_create_or_tips) + spaces(2) + item.name + spaces(1)

                        from1 = (context.getString(R.string.scene_create_or_tips) + spaces(
                            1
                        )).length
                        to1 = str1.length
                    }
                }
            }

            // All offsets above were measured on str1, so they index this builder as they are.
            val spannableBuilder = SpannableStringBuilder(str1)

            // User and access sources get the plain text with no spans, even though offsets were
            // computed for them.
            if (src == ReportKeys.userKey || src == ReportKeys.accessKey) {
                return spannableBuilder
            }

            // Any src other than user, access or device stops after this first span, so only the
            // name is styled.
            spannableBuilder.setSpan(
                Annotation("key", "rounded"),
                from1,
                to1,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )

            spannableBuilder.setSpan(
                RoundedSpan(30f, context),
                from1,
                to1,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )

            // Only device sources style the template name, which matches the branches that add it
            // to the text.
            if (src == ReportKeys.deviceKey) {
                spannableBuilder.setSpan(
                    Annotation("key", "rounded"),
                    from2,
                    to2,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )

                spannableBuilder.setSpan(
                    RoundedSpan(30f, context),
                    from2,
                    to2,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )

                // If the window is present, from3/to3 were set in every device branch above.
                // Without it they stay 0 and are skipped.
                if (HomeDataCache.getInstance().sceneCurrent!!.timeSpan != null && HomeDataCache.getInstance().sceneCurrent!!.timeSpan.from.hour?.isNotEmpty() == true) {

                    spannableBuilder.setSpan(
                        Annotation("key", "rounded"),
                        from3,
                        to3,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                    )

                    spannableBuilder.setSpan(
                        RoundedSpan(30f, context),
                        from3,
                        to3,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                }

            }

            return spannableBuilder
        }

        // returns 2^num spaces
        fun spaces(num: Int): String {
            // Each pass doubles the string, so the length grows as a power of two. num 0 or below
            // skips the loop and returns one space; spaces(1) gives 2 and spaces(3) gives 8.
            var str = " "
            for (i in 0 until num) {
                str += str
            }
            return str
        }

        /**
         * Pads only one-character values: "5" becomes "05", while "12", "" and "123" come back
         * unchanged.
         */
        fun padTime(str: String): String {
            return if (str.length == 1) {
                "0$str"
            } else {
                str
            }
        }

        fun weekText(week: List<String>, context: Context): String {
            // Compares whole lists in order, using "0" for Sunday through "6" for Saturday. A list
            // in any other order or mix, such as ["6", "0"] or ["1", "3"], gives an empty string,
            // and launchText then writes a lone space before the times.
            val text: String =
                if (week == listOf("0", "1", "2", "3", "4", "5", "6")) {
                    // Matches only all seven days listed in ascending order from "0".
                    context.getString(R.string.scene_create_add_launch_time_repeat_everyday)
                } else if (week == listOf("1", "2", "3", "4", "5")) {
                    context.getString(R.string.scene_create_add_launch_time_repeat_workday)
                } else if (week == listOf("0", "6")) {
                    context.getString(R.string.scene_create_add_launch_time_repeat_weekend)
                } else if (week == listOf("1")) {
                    // Each single-day list maps to that day's name; lists of two to four days, or
                    // of six, are not named.
                    context.getString(R.string.Monday)
                } else if (week == listOf("2")) {
                    context.getString(R.string.Tuesday)
                } else if (week == listOf("3")) {
                    context.getString(R.string.Wednesday)
                } else if (week == listOf("4")) {
                    context.getString(R.string.Thursday)
                } else if (week == listOf("5")) {
                    context.getString(R.string.Friday)
                } else if (week == listOf("6")) {
                    context.getString(R.string.Saturday)
                } else if (week == listOf("0")) {
                    context.getString(R.string.Sunday)
                } else {
                    ""
                }
            // The result is inserted into the text of launchText before its offsets are measured,
            // so a longer or empty day text shifts the time-span offsets with it.
            return text
        }

    }

}
