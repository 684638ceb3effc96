/*
 * Keeps a stack of reusable RecyclerWrapper nodes. recycle pushes a node onto head, and obtain
 * pops the most recently recycled node or creates a new one when the stack is empty.
 */
package com.solraren.android.common.utils.recycler

private class RecyclerWrapperQueue<T> {
    private var head: RecyclerWrapper<T>? = null

    fun obtain(): RecyclerWrapper<T> {
        return if (head == null) {
            RecyclerWrapper()
        } else {
            val h = head
            head = h!!.next
            h
        }
    }

    fun recycle(objectToRecycle: RecyclerWrapper<T>) {
        objectToRecycle.next = head
        head = objectToRecycle
    }

    override fun toString(): String {
        return "RecyclerWrapperQueue{head=${head}}"
    }
}
