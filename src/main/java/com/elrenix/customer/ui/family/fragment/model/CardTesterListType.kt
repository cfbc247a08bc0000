/*
 * Gson type token that keeps the List<CardTesterBean> element type through generic erasure.
 */
package com.elrenix.customer.ui.family.fragment.model

import com.google.gson.reflect.TypeToken
import com.elrenix.commonmodule.bean.CardTesterBean

class CardTesterListType : TypeToken<List<CardTesterBean>>() {

}
