// Stand-in for PageFlip (com.eschao.android.widget.pageflip), not served by any registry: only the members this app calls.
package com.eschao.android.widget.pageflip;

/**
 * Stand-in for eschao PageFlip's PageFlipState (com.eschao.android.widget.pageflip), not served by
 * any registry: the states of a flip, from the finger going down to the end of the animation.
 */
public enum PageFlipState {
    BEGIN_FLIP,
    FORWARD_FLIP,
    BACKWARD_FLIP,
    RESTORE_FLIP,
    END_FLIP,
    END_WITH_FORWARD,
    END_WITH_BACKWARD,
    END_WITH_RESTORE
}
