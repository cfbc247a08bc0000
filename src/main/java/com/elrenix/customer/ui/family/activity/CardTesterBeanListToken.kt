/*
 * Gson type token that lets fromJson rebuild a generic List of CardTesterBean.
 */
package com.elrenix.customer.ui.family.activity

import com.google.gson.reflect.TypeToken
import com.elrenix.commonmodule.bean.CardTesterBean

class CardTesterBeanListToken : TypeToken<List<CardTesterBean>>()
