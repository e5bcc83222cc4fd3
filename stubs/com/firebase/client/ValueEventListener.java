// Stand-in for the Firebase client's listener, as the app implements it.
package com.firebase.client;

public interface ValueEventListener {

	void onDataChange(DataSnapshot snapshot);

	void onCancelled(FirebaseError error);
}
