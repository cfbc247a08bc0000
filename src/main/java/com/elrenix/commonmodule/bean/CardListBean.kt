/*
 * Groups one account's five cards, each defaulting to a fresh empty CardItemBean so none starts
 * null.
 */
package com.elrenix.commonmodule.bean

data class CardListBean @JvmOverloads constructor(
    var id: Long = 0,
    var accountId: String = "",
    var envCard: CardItemBean = CardItemBean(),
    var lightCard: CardItemBean = CardItemBean(),
    var healthCard: CardItemBean = CardItemBean(),
    var safeCard: CardItemBean = CardItemBean(),
    var usageCard: CardItemBean = CardItemBean()
)
