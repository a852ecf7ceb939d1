/*
 * Holds nine int id fields with the unbroken values 2131361893 to 2131361901, ascending in
 * character order of their names. Only aee_errorStyleId is a compile-time constant; the others are
 * blank finals set in the static block, so they are read from this class at run time.
 */
package com.dornemex.resources.entity.extensions;

public abstract class R$id {
    public static final int aee_backgroundTintId;
    public static final int aee_bottomDrawableId;
    public static final int aee_errorStyleId = 2131361896;
    public static final int aee_endDrawableId;
    public static final int aee_hintStyleId;
    public static final int aee_startDrawableId;
    public static final int aee_textStyleId;
    public static final int aee_topDrawableId;
    public static final int aee_topHintStyleId;

    static {
        aee_backgroundTintId = 2131361893;
        aee_bottomDrawableId = 2131361894;
        aee_endDrawableId = 2131361895;
        aee_hintStyleId = 2131361897;
        aee_startDrawableId = 2131361898;
        aee_textStyleId = 2131361899;
        aee_topDrawableId = 2131361900;
        aee_topHintStyleId = 2131361901;
    }
}
