/*
 * Typed list of recommended scene items; every override only calls ArrayList, so matching uses the
 * items' equals.
 */
package com.elrenix.commonmodule.bean

class RecommendSceneBean : ArrayList<RecommendSceneBeanItem>() {
    override fun contains(element: RecommendSceneBeanItem): Boolean {
        return super.contains(element)
    }

    override fun indexOf(element: RecommendSceneBeanItem): Int = super.indexOf(element)

    override fun lastIndexOf(element: RecommendSceneBeanItem): Int {
        return super.lastIndexOf(element)
    }

    /**
     * Drops only the first equal item, returning false when none matches.
     */
    override fun remove(element: RecommendSceneBeanItem): Boolean {
        return super.remove(element)
    }

    /**
     * Throws for an index outside 0 until size; later items shift left.
     */
    public override fun removeAt(index: Int): RecommendSceneBeanItem = super.removeAt(index)
}
