/*
 * Keeps List<BindScanResult> as a full generic type for Gson deserialization.
 */
package com.elrenix.customer.util

import com.google.gson.reflect.TypeToken
import com.elrenix.commonmodule.bean.BindScanResult

class BindScanResultListToken : TypeToken<List<BindScanResult>>()
