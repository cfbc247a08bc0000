package com.elrenix.customer.util

/** How a Wi-Fi network is secured, as WifiConnector builds its configuration. */
enum class WifiCapability {
    WIFI_CIPHER_NO_PASS,
    WIFI_CIPHER_WEP,
    WIFI_CIPHER_WPA
}
