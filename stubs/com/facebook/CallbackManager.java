// Stand-in for the Facebook login SDK (not served, a sign-in service): hands activity results on
// to the sign-in; the stand-in sign-in answers directly, so there is nothing to hand on.
package com.facebook;

import android.content.Intent;

public interface CallbackManager {
    boolean onActivityResult(int requestCode, int resultCode, Intent data);

    class Factory {
        public static CallbackManager create() {
            return (requestCode, resultCode, data) -> false;
        }
    }
}
