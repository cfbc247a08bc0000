/*
 * Builds paths for downloaded packages inside the app's own external Downloads folder, with app
 * and uni packages in separate subfolders. Each public method compares the type against the two
 * PageTypes values and returns "" for any other type, so callers must check for an empty result
 * before using it as a file path.
 */
package com.elrenix.commonmodule.utils

import android.content.Context
import android.os.Environment
import app.home.keys.PageTypes

class AppPackagePaths {

    companion object {

        /**
         * getExternalFilesDir returns null when shared storage is not available, and the !! then
         * throws.
         */
        private fun getDownloadDirectory(context: Context): String  {
            val downloadDir = context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS)
            return downloadDir!!.path
        }

        /**
         * 基础包存储位置
         */
        fun  getBasicPackagePath(context: Context,type:String):String{
            if (type ==  PageTypes.getAppType()) {
                return "${getDownloadDirectory(context)}/app/app_basic.apk"
            } else if (type == PageTypes.getUniType()) {
                return "${getDownloadDirectory(context)}/uni/uni_basic.wgt"
            }else {
                return ""
            }
        }
        /**
         * 拓展包存储位置
         */
        fun getLatestPackagePath(context: Context,version: String,type:String): String {
            if (type ==  PageTypes.getAppType()) {
                return "${getDownloadDirectory(context)}/app/app_latest.apk"
            } else if (type == PageTypes.getUniType()) {
                // Only the uni path carries the version, so "1.2" gives uni_latest_1.2.wgt. The
                // app path ignores the version, so each new app download lands on the same file.
                return "${getDownloadDirectory(context)}/uni/uni_latest_${version}.wgt"
            }else {
                return ""
            }
        }
        /**
         * 中间包存储位置
         */
        fun getPatchPath(context: Context,type: String): String {

            if (type ==  PageTypes.getAppType()) {
                return "${getDownloadDirectory(context)}/app/app_patch.diff"
            } else if (type == PageTypes.getUniType()) {
                return "${getDownloadDirectory(context)}/uni/uni_patch.diff"
            }else {
                return ""
            }
        }
    }
}
