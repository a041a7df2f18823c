/*
 * Stand-in for Fragmentation 1.3.6 (me.yokeyword:fragmentation, not served by any registry):
 * ISupportFragment, the type that loadMultipleRootFragment / findFragment / showHideFragment take.
 * Every ISupportFragment here is a SupportFragment, i.e. an android.support.v4.app.Fragment.
 */
package me.yokeyword.fragmentation;

public interface ISupportFragment {
}
