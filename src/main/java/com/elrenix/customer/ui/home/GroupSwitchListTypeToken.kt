/*
 * Gson type token that keeps the generic List<GroupSwitchBeanItem> type for deserialization.
 */
package com.elrenix.customer.ui.home

import com.google.gson.reflect.TypeToken
import com.elrenix.commonmodule.bean.GroupSwitchBeanItem

class GroupSwitchListTypeToken : TypeToken<List<GroupSwitchBeanItem>>()
