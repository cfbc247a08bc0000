/*
 * Gives a whole array of product parent entries one named list type.
 */
package com.elrenix.devicebind.bean

class ProductParentInfoBean : ArrayList<ProductParentInfoBeanItem>()
