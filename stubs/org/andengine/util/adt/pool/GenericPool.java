// Stand-in for the AndEngine engine (no registry serves it): hands out recycled items before making new
// ones.
package org.andengine.util.adt.pool;

import java.util.ArrayList;

public abstract class GenericPool<T> {
	private final ArrayList<T> mAvailableItems = new ArrayList<T>();

	protected abstract T onAllocatePoolItem();

	public synchronized T obtainPoolItem() {
		return mAvailableItems.isEmpty() ? onAllocatePoolItem() : mAvailableItems.remove(mAvailableItems.size() - 1);
	}

	public synchronized void recyclePoolItem(final T pItem) {
		if (pItem == null) {
			throw new IllegalArgumentException("Cannot recycle null item!");
		}
		mAvailableItems.add(pItem);
	}
}
