/*
 * Typed ArrayList of ProductListBeanItem whose overrides only forward to ArrayList, adding no
 * behaviour.
 */
package com.elrenix.commonmodule.bean

class ProductListBean : ArrayList<ProductListBeanItem>() {
    override fun contains(element: ProductListBeanItem): Boolean {
        return super.contains(element)
    }

    /**
     * Returns -1 when no element is equal; lastIndexOf gives the final match.
     */
    override fun indexOf(element: ProductListBeanItem): Int {
        return super.indexOf(element)
    }

    override fun lastIndexOf(element: ProductListBeanItem): Int {
        return super.lastIndexOf(element)
    }

    override fun removeAt(index: Int): ProductListBeanItem {
        return super.removeAt(index)
    }

    override val size: Int
        get() = super.size

    /**
     * Removes only the first equal element and returns false if none matched.
     */
    override fun remove(element: ProductListBeanItem): Boolean {
        return super.remove(element)
    }

}
