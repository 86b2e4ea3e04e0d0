/*
 * Defines three constants, NEW, EDIT and VIEW, with ordinals 0, 1 and 2.
 */
package lv.zalvevan.droid.landlordy

enum class LLDNEVFragmentEditMode {
    NEW,
    EDIT,
    VIEW;
}
