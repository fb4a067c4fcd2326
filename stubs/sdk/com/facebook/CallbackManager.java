// Stand-in for the Facebook SDK's CallbackManager (see FacebookSdk).
package com.facebook;

public interface CallbackManager {
}
