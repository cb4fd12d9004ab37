/*
 * Iterates a SearchBar by position, with the iterator itself serving as the one entry it hands
 * out. Each next() moves the index and returns this same object. Reads, writes, equals and
 * hashCode throw IllegalStateException before the first next() and after a remove().
 */
package collection

class MapEntryIterator<K, V>(val container: SearchBar<K, V>) :
    MutableMap.MutableEntry<K, V>,
    MutableIterator<MutableMap.MutableEntry<K, V>> {
    var index: Int = -1
    var valid: Boolean = false
    /**
     * Fixed from the size at creation and lowered only by remove; for size 3 it is 2, so hasNext
     * allows indices 0, 1 and 2.
     */
    var lastIndex: Int = container.size - 1

    override val key: K
        get() {
            if (!valid) throw  IllegalStateException("This container does not support retaining Map.Entry objects");
            return container.keyAt(index);
        }

    override val value: V
        get() {
            if (!valid) throw  IllegalStateException("This container does not support retaining Map.Entry objects");
            return container.valueAt(index);
        }

    override fun setValue(newValue: V): V {
        if (!valid) throw  IllegalStateException("This container does not support retaining Map.Entry objects");
        return container.setValueAt(index, newValue);
    }

    override fun equals(other: Any?): Boolean {
        if (!valid) throw  IllegalStateException("This container does not support retaining Map.Entry objects");

        if (other !is Map.Entry<*, *>) return false
        val e: Map.Entry<*, *> = other
        return e.key == container.keyAt(index) && e.value == container.valueAt(index)
    }

    override fun hashCode(): Int {
        if (!valid) throw  IllegalStateException("This container does not support retaining Map.Entry objects");
        val keyHash: K? = container.keyAt(index);
        val valueHash: V? = container.valueAt(index);
        // Key hash xor value hash with null as 0, as the Map.Entry contract requires.
        return (keyHash?.hashCode() ?: 0) xor (valueHash?.hashCode() ?: 0);
    }

    override fun toString(): String {
        return "$key=$value";
    }

    override fun hasNext(): Boolean {
        return index < lastIndex
    }

    override fun next(): MutableMap.MutableEntry<K, V> {
        // Advances to the next position and returns this iterator as that entry
        if (!hasNext()) {
            throw NoSuchElementException()
        }
        index++
        valid = true
        return this
    }

    override fun remove() {
        if (!valid) {
            throw IllegalStateException()
        }
        container.removeAt(index)
        // Index and end bound both drop by one, so after removing index 1 of 3 the next call reads
        // position 1 again and stops at the new last position 1.
        index--
        lastIndex--
        valid = false
    }

}
