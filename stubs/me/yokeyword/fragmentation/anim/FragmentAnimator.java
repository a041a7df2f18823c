/*
 * Stand-in for Fragmentation 1.3.6 (not served by any registry): FragmentAnimator, what
 * SupportActivity.onCreateFragmentAnimator() returns. In the library it names the enter/exit
 * animations of start()/pop() transactions; the transactions this stand-in makes (loading root
 * fragments, showing/hiding them) run without animation, so it carries nothing.
 */
package me.yokeyword.fragmentation.anim;

public class FragmentAnimator {
}
