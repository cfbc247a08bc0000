package com.elrenix.customer.ui.family.fragment

import com.google.gson.reflect.TypeToken
import com.elrenix.commonmodule.bean.CardTesterBean

/**
 * Gson 解析 CardTesterBean 列表用的类型
 */
class CardTesterListType : TypeToken<MutableList<CardTesterBean>?>()
