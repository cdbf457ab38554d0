/*
 * Holds the small image size and three sets of view position, size and drawable scale: a double
 * layout and two single layouts, the fixed one and the dynamic one.
 */
package com.sollerio.gtmccloud.widget.catalog.DataObject;

public class CatalogViewConfig {
    public int smallW, smallH;
    /**
     * Only this config is built with isDouble set to true.
     */
    public ViewSizeConfig doubleConfig = new ViewSizeConfig(true);
    public ViewSizeConfig singleConfig = new ViewSizeConfig(false);
    public ViewSizeConfig dynamicConfig = new ViewSizeConfig(false);

    //大图小图参数
    public class ViewSizeConfig {
        public boolean isDouble;
        //view左边距，上边距，宽高
        public int left, top, width, height;

        //该尺寸的bitmap的压缩率
        public float drawableScale;

        public ViewSizeConfig(boolean isDouble) {
            this.isDouble = isDouble;
        }
    }
}
