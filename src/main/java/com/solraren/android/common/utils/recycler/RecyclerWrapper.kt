/*
 * A list node that holds one item and a link to the next node, chained by RecyclerWrapperQueue.
 */
package com.solraren.android.common.utils.recycler

internal class RecyclerWrapper<T> {
    var next: RecyclerWrapper<T>? = null
    var item: T? = null

    override fun toString(): String {
        return "RecyclerWrapper{item=${item}, next=${next}}"
    }
}
