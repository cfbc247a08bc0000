package com.elrenix.commonmodule.bean

import java.io.Serializable

/**
 * 产品
 *
 * @property code 商品ID
 * @property name 产品名
 * @property pictureUrl 商品图片
 */
data class ProductBean(

    val code: String,
    val name: String,
    val pictureUrl: String

) : Serializable
