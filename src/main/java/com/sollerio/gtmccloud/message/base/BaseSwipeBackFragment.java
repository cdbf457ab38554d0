package com.sollerio.gtmccloud.message.base;

import me.yokeyword.fragmentation_swipeback.SwipeBackFragment;

/**
 * Base of the message screens pushed on top of the board (e.g. the permission pickers). Their
 * onCreateView returns attachToSwipeBack(view), so a drag from the left edge closes them; they
 * hand results back with setFragmentResult to the screen that called startForResult.
 */
public abstract class BaseSwipeBackFragment extends SwipeBackFragment {
}
