// Stand-in for MagicIndicator (net.lucode.hackware.magicindicator): what a MagicIndicator shows and
// forwards the pager's page selections to.
package net.lucode.hackware.magicindicator.abs;

public interface IPagerNavigator {
    void onPageSelected(int position);
}
