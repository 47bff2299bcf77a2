package com.ixtania.myplay.xender_encryption.n;

/**
 * Destination for frame data. Subclasses receive the data through {@link #onData(byte[])}.
 */
public abstract class DataSink {
	boolean encrypted;
	public DataSink(boolean b){
		this.encrypted = b;
	}
	
	/**
	 * The trailer is stripped only when the sink was built with the flag set and a trailer is
	 * found; otherwise the data is passed on unchanged.
	 */
	protected final void writeData(final byte[] samples) throws DataException {
		/*
		 * When the flag is set and the data carries a trailer, the trailer
		 * is stripped before the data is handed on.
		 */
		if (encrypted && Id3Util.countTrailer(samples) > 0) {
			onData(Id3Util.stripTrailer(samples));
		} else {
			onData(samples);
		}
	}
	/**
	 * Receives the frame data; implemented by subclasses.
	 */
	protected abstract void onData(byte[] samples) throws DataException;



	/**
	 * Equality depends only on the class and the flag, not on any data received.
	 */
	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (getClass() != obj.getClass())
			return false;
		DataSink other = (DataSink) obj;
		if (encrypted != other.encrypted)
			return false;
		return true;
	}

	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result + (encrypted ? 1231 : 1237);
		return result;
	}
	
	
}
