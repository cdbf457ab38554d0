package com.sollerio.gtmccloud.message.base;

import me.yokeyword.fragmentation.SupportFragment;

/**
 * Base of the message board's root screen. As a Fragmentation SupportFragment it starts the
 * other message screens on the host activity's fragment stack (start), sees back presses first
 * (onBackPressedSupport) and reaches the host through _mActivity.
 */
public abstract class BaseMainFragment extends SupportFragment {
}
