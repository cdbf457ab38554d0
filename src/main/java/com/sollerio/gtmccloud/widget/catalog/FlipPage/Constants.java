/*
 * Preference keys that PageFlipView.init reads for auto-page mode, animation duration and mesh
 * density.
 */
package com.sollerio.gtmccloud.widget.catalog.FlipPage;

public class Constants {
    public static final String PREF_PAGE_MODE = "PageMode";
    public static final String PREF_DURATION = "Duration";
    public static final String PREF_MESH_PIXELS = "MeshPixels";
}
