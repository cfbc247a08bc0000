/*
 * Gathers shared helpers for runtime-permission checks, Fresco image loading into
 * SimpleDraweeView, date, duration and cron formatting, device and network queries, file copying,
 * BLE advertisement parsing and Sensors Analytics setup. Every helper lives in the companion
 * object Helper, so callers use CommonUtils.name without creating an instance. Many entry points
 * are thin aliases: three image loaders end in loadImageResized, and the permission checks all
 * rest on isPermissionDenied. Shared state is kept in HomeDataCache rather than here:
 * syncCalendarEvents rebuilds its calendar event list, and loginSensorsAccount reads its account
 * info. initSensorsData starts the analytics SDK first and only then calls loginSensorsAccount.
 */
package com.elrenix.commonmodule.utils

import android.annotation.SuppressLint
import android.app.Activity
import android.app.ActivityManager
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.Uri
import android.net.wifi.WifiManager
import android.provider.CalendarContract
import android.provider.Settings
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.drawee.view.SimpleDraweeView
import com.facebook.imagepipeline.common.ImageDecodeOptions
import com.facebook.imagepipeline.common.ResizeOptions
import com.facebook.imagepipeline.request.ImageRequestBuilder
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.elrenix.baselibrary.R
import com.elrenix.baselibrary.base.bean.CalendarEventBean
import com.elrenix.commonmodule.bean.Launch
import com.elrenix.commonmodule.bean.RecommendLaunch
import com.elrenix.commonmodule.bean.RecommendTimeSpan
import com.elrenix.commonmodule.bean.SceneBeanItem
import com.elrenix.commonmodule.bean.TimeSpan
import com.sensorsdata.analytics.android.sdk.SAConfigOptions
import com.sensorsdata.analytics.android.sdk.SensorsAnalyticsAutoTrackEventType
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.concurrent.TimeUnit

/**
 * Holds no instance members; everything below belongs to the companion object, which is named
 * Helper.
 */
class CommonUtils {
    companion object Helper {
        /**
         * Returns the companion object itself, so Helper and helper refer to the same singleton.
         */
        val helper get() = Helper
        /** 本地保存的当前房屋（空表示尚未取得房屋） */
        fun getHomeSV(): String? = HomeDataCache.getMmkv().decodeString(HomeDataCache.instance.getStorageKey(2), "")

        /**
         * Written only through setTimestamp; nothing else in this class reads it.
         */
        private var timestamp: Long = 0

        fun setTimestamp(timestamp: Long) {
            // Qualified with the class name because the parameter has the same name and would
            // otherwise shadow the field.
            CommonUtils.timestamp = timestamp
        }

        /**
         * Works on one permission; only PERMISSION_DENIED counts as denied, so any other result
         * from ContextCompat counts as granted.
         */
        fun isPermissionDenied(mContexts: Context, permission: String): Boolean {
            return (ContextCompat.checkSelfPermission(mContexts, permission) == PackageManager.PERMISSION_DENIED)
        }

        /**
         * Stops at the first denied permission. An empty array returns false, so hasPermissions
         * and checkPermissions report true for it.
         */
        fun isAnyPermissionDenied(mContexts: Context, mPermissions: Array<String>): Boolean {
            mPermissions.forEach {
                if (isPermissionDenied(mContexts, it)) {
                    return true
                }
            }
            return false
        }

        /**
         * The next four are wrappers. hasPermissions and checkPermissions are true only when every
         * permission is granted, while needRequestPermissions is true as soon as any one is
         * denied.
         */
        fun hasPermissions(context: Context, permission: String) = !isPermissionDenied(context, permission)
        fun hasPermissions(context: Context, permissions: Array<String>) = !isAnyPermissionDenied(context, permissions)
        fun checkPermissions(context: Context, permissions: Array<String>) = hasPermissions(context, permissions)
        fun needRequestPermissions(context: Context, vararg permissions: String) = isAnyPermissionDenied(context, arrayOf(*permissions))
        /**
         * Both aliases size the request from the view's layoutParams, so the view must already
         * have layout params when they are called.
         */
        fun loadImageRes(simpleDraweeView: SimpleDraweeView, resId: Int) = loadResImage(simpleDraweeView, resId)
        fun loadImageUrl(simpleDraweeView: SimpleDraweeView, url: String?) = loadImage(simpleDraweeView, url)

        fun loadResImage(simpleDraweeView: SimpleDraweeView, resId: Int) {
            val imageUrl = "res:///$resId"
            loadImageResized(
                simpleDraweeView,
                imageUrl,
                simpleDraweeView.layoutParams.width,
                simpleDraweeView.layoutParams.height
            )
        }

        fun loadImage(simpleDraweeView: SimpleDraweeView, url: String?) {
            // A null or empty url returns without touching the view, so any image already showing
            // stays in place.
            if (url.isNullOrEmpty()) {
                return
            }
            loadImageResized(
                simpleDraweeView,
                url,
                simpleDraweeView.layoutParams.width,
                simpleDraweeView.layoutParams.height
            )
        }

        fun loadImageResized(
            simpleDraweeView: SimpleDraweeView,
            url: String?,
            width: Int,
            height: Int
        ) {
            // Decode options are left at their defaults; the request still needs an explicit
            // options object to be set.
            val decodeOptions = ImageDecodeOptions.newBuilder()
                .build()
            // Progressive rendering shows progressive JPEGs in stages as bytes arrive, and
            // auto-rotate applies the EXIF orientation.
            val imageRequestBuilder = ImageRequestBuilder.newBuilderWithSource(Uri.parse(url))
                .setImageDecodeOptions(decodeOptions)
                .setProgressiveRenderingEnabled(true)
                .setAutoRotateEnabled(true)

            // Resizing happens only when both sizes are positive. MATCH_PARENT (-1) and
            // WRAP_CONTENT (-2) in layoutParams therefore decode at full size.
            if (width > 0 && height > 0) {
                imageRequestBuilder.setResizeOptions(ResizeOptions(width, height))
            }

            // Passing the view's current controller lets Fresco reuse it instead of allocating a
            // new one on each load.
            val controller = Fresco.newDraweeControllerBuilder()
                .setOldController(simpleDraweeView.controller)
                .setImageRequest(imageRequestBuilder.build())
                .build()

            simpleDraweeView.controller = controller
        }

        fun isTablet(context: Context): Boolean {
            // Masks out the screen-size bucket from screenLayout; both LARGE and XLARGE pass,
            // because XLARGE has the higher value.
            return (context.resources.configuration.screenLayout and Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE
        }

        /**
         * Defined the same way as isTablet and has no separate width test.
         */
        fun isWideScreen(context: Context): Boolean = isTablet(context)


        fun isServiceRunning(context: Context, serviceClass: Class<*>): Boolean {
            val manager = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
            // Integer.MAX_VALUE means the list is not capped. Matching uses the fully qualified
            // class name, so services in other packages with the same simple name do not match.
            for (service in manager.getRunningServices(Integer.MAX_VALUE)) {
                if (serviceClass.name == service.service.className) {
                    return true
                }
            }
            return false
        }

        fun ipToString(ip: Long): String {
            // Reads the int-packed IPv4 value low byte first, as WifiManager stores it. For
            // example, 0x0101A8C0 gives 192.168.1.1. Each byte is masked with 0xff, so sign
            // extension from an earlier toLong does not leak into the octets.
            val mLong = StringBuffer()
                .append(ip.toInt() and 0xff).append('.')
                .append((ip shr 8 and 0xff).toInt()).append('.')
                .append((ip shr 16 and 0xff).toInt()).append('.')
                .append((ip shr 24 and 0xff).toInt()).toString()
            return mLong
        }

        /**
         * Alias that formats with the caller's SimpleDateFormat, so pattern and time zone come
         * from that object.
         */
        fun formatDate(milliseconds: Long, format: SimpleDateFormat) = formatTime(milliseconds, format)

        fun formatTime(milliseconds: Long, format: SimpleDateFormat): String {
            return format.format(Date(milliseconds))
        }

        /**
         * Splits whole seconds into hours, minutes and seconds. For example, 3725 gives 01:02:05.
         * Hours are not wrapped at 24, so 360000 seconds prints 100:00:00.
         */
        fun formatDuration(lSeconds: Long): String {
            val hours = lSeconds / 3600
            val remainingSeconds = lSeconds % 3600
            val minutes = remainingSeconds / 60
            val seconds = remainingSeconds % 60
            return String.format("%02d:%02d:%02d", hours.toInt(), minutes.toInt(), seconds.toInt())
        }

        // Sync calendar events.
        @Synchronized
        fun syncCalendarEvents(context: Context) {
            // Any failure while querying or reading leaves calendarEventList empty instead of
            // partly filled, because the catch block resets it.
            try {
                val projection = arrayOf(
                    CalendarContract.Events._ID,
                    CalendarContract.Events.TITLE,
                    CalendarContract.Events.DTSTART,
                    CalendarContract.Events.DTEND,
                    CalendarContract.Events.DESCRIPTION
                )
                // Null selection and sort order mean every event row from every calendar comes
                // back, in provider order; filtering happens below, row by row.
                val cursor = context.contentResolver.query(
                    CalendarContract.Events.CONTENT_URI,
                    projection,
                    null,
                    null,
                    null
                )
                // Clears the list before the query so each sync fully replaces the old result.
                // Because the method is @Synchronized on the companion, two syncs cannot
                // interleave their writes.
                HomeDataCache.getStore().calendarEventList = arrayListOf()
                // use closes the cursor even when a row throws. A null cursor skips the loop and
                // leaves the list empty.
                cursor?.use {
                    if (it.moveToFirst()) {
                        do {
                            val id = it.getLong(it.getColumnIndexOrThrow(CalendarContract.Events._ID))
                            val title =
                                it.getString(it.getColumnIndexOrThrow(CalendarContract.Events.TITLE))
                            val startTime = it.getLong(it.getColumnIndexOrThrow(CalendarContract.Events.DTSTART))
                            val endTime = it.getLong(it.getColumnIndexOrThrow(CalendarContract.Events.DTEND))
                            val description =it.getString(it.getColumnIndexOrThrow(CalendarContract.Events.DESCRIPTION))
                            // Keeps only events whose start is at or after the current time;
                            // events already under way are skipped even if they have not ended.
                            if (startTime >= System.currentTimeMillis()) {
                                val dateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm")
                                println("cal== Event ID: $id")
                                println("cal== Title: $title")
                                println("cal== Start Time: ${dateFormat.format(Date(startTime))}")
                                println("cal== End Time: ${dateFormat.format(Date(endTime))}")
                                println("cal== Description: $description")
                                println("----------------------------------")

                                // The key joins the event id and start time as plain text. For
                                // example, id 42 with start 1700000000000 gives
                                // DAILY_EVENT_REMIND421700000000000, so a rescheduled event gets a
                                // new key.
                                val eventKey = "DAILY_EVENT_REMIND" + id + startTime
                                // The default of true means an unseen key lets the event through.
                                // Only a key already stored as false elsewhere keeps the event out
                                // of the list.
                                if (HomeDataCache.getMmkv().decodeBool(eventKey, true)) {
                                    HomeDataCache.getMmkv().encode(eventKey, true)
                                    HomeDataCache.getStore().calendarEventList.add(
                                        CalendarEventBean().apply {
                                            // Ids and times are stored as decimal strings, and
                                            // null title or description become empty strings.
                                            this.id = id.toString()
                                            this.title = title ?: ""
                                            this.startTime = startTime.toString()
                                            this.endTime = endTime.toString()
                                            this.desc = description ?: ""
                                        }
                                    )
                                }
                            }
                        } while (it.moveToNext())
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
                HomeDataCache.getStore().calendarEventList = arrayListOf()
            }
        }


        fun openWifiSettings(ctx: Context) {
            // Starts the Wi-Fi settings screen without adding FLAG_ACTIVITY_NEW_TASK, so this
            // relies on ctx being able to start an activity directly.
            ctx.startActivity(Intent(Settings.ACTION_WIFI_SETTINGS))
        }

        /**
         * Both aliases open the Wi-Fi settings page, not general app settings.
         */
        fun goToSetting(ctx: Context) = openWifiSettings(ctx)

        fun openSettings(ctx: Context) = openWifiSettings(ctx)

        fun padWithZero(mTime: String): String {
            // Pads only strings of length 0 or 1. For example, 5 becomes 05 and an empty string
            // becomes 0, while 123 is returned unchanged.
            if (mTime.length <= 1) return "0$mTime"
            return mTime
        }


        // Disable bottom navigation item long click event
        fun disableNavLongClick(bottomNavigationView: BottomNavigationView, ids: List<Int>) {
            // Assumes the first child of the BottomNavigationView is the menu view holding one
            // child per item.
            val bottomNavigationItemView = bottomNavigationView.getChildAt(0) as ViewGroup
            // Returning true consumes the long press, so no tooltip or other long-click action
            // runs.
            val longClickListener: (View) -> Boolean = { true }
            // ids are matched to menu children by position, so ids[i] must be the id found inside
            // the i-th item view. A list longer than the item count reaches a missing child.
            ids.indices.forEach { index ->
                val navigationItem = bottomNavigationItemView.getChildAt(index)
                navigationItem.findViewById<View>(ids[index])
                    .setOnLongClickListener(longClickListener)
            }
        }


        fun copyFile(sourceFile: File, destFile: File) {
            // A missing source returns quietly, with no exception and no destination file created.
            if (!sourceFile.exists()) {
                return
            }
            if (!destFile.exists()) {
                // Creates the parent folders first so that createNewFile can succeed in a new
                // directory.
                destFile.parentFile?.mkdirs()
                destFile.createNewFile()
            }
            // FileOutputStream truncates an existing destination, so the copy replaces its
            // contents instead of appending. Both streams are closed by use.
            FileInputStream(sourceFile).use { inputStream ->
                FileOutputStream(destFile).use { outputStream ->
                    val buffer = ByteArray(1024)
                    var length: Int
                    // read returns -1 at end of stream, which ends the loop; each pass writes only
                    // the bytes just read.
                    while (inputStream.read(buffer).also { length = it } > 0) {
                        outputStream.write(buffer, 0, length)
                    }
                }
            }
        }


        @SuppressLint("SimpleDateFormat")
        fun parseDateToMillis(date: String, format: String): Long {
            return try {
                // Uses the device default locale and time zone for parsing; a null result and a
                // parse error both end in the catch below.
                SimpleDateFormat(format).parse(date)!!.time
            } catch (e: Exception) {
                e.printStackTrace()
                // 0L also means the epoch, so callers cannot tell a failed parse from a real
                // midnight at 1970-01-01 UTC.
                0L
            }
        }

        @SuppressLint("SimpleDateFormat")
        fun toHourMinute(pTime: String): String {

            // An empty input comes back unchanged without any parsing.
            if (pTime.isEmpty()) {
                return pTime
            }
            // Expects yyyy-MM-dd HH:mm:ss. For example, a value ending in 14:05:30 gives 14:05,
            // and seconds are dropped. Text in another format makes parse throw ParseException,
            // which is not caught here.
            val date = SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(pTime)
            val hourMinuteDate = SimpleDateFormat("HH:mm")
            return if (date == null) pTime else formatTime(date.time, hourMinuteDate)
        }

        fun addDays(date: Date, number: Int): Date {
            val cal = Calendar.getInstance()
            cal.time = date
            // Adding to DAY_OF_YEAR carries into the month and year, so adding 1 to 31 December
            // gives 1 January of the next year. Negative numbers go back in time.
            cal.add(Calendar.DAY_OF_YEAR, number)
            return cal.time
        }

        fun parseBleLocalName(scanRecord: ByteArray?): String? {
            if (scanRecord == null) return null

            // Walks the advertising data as length-prefixed fields. Each length counts the type
            // byte plus the data, so a field spans length+1 bytes including its length byte.
            var index = 0
            while (index < scanRecord.size) {
                // The mask reads the length as unsigned, 0 to 255, rather than as a negative byte.
                val length = scanRecord[index++].toInt() and 0xff
                // A zero length marks padding after the last field.
                if (length == 0) break  // No more fields
                // Stops if the declared field would run past the end of the array, which avoids
                // reading outside the buffer.
                if (length > scanRecord.size - index) break

                val type = scanRecord[index].toInt()
                // For example, the bytes 05 09 41 42 43 44 have length 5 and type 0x09, so the 4
                // bytes after the type decode to ABCD.
                if (type == 0x09) { // Complete Local Name
                    val nameBytes = ByteArray(length - 1)
                    System.arraycopy(scanRecord, index + 1, nameBytes, 0, length - 1)
                    // Decodes with the platform default charset, which is UTF-8 on Android.
                    return String(nameBytes)
                }
                // Skips the type and data bytes; index already points past the length byte.
                index += length
            }
            return null
        }


        fun getGatewayIp(context: Context?): String {
            // A null context gives an empty string instead of an address.
            if (context == null) return ""
            val wifiManager = context.getSystemService(Context.WIFI_SERVICE) as WifiManager
            // The gateway is an int packed low byte first; ipToString expands it to dotted form.
            return ipToString(wifiManager.dhcpInfo.gateway.toLong())
        }

        /**
         * iconList must not be null, because the !! throws otherwise. The returned list is new,
         * but it holds the same item objects, and their actionStartIndex and iconList are changed
         * in place.
         */
        fun buildSceneIcons(iconList: List<SceneBeanItem>?): List<SceneBeanItem> {

            val mList = mutableListOf<SceneBeanItem>().apply {
                addAll(iconList!!)
            }

            mList.forEach { item ->
                val iconUrls = mutableListOf<String>()
                // Add first launch item icon
                if (!item.launchList.isNullOrEmpty()) {
                    // Only the first launch icon is shown; if there are more launches, one
                    // SCENE_OMISSION marker stands in for all the rest.
                    iconUrls.add(item.launchList!![0].src)
                    if (item.launchList.size > 1)
                        iconUrls.add("SCENE_OMISSION")
                }

                iconUrls.add("SCENE_AND")
                // Records where the action icons begin: 3 when there are several launches, 2 with
                // one launch, and 1 with no launches.
                item.actionStartIndex = iconUrls.size

                // Add action item icons
                when {
                    !item.actionList.isNullOrEmpty() -> {
                        // More than four actions shows the first four types and then
                        // SCENE_OMISSION. For example, 6 actions with 2 launches give src,
                        // SCENE_OMISSION, SCENE_AND, four types, then SCENE_OMISSION.
                        if (item.actionList.size > 4) {
                            for (i in 0..3) {
                                iconUrls.add(item.actionList[i].type)
                            }
                            iconUrls.add("SCENE_OMISSION")
                        } else {
                            for (i in 0..(item.actionList.size - 1)) {
                                iconUrls.add(item.actionList[i].type)
                            }
                        }
                    }

                }
                // Copies into a new list so each item owns its own iconList.
                val mIconUrls = mutableListOf<String>()
                mIconUrls.addAll(iconUrls)
                item.iconList = mIconUrls
            }
            return mList
        }

        fun formatCronTime(item: Launch): String {
            val defaultCronTime = ""
            val isNullOrEmpty = item.cronTime.isNullOrEmpty()
            if (isNullOrEmpty) return defaultCronTime
            // Splits on single spaces with minute in field 0 and hour in field 1. For example, 30
            // 7 * * * gives 07:30.
            val cronSplit = item.cronTime.split(" ").toMutableList()
            // A cron string with only one field gives an empty string.
            return if (cronSplit.size > 1) {
                // 格式化每日执行的时间
                val hour = padWithZero(cronSplit[1])
                val minute = padWithZero(cronSplit[0])
                "$hour:$minute"
            } else defaultCronTime
        }

        fun todayAt(hour: Int, minute: Int): Long {
            // Keeps today's date in the default time zone and replaces only the time. An hour or
            // minute outside the normal range carries into other fields, because Calendar is
            // lenient by default.
            val today = Calendar.getInstance()
            today[Calendar.HOUR_OF_DAY] = hour
            today[Calendar.MINUTE] = minute
            today[Calendar.SECOND] = 0
            today[Calendar.MILLISECOND] = 0
            return today.timeInMillis
        }


        fun hourMinuteToSeconds(hour: Int, minute: Int): Long {
            // For example, hour 7 and minute 30 give 25200 + 1800 = 27000 seconds.
            return TimeUnit.HOURS.toSeconds(hour.toLong()) + TimeUnit.MINUTES.toSeconds(minute.toLong())
        }

        fun describeCronRepeat(item: Launch, context: Context): String {
            var mRepeat = ""
            if (item.cronTime.isNullOrEmpty()) return mRepeat
            val cron = item.cronTime
            // The fixed suffixes catch every day or a single weekday, with 0 meaning Sunday. For
            // example, 0 8 * * 3 gives the Wednesday text.
            when {
                cron.endsWith("* * *") -> mRepeat =
                    context.getString(R.string.scene_create_add_launch_time_repeat_everyday)
                cron.endsWith("* * 1") -> mRepeat =
                    context.getString(R.string.Monday)
                cron.endsWith("* * 2") -> mRepeat =
                    "${context.getString(R.string.Tuesday)}"
                cron.endsWith("* * 3") -> mRepeat =
                    "${context.getString(R.string.Wednesday)}"
                cron.endsWith("* * 4") -> mRepeat =
                    "${context.getString(R.string.Thursday)}"
                cron.endsWith("* * 5") -> mRepeat =
                    "${context.getString(R.string.Friday)}"
                cron.endsWith("* * 6") -> mRepeat =
                    "${context.getString(R.string.Saturday)}"
                cron.endsWith("* * 0") -> mRepeat =
                    "${context.getString(R.string.Sunday)}"
                else -> {
                    // A list of weekdays such as 0 8 * * 1,3,5 misses every suffix. Taking the
                    // text after the first space-star-star-space leaves 1,3,5, which becomes
                    // Monday, Wednesday and Friday separated by spaces.
                    val index = cron.indexOf(" * * ")
                    var mWday = cron.substring(index + 5)
                    // Stars are stripped so any leftover wildcard does not become a token. Tokens
                    // other than 0 to 6 are ignored.
                    mWday = mWday.replace("*", "")
                    val split = mWday.split(",")
                    if (split.isNotEmpty()) {
                        for (i in split)
                            when (i) {
                                "0" -> mRepeat = "$mRepeat${context.getString(R.string.Sunday)} "
                                "1" -> mRepeat = "$mRepeat${context.getString(R.string.Monday)} "
                                "2" -> mRepeat = "$mRepeat${context.getString(R.string.Tuesday)} "
                                "3" -> mRepeat = "$mRepeat${context.getString(R.string.Wednesday)} "
                                "4" -> mRepeat = "$mRepeat${context.getString(R.string.Thursday)} "
                                "5" -> mRepeat = "$mRepeat${context.getString(R.string.Friday)} "
                                "6" -> mRepeat = "$mRepeat${context.getString(R.string.Saturday)} "
                            }

                        // Drops the trailing space added after the last day name; an empty result
                        // stays empty.
                        mRepeat = mRepeat.dropLast(1)
                    }
                }
            }

            return mRepeat
        }

        fun formatRecommendCronTime(item: RecommendLaunch): String {
            val defaultCronTime = ""
            val isNullOrEmpty = item.cronTime.isNullOrEmpty()
            if (isNullOrEmpty) return defaultCronTime
            // Same parsing as formatCronTime, with minute in field 0 and hour in field 1, applied
            // to a RecommendLaunch.
            val cronSplit = item.cronTime.split(" ").toMutableList()
            return if (cronSplit.size > 1) {
                // 格式化每日执行的时间
                val hour = padWithZero(cronSplit[1])
                val minute = padWithZero(cronSplit[0])
                "$hour:$minute"
            } else defaultCronTime
        }

        /**
         * Same suffix tests and comma-list fallback as describeCronRepeat, applied to a
         * RecommendLaunch cron string.
         */
        fun describeRecommendCronRepeat(item: RecommendLaunch, context: Context): String {
            var mRepeat = ""
            if (item.cronTime.isNullOrEmpty()) return mRepeat
            val cron = item.cronTime
            when {
                cron.endsWith("* * *") -> mRepeat =
                    "${context.getString(R.string.scene_create_add_launch_time_repeat_everyday)}"
                cron.endsWith("* * 1") -> mRepeat =
                    "${context.getString(R.string.Monday)}"
                cron.endsWith("* * 2") -> mRepeat =
                    "${context.getString(R.string.Tuesday)}"
                cron.endsWith("* * 3") -> mRepeat =
                    "${context.getString(R.string.Wednesday)}"
                cron.endsWith("* * 4") -> mRepeat =
                    "${context.getString(R.string.Thursday)}"
                cron.endsWith("* * 5") -> mRepeat =
                    "${context.getString(R.string.Friday)}"
                cron.endsWith("* * 6") -> mRepeat =
                    "${context.getString(R.string.Saturday)}"
                cron.endsWith("* * 0") -> mRepeat =
                    "${context.getString(R.string.Sunday)}"
                else -> {
                    val index = cron.indexOf(" * * ")
                    var mWday = cron.substring(index + 5)
                    mWday = mWday.replace("*", "")
                    val split = mWday.split(",")
                    if (split.isNotEmpty()) {
                        for (i in split)
                            when (i) {
                                "0" -> mRepeat = "$mRepeat${context.getString(R.string.Sunday)} "
                                "1" -> mRepeat = "$mRepeat${context.getString(R.string.Monday)} "
                                "2" -> mRepeat = "$mRepeat${context.getString(R.string.Tuesday)} "
                                "3" -> mRepeat = "$mRepeat${context.getString(R.string.Wednesday)} "
                                "4" -> mRepeat = "$mRepeat${context.getString(R.string.Thursday)} "
                                "5" -> mRepeat = "$mRepeat${context.getString(R.string.Friday)} "
                                "6" -> mRepeat = "$mRepeat${context.getString(R.string.Saturday)} "
                            }

                        // Removes the trailing space left after the final day name.
                        mRepeat = mRepeat.dropLast(1)
                    }
                }
            }

            return mRepeat
        }

        /**
         * Works on a list of weekday strings instead of a cron string; null and empty both give an
         * empty string.
         */
        fun describeRecommendWeekdays(item: RecommendTimeSpan, context: Context): String {
            var describe = ""
            when {
                item.wday.isNullOrEmpty() -> describe = ""
                // List equality depends on order, so 0 through 6 in any other order skips the
                // every-day text and lists the names one by one.
                item.wday == listOf("0", "1", "2", "3", "4", "5", "6") ->
                    describe =
                        "${context.getString(R.string.scene_create_add_launch_time_repeat_everyday)}"
                item.wday == listOf("1") -> describe =
                    "${context.getString(R.string.Monday)}"
                item.wday == listOf("2") -> describe =
                    "${context.getString(R.string.Tuesday)}"
                item.wday == listOf("3") -> describe =
                    "${context.getString(R.string.Wednesday)}"
                item.wday == listOf("4") -> describe =
                    "${context.getString(R.string.Thursday)}"
                item.wday == listOf("5") -> describe =
                    "${context.getString(R.string.Friday)}"
                item.wday == listOf("6") -> describe =
                    "${context.getString(R.string.Saturday)}"
                item.wday == listOf("0") -> describe =
                    "${context.getString(R.string.Sunday)}"
                else -> {
                    // Reached only with a non-empty list that is not one of the exact lists above;
                    // names follow the list's order, not the calendar's.
                    for (i in item.wday!!) {
                        when (i) {
                            "0" -> describe = "$describe${context.getString(R.string.Sunday)} "
                            "1" -> describe = "$describe${context.getString(R.string.Monday)} "
                            "2" -> describe = "$describe${context.getString(R.string.Tuesday)} "
                            "3" -> describe =
                                "$describe${context.getString(R.string.Wednesday)} "

                            "4" -> describe =
                                "$describe${context.getString(R.string.Thursday)} "
                            "5" -> describe = "$describe${context.getString(R.string.Friday)} "
                            "6" -> describe =
                                "$describe${context.getString(R.string.Saturday)} "
                        }
                    }
                    // Drops the space after the last name; if no entry matched, the empty string
                    // stays empty.
                    describe = describe.dropLast(1)
                }
            }
            return describe
        }

        /**
         * Reports whether the Wi-Fi radio is switched on, not whether a network is connected;
         * isWifiConnect answers that.
         */
        fun isWifiEnabled2(ctx: Context): Boolean {
            val wifiManager =
                ctx.applicationContext.getSystemService(Context.WIFI_SERVICE) as WifiManager
            return wifiManager.isWifiEnabled
        }

        fun isWifiEnabled(ctx: Context): Boolean = isWifiEnabled2(ctx)

        /** 当前活动网络是否为 Wi-Fi */
        fun isWifiConnect(ctx: Context): Boolean {
            val cm = ctx.applicationContext.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            // With no active network or no capabilities, the result is false; a phone on mobile
            // data with Wi-Fi enabled also gives false.
            return cm.getNetworkCapabilities(cm.activeNetwork)?.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) ?: false
        }

        /**
         * Same mapping as describeRecommendWeekdays, but applied to a TimeSpan.
         */
        fun describeTimeSpanWeekdays(item: TimeSpan, context: Context): String {
            var describe = ""
                when {
                item.wday.isNullOrEmpty() -> describe = ""
                // Only the exact order 0 through 6 counts as every day; any other order falls
                // through to the per-day list.
                item.wday == listOf("0", "1", "2", "3", "4", "5", "6") ->
                    describe =
                        "${context.getString(R.string.scene_create_add_launch_time_repeat_everyday)}"
                item.wday == listOf("1") -> describe =
                    "${context.getString(R.string.Monday)}"
                item.wday == listOf("2") -> describe =
                    "${context.getString(R.string.Tuesday)}"
                item.wday == listOf("3") -> describe =
                    "${context.getString(R.string.Wednesday)}"
                item.wday == listOf("4") -> describe =
                    "${context.getString(R.string.Thursday)}"
                item.wday == listOf("5") -> describe =
                    "${context.getString(R.string.Friday)}"
                item.wday == listOf("6") -> describe =
                    "${context.getString(R.string.Saturday)}"
                item.wday == listOf("0") -> describe =
                    "${context.getString(R.string.Sunday)}"
                else -> {
                    for (i in item.wday!!) {
                        when (i) {
                            "0" -> describe = "$describe${context.getString(R.string.Sunday)} "
                            "1" -> describe = "$describe${context.getString(R.string.Monday)} "
                            "2" -> describe = "$describe${context.getString(R.string.Tuesday)} "
                            "3" -> describe =
                                "$describe${context.getString(R.string.Wednesday)} "

                            "4" -> describe =
                                "$describe${context.getString(R.string.Thursday)} "
                            "5" -> describe = "$describe${context.getString(R.string.Friday)} "
                            "6" -> describe =
                                "$describe${context.getString(R.string.Saturday)} "
                        }
                    }
                    // Removes the space left after the last day name.
                    describe = describe.dropLast(1)
                }
            }

            return describe
        }


        fun loginSensorsAccount() {
            try {
                // Logs in only when account info is present; any exception from the SDK is printed
                // and swallowed.
                if (HomeDataCache.getStore().accountInfo != null) {
                    SensorsDataAPI.sharedInstance().login(HomeDataCache.getStore().accountInfo?.accountId)
                }

            } catch (e: Exception) {
                e.printStackTrace()
            }
        }


        fun initSensorsData(activity: Activity) {
            try {
                // The server URL passed here decides where collected events are sent.
                val sensorsAnalyticsSDKConfig: SAConfigOptions = SAConfigOptions(
                    "https://analytics.example/sa?project=production&token=YOUR_SENSORS_TOKEN"
                )
                //打开自动采集
                sensorsAnalyticsSDKConfig.setAutoTrackEventType(
                    SensorsAnalyticsAutoTrackEventType.APP_CLICK or
                            SensorsAnalyticsAutoTrackEventType.APP_START or
                            SensorsAnalyticsAutoTrackEventType.APP_VIEW_SCREEN or
                            SensorsAnalyticsAutoTrackEventType.APP_END
                )
                //初始化并开启 SDK
                SensorsDataAPI.startWithConfigOptions(activity, sensorsAnalyticsSDKConfig)
                // Called after startWithConfigOptions so the login goes to the SDK instance that
                // has just been started.
                loginSensorsAccount()
            } catch (e: java.lang.Exception) {
                e.printStackTrace()
            }
        }
    }
}
