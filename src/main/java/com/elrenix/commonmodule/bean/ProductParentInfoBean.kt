/*
 * Subclass of ArrayList holding ProductParentInfoBeanItem entries under a single type name.
 */
package com.elrenix.commonmodule.bean

import java.util.ArrayList

class ProductParentInfoBean : ArrayList<ProductParentInfoBeanItem>()
