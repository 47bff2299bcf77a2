package com.moengage.core.error;

/**
 * This class defines the custom exception class for MoEngage SDK.
 * 
 */
public final class SdkException extends Exception {
	/**
	 * Fixed serial version so serialized instances stay compatible while the class shape is
	 * unchanged.
	 */
	private static final long serialVersionUID = -5429313798902234160L;

	public SdkException(String message) {
		super(message);
	}
}
