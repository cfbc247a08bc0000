/*
 * Gson type token that keeps the generic Map<String, List<Device>> type for deserialization.
 */
package com.elrenix.customer.ui.home

import com.google.gson.reflect.TypeToken
import com.elrenix.commonmodule.bean.Device

class DeviceMapTypeToken : TypeToken<Map<String, List<Device>>>()
