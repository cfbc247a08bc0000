/*
 * Gson type token that keeps the generic List<String> type for deserialization.
 */
package com.elrenix.customer.ui.home

import com.google.gson.reflect.TypeToken

class StringListTypeToken : TypeToken<List<String>>()
