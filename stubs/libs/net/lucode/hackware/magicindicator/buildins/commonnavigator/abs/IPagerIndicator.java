// Stand-in for MagicIndicator (net.lucode.hackware.magicindicator): the indicator of a
// CommonNavigator, drawn over the whole strip and told where the selected title is.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

public interface IPagerIndicator {
    /** left and right of the selected title, in the indicator's own coordinates. */
    void onSelectedTitleBounds(int left, int right);
}
