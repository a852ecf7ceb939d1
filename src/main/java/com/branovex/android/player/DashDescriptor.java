/*
 * Holds one manifest descriptor as a type code plus three attribute strings, fixed in the
 * constructor and read either through the public final fields or through the matching getters.
 */
package com.branovex.android.player;

/**
 * A descriptor of a DASH manifest element (Role, Accessibility, EssentialProperty,
 * SupplementalProperty, Viewpoint, Rating, InbandEventStream or AssetIdentifier).
 */
public class DashDescriptor {

    /**
     * The codes run from 0 to 7 in one sequence, and the constructor stores any int it is given as
     * it is.
     */
    public static final int TYPE_ROLE = 0;
    public static final int TYPE_ESSENTIAL_PROPERTY = 1;
    public static final int TYPE_SUPPLEMENTAL_PROPERTY = 2;
    public static final int TYPE_ACCESSIBILITY = 3;
    public static final int TYPE_VIEWPOINT = 4;
    public static final int TYPE_RATING = 5;
    public static final int TYPE_INBAND_EVENT_STREAM = 6;
    public static final int TYPE_ASSET_IDENTIFIER = 7;

    /**
     * The element the descriptor comes from (see the TYPE_ constants).
     */
    public final int type;
    public final String schemeIdUri;
    public final String value;
    public final String id;

    /**
     * Any of the three strings may be null, and toString then prints the word null in its place.
     */
    public DashDescriptor(int type, String schemeIdUri, String value, String id) {
        this.type = type;
        this.schemeIdUri = schemeIdUri;
        this.value = value;
        this.id = id;
    }

    public int getType() {
        return type;
    }

    public String getSchemeIdUri() {
        return schemeIdUri;
    }

    public String getValue() {
        return value;
    }

    public String getId() {
        return id;
    }

    @Override
    public String toString() {
        // Puts all four values on one line, so a Role descriptor with no id prints type=0 and
        // id=null.
        return "DashDescriptor{type=" + type + ", schemeIdUri=" + schemeIdUri + ", value=" + value + ", id=" + id + "}";
    }
}
