/*
 * Holds an int that starts at the constructor value and rises by one per increment; equality and
 * hash depend only on it.
 */
package com.ixtania.myplay.xender_encryption.n;

/**
 * Simple mutable counter.
 */
public class Counter {

	private int count=0;
	public Counter(int count) {
		this.count=count;
	}

	public void increment() {
		count++;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (getClass() != obj.getClass())
			return false;
		Counter other = (Counter) obj;
		if (count != other.count)
			return false;
		return true;
	}

	/**
	 * Result is 31 + count, so count 5 hashes to 36.
	 */
	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result + count;
		return result;
	}
	
}
