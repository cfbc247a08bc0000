/*
 * A list of CardBeanItem entries with no behavior of its own.
 */
package com.elrenix.commonmodule.bean

class CardBean : ArrayList<CardBeanItem>()
