/*
 * Stand-in for Fragmentation (me.yokeyword.fragmentation), not served by any registry: only the
 * members this app calls.
 */
package me.yokeyword.fragmentation;

import android.os.Bundle;

/**
 * A fragment that can live on a SupportActivity's fragment stack.
 */
public interface ISupportFragment {
    int RESULT_CANCELED = 0;
    int RESULT_OK = -1;

    /** Gets the back press first; true means it was handled. */
    boolean onBackPressedSupport();

    /** Result of a fragment this one started with startForResult, delivered when it is popped. */
    void onFragmentResult(int requestCode, int resultCode, Bundle data);
}
