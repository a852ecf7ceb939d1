package com.dornemex.onrewind.resources

import com.dornemex.onrewind.resources.gen.ColorResourceProvider
import com.dornemex.onrewind.resources.gen.ImageResourceProvider
import com.dornemex.onrewind.resources.gen.StringResourceProvider
import com.dornemex.onrewind.resources.gen.TextStyleResourceProvider

/**
 * The SDK's strings, colours, images and text styles, handed to the ui mappers as one.
 */
class ResourceProviders(
    val string: StringResourceProvider,
    val color: ColorResourceProvider,
    val image: ImageResourceProvider,
    val style: TextStyleResourceProvider,
)
