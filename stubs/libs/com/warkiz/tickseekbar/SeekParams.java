// Stand-in for the TickSeekBar library (com.warkiz.tickseekbar): one progress change of a TickSeekBar
// (the app reads none of its values).
package com.warkiz.tickseekbar;

public class SeekParams {
}
