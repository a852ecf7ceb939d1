/*
 * Names one module class in a Glide @Index annotation; the class itself is empty.
 */
package com.bumptech.glide.annotation.compiler;

@Index(modules = {
    "com.galvimex.onrewind.glide.SvgModule"
})
public class GlideIndexer_GlideModule_com_galvimex_onrewind_glide_SvgModule { }
