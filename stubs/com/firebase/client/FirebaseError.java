// Stand-in for the Firebase client's error: says why a read failed.
package com.firebase.client;

public class FirebaseError {

	private final String message;

	public FirebaseError(String message) {
		this.message = message;
	}

	public String getMessage() {
		return message;
	}
}
