/*
 * Stand-in for Fragmentation 1.3.6 (not served by any registry): DefaultVerticalAnimator, the
 * vertical variant of FragmentAnimator that BaseCompatActivity.onCreateFragmentAnimator() returns.
 */
package me.yokeyword.fragmentation.anim;

public class DefaultVerticalAnimator extends FragmentAnimator {

    public DefaultVerticalAnimator() {
    }
}
