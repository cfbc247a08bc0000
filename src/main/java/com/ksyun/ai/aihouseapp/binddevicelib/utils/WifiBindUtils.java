/*
 * Classifies Wi-Fi networks and checks the current connection while a device is being bound.
 * classifyDevice reads an SSID marker ("_miio", "_miap" or "_mibt") together with the BSSID to
 * pick a device type, and isMiDevice and isMiDeviceResult reduce that type to a yes/no.
 * getDeviceModel cuts a model name out of the same SSID pattern. deduplicateScanResults uses
 * is24GHz as part of its duplicate key, and the other helpers ask WifiManager or
 * ConnectivityManager about the live link. No state is kept; every method is static.
 */
package com.ksyun.ai.aihouseapp.binddevicelib.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.DhcpInfo;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

public class WifiBindUtils {

    /**
     * Type codes returned by classifyDevice; isMiDevice treats TYPE_ERR as "not a recognised
     * device".
     */
    public static final int TYPE_ERR = 1, TYPE_MI_AP = 3, TYPE_MI_IO = 2, TYPE_MI_BT = 4;

    /**
     * The BSSID needs at least four colon-separated parts. Only the "_miio" case also checks the
     * MAC: the text after the marker must equal the last two octets joined, ignoring case. For
     * example, BSSID "aa:bb:cc:dd:1e:2f" with SSID "x_miio1E2F" gives TYPE_MI_IO. Markers are
     * tried in the order io, ap, bt.
     */
    public static int classifyDevice(String ssid, String bssid) {
        String[] ssids = bssid.split("\\:");
        if (ssids.length < 4) {
            return TYPE_ERR;
        }
        String macLastBit = ssids[ssids.length - 2].concat(ssids[ssids.length - 1]);
        //mi io device
        int nameShift = ssid.indexOf("_miio");
        // nameShift > 0 requires a non-empty prefix before the marker, and nameShift + 5 < length
        // requires some text after the five-character marker.
        if (nameShift > 0 && nameShift + 5 < ssid.length() && macLastBit.equalsIgnoreCase(ssid.substring(nameShift + 5)))
            return TYPE_MI_IO;
        //mi ap device
        nameShift = ssid.indexOf("_miap");
        // The "_miap" and "_mibt" cases only need text after the marker; the BSSID is not
        // compared.
        if (nameShift > 0 && nameShift + 5 < ssid.length()) {
            return TYPE_MI_AP;
        }
        //mi bluetooth device
        nameShift = ssid.indexOf("_mibt");
        if (nameShift > 0 && nameShift + 5 < ssid.length()) {
            return TYPE_MI_BT;
        }
        return TYPE_ERR;
    }


    /**
     * The first matching substring wins, and WEP is tested before PSK, so "[WEP][PSK]" gives
     * "wep". A null or unmatched string gives "no_pass".
     */
    public static String getEncryptionType(String safe) {
        if (safe == null) return "no_pass";
        else if (safe.contains("WEP")) return "wep";
        else if (safe.contains("PSK")) return "wpa";
        else if (safe.contains("WPS")) {
        }
        return "no_pass";
    }


    // Strips the surrounding quotes from the reported SSID
    public static String getCurrentSsid(Context context) {
        WifiManager wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        if (wifiManager == null) return "";
        String currentSSID = wifiManager.getConnectionInfo().getSSID();
        // An empty or null SSID is returned unchanged; when there is no WifiManager the result is
        // "".
        if (!TextUtils.isEmpty(currentSSID)) {
            currentSSID = currentSSID.substring(1, currentSSID.length() - 1);
        }
        return currentSSID;
    }


    /**
     * Keeps the first entry for each SSID per band (2.4 GHz or not), in input order. "Home" at
     * 2412 and "Home" at 5180 are both kept, while a later "Home" at 2437 is dropped. Empty SSIDs
     * are never added.
     */
    public static ArrayList<ScanResult> deduplicateScanResults(List<ScanResult> originResult) {
        ArrayList<ScanResult> tempResults = new ArrayList<>();
        for (ScanResult result : originResult) {
            boolean isAdd = true;
            for (ScanResult s : tempResults) {
                if (TextUtils.equals(s.SSID, result.SSID) && is24GHz(s) == is24GHz(result)) {
                    isAdd = false;
                    break;
                }
            }
            if (isAdd && !TextUtils.isEmpty(result.SSID)) {
                tempResults.add(result);
            }
        }
        return tempResults;
    }

    public static boolean isConnectedToSsid(Context context, String ssid) {
        WifiManager manager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        if (manager == null) return false;

        WifiInfo wifiInfo = manager.getConnectionInfo();
        if (wifiInfo.getNetworkId() == -1) {
            return false; // Not connected to an access point
        }
        String ssidWithWrap = wifiInfo.getSSID(); // Get SSID of connected network

        // getSSID reports the name wrapped in double quotes, so the argument is quoted before the
        // comparison.
        boolean isConnectedToSsid = TextUtils.equals("\"" + ssid + "\"", ssidWithWrap);
        DhcpInfo dhcpInfo = manager.getDhcpInfo();
        // Even when the SSID matches, a zero DHCP IP address is logged and counted as not
        // connected, so the link must already have an address.
        if (dhcpInfo.ipAddress == 0) {
            app.util.Logger.log("BindDeviceUtils", "连接ssid因dhcp信息ip信息为空判定为失败，dhcpInfo：" + dhcpInfo);
            return false;
        }
        return isConnectedToSsid;
    }


    /**
     * Returns the SSID prefix before the first marker found, trying "_miio", "_miap", "_mibt" and
     * "_midev" in that order, with '-' turned into '.'. For example, "a-b-v1_miio12" gives
     * "a.b.v1". A marker index must be above 1. With no marker, the two fixed substrings map to a
     * constant model; otherwise the whole SSID is returned, and empty input gives null.
     */
    public static String getDeviceModel(String ssid) {
        if (TextUtils.isEmpty(ssid)) {
            return null;
        }
        String deviceModel = ssid;
        int indexOfName = ssid.indexOf("_miio");
        if (indexOfName > 1) {
            deviceModel = ssid.substring(0, indexOfName);
            deviceModel = deviceModel.replace('-', '.');
            return deviceModel;
        }
        indexOfName = ssid.indexOf("_miap");
        if (indexOfName > 1) {
            deviceModel = ssid.substring(0, indexOfName);
            deviceModel = deviceModel.replace('-', '.');
            return deviceModel;
        }
        indexOfName = ssid.indexOf("_mibt");
        if (indexOfName > 1) {
            deviceModel = ssid.substring(0, indexOfName);
            deviceModel = deviceModel.replace('-', '.');
            return deviceModel;
        }
        indexOfName = ssid.indexOf("_midev");
        if (indexOfName > 1) {
            deviceModel = ssid.substring(0, indexOfName);
            deviceModel = deviceModel.replace('-', '.');
            return deviceModel;
        }
        if (ssid.contains("midea_AC") || ssid.contains("midea_ac")) {
            deviceModel = "midea.aircondition.v1";
        }
        return deviceModel;
    }


    /**
     * Frequency is in MHz and both bounds are exclusive: 2412 gives true, 5180 gives false.
     */
    public static boolean is24GHz(ScanResult scanResult) {
        int frequency = scanResult.frequency;
        return frequency > 2400 && frequency < 2500;
    }

    /**
     * True only when the active network has Wi-Fi transport; the band is not checked. A missing
     * manager, network or capabilities gives false.
     */
    public static boolean isWifiConnected(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivityManager == null) return false;
        Network currentNetwork = connectivityManager.getActiveNetwork();
        if (currentNetwork == null) return false;
        NetworkCapabilities caps = connectivityManager.getNetworkCapabilities(currentNetwork);
        if (caps == null) return false;
        boolean is24GWifi = caps.hasTransport(NetworkCapabilities.TRANSPORT_WIFI);

        return is24GWifi;
    }

    /**
     * Works like isWifiConnected but also accepts cellular; any other transport gives false.
     */
    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivityManager == null) return false;
        Network currentNetwork = connectivityManager.getActiveNetwork();
        if (currentNetwork == null) return false;
        NetworkCapabilities caps = connectivityManager.getNetworkCapabilities(currentNetwork);
        if (caps == null) return false;
        boolean is24GWifi = caps.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) || caps.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR);

        return is24GWifi;
    }

    public static boolean isMiDeviceResult(ScanResult scanResult) {
        return isMiDevice(scanResult.SSID, scanResult.BSSID);
    }

    /**
     * An "_miap" or "_mibt" name counts as a device without any MAC check.
     */
    public static boolean isMiDevice(String ssid, String bssid){
        return classifyDevice(ssid, bssid) != TYPE_ERR;
    }
}
